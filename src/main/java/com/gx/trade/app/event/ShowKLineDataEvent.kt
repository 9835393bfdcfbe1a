/*
 * Parcelable request to show a K-line for a symbol. The period is given in seconds and defaults to
 * 900, which KLineSupport.getPeriodFormat renders as "15m". The depth size defaults to 8.
 */
package com.gx.trade.app.event

import android.os.Parcel
import android.os.Parcelable

import java.util.concurrent.TimeUnit

data class ShowKLineDataEvent(val symbol: String, val period: Int = TimeUnit.MINUTES.toSeconds(15).toInt(), val depthSize: Int = 8) : Parcelable {

    /**
     * Reads in write order: a string, then period, then depthSize; swapping the two int reads
     * would exchange period and depth.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(symbol)
        writeInt(period)
        writeInt(depthSize)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowKLineDataEvent> = object : Parcelable.Creator<ShowKLineDataEvent> {
            override fun createFromParcel(source: Parcel): ShowKLineDataEvent = ShowKLineDataEvent(source)
            override fun newArray(size: Int): Array<ShowKLineDataEvent?> = arrayOfNulls(size)
        }
    }
}
