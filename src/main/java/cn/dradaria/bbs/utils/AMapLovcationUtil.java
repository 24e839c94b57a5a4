package cn.dradaria.bbs.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/** Starts a location client and keeps the last place it reported, for the web pages that ask for it. */
public class AMapLovcationUtil {
    private static String location = "正在定位中...";

    public static AMapLocationClient inLocation(Context context) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    location = amapLocation.getAddress();
                }
            }
        });
        client.startLocation();
        return client;
    }

    public static String getAmapLocation(Context context) {
        return location;
    }
}
