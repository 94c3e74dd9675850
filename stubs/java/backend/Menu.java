/*
 * Stand-in for the app's backend (part of StandInServer): menus, dishes and extras in the JSON
 * shape of the app's menu models, and the pricing of an order from the menu prices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Set;

import static backend.Store.num;
import static backend.Store.str;

final class Menu {
    private Menu() {
    }

    static JsonObject findDish(JsonObject business, String dishId) {
        for (JsonElement c : business.getAsJsonArray("menu"))
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("dishes"))
                if (str(d.getAsJsonObject(), "id").equals(dishId)) return d.getAsJsonObject();
        return null;
    }

    static JsonObject findCategoryOfDish(JsonObject business, String dishId) {
        for (JsonElement c : business.getAsJsonArray("menu"))
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("dishes"))
                if (str(d.getAsJsonObject(), "id").equals(dishId)) return c.getAsJsonObject();
        return null;
    }

    /** A menu category as NewMenuCategory reads it, with its dishes. */
    static JsonObject categoryJson(JsonObject business, JsonObject category) {
        JsonObject o = new JsonObject();
        o.addProperty(Names.MCAT_ID, str(category, "id"));
        o.addProperty(Names.MCAT_NAME, str(category, "name"));
        o.addProperty(Names.MCAT_IMAGE, str(category, "image"));
        JsonArray dishes = new JsonArray();
        for (JsonElement d : category.getAsJsonArray("dishes")) dishes.add(dishJson(business, d.getAsJsonObject()));
        o.add(Names.MCAT_DISHES, dishes);
        return o;
    }

    /** A dish as NewMenuDish reads it, with no option selected (its quantity defaults to 1). */
    static JsonObject dishJson(JsonObject business, JsonObject dish) {
        JsonObject o = new JsonObject();
        o.addProperty(Names.DISH_ID, str(dish, "id"));
        o.addProperty(Names.DISH_NAME, str(dish, "name"));
        o.addProperty(Names.DISH_DESCRIPTION, str(dish, "description"));
        o.addProperty(Names.DISH_PRICE, str(dish, "price"));
        o.addProperty(Names.DISH_CURRENCY, str(business, "currency"));
        o.addProperty(Names.DISH_IMAGE, str(dish, "image"));
        JsonArray extras = new JsonArray();
        for (JsonElement e : dish.getAsJsonArray("extras")) {
            JsonObject group = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.addProperty(Names.EXTRA_ID, str(group, "id"));
            g.addProperty(Names.EXTRA_NAME, str(group, "name"));
            g.addProperty(Names.EXTRA_MULTIPLE, Store.bool(group, "multiple"));
            JsonArray options = new JsonArray();
            for (JsonElement oe : group.getAsJsonArray("options")) {
                JsonObject option = oe.getAsJsonObject();
                JsonObject op = new JsonObject();
                op.addProperty(Names.OPTION_ID, str(option, "id"));
                op.addProperty(Names.OPTION_NAME, str(option, "name"));
                op.addProperty(Names.OPTION_PRICE, str(option, "price"));
                op.addProperty(Names.OPTION_SELECTED, false);
                options.add(op);
            }
            g.add(Names.EXTRA_OPTIONS, options);
            extras.add(g);
        }
        o.add(Names.DISH_EXTRAS, extras);
        return o;
    }

    /** Marks the options whose ids are given as selected, in a dish built by dishJson. */
    static void selectOptions(JsonObject dishJson, Set<String> optionIds) {
        for (JsonElement g : dishJson.getAsJsonArray(Names.DISH_EXTRAS))
            for (JsonElement o : g.getAsJsonObject().getAsJsonArray(Names.EXTRA_OPTIONS))
                o.getAsJsonObject().addProperty(Names.OPTION_SELECTED,
                        optionIds.contains(str(o.getAsJsonObject(), Names.OPTION_ID)));
    }

    /** The order as the server keeps it: each dish with only the options that were chosen. */
    static void keepChosenOptions(JsonObject data) {
        if (!data.has("business") || !data.get("business").isJsonArray()) return;
        for (JsonElement b : data.getAsJsonArray("business")) {
            JsonElement dishes = b.getAsJsonObject().get("dishes");
            if (dishes == null || !dishes.isJsonArray()) continue;
            for (JsonElement d : dishes.getAsJsonArray()) {
                JsonElement groups = d.getAsJsonObject().get(Names.DISH_EXTRAS);
                if (groups == null || !groups.isJsonArray()) continue;
                for (JsonElement g : groups.getAsJsonArray()) {
                    JsonArray chosen = new JsonArray();
                    for (JsonElement o : g.getAsJsonObject().getAsJsonArray(Names.EXTRA_OPTIONS))
                        if (Store.bool(o.getAsJsonObject(), Names.OPTION_SELECTED)) chosen.add(o);
                    g.getAsJsonObject().add(Names.EXTRA_OPTIONS, chosen);
                }
            }
        }
    }

    /**
     * The price of one line of an order as sent by the app: the menu price of the dish plus its
     * selected options, times the quantity. Refuses dishes, options or prices the menu lacks.
     */
    static int linePrice(JsonObject business, JsonObject sent) {
        String id = str(sent, Names.DISH_ID);
        JsonObject dish = id == null ? null : findDish(business, id);
        if (dish == null) throw new Refused("A dish in the order is no longer on the menu");
        int quantity = num(sent, Names.DISH_QUANTITY);
        if (quantity < 1) throw new Refused("Quantity of " + str(dish, "name") + " must be at least 1");
        if (num(sent, Names.DISH_PRICE) != num(dish, "price"))
            throw new Refused("The price of " + str(dish, "name") + " has changed to " + str(dish, "price"));
        int unit = num(dish, "price");
        JsonArray groups = sent.has(Names.DISH_EXTRAS) && sent.get(Names.DISH_EXTRAS).isJsonArray()
                ? sent.getAsJsonArray(Names.DISH_EXTRAS) : new JsonArray();
        for (JsonElement ge : groups) {
            JsonObject sentGroup = ge.getAsJsonObject();
            JsonObject group = null;
            for (JsonElement me : dish.getAsJsonArray("extras"))
                if (str(me.getAsJsonObject(), "id").equals(str(sentGroup, Names.EXTRA_ID))) group = me.getAsJsonObject();
            if (group == null) throw new Refused("An option of " + str(dish, "name") + " is no longer offered");
            int chosen = 0;
            JsonArray sentOptions = sentGroup.has(Names.EXTRA_OPTIONS) && sentGroup.get(Names.EXTRA_OPTIONS).isJsonArray()
                    ? sentGroup.getAsJsonArray(Names.EXTRA_OPTIONS) : new JsonArray();
            for (JsonElement oe : sentOptions) {
                JsonObject sentOption = oe.getAsJsonObject();
                if (!Store.bool(sentOption, Names.OPTION_SELECTED)) continue;
                JsonObject option = null;
                for (JsonElement mo : group.getAsJsonArray("options"))
                    if (str(mo.getAsJsonObject(), "id").equals(str(sentOption, Names.OPTION_ID))) option = mo.getAsJsonObject();
                if (option == null) throw new Refused("An option of " + str(dish, "name") + " is no longer offered");
                if (num(sentOption, Names.OPTION_PRICE) != num(option, "price"))
                    throw new Refused("The price of " + str(option, "name") + " has changed to " + str(option, "price"));
                unit += num(option, "price");
                chosen++;
            }
            if (chosen > 1 && !Store.bool(group, "multiple"))
                throw new Refused("Choose only one " + str(group, "name") + " for " + str(dish, "name"));
        }
        return unit * quantity;
    }

    static int subtotal(JsonObject business, JsonArray sentDishes) {
        int sum = 0;
        for (JsonElement d : sentDishes) sum += linePrice(business, d.getAsJsonObject());
        return sum;
    }

    /** The business's own offer on a subtotal: offertype "1" is a percentage, else a fixed amount. */
    static int restDiscount(JsonObject business, int subtotal) {
        if (!Store.bool(business, "discountoffer") || subtotal < num(business, "offerminshop")) return 0;
        int rate = num(business, "offerrate");
        int discount = "1".equals(str(business, "offertype")) ? subtotal * rate / 100 : rate;
        return Math.min(discount, subtotal);
    }

    static int tax(JsonObject business, int amount) {
        return amount * num(business, "tax") / 100;
    }

    /**
     * The order "data" the app would send (PlaceOrderRequest.Data), built for orders that the data
     * file seeds, with totals from the menu prices.
     */
    static JsonObject orderData(Store store, JsonObject business, JsonObject user, JsonObject area, JsonArray dishes) {
        int subtotal = subtotal(business, dishes);
        int discount = restDiscount(business, subtotal);
        int tax = tax(business, subtotal - discount);
        int shipping = num(business, "shipping");
        int total = subtotal - discount + shipping + tax;
        String cityId = area == null ? null : str(area, "parent_id");
        JsonObject b = store.businessJson(business, null, cityId);
        b.add("dishes", dishes);
        JsonArray bs = new JsonArray();
        bs.add(b);

        JsonObject buyer = new JsonObject();
        buyer.addProperty("id", str(user, "id"));
        buyer.addProperty("name", str(user, "name"));
        buyer.addProperty("tel", str(user, "phone"));
        if (area != null) {
            JsonObject city = store.city(cityId);
            buyer.addProperty("city", cityId);
            buyer.addProperty("cityname", str(city, "name"));
            buyer.addProperty("neighborhood_id", str(area, "id"));
            buyer.addProperty("street", str(area, "name"));
            buyer.addProperty("address", str(area, "name") + " - ");
            JsonObject loc = new JsonObject();
            loc.addProperty("latitude", Store.dbl(area, "lat"));
            loc.addProperty("longitude", Store.dbl(area, "lng"));
            buyer.add("location", loc);
        }
        buyer.addProperty("deliveryType", "delivery");
        buyer.addProperty("deliverydate", str(business, "name"));
        buyer.addProperty("os", "Android");
        buyer.addProperty("polygon_selected", false);

        JsonObject data = new JsonObject();
        data.addProperty("Total", total);
        data.addProperty("total", total);
        data.add("business", bs);
        data.add("buyer", buyer);
        data.addProperty("discountoffer", Store.bool(business, "discountoffer"));
        data.addProperty("discounttype", str(business, "offertype"));
        data.addProperty("discountprice", String.valueOf(discount));
        data.addProperty("discountrate", str(business, "offerrate"));
        data.addProperty("deliveryfee", String.valueOf(shipping));
        data.addProperty("reorder", false);
        data.addProperty("tax", tax);
        data.addProperty("is_rest_new", false);
        data.addProperty("is_scheduled", false);
        data.addProperty("walletused", false);
        return data;
    }

    /** Whole amount with the currency, e.g. "5,000 IQD". */
    static String money(int amount, String currency) {
        return String.format(Locale.ENGLISH, "%,d %s", amount, currency);
    }
}
