/*
 * Leaf of the address tree: a district's name and zipcode as read from the XML attributes, fixed
 * at construction.
 */
package com.garvira.marathon.common.utils.selectAdress;

/**
 * 区县：名称和邮编
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
