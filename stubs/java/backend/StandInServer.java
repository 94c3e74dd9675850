/*
 * Stand-in for the app's backend. The app's server cannot be had, so this small JDK HttpServer on
 * 127.0.0.1 answers the app's calls at the paths its Retrofit interfaces give, working on the data
 * file stubs/backend-data.json (countries, cities and areas, businesses, menus, users, promo codes,
 * notifications, about items, seed orders). What the app sends during a run (users, SMS codes,
 * orders, ratings, complaints, settings) is kept in memory. Every reply is JSON with "status" and,
 * when a request is refused, "error". Sending an SMS is a device's work: the code issued for a phone
 * is logged to stdout as "SMS to <phone>: <code>".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();

    private StandInServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;

        // AuthInterface
        routes.put("m_api/v1/requestcode/index_country.php", Auth::requestCode);
        routes.put("m_api/v1/verify/index_new.php", Auth::verifyCode);
        routes.put("ionicapp/register.php", r -> Auth.register(r, false));
        routes.put("ionicapp/register_rest.php", r -> Auth.register(r, true));
        routes.put("ionicapp/logout.php", Auth::logout);
        routes.put("ionicapp/change_number_new.php", Auth::changeNumber);
        // BusinessInterface and API.getCities
        routes.put("api/v1/cities", Shop::cities);
        routes.put("api/v1/business", r -> Shop.businesses(r, false));
        routes.put("api/v1/rest_business", r -> Shop.businesses(r, true));
        routes.put("api/v1/businessItems", Shop::menu);
        routes.put("api/v1/dishes/search", Shop::dishSearch);
        routes.put("api/v1/rest_list", Shop::restList);
        routes.put("api/v1/RestReminders", Shop::reminders);
        // OrderInterface, TrackOrderInterface, RatingInterface
        routes.put("api/v1/orders/history", r -> Orders.history(r, false));
        routes.put("api/v1/orders/history_rest", r -> Orders.history(r, true));
        routes.put("api/v1/orders/last_step", Orders::lastStep);
        routes.put("api/v1/orders/place", Orders::place);
        routes.put("api/v1/orders/promo", Orders::promo);
        routes.put("api/v1/orders/track", Orders::track);
        routes.put("api/v1/rate_business", Orders::rate);
        // API.oneRequest, GeneralInterface, UserInterface, ReferalInterface, complaints
        routes.put("api/v1/start", Info::start);
        routes.put("api/v1/buyer/history", Info::notifications);
        routes.put("api/v1/about", Info::about);
        routes.put("api/v1/ChangeLanguage", Info::changeLanguage);
        routes.put("ionicapp/gcm_user.php", Info::playerId);
        routes.put("api/v1/player_id", Info::playerId);
        routes.put("ionicapp/userbyid_new.php", Info::userInfo);
        routes.put("api/v1/buyer/toggle_receive_bulk", Info::toggleBulk);
        routes.put("api/v1/referral/used", Info::referralUsed);
        routes.put("api/v1/complaint", Info::complaint);

        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port) {
        return start(port, Paths.get(System.getProperty("backend.data", "stubs/backend-data.json")));
    }

    static StandInServer start(int port, Path dataFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer s = new StandInServer(http, new Store(dataFile));
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println("Stand-in backend on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject reply;
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            Function<Req, JsonObject> route = routes.get(path);
            if (route == null) {
                code = 404;
                reply = refusal("Unknown path: /" + path);
            } else {
                JsonObject body = parseBody(ex);
                synchronized (store) {
                    reply = route.apply(new Req(store, body));
                }
                if (!reply.has("status")) {
                    JsonObject ok = new JsonObject();
                    ok.addProperty("status", true);
                    for (Map.Entry<String, JsonElement> e : reply.entrySet()) ok.add(e.getKey(), e.getValue());
                    reply = ok;
                }
            }
        } catch (Refused e) {
            reply = refusal(e.getMessage());
        } catch (JsonSyntaxException | IllegalStateException e) {
            code = 400;
            reply = refusal("Bad request body");
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = refusal("Server error: " + e);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject refusal(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("error", error);
        return o;
    }

    /** JSON bodies as they are; form bodies (the two AuthInterface form calls) as string fields. */
    private static JsonObject parseBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                body.addProperty(k, v);
            }
        } else if (!text.trim().isEmpty()) {
            body = new JsonParser().parse(text).getAsJsonObject();
        }
        return body;
    }
}
