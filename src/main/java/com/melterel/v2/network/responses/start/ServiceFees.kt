/*
 * Holds a parcelable, JSON-mapped fee amount and the minimum price it applies from.
 */
package com.melterel.v2.network.responses.start

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceFees(
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("minimum")
    var minimum: Int? = null,
    ) : Parcelable {

    /**
     * A null field counts as zero, so the check fails; with minimum 500, price 499 fails and 500
     * passes.
     */
    fun hasValidServiceFees(finalPrice: Int): Boolean =
        (this.amount ?: 0) > 0 && (this.minimum ?: 0) > 0 &&
                finalPrice >= (this.minimum ?: -1)
}
