package com.melterel.network.models

import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A dish of a menu and, with its quantity, chosen extras and comments, a cart line.
 */
@Parcelize
class NewMenuDish(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("price")
    var price: String = "0",
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("quantity")
    var quantity: Int = 1,
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("extras")
    var extras: List<Extra>? = null
) : BaseObservable(), Parcelable {

    fun getDishPrice(): String = price

    private fun selectedItems() = extras.orEmpty().flatMap { it.items }.filter { it.isSelected }

    /**
     * Price of one dish with its selected extras, times the quantity.
     */
    val total: Int
        get() = ((price.toDoubleOrNull() ?: 0.0) +
                selectedItems().sumOf { it.price.toDoubleOrNull() ?: 0.0 }).times(quantity).toInt()

    fun getSelectedExtrasText(): String = selectedItems().joinToString(", ") { it.name }

    fun shouldShowOptions(): Boolean = selectedItems().isNotEmpty()

    /**
     * A group of options of a dish; multiple tells whether more than one item may be chosen.
     */
    @Parcelize
    data class Extra(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("multiple")
        var multiple: Boolean = false,
        @SerializedName("items")
        var items: List<ExtraItem> = listOf()
    ) : Parcelable

    @Parcelize
    data class ExtraItem(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("price")
        var price: String = "0",
        @SerializedName("selected")
        var isSelected: Boolean = false
    ) : Parcelable
}
