/*
 * Stand-in for the app's backend (part of StandInServer): placing orders checked against the menu
 * prices, promo codes, order history, the last checkout step, order tracking whose stages advance
 * with the time since acceptance, and business ratings (OrderInterface, TrackOrderInterface,
 * RatingInterface).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Store.num;
import static backend.Store.str;

final class Orders {
    private Orders() {
    }

    static final int WAITING = 0, ACCEPTED = 1, DRIVER_AT_BUSINESS = 2, PICKED = 3, DELIVERED = 4;

    private static long millis(Store s, String key) {
        return s.settings.getAsJsonObject("tracking_seconds").get(key).getAsLong() * 1000L;
    }

    static long acceptedAt(Store s, JsonObject order) {
        return order.get("placed").getAsLong() + millis(s, "accept");
    }

    /** The stage an order has reached: each stage starts a set time after acceptance. */
    static int stage(Store s, JsonObject order, long now) {
        long since = now - acceptedAt(s, order);
        if (since < 0) return WAITING;
        if (since < millis(s, "driver_reached")) return ACCEPTED;
        if (since < millis(s, "picked")) return DRIVER_AT_BUSINESS;
        if (since < millis(s, "delivered")) return PICKED;
        return DELIVERED;
    }

    static String statusText(int stage) {
        switch (stage) {
            case WAITING: return "Waiting for the restaurant";
            case ACCEPTED: return "Accepted";
            case DRIVER_AT_BUSINESS: return "Driver at the restaurant";
            case PICKED: return "Out for delivery";
            default: return "Delivered";
        }
    }

    /** The user's delivered orders at the business that are not rated yet. */
    static List<JsonObject> rateable(Store s, JsonObject user, String businessId) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject o : s.orders)
            if (str(o, "user").equals(str(user, "id")) && (businessId == null || str(o, "business").equals(businessId))
                    && Store.dbl(o, "rating") == 0 && stage(s, o, now) == DELIVERED)
                out.add(o);
        return out;
    }

    static List<JsonObject> pending(Store s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            JsonObject o = s.orders.get(i);
            if (str(o, "user").equals(str(user, "id")) && stage(s, o, now) != DELIVERED) out.add(o);
        }
        return out;
    }

    /** api/v1/orders/history and history_rest: the user's orders, or those at the partner's places. */
    static JsonObject history(Req r, boolean rest) {
        JsonObject user = rest ? r.requirePartner() : r.requireUser();
        String asked = r.str(Names.REQ_HISTORY_USER);
        if (asked != null && !asked.equals(str(user, "id"))) throw new Refused("Please log in first");
        Set<String> own = new HashSet<>();
        if (rest) for (JsonElement id : user.getAsJsonArray("businesses")) own.add(id.getAsString());
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (int i = r.store.orders.size() - 1; i >= 0; i--) {
            JsonObject o = r.store.orders.get(i);
            if (rest ? !own.contains(str(o, "business")) : !str(o, "user").equals(str(user, "id"))) continue;
            int stage = stage(r.store, o, now);
            JsonObject h = new JsonObject();
            h.addProperty(Names.ORDER_ID, str(o, "id"));
            h.addProperty(Names.ORDER_BUSINESS_NAME, str(r.store.business(str(o, "business")), "name"));
            h.addProperty(Names.ORDER_STATUS_TEXT, statusText(stage));
            h.addProperty(Names.ORDER_DATE, Store.time(o.get("placed").getAsLong()));
            h.addProperty(Names.ORDER_CAN_RANK, !rest && stage == DELIVERED && Store.dbl(o, "rating") == 0);
            h.addProperty(Names.ORDER_RATING, ratingText(Store.dbl(o, "rating")));
            h.addProperty(Names.ORDER_DATA, str(o, "data"));
            list.add(h);
        }
        JsonObject reply = new JsonObject();
        reply.add(Names.HISTORY_ORDERS, list);
        return reply;
    }

    /** api/v1/orders/last_step: remembers how far the user (or device) got with a business. */
    static JsonObject lastStep(Req r) {
        JsonObject b = r.store.business(r.str(Names.REQ_LAST_STEP_BUSINESS));
        if (b == null) throw new Refused("This place is no longer available");
        JsonObject step = new JsonObject();
        step.addProperty("business", str(b, "id"));
        step.addProperty("step", r.str(Names.REQ_LAST_STEP));
        step.addProperty("time", Store.time(System.currentTimeMillis()));
        r.store.prefs(r.user(), r.uuid()).add("last_step", step);
        return new JsonObject();
    }

    /**
     * api/v1/orders/place: the order "data" (a JSON string) is priced from the menu; the total
     * sent must equal subtotal - discounts + delivery + tax - wallet. The order is kept for the user.
     */
    static JsonObject place(Req r) {
        Store s = r.store;
        JsonObject user = r.requireUser();
        String text = r.str("data");
        if (text == null) throw new Refused("The order is empty");
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        JsonArray bs = data.has("business") ? data.getAsJsonArray("business") : new JsonArray();
        if (bs.size() != 1) throw new Refused("The order is empty");
        JsonObject sentBusiness = bs.get(0).getAsJsonObject();
        JsonObject b = s.business(str(sentBusiness, "id"));
        if (b == null) throw new Refused("This place is no longer available");
        JsonObject buyer = data.has("buyer") ? data.getAsJsonObject("buyer") : new JsonObject();
        JsonObject area = s.area(str(buyer, "neighborhood_id"));
        if (area != null && !Store.serves(b, str(area, "id")))
            throw new Refused(str(b, "name") + " does not deliver to " + str(area, "name"));
        if (!Store.isOpen(b)) throw new Refused(str(b, "name") + " is closed now");
        JsonArray dishes = sentBusiness.has("dishes") ? sentBusiness.getAsJsonArray("dishes") : new JsonArray();
        if (dishes.size() == 0) throw new Refused("The order is empty");

        int subtotal = Menu.subtotal(b, dishes);
        if (subtotal < num(b, "minimum"))
            throw new Refused("The minimum order at " + str(b, "name") + " is " + Menu.money(num(b, "minimum"), str(b, "currency")));
        int discount = num(data, "discountprice");
        if (discount < 0 || discount > Menu.restDiscount(b, subtotal)) throw new Refused("The discount does not apply to this order");
        int promo = 0;
        String code = str(data, "promocode");
        if (code != null) {
            JsonObject p = checkPromo(s, user, b, code);
            promo = num(data, "promoprice");
            if (promo < 0 || promo > promoDiscount(p, subtotal, subtotal - discount)) throw new Refused("The code " + code + " does not apply to this order");
        }
        int tax = num(data, "tax");
        if (tax < 0 || tax > Menu.tax(b, subtotal)) throw new Refused("The tax of this order is wrong");
        int shipping = num(b, "shipping");
        int wallet = Store.bool(data, "walletused") ? num(data, "walletvalue") : 0;
        if (wallet < 0 || wallet > num(user, "wallet")) throw new Refused("Your wallet does not hold that much");
        int expected = subtotal - discount - promo + shipping + tax - wallet;
        if (num(data, "Total") != expected)
            throw new Refused("The total has changed to " + Menu.money(expected, str(b, "currency")));

        user.addProperty("wallet", num(user, "wallet") - wallet);
        JsonObject order = s.newOrder(s.nextOrderId(), user, b, area, data, System.currentTimeMillis());
        JsonObject reply = new JsonObject();
        reply.addProperty(Names.PLACE_ORDER_ID, str(order, "id"));
        return reply;
    }

    /** The promo code for this user at this business, or a refusal saying why it does not apply. */
    static JsonObject checkPromo(Store s, JsonObject user, JsonObject b, String code) {
        JsonObject promo = null;
        for (JsonObject p : s.promoCodes) if (str(p, "code").equalsIgnoreCase(code.trim())) promo = p;
        if (promo == null) throw new Refused("The code " + code + " is not valid");
        if (b != null && promo.getAsJsonArray("businesses").size() > 0) {
            boolean here = false;
            for (JsonElement id : promo.getAsJsonArray("businesses")) here |= id.getAsString().equals(str(b, "id"));
            if (!here) throw new Refused("The code " + code + " is not valid at " + str(b, "name"));
        }
        for (JsonObject o : s.orders) {
            if (!str(o, "user").equals(str(user, "id"))) continue;
            if (Store.bool(promo, "first_order_only")) throw new Refused("The code " + code + " is for a first order only");
            if (str(promo, "code").equalsIgnoreCase(str(o, "promocode"))) throw new Refused("You have already used the code " + code);
        }
        return promo;
    }

    /**
     * Nothing when the subtotal is below the code's minimum; else type 1 is a percentage of what
     * is left after the business's offer, capped at maximum, and any other type a fixed amount.
     */
    static int promoDiscount(JsonObject promo, int subtotal, int amount) {
        if (subtotal < num(promo, "minimum")) return 0;
        int rate = num(promo, "rate");
        int d = num(promo, "type") == 1 ? amount * rate / 100 : rate;
        if (num(promo, "type") == 1 && str(promo, "maximum") != null) d = Math.min(d, num(promo, "maximum"));
        return Math.max(0, Math.min(d, amount));
    }

    /** A rating as Order reads it: "4" or "4.5"; "0" when not rated. */
    static String ratingText(double rating) {
        return rating == Math.rint(rating) ? String.valueOf((long) rating) : String.valueOf(rating);
    }

    /** api/v1/orders/promo: the code's terms as PromoResponse reads them. */
    static JsonObject promo(Req r) {
        JsonObject user = r.requireUser();
        String code = r.str(Names.REQ_PROMO_CODE);
        if (code == null || code.trim().isEmpty()) throw new Refused("Enter a code");
        String businessId = r.str(Names.REQ_PROMO_BUSINESS);
        JsonObject b = businessId == null ? null : r.store.business(businessId);
        JsonObject p = checkPromo(r.store, user, b, code);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", str(p, "code"));
        reply.addProperty("type", num(p, "type"));
        reply.addProperty("rate", str(p, "rate"));
        reply.addProperty("minimum", str(p, "minimum"));
        reply.add("maximum", Store.orNull(str(p, "maximum")));
        reply.addProperty("message", str(p, "message"));
        reply.addProperty("melterel_is_payer", Store.bool(p, "melterel_is_payer"));
        return reply;
    }

    /**
     * api/v1/orders/track: the user's orders on the way, newest first. The driver comes to the
     * business, waits there, then moves to the buyer as the stages pass.
     */
    static JsonObject track(Req r) {
        Store s = r.store;
        JsonObject user = r.requireUser();
        if (!"TrackPendingOrders".equals(r.str(Names.REQ_TRACK_ACTION))) throw new Refused("Unknown action");
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject o : pending(s, user)) {
            JsonObject b = s.business(str(o, "business"));
            JsonObject data = new JsonParser().parse(str(o, "data")).getAsJsonObject();
            JsonObject buyer = data.has("buyer") ? data.getAsJsonObject("buyer") : new JsonObject();
            JsonObject at = buyer.has("location") && buyer.get("location").isJsonObject() ? buyer.getAsJsonObject("location") : null;
            JsonObject area = s.area(str(o, "area"));
            double bLat = Store.dbl(b, "lat"), bLng = Store.dbl(b, "lng");
            double uLat = at != null ? Store.dbl(at, "latitude") : area != null ? Store.dbl(area, "lat") : bLat;
            double uLng = at != null ? Store.dbl(at, "longitude") : area != null ? Store.dbl(area, "lng") : bLng;
            if (uLat == 0 && uLng == 0 && area != null) {
                uLat = Store.dbl(area, "lat");
                uLng = Store.dbl(area, "lng");
            }
            int stage = stage(s, o, now);
            long accepted = acceptedAt(s, o);
            long reached = accepted + millis(s, "driver_reached");
            long picked = accepted + millis(s, "picked");
            long delivered = accepted + millis(s, "delivered");

            // Driver position: from 2 km north of the business to it, then at it, then to the buyer.
            double dLat, dLng;
            if (stage <= ACCEPTED) {
                double f = stage == WAITING ? 0 : (double) (now - accepted) / (reached - accepted);
                dLat = bLat + 0.018 * (1 - f);
                dLng = bLng;
            } else if (stage == DRIVER_AT_BUSINESS) {
                dLat = bLat;
                dLng = bLng;
            } else {
                double f = (double) (now - picked) / (delivered - picked);
                dLat = bLat + (uLat - bLat) * f;
                dLng = bLng + (uLng - bLng) * f;
            }

            JsonObject t = new JsonObject();
            t.addProperty("RestName", str(b, "name"));
            t.addProperty("OrderNo", str(o, "id"));
            t.addProperty("order_status", stage == WAITING ? null
                    : stage == ACCEPTED ? "accepted_time" : stage == DRIVER_AT_BUSINESS ? "drivereachedrest_time" : "picked_time");
            if (stage >= ACCEPTED) t.addProperty("accepted_time", Store.time(accepted));
            if (stage >= DRIVER_AT_BUSINESS) t.addProperty("drivereachedrest_time", Store.time(reached));
            if (stage >= PICKED) t.addProperty("picked_time", Store.time(picked));
            t.addProperty("mobile", str(s.settings, "driver_mobile"));
            t.addProperty("lat", String.valueOf(dLat));
            t.addProperty("lng", String.valueOf(dLng));
            t.addProperty("lastseen", Store.time(now));
            t.addProperty("buyer_lat", String.valueOf(uLat));
            t.addProperty("buyer_lng", String.valueOf(uLng));
            t.addProperty("business_lat", String.valueOf(bLat));
            t.addProperty("business_lng", String.valueOf(bLng));
            list.add(t);
        }
        JsonObject reply = new JsonObject();
        reply.add("orders", list);
        return reply;
    }

    /** api/v1/rate_business: rates the user's delivered, unrated orders at the business. */
    static JsonObject rate(Req r) {
        JsonObject user = r.requireUser();
        String businessId = r.str(Names.REQ_RATE_BUSINESS);
        double rating = Store.dbl(r.body, Names.REQ_RATE_RATING);
        if (rating < 1 || rating > 5) throw new Refused("Choose from 1 to 5 stars");
        List<JsonObject> open = businessId == null ? new ArrayList<>() : rateable(r.store, user, businessId);
        if (open.isEmpty()) throw new Refused("You can rate a place once an order from it has been delivered");
        for (JsonObject o : open) {
            o.addProperty("rating", rating);
            String feedback = r.str(Names.REQ_RATE_FEEDBACK);
            if (feedback != null) o.addProperty("feedback", feedback);
        }
        r.store.ratings.computeIfAbsent(businessId, k -> new ArrayList<>()).add(rating);
        return new JsonObject();
    }
}
