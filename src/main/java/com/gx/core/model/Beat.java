/*
 * Serializes a heartbeat through fastjson using the two getters; type is fixed and time is
 * whatever the caller passes in.
 */
package com.gx.core.model;

import com.alibaba.fastjson.JSON;

/**
 * Heartbeat sent in answer to the server's "pong": {"type":"ping","time":millis}.
 */
public class Beat {
    private final String type = "ping";
    private final long time;

    public Beat(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
