/*
 * Loads a province, city and district address tree from an XML asset with a SAX parser and
 * flattens it into lookup tables for subclasses. A subclass calls loadAddressData, which fills the
 * provinces array, the province-to-cities map, the city-to-districts map and a district-to-zipcode
 * map. It also presets the selected fields to the first entry at each level. Any failure during
 * loading is caught and printed, and the tables keep whatever was added before the failure.
 */
package com.garvira.marathon.common.activity;

import android.app.Activity;
import android.content.res.AssetManager;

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

public class BaseSiteActivity extends Activity {

    //所有省名
    protected String[] provinces;
    /**
     * Keyed by province name; each value lists that province's city names in XML order.
     */
    protected Map<String, String[]> citiesByProvince = new HashMap<>();
    /**
     * Keyed by city name alone, so two cities with the same name keep only the district list of
     * the one parsed last.
     */
    protected Map<String, String[]> districtsByCity = new HashMap<>();
    /**
     * Keyed by district name; when names repeat, the zipcode parsed last is kept.
     */
    protected Map<String, String> zipCodes = new HashMap<>();

    protected String selectedProvince;
    protected String selectedCity;
    /**
     * These start as empty strings rather than null, so they can be read before a load or after a
     * failed one.
     */
    protected String selectedDistrict = "";
    protected String selectedZipCode = "";




    /**
     * Must run before the tables or the preset selection are read; a second call adds to the
     * existing maps without clearing them.
     */
    protected void loadAddressData() {
        AssetManager am = getAssets();
        InputStream is;
        try {
            is = am.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            AddressXmlHandler handler = new AddressXmlHandler();
            // The handler builds the ProvinceModel tree while the parser streams the file, and the
            // tree is read only after parse returns.
            parser.parse(is, handler);
            is.close();
            List<ProvinceModel> provinceList = handler.getProvinces();
            if (null != provinceList && !provinceList.isEmpty()) {
                // The first entry at each level becomes the default, e.g. the first province, its
                // first city, and that city's first district and zipcode.
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (null != cityList && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();

                    selectedDistrict = districtList.get(0).getName();
                    selectedZipCode = districtList.get(0).getZipcode();

                }
            }

            // A null province list throws here, and the catch below then ends the load with the
            // maps left empty.
            provinces = new String[provinceList.size()];
            for (int i=0; i< provinceList.size(); i++) {
                provinces[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cities = new String[cityList.size()];
                for (int j=0; j< cityList.size(); j++) {
                    cities[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k=0; k<districtList.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // The zipcode map is filled in the same pass that collects district names.
                        zipCodes.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    districtsByCity.put(cities[j], distrinctNameArray);
                }
                citiesByProvince.put(provinceList.get(i).getName(), cities);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
