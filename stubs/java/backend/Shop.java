/*
 * Stand-in for the app's backend (part of StandInServer): cities, businesses with their categories
 * and ads, menus, dish search and the partner's businesses (BusinessInterface, API.getCities).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.Store.str;

final class Shop {
    private Shop() {
    }

    /** api/v1/cities: the active cities, and as "location" the ids of cities around the sent point. */
    static JsonObject cities(Req r) {
        JsonArray cities = new JsonArray();
        for (JsonObject c : r.store.cities)
            if (Store.bool(c, "active")) cities.add(r.store.locationJson(c, "city"));
        JsonArray near = new JsonArray();
        double[] at = r.location();
        if (at != null) {
            Set<String> seen = new HashSet<>();
            for (JsonObject a : r.store.detectAreas(at[0], at[1]))
                if (seen.add(str(a, "parent_id"))) near.add(Integer.parseInt(str(a, "parent_id")));
        }
        JsonObject reply = new JsonObject();
        reply.add("cities", cities);
        reply.add("location", near);
        return reply;
    }

    /**
     * api/v1/business (the businesses serving the sent area) and api/v1/rest_business (the
     * partner's own businesses), as AllBusinessesResponse reads them.
     */
    static JsonObject businesses(Req r, boolean rest) {
        Store s = r.store;
        JsonObject user = r.user();
        List<JsonObject> list = new ArrayList<>();
        JsonObject area = s.area(r.str("neighborhood"));
        if (rest) {
            JsonObject partner = r.requirePartner();
            for (JsonElement id : partner.getAsJsonArray("businesses")) list.add(s.business(id.getAsString()));
        } else {
            if (area == null || !Store.bool(area, "active")) throw new Refused("Choose your area first");
            for (JsonObject b : s.businesses)
                if (Store.serves(b, str(area, "id"))) list.add(b);
        }
        String only = r.str("business");
        if (only != null) list.removeIf(b -> !str(b, "id").equals(only));

        String cityId = area != null ? str(area, "parent_id") : r.str("city");
        JsonArray businesses = new JsonArray();
        boolean showFree = false;
        for (JsonObject b : list) {
            businesses.add(s.businessJson(b, user, cityId));
            showFree |= Store.num(b, "shipping") == 0;
        }

        JsonArray categories = new JsonArray();
        for (JsonObject c : s.categories) {
            boolean used = false;
            for (JsonObject b : list) used |= Store.inCategory(b, str(c, "id"));
            if (!used) continue;
            JsonObject cat = new JsonObject();
            Store.copy(c, cat, "id", "name", "buscatimgurl");
            JsonArray popups = new JsonArray();
            if (c.has("popups"))
                for (JsonElement p : c.getAsJsonArray("popups"))
                    for (JsonObject b : list)
                        if (str(b, "id").equals(str(p.getAsJsonObject(), "business_id"))) popups.add(p);
            if (popups.size() > 0) cat.add("popups", popups);
            categories.add(cat);
        }

        // Nearest to the sent point, or to the middle of the area when no point was sent.
        double[] at = r.location();
        if (at == null && area != null) at = new double[]{Store.dbl(area, "lat"), Store.dbl(area, "lng")};
        List<JsonObject> byDistance = new ArrayList<>(list);
        if (at != null) {
            final double[] p = at;
            byDistance.sort((x, y) -> Double.compare(
                    Store.distanceKm(p[0], p[1], Store.dbl(x, "lat"), Store.dbl(x, "lng")),
                    Store.distanceKm(p[0], p[1], Store.dbl(y, "lat"), Store.dbl(y, "lng"))));
        }
        JsonArray nearest = new JsonArray();
        int count = Store.num(s.settings, "nearest_count");
        for (JsonObject b : byDistance)
            if (nearest.size() < count && Store.isOpen(b)) nearest.add(Integer.parseInt(str(b, "id")));

        JsonObject reply = new JsonObject();
        reply.add("businesses", businesses);
        // An area no business serves has no categories at all: the app then says so and closes the list.
        reply.add("categories", categories.size() > 0 ? categories : JsonNull.INSTANCE);
        reply.add("nearest_rests", nearest);
        reply.addProperty("showFree", showFree);
        reply.addProperty("wallet_eligibility", Store.num(s.settings, "wallet_eligibility"));
        return reply;
    }

    /**
     * api/v1/businessItems: the menu category asked for with its dishes, or the whole menu when
     * the category id is not one of the business's menu categories.
     */
    static JsonObject menu(Req r) {
        JsonObject b = r.store.business(r.str(Names.REQ_MENU_BUSINESS));
        if (b == null) throw new Refused("This place is no longer available");
        String categoryId = r.str(Names.REQ_MENU_CATEGORY);
        JsonArray categories = new JsonArray();
        for (JsonElement c : b.getAsJsonArray("menu"))
            if (str(c.getAsJsonObject(), "id").equals(categoryId)) categories.add(Menu.categoryJson(b, c.getAsJsonObject()));
        if (categories.size() == 0)
            for (JsonElement c : b.getAsJsonArray("menu")) categories.add(Menu.categoryJson(b, c.getAsJsonObject()));
        JsonObject reply = new JsonObject();
        reply.add(Names.MENU_CATEGORIES, categories);
        return reply;
    }

    /** api/v1/dishes/search: dishes whose name holds the text, at places serving the area (or city). */
    static JsonObject dishSearch(Req r) {
        String text = r.str("search") == null ? "" : r.str("search").trim();
        if (text.length() < 3) throw new Refused("Type at least 3 letters to search");
        String needle = text.toLowerCase(Locale.ROOT);
        String areaId = r.str("neighborhood"), cityId = r.str("city");
        JsonArray dishes = new JsonArray();
        for (JsonObject b : r.store.businesses) {
            if (areaId != null && !Store.serves(b, areaId)) continue;
            if (areaId == null && cityId != null) {
                boolean inCity = false;
                for (JsonObject a : r.store.areasOf(cityId)) inCity |= Store.serves(b, str(a, "id"));
                if (!inCity) continue;
            }
            for (JsonElement ce : b.getAsJsonArray("menu")) {
                JsonObject c = ce.getAsJsonObject();
                for (JsonElement de : c.getAsJsonArray("dishes")) {
                    JsonObject d = de.getAsJsonObject();
                    if (!str(d, "name").toLowerCase(Locale.ROOT).contains(needle)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("business_id", Integer.parseInt(str(b, "id")));
                    o.addProperty("business_name", str(b, "name"));
                    o.addProperty("category_id", Integer.parseInt(str(c, "id")));
                    o.addProperty("category_name", str(c, "name"));
                    o.addProperty("dishes_id", Integer.parseInt(str(d, "id")));
                    o.addProperty("dish_name", str(d, "name"));
                    o.addProperty("description", str(d, "description"));
                    o.addProperty("price", str(d, "price"));
                    o.addProperty("currency", str(b, "currency"));
                    o.addProperty("image", str(d, "image"));
                    dishes.add(o);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("dishes", dishes);
        return reply;
    }

    /** api/v1/rest_list: the partner's businesses. */
    static JsonObject restList(Req r) {
        JsonObject partner = r.requirePartner();
        JsonArray list = new JsonArray();
        for (JsonElement id : partner.getAsJsonArray("businesses"))
            list.add(r.store.businessJson(r.store.business(id.getAsString()), null, null));
        JsonObject reply = new JsonObject();
        reply.add(Names.REST_BUSINESSES, list);
        return reply;
    }

    /** api/v1/RestReminders: the orders at the partner's businesses that are not delivered yet. */
    static JsonObject reminders(Req r) {
        JsonObject partner = r.requirePartner();
        Set<String> own = new HashSet<>();
        for (JsonElement id : partner.getAsJsonArray("businesses")) own.add(id.getAsString());
        JsonArray reminders = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject o : r.store.orders) {
            if (!own.contains(str(o, "business")) || Orders.stage(r.store, o, now) == Orders.DELIVERED) continue;
            JsonObject rem = new JsonObject();
            rem.addProperty("order_id", str(o, "id"));
            rem.addProperty("business_id", str(o, "business"));
            rem.addProperty("business_name", str(r.store.business(str(o, "business")), "name"));
            rem.addProperty("status", Orders.statusText(Orders.stage(r.store, o, now)));
            rem.addProperty("date", Store.time(o.get("placed").getAsLong()));
            reminders.add(rem);
        }
        JsonObject reply = new JsonObject();
        reply.add(Names.REST_REMINDERS, reminders);
        return reply;
    }
}
