/*
 * Stand-in for the app's backend (part of StandInServer): the JSON names of the app's model,
 * request and response classes, in one place so they match the @SerializedName names of those
 * classes.
 */
package backend;

final class Names {
    private Names() {
    }

    // Networking.Models.Location
    static final String LOC_ID = "id";
    static final String LOC_NAME = "name";
    static final String LOC_IS_CITY = "is_city";
    static final String LOC_PARENT_ID = "parent_id";
    static final String LOC_IS_COMPANY = "is_company";
    static final String LOC_ACTIVE = "is_active";
    static final String LOC_COUNTRY_CODE = "country_code";

    // network.response.OneInfo and LocationInfo
    static final String INFO_AUTO_OPEN = "auto_open";
    static final String INFO_COUNTRIES = "countries";
    static final String INFO_CITIES = "cities";
    static final String INFO_WALLET_BALANCE = "wallet_balance";
    static final String DETECTED = "detected";
    static final String DETECTED_AREA_ID = "neighborhood_id";
    static final String DETECTED_AREA_NAME = "neighborhood_name";

    // network.response.HomeAdsResponse.Message
    static final String MSG_TYPE = "type";
    static final String MSG_MESSAGE = "message";
    static final String MSG_TYPE_RATING = "driver_rank";
    static final String MSG_TYPE_TRACKING = "driver_tracking";

    // network.response.ReferralResponse
    static final String REF_MESSAGE = "message";
    static final String REF_POINTS = "points";
    static final String REF_POINTS_CURRENCY = "points_with_currency";

    // Networking.Response.RegisterResponse, UserInfoResponse
    static final String REGISTER_USER_ID = "user_id";
    static final String USER_INFO = "user";
    static final String USER_ID = "id";
    static final String USER_NAME = "name";
    static final String USER_PHONE = "phone";

    // Networking.Models.Order and OrderHistoryResponse
    static final String HISTORY_ORDERS = "orders";
    static final String ORDER_ID = "id";
    static final String ORDER_BUSINESS_NAME = "busname";
    static final String ORDER_STATUS_TEXT = "statustext";
    static final String ORDER_DATE = "date";
    static final String ORDER_CAN_RANK = "can_rank";
    static final String ORDER_RATING = "rating";
    static final String ORDER_DATA = "data";
    static final String PLACE_ORDER_ID = "order_id";

    // network.models.NewMenuCategory, NewMenuDish and the dish extras; NewBusinessMenuResponse
    static final String MENU_CATEGORIES = "categories";
    static final String MCAT_ID = "id";
    static final String MCAT_NAME = "name";
    static final String MCAT_IMAGE = "image";
    static final String MCAT_DISHES = "dishes";
    static final String DISH_ID = "id";
    static final String DISH_NAME = "name";
    static final String DISH_DESCRIPTION = "description";
    static final String DISH_PRICE = "price";
    static final String DISH_CURRENCY = "currency";
    static final String DISH_IMAGE = "image";
    static final String DISH_QUANTITY = "quantity";
    static final String DISH_EXTRAS = "extras";
    static final String EXTRA_ID = "id";
    static final String EXTRA_NAME = "name";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_OPTIONS = "items";
    static final String OPTION_ID = "id";
    static final String OPTION_NAME = "name";
    static final String OPTION_PRICE = "price";
    static final String OPTION_SELECTED = "selected";

    // Request bodies
    static final String REQ_REGISTER_NAME = "name";
    static final String REQ_REGISTER_PHONE = "phone";
    static final String REQ_REGISTER_REFERRAL = "referral";
    static final String REQ_CHANGE_NEW_PHONE = "new_phone";
    static final String REQ_CHANGE_OLD_PHONE = "old_phone";
    static final String REQ_CHANGE_CODE = "code";
    static final String REQ_MENU_BUSINESS = "business_id";
    static final String REQ_MENU_CATEGORY = "category_id";
    static final String REQ_LAST_STEP_BUSINESS = "business_id";
    static final String REQ_LAST_STEP = "step";
    static final String REQ_HISTORY_USER = "id";
    static final String REQ_RATE_BUSINESS = "business_id";
    static final String REQ_RATE_RATING = "rating";
    static final String REQ_RATE_FEEDBACK = "feedback";
    static final String REQ_TRACK_ACTION = "action";
    static final String REQ_PLAYER_ID = "player_id";
    static final String REQ_PROMO_CODE = "code";
    static final String REQ_PROMO_BUSINESS = "business_id";
    static final String REQ_COMPLAINT_TEXT = "message";

    // Responses of the partner endpoints
    static final String REST_BUSINESSES = "businesses";
    static final String REST_REMINDERS = "reminders";
}
