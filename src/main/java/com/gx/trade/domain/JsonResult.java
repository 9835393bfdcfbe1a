package com.gx.trade.domain;

/**
 * TypeName: JsonResult
 * Description:旧版接口的返回包装;调用方只用到类型本身。
 */
public class JsonResult<T> {
}
