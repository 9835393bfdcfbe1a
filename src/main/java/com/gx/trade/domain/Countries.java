package com.gx.trade.domain;

/**
 * TypeName: Countries
 * Description:国家及电话区号。PinyinSearcher 按字段名 "name" 反射读取名称。
 */
public class Countries {
    private String name;
    private Integer code;

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }
}
