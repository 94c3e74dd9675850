/*
 * Builds the body of an order-placement request from the shared order, location, user and device
 * state. The outer request carries the user id, a flattened comment and a "data" field that holds
 * OrderData already turned into a JSON string by Gson, so that field is sent as text, not as a
 * nested object. OrderData works out totals, discounts, tax, delivery fee and promo fields from
 * OrderState, and nests a Buyer with customer, address and device details, which in turn nests
 * ConnectionInfo. Building it also changes the passed OrderState, and many values are forced with
 * !!, so missing state throws at construction.
 */
package com.melterel.v2.network.requests.order

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melterel.v2.di.states.DeviceConfig
import com.melterel.v2.di.states.LocationState
import com.melterel.v2.di.states.OrderState
import com.melterel.v2.di.states.UserState
import com.melterel.v2.models.Business
import com.melterel.v2.network.requests.BaseRequest

/**
 * The payment type defaults to "cash" and the aqsati values to null. All of these are handed on to
 * OrderData unchanged.
 */
class PlaceOrderRequest(
    promo: String,
    instructions: String,
    walletValue: Int,
    expectedTime: String?,
    paymentType: String = "cash",
    aqsatiRequestCode: String? = null,
    aqsatiOrderId: String? = null,
    orderState: OrderState,
    locationState: LocationState,
    userState: UserState,
    deviceConfig: DeviceConfig,
) : BaseRequest(userState, deviceConfig) {

    @SerializedName("id")
    val id: String = userState.userId!!

    /**
     * Each newline becomes a space and the ends are trimmed, so "ring bell\nthanks " becomes "ring
     * bell thanks". Because this property comes before data, OrderData receives this cleaned text
     * as its instructions, not the raw parameter.
     */
    @SerializedName("ordercomment")
    val ordercomment: String = instructions.replace("\n", " ").trim()

    /**
     * Gson serializes OrderData once, while this request is being built. Later changes to the
     * states do not reach this string.
     */
    @SerializedName("data")
    val data: String = Gson().toJson(
        OrderData(
            promo,
            walletValue,
            expectedTime,
            ordercomment,
            paymentType,
            aqsatiRequestCode,
            aqsatiOrderId,
            orderState,
            locationState,
            userState,
            deviceConfig
        )
    )


    /**
     * Order Data Request
     */
    class OrderData(
        promo: String,
        walletValue: Int,
        expectedTime: String?,
        instructions: String,
        paymentType: String = "cash",
        aqsatiRequestCode: String? = null,
        aqsatiOrderId: String? = null,
        orderState: OrderState,
        locationState: LocationState,
        userState: UserState,
        deviceConfig: DeviceConfig,
    ) {

        @SerializedName("total")
        val total: Int = orderState.getFinalPrice(promo, walletValue)

        // Holds the same value as total, sent again under a key that differs only in its capital
        // letter.
        @SerializedName("Total")
        val mTotal: Int = total

        // Throws if OrderState has no business. The same applies to the other business!! reads
        // below.
        @SerializedName("discountoffer")
        val discountOffer: Boolean = orderState.business!!.isDiscountOffer

        @SerializedName("discounttype")
        val discountType: String? = orderState.business!!.offerType

        @SerializedName("discountprice")
        val discountPrice: String? = orderState.restDiscount.toString()

        @SerializedName("discountrate")
        val discountRate: String? = orderState.business!!.offerRate

        // These promo fields stay null unless init finds an applicable code. Gson leaves null
        // fields out of its output by default.
        @SerializedName("melterel_is_payer")
        var isMelterelPayer: Boolean? = null

        @SerializedName("promocode")
        var promoCode: String? = null

        @SerializedName("promo_company")
        var promoCompany: String? = null

        @SerializedName("promomin")
        var promoMininum: String? = null

        @SerializedName("promooffer")
        var promoOffer: Boolean? = null

        @SerializedName("promoprice")
        var promoPrice: String? = null

        @SerializedName("promorate")
        var promoRate: String? = null

        @SerializedName("promotype")
        var promoType: Int? = null

        @SerializedName("deliveryfee")
        val deliveryFee: String? = orderState.getDeliveryPrice().toString()

        // This is true only when source equals 4.
        @SerializedName("reorder")
        val reorder: Boolean = orderState.source == 4

        @SerializedName("tax")
        val tax: Int = orderState.getTaxValue(promo)

        @SerializedName("is_rest_new")
        val isRestNew = false

        @SerializedName("timezone")
        val timezone: String? = locationState.timeZone.id

        @SerializedName("expected_time")
        val expectedTime: String? = expectedTime

        // Any non-null expected time marks the order as scheduled.
        @SerializedName("is_scheduled")
        val isScheduled: Boolean = expectedTime != null

        @SerializedName("payment_type")
        val paymentType = paymentType

        @SerializedName("aqsati_request_code")
        val aqsatiRequestCode: String? = aqsatiRequestCode

        @SerializedName("aqsati_order_id")
        val aqsatiOrderId: String? = aqsatiOrderId

        // This is true only for a positive value, so a value of 0 or less gives false.
        @SerializedName("walletused")
        val walletUsed: Boolean = (walletValue > 0)

        @SerializedName("walletvalue")
        var walletValue: Int? = null

        // Both business and buyer are assigned in init, after the other property initializers have
        // run.
        @SerializedName("business")
        val business: List<Business>

        @SerializedName("buyer")
        val buyer: Buyer

        init {
            // The first code that matches ignoring case wins. For example, a promo of "save10"
            // matches "SAVE10", and promoCode then stores the list's spelling, "SAVE10".
            if (orderState.isPromoCodeApplicable(promo)) {
                orderState.promoCodes?.let { promos ->
                    promos.firstOrNull { it.code.equals(promo, true) }?.let {
                        promoOffer = true
                        promoType = it.type
                        promoCompany = it.company
                        promoCode = it.code
                        promoRate = it.rate
                        promoMininum = it.minimum
                        // The discount is looked up by the matched code, not by the raw promo
                        // text.
                        promoPrice = orderState.getPromoDiscount(it.code).toString()
                        isMelterelPayer = it.melterelIsPayer
                    }
                }
            }

            // The field stays null when no wallet is used. For example, a wallet value of 0 leaves
            // walletValue out of the JSON.
            if (walletUsed)
                this.walletValue = walletValue

            // Fix new line in comment
            orderState.cart.forEach { dish ->
                if (dish.comments != null)
                    // This rewrites the comments on the shared cart items in place, so the cart
                    // keeps the flattened text after this request is built.
                    dish.comments = dish.comments?.replace("\n", " ")
            }

            // Assign city id
            orderState.business?.city = locationState.city!!.id

            // Assign business to the order
            this.business = listOf(orderState.business!!)

            // Buyer receives the already flattened comment, so the address text has no newlines.
            this.buyer = Buyer(
                instructions,
                locationState,
                userState,
                deviceConfig
            )
        }

        /**
         * Buyer(User Data) Request
         */
        class Buyer(
            instructions: String,
            locationState: LocationState,
            userState: UserState,
            deviceConfig: DeviceConfig
        ) {

            /**
             * Each !! here throws NullPointerException if the user or location state is missing
             * that value.
             */
            @SerializedName("id")
            var id: String = userState.userId!!

            @SerializedName("name")
            var name: String? = userState.name!!

            @SerializedName("tel")
            var tel: String? = userState.msisdn!!

            @SerializedName("country")
            var country: String? = locationState.country!!.id

            @SerializedName("city")
            var city: String? = locationState.city!!.id

            @SerializedName("cityname")
            var cityName: String? = locationState.city!!.name

            @SerializedName("neighborhood_id")
            var neighborhoodId: String? = locationState.neighborhood!!.id

            @SerializedName("street")
            var street: String? = locationState.neighborhood!!.name

            /**
             * The neighborhood name is joined with the instructions only when they are not blank.
             * For example, "Main St" and "Gate 2" give "Main St - Gate 2", and blank instructions
             * give just "Main St".
             */
            @SerializedName("address")
            var address: String? = street + if (instructions.isNotBlank()) " - $instructions" else ""

            @SerializedName("deliveryType")
            var deliveryType: String = "delivery"

            @SerializedName("device_id")
            var deviceId: String = deviceConfig.uuid

            @SerializedName("manufacturer_name")
            var manufacturerName: String = deviceConfig.deviceManufacturer

            @SerializedName("device_name")
            var deviceName: String = deviceConfig.deviceModel

            @SerializedName("os")
            var os: String = deviceConfig.platform

            /**
             * For example, versionName "2.3.1" with versionCode 45 gives "2.3.1 (45)".
             */
            @SerializedName("app_version")
            var appVersion: String = deviceConfig.versionName + " (${deviceConfig.versionCode})"

            @SerializedName("os_version")
            var osVersion: String = deviceConfig.osVersion

            /**
             * Both coordinates must be set, or building the map throws.
             */
            @SerializedName("location")
            var location: Map<String, Double> = mapOf(
                "latitude" to locationState.latitude!!,
                "longitude" to locationState.longitude!!
            )

            @SerializedName("polygon_selected")
            val polygonSelected: Boolean = locationState.isPolygon

            @SerializedName("connection")
            val connection: ConnectionInfo = ConnectionInfo(deviceConfig)

            /**
             * Connection Information
             */
            class ConnectionInfo(deviceConfig: DeviceConfig) {

                // These values are copied straight from DeviceConfig, and the object is sent
                // nested under "connection".
                @SerializedName("carrier")
                val carrier: String = deviceConfig.carrier

                @SerializedName("isp")
                val isp: String = deviceConfig.isp

                @SerializedName("type")
                val type: String = deviceConfig.type

                @SerializedName("asn")
                val asn: String = deviceConfig.asn
            }
        }
    }

}
