/*
 * Parcelable wallet balance read by Gson; value simply returns balance.
 */
package com.melterel.Networking.Response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WalletResponse(
    @SerializedName("balance")
    val balance: Int = 0,
    @SerializedName("currency")
    val currency: String? = null
) : Parcelable {

    val value: Int
        get() = balance

    /**
     * trim drops the trailing space when currency is null, e.g. 500 and null give "500", while 500
     * and "IQD" give "500 IQD".
     */
    val walletWithCurrency: String
        get() = "$balance ${currency.orEmpty()}".trim()
}
