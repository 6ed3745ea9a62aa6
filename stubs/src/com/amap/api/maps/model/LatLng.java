// Stand-in for the AMap (Gaode) SDK (com.amap.api), which Maven Central does not serve with this API:
// a point on the map, latitude then longitude in degrees.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
