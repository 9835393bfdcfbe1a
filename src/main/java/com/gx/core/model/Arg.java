/*
 * Builds a websocket command whose fastjson output takes its cmd and args keys from the two
 * getters.
 */
package com.gx.core.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Websocket request {"cmd":..., "args":[...]}. cmd is "sub" unless set.
 */
public class Arg {
    private String cmd = "sub";
    private List<String> args = new ArrayList<>();

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public List<String> getArgs() {
        return args;
    }

    /**
     * Returns this so several args can be chained before toJSONString.
     */
    public Arg addArg(String arg) {
        args.add(arg);
        return this;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
