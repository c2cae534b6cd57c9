// Stand-in for the Baidu location SDK's BDLocation, built from an Android Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    /**
     * Android's coordinates are copied unconverted; the Baidu SDK reports them in the coordinate
     * type set on the option, such as bd09ll.
     */
    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
