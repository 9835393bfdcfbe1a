package com.jalrozo.netbus.type;

/**
 * Kind of the active network connection.
 */
public enum NetType {
    NONE,
    WIFI,
    MOBILE
}
