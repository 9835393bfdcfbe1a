/*
 * Carries a currency with its used and frozen balances through a Parcel; writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR calls that constructor.
 */
package com.gx.trade.app.event

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class WithdrawEvent(val currency: String, val usedBalance: BigDecimal, val frozenBalance: BigDecimal) : Parcelable {
    /**
     * Balances travel as Serializable, so each BigDecimal keeps its exact scale; swapping the two
     * reads would swap the used and frozen values.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readSerializable() as BigDecimal,
            source.readSerializable() as BigDecimal
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currency)
        writeSerializable(usedBalance)
        writeSerializable(frozenBalance)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawEvent> = object : Parcelable.Creator<WithdrawEvent> {
            override fun createFromParcel(source: Parcel): WithdrawEvent {
                return WithdrawEvent(source)
            }

            override fun newArray(size: Int): Array<WithdrawEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
