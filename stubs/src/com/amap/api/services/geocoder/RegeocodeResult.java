// Stand-in for the AMap (Gaode) SDK (com.amap.api), which Maven Central does not serve with this API:
// the answer of a reverse lookup.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
