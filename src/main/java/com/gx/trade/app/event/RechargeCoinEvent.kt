/*
 * Parcelable pair of currency and address, so it can travel in a Bundle. The parcel constructor
 * reads the two strings in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.gx.trade.app.event

import android.os.Parcel
import android.os.Parcelable

data class RechargeCoinEvent(val currency: String, val address: String) : Parcelable {

    /**
     * The !! throws if the parcel yields a null string.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currency)
        writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RechargeCoinEvent> = object : Parcelable.Creator<RechargeCoinEvent> {
            override fun createFromParcel(source: Parcel): RechargeCoinEvent = RechargeCoinEvent(source)
            override fun newArray(size: Int): Array<RechargeCoinEvent?> = arrayOfNulls(size)
        }
    }
}
