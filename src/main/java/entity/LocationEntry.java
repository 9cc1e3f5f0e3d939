package entity;

/**
 * An address picked on the site screen: province, city and district.
 */
public class LocationEntry {

    private String province;
    private String city;
    private String district;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public String toString() {
        // A part never set prints as the word null, e.g. "Zhejiang Hangzhou null".
        return province + " " + city + " " + district;
    }
}
