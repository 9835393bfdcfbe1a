package com.jalrozo.netbus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrozo.netbus.NetStatusBus;
import com.jalrozo.netbus.type.NetType;

public class NetworkUtils {

    /**
     * Reads the active network through the context given to NetStatusBus.init.
     */
    public static NetType getNetType() {
        Context context = NetStatusBus.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
