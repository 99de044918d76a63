/*
 * Stand-in for the app's backend, which can't be had here: a small HTTPS server on this machine
 * that answers the endpoints the app calls (Config's addresses) from stubs/data.json. What
 * requests change (new users, coupon uses, payments) is kept in memory. The app reaches it
 * through the system property dortatra.base.url; its key is made at build time
 * (build-resources.sh).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInBackend {

    private static final String BASE_URL = System.getProperty("dortatra.base.url");
    private static StandInBackend running;

    /** The data file, as loaded and as requests have changed it. */
    public JSONObject data;
    /** Each payment report, as the query parameters it came with. */
    public final List<Map<String, String>> payments = new ArrayList<>();
    /** Coupon codes each access token has used. */
    private final Map<String, Set<String>> couponUses = new HashMap<>();
    /** While false, every request is cut off unanswered, as by a server that is down. */
    public volatile boolean answering = true;
    private final HttpsServer server;

    /** Starts the stand-in once for this JVM, on the port of dortatra.base.url; later calls return it. */
    public static synchronized StandInBackend start() throws Exception {
        if (running == null) {
            running = new StandInBackend();
        }
        return running;
    }

    private StandInBackend() throws Exception {
        reset();
        URI base = URI.create(BASE_URL);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", base.getPort()), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(base.getPath(), this::handle);
        server.start();
    }

    /** Back to the data file as it is, with no payments, coupon uses or outage. */
    public synchronized void reset() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "data.json")), StandardCharsets.UTF_8));
        payments.clear();
        couponUses.clear();
        answering = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!answering) {
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getRawPath().substring(URI.create(BASE_URL).getPath().length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("images/")) {
                body = Files.readAllBytes(Paths.get("src", "main", "res", "drawable", path.substring(7)));
                type = "image/png";
            } else {
                synchronized (this) {
                    body = answer(path, query).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
        } catch (NoSuchFileException | JSONException e) {
            body = new byte[0];
            exchange.sendResponseHeaders(404, -1);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> query) throws JSONException {
        String[] segments = path.split("/");
        switch (segments[0]) {
            case "getcurrentappversion":
                return valid().put("data", data.getJSONObject("app_version"));
            case "signup":
                return signUp(query);
            case "autocompletesearchbylatlong":
                return nearby(segments.length > 1 ? decode(segments[1]) : "");
            case "autocompletetext":
                return search(segments);
            case "packagedetailsbypkgid":
                return packageDetails(segments);
            case "activediscountcoupons":
                return activeCoupons(query);
            case "verifycoucode":
                return verifyCoupon(query);
            case "paymentresponse":
                return payment(query);
            case "pkgcategorywiselist":
                return packageList(query);
            default:
                throw new JSONException("no endpoint " + path);
        }
    }

    private static JSONObject valid() throws JSONException {
        return new JSONObject().put("status", "valid Request");
    }

    private static JSONObject refused() throws JSONException {
        return new JSONObject().put("status", "Invalid Request").put("msg", "Unknown access token");
    }

    /** The first entry of the data's list whose key holds value, or null. */
    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray entries = data.getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString(key).equals(value)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject user(String accessToken) throws JSONException {
        return find("users", "access_token", accessToken);
    }

    private JSONObject signUp(Map<String, String> query) throws JSONException {
        String mobile = query.get("mobile"), email = query.get("email_id"), name = query.get("name");
        if (isBlank(mobile) || isBlank(email) || isBlank(name) || !mobile.matches("[0-9]{10}")) {
            return new JSONObject().put("status", "error");
        }
        if (find("users", "mobile", mobile) != null) {
            return new JSONObject().put("status", "Invalid Request").put("msg", "Mobile number already registered");
        }
        String token = UUID.randomUUID().toString();
        data.getJSONArray("users").put(new JSONObject().put("name", name).put("mobile", mobile).put("email_id", email).put("access_token", token));
        return new JSONObject().put("status", "success").put("access_token", token);
    }

    /**
     * The app sends token, latitude and longitude run together. The token is the registered one
     * the text starts with; of the ways to split the rest into two coordinates, the one nearest
     * a known location is taken, and the locations within 15 km of it are answered, nearest first.
     */
    private JSONObject nearby(String tokenAndCoordinates) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        String coordinates = null;
        for (int i = 0; i < users.length() && coordinates == null; i++) {
            String token = users.getJSONObject(i).getString("access_token");
            if (tokenAndCoordinates.startsWith(token)) {
                coordinates = tokenAndCoordinates.substring(token.length());
            }
        }
        if (coordinates == null) {
            return refused();
        }
        JSONArray locations = data.getJSONArray("locations");
        double[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int split = 1; split < coordinates.length(); split++) {
            try {
                double latitude = Double.parseDouble(coordinates.substring(0, split));
                double longitude = Double.parseDouble(coordinates.substring(split));
                for (int i = 0; i < locations.length(); i++) {
                    double distance = distanceKm(latitude, longitude, locations.getJSONObject(i));
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = new double[]{latitude, longitude};
                    }
                }
            } catch (NumberFormatException notCoordinates) {
                // not a split into two numbers
            }
        }
        List<JSONObject> near = new ArrayList<>();
        for (int i = 0; best != null && i < locations.length(); i++) {
            if (distanceKm(best[0], best[1], locations.getJSONObject(i)) <= 15) {
                near.add(locations.getJSONObject(i));
            }
        }
        final double[] from = best;
        near.sort((a, b) -> Double.compare(distanceKm(from[0], from[1], a), distanceKm(from[0], from[1], b)));
        return valid().put("data", new JSONObject().put("locations", new JSONArray(near)));
    }

    private static double distanceKm(double latitude, double longitude, JSONObject location) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(location.optDouble("latitude"));
        double dLat = lat2 - lat1, dLon = Math.toRadians(location.optDouble("longitude") - longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private JSONObject search(String[] segments) throws JSONException {
        if (segments.length < 3 || user(segments[1]) == null) {
            return refused();
        }
        String text = decode(segments[2]).toLowerCase();
        JSONArray matches = new JSONArray();
        JSONArray locations = data.getJSONArray("locations");
        for (int i = 0; i < locations.length(); i++) {
            if (locations.getJSONObject(i).getString("location").toLowerCase().contains(text)) {
                matches.put(locations.getJSONObject(i));
            }
        }
        return valid().put("data", new JSONObject().put("locations", matches));
    }

    /** A package as the app reads it: its area's names joined in, image paths made addresses. */
    private JSONObject packageAnswer(JSONObject pkg) throws JSONException {
        JSONObject location = find("locations", "area_id", pkg.getString("area_id"));
        return new JSONObject(pkg.toString()).put("area_name", location.getString("area_name"))
                .put("city_id", location.getString("city_id")).put("city_name", location.getString("city_name"))
                .put("imgThumb", BASE_URL + pkg.getString("imgThumb"))
                .put("pkg_banner_img", BASE_URL + pkg.getString("pkg_banner_img"));
    }

    /** The package and, as its suggested offers, the other packages of its category. */
    private JSONObject packageDetails(String[] segments) throws JSONException {
        if (segments.length < 3 || user(segments[1]) == null) {
            return refused();
        }
        JSONObject pkg = find("packages", "pkg_id", segments[2]);
        if (pkg == null) {
            return new JSONObject().put("status", "Invalid Package");
        }
        JSONArray suggested = new JSONArray();
        JSONArray packages = data.getJSONArray("packages");
        for (int i = 0; i < packages.length(); i++) {
            JSONObject other = packages.getJSONObject(i);
            if (other != pkg && other.getString("package_category").equals(pkg.getString("package_category"))) {
                suggested.put(packageAnswer(other));
            }
        }
        return valid().put("data", packageAnswer(pkg).put("offer_suggested", suggested));
    }

    private JSONObject activeCoupons(Map<String, String> query) throws JSONException {
        if (user(query.get("accessToken")) == null) {
            return refused();
        }
        JSONArray list = new JSONArray();
        JSONArray coupons = data.getJSONArray("coupons");
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (coupon.getBoolean("active")) {
                list.put(new JSONObject().put("dcCode", coupon.getString("dc_code")).put("offerDetails", coupon.getString("offerDetails")));
            }
        }
        return valid().put("list", list);
    }

    /**
     * Checks in this order: the token, the code (an unknown or inactive one is "Invalid Coupon"),
     * the package, an earlier use by this user, the coupon's minimum price; a coupon that passes
     * counts as used.
     */
    private JSONObject verifyCoupon(Map<String, String> query) throws JSONException {
        String token = query.get("accessToken");
        if (user(token) == null) {
            return refused();
        }
        JSONObject coupon = find("coupons", "dc_code", query.get("coup_code"));
        if (coupon == null || !coupon.getBoolean("active")) {
            return new JSONObject().put("status", "Invalid Coupon");
        }
        String pkgId = query.get("pkgId");
        JSONObject pkg = find("packages", "pkg_id", pkgId);
        if (pkg == null || !coupon.getJSONArray("pkg_ids").toString().contains(JSONObject.quote(pkgId))) {
            return new JSONObject().put("status", "InvalidPackage");
        }
        Set<String> used = couponUses.computeIfAbsent(token, t -> new LinkedHashSet<>());
        if (used.contains(coupon.getString("dc_code"))) {
            return new JSONObject().put("status", "Forbidden");
        }
        if (pkg.getInt("display_discount_cast") < coupon.optInt("min_price")) {
            return new JSONObject().put("status", "Not Allowed")
                    .put("data", new JSONObject().put("error_text", coupon.getString("error_text")));
        }
        used.add(coupon.getString("dc_code"));
        JSONObject discount = new JSONObject().put("dc_code", coupon.getString("dc_code"))
                .put("dc_percent_off", coupon.getInt("dc_percent_off"))
                .put("dc_valid_quantity", coupon.get("dc_valid_quantity"));
        return valid().put("data", new JSONObject().put("discountCouponsArray", discount));
    }

    /** Records the payment; update_status tells whether the order is now paid. */
    private JSONObject payment(Map<String, String> query) throws JSONException {
        if (user(query.get("accessToken")) == null) {
            return refused();
        }
        payments.add(query);
        String status = "TXN_SUCCESS".equals(query.get("STATUS")) ? "paid" : "failed";
        return valid().put("data", new JSONObject().put("update_status", status));
    }

    /**
     * The packages matching each filter value sent, and the filter's options computed from all
     * packages: the price range, categories, areas with their ids, and spa types.
     */
    private JSONObject packageList(Map<String, String> query) throws JSONException {
        if (user(query.get("accessToken")) == null) {
            return refused();
        }
        JSONArray packages = data.getJSONArray("packages");
        JSONArray matching = new JSONArray();
        Set<String> categories = new LinkedHashSet<>(), spaTypes = new LinkedHashSet<>(), areaIds = new LinkedHashSet<>();
        JSONArray areas = new JSONArray(), areaIdList = new JSONArray();
        int min = Integer.MAX_VALUE, max = 0;
        for (int i = 0; i < packages.length(); i++) {
            JSONObject pkg = packageAnswer(packages.getJSONObject(i));
            int price = pkg.getInt("display_discount_cast");
            min = Math.min(min, price);
            max = Math.max(max, price);
            categories.add(pkg.getString("package_category"));
            spaTypes.add(pkg.getString("spa_package_type"));
            if (areaIds.add(pkg.getString("area_id"))) {
                areas.put(pkg.getString("area_name"));
                areaIdList.put(pkg.getString("area_id"));
            }
            if (matches(query.get("spa_package_type"), pkg.getString("package_category"))
                    && matches(query.get("area_id"), pkg.getString("area_id"))
                    && matches(query.get("text"), pkg.getString("spa_package_type"))
                    && (isBlank(query.get("min")) || price >= Integer.parseInt(query.get("min")))
                    && (isBlank(query.get("max")) || price <= Integer.parseInt(query.get("max")))) {
                matching.put(pkg);
            }
        }
        return valid().put("data", new JSONObject().put("packages", matching).put("min_max", min + "_" + max)
                .put("categories", new JSONArray(categories)).put("areas", areas).put("area_ids", areaIdList)
                .put("spa_types", new JSONArray(spaTypes)));
    }

    private static boolean matches(String wanted, String value) {
        return isBlank(wanted) || wanted.equalsIgnoreCase(value);
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
