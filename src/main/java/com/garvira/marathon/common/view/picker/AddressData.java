/*
 * Loads the province, city and district tree from the province_data.xml asset and flattens it into
 * name arrays and lookup maps. loadData parses the file with AddressXmlHandler, preselects the
 * first province, that province's first city and that city's first district, then fills provinces,
 * cityMap, districtMap and districtCodeMap. AddressPickerDialog extends this class and reads these
 * public fields while its wheels move.
 */
package com.garvira.marathon.common.view.picker;

import android.content.res.AssetManager;

import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.selectAdress.AddressXmlHandler;
import com.garvira.marathon.common.utils.selectAdress.CityModel;
import com.garvira.marathon.common.utils.selectAdress.DistrictModel;
import com.garvira.marathon.common.utils.selectAdress.ProvinceModel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Holds both the parsed data and the current selection. loadData must run before any field is
 * read, since until then provinces, selectedProvince and selectedCity are null.
 */
public class AddressData {
    // 所有省
    public String[] provinces;
    // 当前省的名称
    public String selectedProvince;
    // 当前市的名称
    public String selectedCity;
    // 当前地区的名称
    public String selectedDistrict = "";
    // 当前地区的邮政编码
    public String selectedDistrictCode = "";
    // key - 省 value - 市
    public Map<String, String[]> cityMap = new HashMap<String, String[]>();
    // key - 市 values - 区
    public Map<String, String[]> districtMap = new HashMap<String, String[]>();
    // key - 区 values - 邮编
    public Map<String, String> districtCodeMap = new HashMap<String, String>();

    /**
     * 解析省市区的XML数据
     */
    protected void loadData() {
        InputStream inputStream = null;
        // Reads through the application singleton's assets, so MainApplication must already exist
        // when this runs.
        AssetManager asset = MainApplication.getInstance().getAssets();
        try {
            inputStream = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            AddressXmlHandler handler = new AddressXmlHandler();
            parser.parse(inputStream, handler);
            inputStream.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceModels = handler.getProvinces();
            // The preselection needs a non-empty province list and a non-empty city list for the
            // first province. Otherwise the selected names keep their earlier values.
            if (provinceModels != null && !provinceModels.isEmpty()) {
                selectedProvince = provinceModels.get(0).getName();
                List<CityModel> cityList = provinceModels.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                    selectedDistrictCode = districtList.get(0).getZipcode();
                }
            }

            provinces = new String[provinceModels.size()];
            for (int i = 0; i < provinceModels.size(); i++) {
                // 遍历所有省的数据
                provinces[i] = provinceModels.get(i).getName();
                List<CityModel> cityModels = provinceModels.get(i).getCityList();
                String[] cities = new String[cityModels.size()];

                // cityMap and districtMap are keyed by name only, so a city name that appears
                // under two provinces maps to the districts of the one read last.
                for (int j = 0; j < cityModels.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cities[j] = cityModels.get(j).getName();
                    List<DistrictModel> districtModels = cityModels.get(j).getDistrictList();
                    String[] distrinctArray = new String[districtModels.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtModels.size()];

                    for (int k = 0; k < districtModels.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtModels.get(k).getName(), districtModels.get(k).getZipcode());
                        String zipcode = districtModels.get(k).getZipcode();
                        // Keyed by district name alone, so two districts with the same name in
                        // different cities share one entry, and the one read last keeps its
                        // zipcode.
                        districtCodeMap.put(districtModels.get(k).getName(), zipcode);
                        // 区/县对应的邮编已保存到districtCodeMap
                        districtArray[k] = districtModel;
                        distrinctArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到districtMap
                    districtMap.put(cities[j], distrinctArray);
                }
                // 省-市的数据，保存到cityMap
                cityMap.put(provinceModels.get(i).getName(), cities);
            }
        } catch (Throwable e) {
            // Any failure, from a missing asset to a parse error, is only logged. Fields keep
            // whatever was filled before the failure, so provinces can stay null.
            e.printStackTrace();
        }
    }

}
