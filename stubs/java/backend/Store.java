/*
 * Stand-in for the app's backend (part of StandInServer): the data read from the data file and the
 * state the app builds up during one run (users, codes, orders, ratings, complaints), plus the
 * conversions into the JSON shapes of the app's model classes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    final JsonObject settings;
    final List<JsonObject> countries;
    final List<JsonObject> cities;
    final List<JsonObject> areas;
    final List<JsonObject> categories;
    final List<JsonObject> businesses;
    final List<JsonObject> promoCodes;
    final List<JsonObject> notifications;
    final List<JsonObject> messages;
    final List<JsonObject> about;

    /** Users by id, in the order they were loaded or registered. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** Ratings sent per business id. */
    final Map<String, List<Double>> ratings = new HashMap<>();
    final List<JsonObject> complaints = new ArrayList<>();

    /** SMS codes issued per phone, and the name sent with the login request. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> codeNames = new HashMap<>();
    /** Phones whose code was confirmed and that may register now. */
    final Set<String> verifiedPhones = new HashSet<>();
    /** Per device (uuid) settings of guests: receive_bulk, player_id, lang, last_step. */
    final Map<String, JsonObject> devices = new HashMap<>();

    private int nextUserId = 1000;
    private int nextOrderId = 10000;

    Store(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        JsonObject root = new JsonParser().parse(text).getAsJsonObject();
        settings = root.getAsJsonObject("settings");
        countries = list(root, "countries");
        cities = list(root, "cities");
        areas = list(root, "areas");
        categories = list(root, "categories");
        businesses = list(root, "businesses");
        promoCodes = list(root, "promo_codes");
        notifications = list(root, "notifications");
        messages = list(root, "messages");
        about = list(root, "about");
        for (JsonObject u : list(root, "users")) {
            users.put(str(u, "id"), u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(str(u, "id")) + 1);
        }
        long now = System.currentTimeMillis();
        for (JsonObject seed : list(root, "orders")) {
            JsonObject user = users.get(str(seed, "user"));
            JsonObject business = business(str(seed, "business"));
            JsonObject area = area(str(seed, "area"));
            JsonArray dishes = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject dish = Menu.dishJson(business, Menu.findDish(business, str(item, "dish")));
                dish.addProperty(Names.DISH_QUANTITY, item.get("quantity").getAsInt());
                Set<String> chosen = new HashSet<>();
                for (JsonElement o : item.getAsJsonArray("options")) chosen.add(o.getAsString());
                Menu.selectOptions(dish, chosen);
                dishes.add(dish);
            }
            long placed = now - seed.get("placed_minutes_ago").getAsLong() * 60_000L;
            JsonObject data = Menu.orderData(this, business, user, area, dishes);
            JsonObject order = newOrder(str(seed, "id"), user, business, area, data, placed);
            order.addProperty("rating", seed.get("rating").getAsDouble());
            nextOrderId = Math.max(nextOrderId, Integer.parseInt(str(seed, "id")) + 1);
        }
    }

    private static List<JsonObject> list(JsonObject root, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (root.has(key))
            for (JsonElement e : root.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- JSON helpers ----------------------------------------------------------------------

    /** The string value of key, or null when it is absent or JSON null. */
    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return false;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** Whole number of a numeric string or number, 0 when absent or not a number. */
    static int num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys)
            if (from.has(k)) to.add(k, from.get(k));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(millis));
    }

    static JsonElement orNull(String s) {
        return s == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(s);
    }

    // ---- locations ---------------------------------------------------------------------------

    JsonObject country(String id) {
        for (JsonObject c : countries) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    JsonObject city(String id) {
        for (JsonObject c : cities) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    JsonObject area(String id) {
        for (JsonObject a : areas) if (a.get("id").getAsString().equals(id)) return a;
        return null;
    }

    List<JsonObject> areasOf(String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : areas) if (a.get("parent_id").getAsString().equals(cityId)) out.add(a);
        return out;
    }

    String countryCodeOfCity(String cityId) {
        JsonObject c = city(cityId);
        return c == null ? null : str(c, "country_code");
    }

    String countryIdOfCode(String code) {
        for (JsonObject c : countries) if (code != null && code.equals(str(c, "country_code"))) return str(c, "id");
        return null;
    }

    /** A country, city or area as the app's Location model reads it. */
    JsonObject locationJson(JsonObject o, String kind) {
        JsonObject l = new JsonObject();
        l.addProperty(Names.LOC_ID, str(o, "id"));
        l.addProperty(Names.LOC_NAME, str(o, "name"));
        l.addProperty(Names.LOC_IS_CITY, "city".equals(kind));
        l.addProperty(Names.LOC_IS_COMPANY, bool(o, "is_company"));
        l.addProperty(Names.LOC_ACTIVE, bool(o, "active"));
        switch (kind) {
            case "country":
                l.addProperty(Names.LOC_PARENT_ID, "0");
                l.addProperty(Names.LOC_COUNTRY_CODE, str(o, "country_code"));
                break;
            case "city":
                l.addProperty(Names.LOC_PARENT_ID, countryIdOfCode(str(o, "country_code")));
                l.addProperty(Names.LOC_COUNTRY_CODE, str(o, "country_code"));
                break;
            default:
                l.addProperty(Names.LOC_PARENT_ID, str(o, "parent_id"));
                l.addProperty(Names.LOC_COUNTRY_CODE, countryCodeOfCity(str(o, "parent_id")));
        }
        return l;
    }

    /** Areas whose circle holds the point, nearest first. */
    List<JsonObject> detectAreas(double lat, double lng) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : areas)
            if (bool(a, "active") && distanceKm(lat, lng, dbl(a, "lat"), dbl(a, "lng")) <= dbl(a, "radius_km"))
                found.add(a);
        found.sort((x, y) -> Double.compare(distanceKm(lat, lng, dbl(x, "lat"), dbl(x, "lng")),
                distanceKm(lat, lng, dbl(y, "lat"), dbl(y, "lng"))));
        return found;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---- businesses --------------------------------------------------------------------------

    JsonObject business(String id) {
        for (JsonObject b : businesses) if (b.get("id").getAsString().equals(id)) return b;
        return null;
    }

    static boolean serves(JsonObject b, String areaId) {
        for (JsonElement e : b.getAsJsonArray("areas")) if (e.getAsString().equals(areaId)) return true;
        return false;
    }

    static boolean inCategory(JsonObject b, String categoryId) {
        for (JsonElement e : b.getAsJsonArray("categories")) if (e.getAsString().equals(categoryId)) return true;
        return false;
    }

    /** Open when not closed for the day and the clock is between opentime and closetime. */
    static boolean isOpen(JsonObject b) {
        if (bool(b, "closed_today")) return false;
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int open = minutes(str(b, "opentime")), close = minutes(str(b, "closetime"));
        return close > open ? minute >= open && minute < close : minute >= open || minute < close;
    }

    private static int minutes(String hhmm) {
        if (hhmm == null) return 0;
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + (p.length > 1 ? Integer.parseInt(p[1].trim()) : 0);
    }

    /** The seed rank counts as one vote beside every rating sent during the run. */
    double rank(JsonObject b) {
        List<Double> sent = ratings.get(str(b, "id"));
        double seed = dbl(b, "rank");
        if (sent == null || sent.isEmpty()) return seed;
        double sum = 0;
        int n = 0;
        if (seed > 0) {
            sum += seed;
            n++;
        }
        for (double r : sent) {
            sum += r;
            n++;
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    /** A business as the app's Business model reads it; dishes is always an empty list here. */
    JsonObject businessJson(JsonObject b, JsonObject user, String cityId) {
        JsonObject o = new JsonObject();
        copy(b, o, "id", "name", "isBusy", "headerurl", "minimum", "shipping", "deliverytime", "pickuptime",
                "opentime", "closetime", "currency", "isTawseel", "discountoffer", "discountrate", "offertype",
                "offerrate", "offerminshop", "isNew", "tax", "popular", "wallet_enabled");
        o.addProperty("open", isOpen(b));
        o.addProperty("buscategories", b.getAsJsonArray("categories").toString());
        o.addProperty("promooffer", false);
        o.addProperty("rank", (float) rank(b));
        o.addProperty("can_rank", user != null && !Orders.rateable(this, user, str(b, "id")).isEmpty());
        o.add("dishes", new JsonArray());
        if (cityId != null) o.addProperty("city", cityId);
        o.addProperty("reorder", false);
        return o;
    }

    // ---- users and orders -------------------------------------------------------------------

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone != null && phone.equals(str(u, "phone"))) return u;
        return null;
    }

    JsonObject addUser(String name, String phone) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(nextUserId++);
        u.addProperty("id", id);
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("wallet", 0);
        u.addProperty("receive_bulk", true);
        u.addProperty("lang", "19");
        u.addProperty("rest", false);
        u.addProperty("referral_code", "M" + id);
        users.put(id, u);
        return u;
    }

    String nextOrderId() {
        return String.valueOf(nextOrderId++);
    }

    JsonObject newOrder(String id, JsonObject user, JsonObject business, JsonObject area, JsonObject data, long placed) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("user", str(user, "id"));
        o.addProperty("business", str(business, "id"));
        o.addProperty("area", area == null ? null : str(area, "id"));
        o.addProperty("placed", placed);
        o.addProperty("total", num(data, "Total"));
        o.addProperty("promocode", str(data, "promocode"));
        Menu.keepChosenOptions(data);
        o.addProperty("data", data.toString());
        o.addProperty("rating", 0);
        orders.add(o);
        return o;
    }

    /** Settings of a signed-in user, or of the device for a guest. */
    JsonObject prefs(JsonObject user, String uuid) {
        if (user != null) return user;
        return devices.computeIfAbsent(uuid == null ? "" : uuid, k -> {
            JsonObject d = new JsonObject();
            d.addProperty("receive_bulk", true);
            return d;
        });
    }
}
