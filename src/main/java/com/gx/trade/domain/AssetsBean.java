package com.gx.trade.domain;

/**
 * TypeName: AssetsBean
 * Description:EstimateAmount 中的资产汇总;调用方只用到类型本身。
 */
public class AssetsBean {
}
