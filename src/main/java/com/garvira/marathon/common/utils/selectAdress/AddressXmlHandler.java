/*
 * SAX handler that builds the province, city and district tree while the XML is parsed. Each start
 * tag is attached to the most recently started parent, which the province and city fields track.
 * getProvinces returns the accumulated list once parsing ends.
 */
package com.garvira.marathon.common.utils.selectAdress;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析省市区 XML（assets/province_data.xml）：
 * &lt;province name=".."&gt;&lt;city name=".."&gt;&lt;district name=".." zipcode=".."/&gt;
 */
public class AddressXmlHandler extends DefaultHandler {
    /**
     * Handed out by reference and never cleared, so parsing twice with one handler appends to the
     * same list.
     */
    private List<ProvinceModel> provinces = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    /**
     * A city that comes before any province, or a district that comes before any city, is skipped.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"));
            provinces.add(province);
        } else if ("city".equals(qName) && province != null) {
            city = new CityModel(attributes.getValue("name"));
            province.getCityList().add(city);
        } else if ("district".equals(qName) && city != null) {
            city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
