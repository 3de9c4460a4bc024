// Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which no registry serves:
// one location fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {

    /** A fix was found. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be found. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city name, or null when no fix was found or no address was asked for. */
    public String getCity() {
        return city;
    }
}
