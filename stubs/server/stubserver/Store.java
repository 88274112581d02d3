// Stand-in for the app's REST server, which can't be had here: the server's state.
// The catalogue read from stubs/catalogue.json, and the users (seeded from its "users", then
// added by registration) with their OTPs, connection keys, subscriptions and download counts.
// All of it lives in memory for the life of the server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Keys of the user object (the app's login model); password, userpassword and otp stay "". */
    static final String[] USER_KEYS = ("id name email mobile password userpassword student_type full_address"
            + " city profile otp connection_key kdlive_connection_key role is_loggedin created_on"
            + " active_indicator").split(" ");

    static final class User {
        final JsonObject info = new JsonObject(); // the user object's keys
        String password = "";
        String otp = "";              // pending OTP, "" when none
        boolean verified = true;      // false from registration until an OTP of that number is checked
        boolean otpForReset;          // the pending OTP came from forget_password
        boolean mayResetPassword;     // that OTP was checked; set_password uses it up
        final Set<String> batchIds = new LinkedHashSet<>();
        final Set<String> testBatchIds = new LinkedHashSet<>();
        final Map<String, Integer> downloads = new HashMap<>(); // content id -> count

        String id() { return str(info, "id"); }
        String mobile() { return str(info, "mobile"); }
        String key() { return str(info, "connection_key"); }
    }

    final JsonObject catalogue;
    private final Map<String, User> users = new LinkedHashMap<>(); // by id
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(Path cataloguePath) throws IOException {
        try (Reader r = Files.newBufferedReader(cataloguePath, StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonObject seed : objects(catalogue, "users")) {
            User u = add(seed, str(seed, "id"));
            u.password = str(seed, "password");
            u.batchIds.addAll(strings(seed, "subscribed_batch_ids"));
            u.testBatchIds.addAll(strings(seed, "subscribed_test_batch_ids"));
            if (u.id().matches("[0-9]{1,9}")) nextId = Math.max(nextId, Integer.parseInt(u.id()) + 1);
        }
    }

    private User add(JsonObject fields, String id) {
        User u = new User();
        for (String k : USER_KEYS) u.info.addProperty(k, str(fields, k));
        u.info.addProperty("id", id);
        u.info.addProperty("password", "");
        users.put(id, u);
        return u;
    }

    synchronized User register(String name, String email, String mobile, String city, String password) {
        String[] fields = {"name", name, "email", email, "mobile", mobile, "city", city, "student_type", "student",
                "role", "student", "is_loggedin", "0", "active_indicator", "1",
                "created_on", LocalDate.now().toString()};
        JsonObject f = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) f.addProperty(fields[i], fields[i + 1]);
        User u = add(f, String.valueOf(nextId++));
        u.password = password;
        u.verified = false;
        return u;
    }

    synchronized User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile().equals(mobile)) return u;
        }
        return null;
    }

    /** The user {@code userId} if {@code key} is its connection key, else null (a wrong or stale key). */
    synchronized User authorised(String key, String userId) {
        User u = users.get(userId);
        return u != null && !u.key().isEmpty() && u.key().equals(key) ? u : null;
    }

    /** Makes a new 4-digit OTP and prints it to the log, where the real server would text it. */
    synchronized void newOtp(User u, boolean forReset) {
        u.otp = String.valueOf(1000 + random.nextInt(9000));
        u.otpForReset = forReset;
        u.mayResetPassword = false;
        System.out.println("[stub] OTP for " + u.mobile() + " is " + u.otp);
    }

    synchronized String newKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** The pending OTP of a mobile number, or null when there is none. */
    synchronized String otpFor(String mobile) {
        User u = byMobile(mobile);
        return u == null || u.otp.isEmpty() ? null : u.otp;
    }

    // ---- JSON helpers ----

    /** The text of a key's value; "" when it is missing, null or not a plain value. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** The objects in the array under {@code key}; none when it is missing. */
    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    /** The plain values in the array under {@code key}, as text. */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) out.add(x.getAsString());
            }
        }
        return out;
    }

    /** A copy of {@code src} with exactly {@code keys}: missing values become "", or 0 for a key written "#name". */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            boolean number = k.startsWith("#");
            String name = number ? k.substring(1) : k;
            JsonElement v = src.get(name);
            o.add(name, v != null && !v.isJsonNull() ? v : number ? new JsonPrimitive(0) : new JsonPrimitive(""));
        }
        return o;
    }
}
