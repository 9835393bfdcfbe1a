/*
 * EditText helpers that ignore surrounding whitespace: checkIsNull is true for blank input, and
 * textTrim returns the trimmed text.
 */
package com.gx.trade.app.event

import android.text.TextUtils
import android.widget.EditText

/**
 *   判断是否为null
 */
fun EditText.checkIsNull(): Boolean {
    return TextUtils.isEmpty(text.toString().trim())
}

/**
 *   过滤左右空格
 */
fun EditText.textTrim(): String {
    return text.toString().trim()
}
