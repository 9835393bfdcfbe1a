/*
 * Reads the device's last known coordinates as a "lat,lng" string and can also subscribe a
 * listener to updates. A single lazily created instance keeps the LocationManager from the most
 * recent lookup, which removeListener later uses to unsubscribe. The caller is expected to hold
 * location permission, since the code does not check it.
 */
package com.gx.core.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.gx.core.utils.log.LogManage;

import java.util.List;

public class GPSUtils {
    private static GPSUtils INSTANCE;
    private LocationManager locationManager;
    public static final String SPLIT_CHAR = ",";

    private GPSUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards. There is
     * no synchronisation.
     */
    public static GPSUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GPSUtils();
            return INSTANCE;
        }
        return INSTANCE;
    }

    /**
     * @return 当前位置的经纬度,用","隔开
     */
    public String getLatAndLng(Activity context) {
        return getLatAndLng(null, context);
    }

    /**
     * @param listener 传入则监听位置变化
     * @return 当前位置的经纬度,用","隔开
     */
    public String getLatAndLng(LocationListener listener, Activity context) {
        // The manager is stored in a field, so removeListener only works after at least one call
        // here.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        Location location;
        String locationProvider;
        // Only enabled providers are considered. GPS is preferred over network, and an empty
        // string comes back when neither is enabled.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
            location = locationManager.getLastKnownLocation(locationProvider);

        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
            location = locationManager.getLastKnownLocation(locationProvider);
        } else {
            return "";
        }
        // Updates are requested every 3000 ms or after 1 m of movement on the chosen provider.
        // This happens even when there is no last known fix, so the listener may deliver the first
        // position later.
        if (listener != null) {
            //注册位置监听器
            locationManager.requestLocationUpdates(locationProvider, 3000, 1, listener);
        }
        if (location != null) {
            //不为空,显示地理位置经纬度
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            LogManage.d("纬度：" + latitude + "，经度：" + longitude);
            // Example result: a latitude of 31.2 and a longitude of 121.5 give "31.2,121.5". An
            // empty string means no cached fix exists yet.
            return latitude + SPLIT_CHAR + longitude;
        }
        return "";
    }

    public void removeListener(LocationListener listener) {
        locationManager.removeUpdates(listener);
    }
}
