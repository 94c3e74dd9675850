/*
 * Gson maps the order-tracking response into a list of Orders, each of which holds raw strings
 * from the server. The string fields are turned into a numeric stage, localized status text, clock
 * times, minutes elapsed and map coordinates. Each derived value is worked out again on every
 * read, so changing a raw field changes it at once.
 */
package com.melterel.Networking.Response

import android.content.Context
import android.text.format.DateUtils

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.melterel.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TrackOrderResponse : BaseResponse() {

    @SerializedName("orders")
     var orders: List<Orders>? = null

    class Orders  {
        @SerializedName("RestName")
        var restName: String? = null
        @SerializedName("accepted_time")
        var acceptedAt: String? = null
        @SerializedName("drivereachedrest_time")
        var driverReachedRestAt: String? = null
        @SerializedName("picked_time")
        var pickedUpAt: String? = null
        @SerializedName("lat")
        private var rawLat: String? = null
        @SerializedName("lng")
        private var rawLng: String? = null
        @SerializedName("lastseen")
        var lastseen: String? = null
        @SerializedName("order_status")
        var orderStatus: String? = null
        @SerializedName("OrderNo")
        var orderNo: String? = null
        @SerializedName("mobile")
        var mobile: String? = null
        @SerializedName("buyer_lat")
        private var buyerLat: String? = null
        @SerializedName("buyer_lng")
        private var buyerLng: String? = null
        @SerializedName("business_lat")
        private var businessLat: String? = null
        @SerializedName("business_lng")
        private var businessLng: String? = null

        /**
         * The status string names the stage the order last reached. Any other value, or null, maps
         * to -1.
         */
        val status
            get() = when (orderStatus) {
                "accepted_time" -> ORDER_ACCEPTED
                "drivereachedrest_time" -> DRIVER_ARRIVED
                "picked_time" -> OUT_FOR_DELIVERY
                else -> -1
            }

        /**
         * The stages build on each other, so a later stage still counts as accepted.
         * didDriverArrive works the same way, so an order that is out for delivery counts as
         * arrived.
         */
        val isAccepted: Boolean
            get() = status == ORDER_ACCEPTED || status == DRIVER_ARRIVED || status == OUT_FOR_DELIVERY

        val didDriverArrive: Boolean
            get() = status == DRIVER_ARRIVED || status == OUT_FOR_DELIVERY

        val isOrderOut: Boolean
            get() = status == OUT_FOR_DELIVERY

        /**
         * An unknown stage gives an empty string rather than a label.
         */
        fun getStatusFormatted(context: Context): String {
            return when (status) {
                ORDER_ACCEPTED -> context.getString(R.string.order_accepted)
                DRIVER_ARRIVED -> context.getString(R.string.driver_at_restaurant)
                OUT_FOR_DELIVERY -> context.getString(R.string.out_for_delivery)
                else -> ""
            }
        }

        /**
         * A missing timestamp gives an empty string. A timestamp that does not match the input
         * pattern makes SimpleDateFormat.parse throw a ParseException.
         */
        val acceptedAtFormatted: String
            get() = acceptedAt?.let { getTime(it) }.orEmpty()

        val driverReachedRestAtFormatted: String
            get() = driverReachedRestAt?.let { getTime(it) }.orEmpty()

        val pickedUpAtFormatted: String
            get() = pickedUpAt?.let { getTime(it) }.orEmpty()

        val estimation: String
            get() = acceptedAt?.let { getMinutesSinceDate(it) }.orEmpty()

        /**
         * The input is read as a 24-hour time and output as a 12-hour time, so a time part of
         * 14:05:00 becomes "02:05 PM". Both formats use the device's default time zone.
         */
        private fun getTime(date: String): String {
            val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date)
            return SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(input)
        }

        /**
         * Integer division drops the remainder, so 150 seconds since acceptance gives "2". A
         * future timestamp gives a negative count.
         */
        private fun getMinutesSinceDate(time: String): String {
            val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time).time
            val currentTime = Date().time

            return ((currentTime - input) / DateUtils.MINUTE_IN_MILLIS).toString()
        }

        /**
         * A missing or non-numeric coordinate becomes 0.0, so bad data gives a point at 0,0 rather
         * than an error.
         */
        val buyerLatLng: LatLng
            get() = LatLng(buyerLat?.toDoubleOrNull() ?: 0.0, buyerLng?.toDoubleOrNull() ?: 0.0)

        val businessLatLng: LatLng
            get() = LatLng(businessLat?.toDoubleOrNull() ?: 0.0, businessLng?.toDoubleOrNull() ?: 0.0)

        val driverLatLng: LatLng
            get() = LatLng(rawLat?.toDoubleOrNull() ?: 0.0, rawLng?.toDoubleOrNull() ?: 0.0)

        /**
         * These use the same driver position and fallback as driverLatLng.
         */
        val lat: Double
            get() = rawLat?.toDoubleOrNull() ?: 0.0

        val lng: Double
            get() = rawLng?.toDoubleOrNull() ?: 0.0





        /**
         * The values rise with each stage of delivery, and status returns them. getStatusFormatted
         * picks its text by them.
         */
        companion object {
            const val ORDER_ACCEPTED = 1
            const val DRIVER_ARRIVED = 2
            const val OUT_FOR_DELIVERY = 3
        }
    }



}
