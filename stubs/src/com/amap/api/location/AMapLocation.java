// Stand-in for AMap's location SDK (com.amap.api.location, not served by any Maven repository):
// one fix. It is the android.location.Location the device reported. With the option's address
// setting on, the address parts are read from that fix's extras (keys KEY_*: what a test
// or a mock location provider hands in with the position); a fix without them has no address.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
    public static final String KEY_AD_CODE = "adCode";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_STREET = "street";
    public static final String KEY_STREET_NUM = "streetNum";
    public static final String KEY_ADDRESS = "address";

    private final boolean withAddress;

    AMapLocation(Location location, boolean withAddress) {
        super(location);
        this.withAddress = withAddress;
    }

    private String addressPart(String key) {
        Bundle extras = getExtras();
        return withAddress && extras != null ? extras.getString(key) : null;
    }

    public String getAdCode() {
        return addressPart(KEY_AD_CODE);
    }

    public String getCountry() {
        return addressPart(KEY_COUNTRY);
    }

    public String getProvince() {
        return addressPart(KEY_PROVINCE);
    }

    public String getCity() {
        return addressPart(KEY_CITY);
    }

    public String getDistrict() {
        return addressPart(KEY_DISTRICT);
    }

    public String getStreet() {
        return addressPart(KEY_STREET);
    }

    public String getStreetNum() {
        return addressPart(KEY_STREET_NUM);
    }

    public String getAddress() {
        return addressPart(KEY_ADDRESS);
    }
}
