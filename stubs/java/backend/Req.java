/*
 * Stand-in for the app's backend (part of StandInServer): one request body with the fields every
 * app request carries (BaseRequest: uuid, userid/user_id, msisdn, lang; BaseLocationRequest:
 * location).
 */
package backend;

import com.google.gson.JsonObject;

final class Req {
    final Store store;
    final JsonObject body;

    Req(Store store, JsonObject body) {
        this.store = store;
        this.body = body;
    }

    String str(String key) {
        return Store.str(body, key);
    }

    boolean has(String key) {
        return str(key) != null;
    }

    String uuid() {
        return str("uuid");
    }

    /** The signed-in user the request names, when it exists and its phone matches; else null. */
    JsonObject user() {
        String id = str("userid") != null ? str("userid") : str("user_id");
        JsonObject u = id == null ? null : store.users.get(id);
        if (u == null) return null;
        String msisdn = str("msisdn");
        if (msisdn != null && !msisdn.equals(Store.str(u, "phone"))) return null;
        return u;
    }

    JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new Refused("Please log in first");
        return u;
    }

    JsonObject requirePartner() {
        JsonObject u = requireUser();
        if (!Store.bool(u, "rest")) throw new Refused("This account is not a partner account");
        return u;
    }

    /** The sent coordinates (BaseLocationRequest "location"), or null when none were sent. */
    double[] location() {
        if (!body.has("location") || !body.get("location").isJsonObject()) return null;
        JsonObject l = body.getAsJsonObject("location");
        double lat = Store.dbl(l, "latitude"), lng = Store.dbl(l, "longitude");
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }
}
