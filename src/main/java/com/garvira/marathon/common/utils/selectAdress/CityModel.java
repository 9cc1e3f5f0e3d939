/*
 * Node of the address tree holding a city's name and its districts; the list is returned live, so
 * the XML handler adds to it directly.
 */
package com.garvira.marathon.common.utils.selectAdress;

import java.util.ArrayList;
import java.util.List;

/**
 * 市：名称和下属的区县
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
