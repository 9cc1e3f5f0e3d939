/*
 * Top node of the address tree holding a province's name and a live list of its cities that
 * callers append to.
 */
package com.garvira.marathon.common.utils.selectAdress;

import java.util.ArrayList;
import java.util.List;

/**
 * 省：名称和下属的市
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
