package com.gx.trade.domain;

/**
 * TypeName: SimpleResp
 * Description:无数据的接口返回;调用方只用到类型本身。
 */
public class SimpleResp {
}
