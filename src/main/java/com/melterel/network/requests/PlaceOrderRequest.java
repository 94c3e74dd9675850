/*
 * Builds the body that places an order for one business. On top of the shared request fields, it
 * sends the user id, the nearest-point text as the order comment, and a data field. That field
 * holds the whole order as a JSON string, made by a default Gson from the nested Data object. Data
 * takes its price, tax, discount, promo and wallet figures from Cart and Wallet, sets the
 * business's dish comments and city, then wraps the business and builds a Buyer. Buyer turns the
 * stored user, the chosen city and area, and the device details into the customer fields.
 */
package com.melterel.network.requests;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;
import com.melterel.BuildConfig;
import com.melterel.Networking.Models.Business;
import com.melterel.Networking.Models.User;
import com.melterel.Networking.Response.PromoResponse;
import com.melterel.network.models.NewMenuDish;
import com.melterel.network.requests.base.BaseRequest;
import com.melterel.utilities.Cart;
import com.melterel.utilities.CurrentLocation;
import com.melterel.utilities.LocationUtils;
import com.melterel.utilities.Prefs;
import com.melterel.utilities.Tools;
import com.melterel.utilities.Wallet;

import java.util.Collections;
import java.util.List;

public class PlaceOrderRequest extends BaseRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("data")
    private String data;

    @SerializedName("ordercomment")
    private String ordercomment;

    public PlaceOrderRequest(Business business, Data.Buyer.Location location, String nameInput, String phoneInput, List<PromoResponse> promoResponses, String promoCode, boolean useWallet, String expectedTime) {
        super();
        // Needs a signed-in user, since getId is called on the result directly.
        id = Tools.getUser().getId();
        Data data = new Data(business, location, nameInput, phoneInput, promoResponses, promoCode, useWallet, expectedTime);
        // data is a string, so the outer body carries the order as escaped JSON text, not as a
        // nested object. A default Gson leaves out null fields, so promo fields that were never
        // set and an unused wallet's value are not sent.
        this.data = new Gson().toJson(data);

        // ordercomment carries the nearest-point text as it is, while the buyer address uses it
        // with line breaks turned into spaces.
        ordercomment = LocationUtils.getNearestPoint();
    }

    public static class Data {
        /**
         * Total and total always hold the same amount, the final price from Cart, under two keys;
         * getTotal reads Total.
         */
        @SerializedName("Total")
        private int Total;

        @SerializedName("total")
        private int total;

        public int getTotal() {
            return Total;
        }

        @SerializedName("business")
        private List<Business> business;

        @SerializedName("buyer")
        private Buyer buyer;

        @SerializedName("discountoffer")
        private boolean discountOffer;

        @SerializedName("discounttype")
        private String discountType;

        @SerializedName("discountprice")
        private String discountPrice;

        @SerializedName("discountrate")
        private String discountRate;

        @SerializedName("deliveryfee")
        private String deliveryfee;


        @SerializedName("reorder")
        private boolean reorder;

        @SerializedName("tax")
        private int tax;

        @SerializedName("is_rest_new")
        private boolean isRestNew;

        @SerializedName("expected_time")
        private String expectedTime;

        @SerializedName("is_scheduled")
        private Boolean isScheduled;

        @SerializedName("promooffer")
        private Boolean promoOffer;

        @SerializedName("promotype")
        private Integer promoType;

        @SerializedName("promocode")
        private String promoCode;

        @SerializedName("promorate")
        private String promoRate;

        @SerializedName("promomin")
        private String promoMinimum;

        @SerializedName("promoprice")
        private String promoPrice;

        @SerializedName("melterel_is_payer")
        private Boolean isMelterelPayer;

        @SerializedName("walletused")
        private Boolean walletUsed;

        @SerializedName("walletvalue")
        private Integer walletValue;

        public Data(Business business, Buyer.Location location, String nameInput, String phoneInput, List<PromoResponse> promoResponses, String promoCode, boolean useWallet, String expectedTime) {
            // The same business, promo list, code and wallet choice go to each Cart call, so
            // total, tax and promo discount all follow one set of inputs.
            Total = Cart.getFinalPrice(business, promoResponses, promoCode, useWallet);
            total = Total;
            discountOffer = business.isDiscountOffer();
            discountType = business.getOfferType();
            discountPrice = String.valueOf(Cart.getRestDiscount(business));
            discountRate = business.getOfferRate();
            deliveryfee = business.getShipping();
            reorder = business.isReorder();
            tax = Cart.getTaxValue(business, promoResponses, promoCode);
            isRestNew = BuildConfig.REST;
            this.expectedTime = expectedTime;
            // An order counts as scheduled exactly when an expected time is given.
            isScheduled = expectedTime != null;
            if (Cart.isPromoCodeApplicable(business, promoResponses, promoCode)) {
                PromoResponse promoResponse = null;
                // The loop does not stop on a match, so if several promos share the code, compared
                // without case, the last one in the list wins.
                for (PromoResponse promo : promoResponses) {
                    if (promo.getCode().equalsIgnoreCase(promoCode)) {
                        promoResponse = promo;
                    }
                }
                // If Cart accepts the code but no listed promo matches it, every promo field stays
                // null and is omitted from the JSON.
                if (promoResponse != null) {
                    promoOffer = true;
                    promoType = promoResponse.getType();
                    this.promoCode = promoResponse.getCode();
                    promoRate = promoResponse.getRate();
                    promoMinimum = promoResponse.getMinimum();
                    // The discount is looked up by the matched promo's own code, which can differ
                    // from the typed code only in case.
                    promoPrice = String.valueOf(Cart.getPromoDiscount(business, promoResponses, promoResponse.getCode()));
                    isMelterelPayer = promoResponse.getMelterelIsPayer();
                }
            }
            walletUsed = useWallet;
            if (walletUsed){
                // The wallet amount is capped at what the order costs. For example, a wallet of
                // 20000 against 12000 after discounts, 3000 shipping and 1000 tax gives
                // walletvalue 16000.
                walletValue = Wallet.INSTANCE.getValue();
                // Shipping is parsed as a decimal and cut to an int, so "2500.75" adds 2500 to the
                // order total.
                int orderTotal = Cart.getTotalPriceAfterDiscount(business, promoResponses, promoCode) + (int) Double.parseDouble(business.getShipping()) + Cart.getTaxValue(business, promoResponses, promoCode);
                if (walletValue > orderTotal)
                    walletValue = orderTotal;
            }

            // replace \n with single space in product comments
            for (NewMenuDish dish : business.getDishes()) {
                if (dish.getComments() != null) {
                    String comment = dish.getComments();
                    comment = comment.replace("\n", " ");
                    dish.setComments(comment);
                }
            }

            if (LocationUtils.getCity() != null) {
                // setCity is called on the caller's own Business object, which is also the one
                // wrapped below, so the caller sees the new city too.
                business.setCity(LocationUtils.getCity().getId());
            }
            // singletonList keeps this same reference in a fixed one-element list, so the business
            // field is sent as an array of one.
            this.business = Collections.singletonList(business);
            this.buyer = new Buyer(business, location, nameInput, phoneInput);
        }

        public Buyer getBuyer() {
            return buyer;
        }

        /**
         * For example, null, "" and "0" give false, and "1500" gives true.
         */
        public boolean isDiscounted() {
            return discountPrice != null && !discountPrice.isEmpty() && !"0".equals(discountPrice);
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getDeliveryFee() {
            return deliveryfee;
        }

        public Business getBusiness() {
            // Returns the first business, or null when the list is missing or empty.
            if (business != null && business.size() > 0)
                return business.get(0);
            return null;
        }

        /**
         * Customer and device details, sent inside data under buyer; the constructor reads every
         * value once.
         */
        public static class Buyer {
            @SerializedName("id")
            public String id;
            @SerializedName("original_name")
            public String originalName;
            @SerializedName("original_tel")
            public String originalTel;
            @SerializedName("name")
            public String name;
            @SerializedName("tel")
            public String tel;
            @SerializedName("city")
            public String city;
            @SerializedName("cityname")
            public String cityName;

            @SerializedName("neighborhood_id")
            public String neighborhoodId;
            @SerializedName("street")
            public String street;
            @SerializedName("address")
            public String address;
            @SerializedName("deliveryType")
            public String deliveryType;
            @SerializedName("deliverydate")
            public String deliveryDate;
            @SerializedName("device_id")
            public String deviceId;
            @SerializedName("manufacturer_name")
            public String manufacturerName;
            @SerializedName("device_name")
            public String deviceName;
            @SerializedName("os")
            public String os;
            @SerializedName("app_version")
            public String appVersion;
            @SerializedName("os_version")
            public String osVersion;

            @SerializedName("location")
            public Location location;

            @SerializedName("polygon_selected")
            private Boolean polygonSelected;

            public Buyer(Business business, Location location, String name, String tel) {
                User user = Tools.getUser();
                id = user.getId();
                // In rest mode, the user's own name and phone go to original_name and
                // original_tel, and the typed name and phone are sent as name and tel. Otherwise
                // the typed values are ignored and the original fields stay null.
                if (Prefs.isRest()) {
                    originalName = user.getName();
                    originalTel = user.getPhone();
                    this.name = name;
                    this.tel = tel;
                } else {
                    this.name = user.getName();
                    this.tel = user.getPhone();
                }
                // A city chosen through LocationUtils comes first. Only in rest mode is the stored
                // CITY_ID used as a fallback, and then cityname stays null.
                if (LocationUtils.getCity() != null){
                    city = LocationUtils.getCity().getId();
                    cityName = LocationUtils.getCity().getName();
                }else if (Prefs.isRest()){
                    if (Hawk.get("CITY_ID") != null)
                        city = Hawk.get("CITY_ID");
                }
                // The area gives both the neighborhood id and the street text, so with no area
                // both stay null.
                if (LocationUtils.getArea() != null){
                    neighborhoodId = LocationUtils.getArea().getId();
                    this.street = LocationUtils.getArea().getName();
                }
                // Without an area there is no street, and the address is the nearest point alone.
                // Line breaks in the nearest point are flattened to spaces.
                address = (this.street != null ? this.street + " - " : "") + LocationUtils.getNearestPoint().replace("\n", " ");

                deliveryType = "delivery";
                deliveryDate = business.getName();
                deviceId = Tools.getUUID();
                manufacturerName = Build.MANUFACTURER;
                deviceName = Build.MODEL;
                os = "Android";
                // For example, version name 3.1 and code 42 give "3.1 (42)".
                appVersion = BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")";
                osVersion = "6.4";
                this.location = location;
                // Records whether the position came from CurrentLocation's automatic setting.
                polygonSelected = CurrentLocation.INSTANCE.getAutomatic();
            }

            public String getAddress() {
                // Trims the address and removes every " - null" in it, so "Main - null" becomes
                // "Main"; a null address gives an empty string.
                if (address !=null)
                    return address.trim().replace(" - null", "");
                else
                    return "";
            }

            /**
             * Coordinates the caller passes in, sent under buyer.location.
             */
            public static class Location {
                    @SerializedName("latitude")
                    public double latitude;
                    @SerializedName("longitude")
                    public double longitude;

                    public Location(double latitude, double longitude) {
                        this.latitude = latitude;
                        this.longitude = longitude;
                    }
                }
        }
    }


}
