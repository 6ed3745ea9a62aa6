// Stand-in for the AMap (Gaode) SDK (com.amap.api), which Maven Central does not serve with this API:
// address lookup. No map service is reachable here: a lookup answers, on the main thread, from a small
// place table of its own (the district or city named in the address), or with no hit.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Districts before cities, so the most precise name found in an address wins. */
    private static final Object[][] PLACES = {
            {"东城区", 39.93, 116.42}, {"西城区", 39.91, 116.37}, {"朝阳区", 39.92, 116.46}, {"海淀区", 39.96, 116.30},
            {"黄浦区", 31.23, 121.49}, {"静安区", 31.23, 121.45}, {"徐汇区", 31.19, 121.44},
            {"越秀区", 23.13, 113.27}, {"天河区", 23.12, 113.36}, {"福田区", 22.54, 114.06}, {"南山区", 22.53, 113.93},
            {"锦江区", 30.66, 104.08}, {"武侯区", 30.64, 104.04},
            {"北京", 39.90, 116.40}, {"上海", 31.23, 121.47}, {"广州", 23.13, 113.26}, {"深圳", 22.54, 114.06},
            {"成都", 30.57, 104.07}};

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    List<GeocodeAddress> hits = new ArrayList<>();
                    String name = query.getLocationName() == null ? "" : query.getLocationName();
                    for (int i = 0; i < PLACES.length && hits.isEmpty(); i++) {
                        if (name.contains((String) PLACES[i][0])) {
                            hits.add(new GeocodeAddress(new LatLonPoint((Double) PLACES[i][1], (Double) PLACES[i][2])));
                        }
                    }
                    listener.onGeocodeSearched(new GeocodeResult(hits), 0);
                }
            }
        });
    }
}
