/*
 * Carries a currency through a Parcel; CREATOR rebuilds it by reading back the single string that
 * writeToParcel writes.
 */
package com.gx.trade.app.event

import android.os.Parcel
import android.os.Parcelable

data class RechargeEvent (val currency: String) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order, and a null string fails the non-null assertion.
     */
    constructor(source: Parcel) : this(
            source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currency)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RechargeEvent> = object : Parcelable.Creator<RechargeEvent> {
            override fun createFromParcel(source: Parcel): RechargeEvent {
                return RechargeEvent(source)
            }

            override fun newArray(size: Int): Array<RechargeEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
