/*
 * Stand-in for the app's backend (part of StandInServer): the start request, notifications
 * history, about items and the user's settings (API.oneRequest, GeneralInterface, UserInterface,
 * ReferalInterface, complaints).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.HashSet;

import static backend.Store.num;
import static backend.Store.str;

final class Info {
    private Info() {
    }

    /** An item aimed at a country, city or area (null = everyone) fits the place the request gives. */
    private static boolean fits(JsonObject item, String country, String city, String area) {
        return fits(str(item, "country"), country) && fits(str(item, "city"), city) && fits(str(item, "area"), area);
    }

    private static boolean fits(String target, String given) {
        return target == null || target.equals(given);
    }

    /** The country the start request names, else that of the first area around the sent point. */
    private static String countryOf(Req r, List<JsonObject> detected) {
        if (r.str("country") != null && r.store.country(r.str("country")) != null) return r.str("country");
        if (detected.isEmpty()) return null;
        return r.store.countryIdOfCode(r.store.countryCodeOfCity(str(detected.get(0), "parent_id")));
    }

    /**
     * The app picks the first city of its country and, when that city has exactly one area, that
     * area. Opening the list on its own is safe only when that area exists and is an active
     * non-company one, for the country asked for or, when none is named, for every country.
     */
    private static boolean autoOpen(Store s, String countryId) {
        if (!Store.bool(s.settings, "auto_open")) return false;
        for (JsonObject c : s.countries) {
            if (!Store.bool(c, "active") || (countryId != null && !countryId.equals(str(c, "id")))) continue;
            JsonObject first = null;
            for (JsonObject city : s.cities)
                if (first == null && Store.bool(city, "active") && str(c, "country_code").equals(str(city, "country_code"))) first = city;
            if (first == null) return false;
            List<JsonObject> areas = s.areasOf(str(first, "id"));
            if (areas.size() != 1 || !Store.bool(areas.get(0), "active") || Store.bool(areas.get(0), "is_company")) return false;
        }
        return true;
    }

    private static int[] version(String v) {
        String[] p = v == null ? new String[0] : v.split("\\.");
        int[] out = new int[3];
        for (int i = 0; i < Math.min(3, p.length); i++) out[i] = p[i].matches("\\d+") ? Integer.parseInt(p[i]) : 0;
        return out;
    }

    private static boolean older(String v, String than) {
        int[] a = version(v), b = version(than);
        for (int i = 0; i < 3; i++) if (a[i] != b[i]) return a[i] < b[i];
        return false;
    }

    /** api/v1/start: everything the app needs at start, as network.response.OneInfo reads it. */
    static JsonObject start(Req r) {
        Store s = r.store;
        JsonObject user = r.user();
        double[] at = r.location();
        List<JsonObject> detectedAreas = at == null ? new ArrayList<>() : s.detectAreas(at[0], at[1]);
        String country = countryOf(r, detectedAreas);

        JsonObject info = new JsonObject();
        JsonObject location = new JsonObject();
        JsonArray detected = new JsonArray();
        for (JsonObject a : detectedAreas) {
            JsonObject d = new JsonObject();
            d.addProperty(Names.DETECTED_AREA_ID, str(a, "id"));
            d.addProperty(Names.DETECTED_AREA_NAME, str(a, "name"));
            detected.add(d);
        }
        location.add(Names.DETECTED, detected);
        info.add("location", location);

        JsonArray countries = new JsonArray();
        for (JsonObject c : s.countries) if (Store.bool(c, "active")) countries.add(s.locationJson(c, "country"));
        info.add(Names.INFO_COUNTRIES, countries);
        JsonArray cities = new JsonArray();
        Set<String> activeCities = new HashSet<>();
        for (JsonObject c : s.cities)
            if (Store.bool(c, "active")) {
                cities.add(s.locationJson(c, "city"));
                activeCities.add(str(c, "id"));
            }
        for (JsonObject a : s.areas) if (activeCities.contains(str(a, "parent_id"))) cities.add(s.locationJson(a, "area"));
        info.add(Names.INFO_CITIES, cities);
        info.addProperty(Names.INFO_AUTO_OPEN, autoOpen(s, country));

        String latest = str(s.settings, "latest_version");
        if (latest != null && older(r.str("version"), latest)) {
            // CheckUpdateResponse.LastUpdate has no fields: only its presence tells of a newer version.
            info.add("upgrade", new JsonObject());
        }

        JsonArray popups = new JsonArray();
        if (user != null) {
            List<JsonObject> rateable = Orders.rateable(s, user, null);
            if (!rateable.isEmpty()) {
                JsonObject o = rateable.get(rateable.size() - 1);
                JsonObject b = s.business(str(o, "business"));
                JsonObject m = new JsonObject();
                m.addProperty(Names.MSG_TYPE, Names.MSG_TYPE_RATING);
                m.addProperty(Names.MSG_MESSAGE, "How was your order from " + str(b, "name") + "?");
                popups.add(m);
            }
            if (!Orders.pending(s, user).isEmpty()) {
                JsonObject m = new JsonObject();
                m.addProperty(Names.MSG_TYPE, Names.MSG_TYPE_TRACKING);
                m.addProperty(Names.MSG_MESSAGE, "Your order is on its way");
                popups.add(m);
            }
        }
        for (JsonObject msg : s.messages) {
            if (!fits(str(msg, "country"), country)) continue;
            JsonObject m = new JsonObject();
            m.add(Names.MSG_TYPE, Store.orNull(str(msg, "type")));
            m.addProperty(Names.MSG_MESSAGE, str(msg, "message"));
            popups.add(m);
        }
        info.add("popups", popups);

        if (user != null) {
            String currency = str(s.settings, "currency");
            int points = num(s.settings, "referral_points");
            String link = str(s.settings, "referral_link") + str(user, "referral_code");
            JsonObject ref = new JsonObject();
            ref.addProperty(Names.REF_MESSAGE, String.format(str(s.settings, "referral_message"), points, link));
            ref.addProperty(Names.REF_POINTS, points);
            ref.addProperty(Names.REF_POINTS_CURRENCY, Menu.money(points, currency));
            info.add("linkshare", ref);
            info.addProperty(Names.INFO_WALLET_BALANCE, num(user, "wallet"));
        }

        int count = 0;
        String city = detectedAreas.isEmpty() ? null : str(detectedAreas.get(0), "parent_id");
        String area = detectedAreas.isEmpty() ? null : str(detectedAreas.get(0), "id");
        for (JsonObject n : s.notifications) if (fits(n, country, city, area)) count++;
        info.addProperty("notification_count", count);
        info.addProperty("TrackPendingOrders", user != null && !Orders.pending(s, user).isEmpty());
        info.addProperty("receive_bulk", Store.bool(s.prefs(user, r.uuid()), "receive_bulk"));
        info.addProperty("registered_status", user != null);
        info.add("about", aboutItems(s, country));

        JsonObject reply = new JsonObject();
        reply.add("data", info);
        return reply;
    }

    private static JsonArray aboutItems(Store s, String country) {
        JsonArray items = new JsonArray();
        for (JsonObject a : s.about) {
            if (!fits(str(a, "country"), country)) continue;
            JsonObject o = new JsonObject();
            Store.copy(a, o, "key", "type", "label", "value");
            items.add(o);
        }
        return items;
    }

    /** /api/v1/buyer/history: notifications for the sent country, city and area, newest first. */
    static JsonObject notifications(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : r.store.notifications)
            if (fits(n, r.str("country"), r.str("city"), r.str("neighborhood"))) list.add(n);
        list.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        JsonArray out = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = new JsonObject();
            Store.copy(n, o, "date", "title", "message", "image", "promo_code", "youtube_link");
            out.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("notifications", out);
        return reply;
    }

    /** /api/v1/about: the about items for the sent country. */
    static JsonObject about(Req r) {
        JsonObject reply = new JsonObject();
        reply.add("about", aboutItems(r.store, r.str("country_id")));
        return reply;
    }

    /** api/v1/ChangeLanguage: keeps the sent language for the user (or device). */
    static JsonObject changeLanguage(Req r) {
        String lang = r.str("lang");
        if (lang == null || lang.isEmpty()) throw new Refused("Choose a language");
        r.store.prefs(r.user(), r.uuid()).addProperty("lang", lang);
        return new JsonObject();
    }

    /** /api/v1/player_id and /ionicapp/gcm_user.php: keeps the push id for the user (or device). */
    static JsonObject playerId(Req r) {
        String id = r.str(Names.REQ_PLAYER_ID);
        if (id == null || id.isEmpty()) throw new Refused("No player id");
        r.store.prefs(r.user(), r.uuid()).addProperty("player_id", id);
        return new JsonObject();
    }

    /** /ionicapp/userbyid_new.php: the signed-in user's details. */
    static JsonObject userInfo(Req r) {
        JsonObject user = r.requireUser();
        JsonObject u = new JsonObject();
        u.addProperty(Names.USER_ID, str(user, "id"));
        u.addProperty(Names.USER_NAME, str(user, "name"));
        u.addProperty(Names.USER_PHONE, str(user, "phone"));
        u.addProperty("wallet", num(user, "wallet"));
        u.addProperty("receive_bulk", Store.bool(user, "receive_bulk"));
        JsonObject reply = new JsonObject();
        reply.add(Names.USER_INFO, u);
        return reply;
    }

    /** /api/v1/buyer/toggle_receive_bulk: switches bulk notifications and returns the new state. */
    static JsonObject toggleBulk(Req r) {
        JsonObject prefs = r.store.prefs(r.user(), r.uuid());
        boolean now = !Store.bool(prefs, "receive_bulk");
        prefs.addProperty("receive_bulk", now);
        JsonObject reply = new JsonObject();
        reply.addProperty("toggle_status", now);
        return reply;
    }

    /** api/v1/referral/used: counts the user's shares of the referral link. */
    static JsonObject referralUsed(Req r) {
        JsonObject user = r.requireUser();
        user.addProperty("shares", num(user, "shares") + 1);
        return new JsonObject();
    }

    /** api/v1/complaint: keeps the user's complaint or suggestion. */
    static JsonObject complaint(Req r) {
        JsonObject user = r.requireUser();
        String text = r.str(Names.REQ_COMPLAINT_TEXT);
        if (text == null || text.trim().isEmpty()) throw new Refused("Write your message first");
        JsonObject c = new JsonObject();
        c.addProperty("user", str(user, "id"));
        c.addProperty("message", text.trim());
        c.addProperty("date", Store.time(System.currentTimeMillis()));
        r.store.complaints.add(c);
        JsonObject reply = new JsonObject();
        reply.addProperty("complaint_id", String.valueOf(r.store.complaints.size()));
        return reply;
    }
}
