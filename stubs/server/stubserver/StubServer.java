// Stand-in for the app's REST server, which can't be had here: a small HTTP server on the
// loopback address that answers the app's User/ and Wall/ endpoints (api/APIService.java) from
// stubs/catalogue.json and its own in-memory users, and serves the lecture files in stubs/files/.
//
// Run, from the project root:
//   java -cp <classes>:<gson jar> [-Dstub.port=8089] [-Dstub.catalogue=stubs/catalogue.json] stubserver.StubServer
// In tests: StubServer s = StubServer.start(8089); s.otpFor("98...");
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static stubserver.Store.objects;
import static stubserver.Store.pick;
import static stubserver.Store.str;

public final class StubServer {

    // The keys of each kind of reply item, as the app's models read them ("#" = a number).
    static final String[] BATCH = keys("batch_id batch_name batch_start_date batch_end_date batch_fee start_time"
            + " end_time batch_schedule_name language live #sub_batches subscribe_batch_id course_id course_name"
            + " video_id video_title video_youtube_id video_course_id preview android_image");
    static final String[] BANNER_BATCH = keys("course_id course_name batch_id batch_name batch_start_date"
            + " batch_end_date batch_fee start_time end_time batch_schedule_name language #sub_batches"
            + " subscribe_batch_id video_id video_title video_youtube_id video_course_id description preview"
            + " android_image show_image");
    static final String[] PDF = keys("#id course_id course_name batch_id batch_name content_title description"
            + " content_type subject_id subject_name video_duration file_name total_view playlist_id video_id"
            + " file_name_enc encrypted created_on end_date status total_viewer total_downloads course_description");
    static final String[] VIDEO = keys(String.join(" ", PDF) + " jwplayer_id");
    static final String[] BANNER = keys("id image_url batch_id link_type android_activity_id app_activity_name"
            + " image_name");
    static final String[] LIVE = keys("id youtube_id topic status batch_id batch_name course_id course_name"
            + " subject_id subject_name user_id user_name doubt_status created_on");
    static final String[] TEST_BATCH = keys("test_batch_id batch_name no_test start_date end_date start_time"
            + " end_time test_fee description test_schedule_name subscribe_test_id");
    static final String[] TEST = keys("quid rid quiz_name start_date end_date duration noq quiz_status"
            + " correct_score incorrect_score");
    static final String[] NOTICE = keys("id notice_title description status batch_id batch_name course_id"
            + " course_name created_on");

    /** Each Wall endpoint and the number of path segments after its name. */
    private static final Map<String, Integer> WALL = new HashMap<>();

    static {
        for (String r : keys("get_test_batches:2 get_test_list:3 get_success_stories:2 get_banner_images:2"
                + " get_latest_batches:2 get_daily_rivision_quiz:2 get_daily_current_affairs:2"
                + " get_batch_list_course_wise:2 get_wall_youtube_videos:2 get_single_batch_detail:3"
                + " get_subscribed_batch_list:2 get_batch_subjects:3 course_details_video:5 course_details_pdf:5"
                + " notice_board:2 update_downloads_count:4 get_popup_image:2 live_class_details:3")) {
            WALL.put(r.split(":")[0], Integer.valueOf(r.split(":")[1]));
        }
    }

    /** Most downloads of one lecture per user (the app reads total_downloads "2" as the limit). */
    static final int DOWNLOAD_LIMIT = 2;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    private final HttpServer http;
    private final Store store;
    private final Path filesDir;

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.getInteger("stub.port", 8089));
        System.out.println("[stub] REST stand-in listening on " + s.baseUrl());
        // The server's dispatcher thread is not a daemon, so the process keeps running.
    }

    /** Starts a server on {@code port} (0 = any free port), or returns the one already running there. */
    public static synchronized StubServer start(int port) throws IOException {
        StubServer s = RUNNING.get(port);
        if (s == null) {
            s = new StubServer(port, Paths.get(System.getProperty("stub.catalogue", "stubs/catalogue.json")));
            RUNNING.put(s.port(), s);
        }
        return s;
    }

    private StubServer(int port, Path catalogue) throws IOException {
        store = new Store(catalogue);
        filesDir = catalogue.toAbsolutePath().getParent().resolve("files").normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Retrofit base URL of this server, ending in "/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** The OTP now pending for a mobile number (the one printed to the log), or null. */
    public String otpFor(String mobile) {
        return store.otpFor(mobile);
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(); // decoded: a batch name may hold spaces
            System.out.println("[stub] " + ex.getRequestMethod() + " " + path);
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            List<String> seg = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) seg.add(s);
            }
            boolean post = ex.getRequestMethod().equals("POST");
            JsonObject body = post ? readBody(ex) : null;
            JsonElement reply = null;
            if (seg.size() >= 2) {
                List<String> args = seg.subList(2, seg.size());
                synchronized (store) { // one request at a time reads or changes the state
                    if (seg.get(0).equals("User") && post) reply = user(seg.get(1), args, body);
                    if (seg.get(0).equals("Wall") && !post) reply = wall(seg.get(1), args);
                }
            }
            send(ex, reply == null ? 404 : 200, reply == null ? envelope("0", "Not found", new JsonArray()) : reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope("0", "Server error: " + e, new JsonArray()));
        }
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return new JsonObject();
        }
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /files/<name>: the raw bytes of a file in stubs/files/. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = filesDir.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || !file.startsWith(filesDir)
                || !Files.isRegularFile(file) || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, envelope("0", "File not found", new JsonArray()));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    // ---- User/ endpoints (POST with a JSON body; api_key is accepted as it comes) ----

    private JsonElement user(String name, List<String> a, JsonObject body) {
        String mobile = str(body, "mobilenumber");
        Store.User u = store.byMobile(mobile);
        switch (name + "/" + a.size()) {
            case "register_user/0":
                if (str(body, "fullname").isEmpty() || mobile.isEmpty() || str(body, "password").isEmpty()) {
                    return fail("Name, mobile number and password are required", new JsonArray());
                }
                if (!mobile.matches("[0-9]+")) return fail("Invalid mobile number", new JsonArray());
                if (u != null) return fail("This mobile number is already registered", new JsonArray());
                u = store.register(str(body, "fullname"), str(body, "emailid"), mobile, str(body, "city"),
                        str(body, "password"));
                store.newOtp(u, false);
                JsonObject data = new JsonObject();
                data.addProperty("id", u.id());
                data.addProperty("mobile", u.mobile());
                return ok("Registration successful, OTP sent to your mobile number", data);
            case "check_otp/0":
                if (u == null) return fail("Mobile number is not registered", new JsonArray());
                if (u.otp.isEmpty() || !u.otp.equals(str(body, "otp"))) return fail("Invalid OTP", new JsonArray());
                u.otp = "";
                u.mayResetPassword = u.otpForReset;
                u.verified = true; // a resend in registration comes through forget_password too
                return ok("OTP verified successfully", new JsonArray());
            case "forget_password/0":
                if (u == null) return fail("Mobile number is not registered", new JsonArray());
                store.newOtp(u, true);
                return ok("OTP sent to your mobile number", new JsonArray());
            case "set_password/0":
                if (u == null) return fail("Mobile number is not registered", new JsonArray());
                if (!u.mayResetPassword) return fail("Please verify the OTP first", new JsonArray());
                if (str(body, "password").isEmpty()) return fail("Password is required", new JsonArray());
                u.password = str(body, "password");
                u.mayResetPassword = false;
                return ok("Password changed successfully", new JsonArray());
            case "login_user/0":
                if (u == null || !u.password.equals(str(body, "password"))) {
                    return fail("Invalid mobile number or password", new JsonObject());
                }
                if (!u.verified) return fail("Please verify your mobile number with the OTP first", new JsonObject());
                u.info.addProperty("connection_key", store.newKey());
                u.info.addProperty("is_loggedin", "1");
                return ok("Login successful", pick(u.info, Store.USER_KEYS));
            case "update_registration/3":
                u = store.authorised(a.get(0), a.get(1));
                if (u == null) return envelope("0", "conn_error", new JsonObject()); // data is an object here
                if (!u.mobile().equals(a.get(2))) return fail("Mobile number does not match", new JsonObject());
                String newMobile = str(body, "contact_no");
                if (!newMobile.isEmpty() && !newMobile.equals(u.mobile())) {
                    if (!newMobile.matches("[0-9]+")) return fail("Invalid mobile number", new JsonObject());
                    if (store.byMobile(newMobile) != null) {
                        return fail("This mobile number is already registered", new JsonObject());
                    }
                    u.info.addProperty("mobile", newMobile);
                }
                String[][] fields = {{"fullname", "name"}, {"emailid", "email"}, {"city", "city"},
                        {"address", "full_address"}, {"profile", "profile"}};
                for (String[] f : fields) {
                    if (body.has(f[0]) && body.get(f[0]).isJsonPrimitive()) u.info.addProperty(f[1], str(body, f[0]));
                }
                return ok("Profile updated successfully", pick(u.info, Store.USER_KEYS));
            case "interview_guidance_data/2":
                u = store.authorised(a.get(0), a.get(1));
                if (u == null) return envelope("0", "conn_error", new JsonArray());
                return ok("Your interview guidance details have been submitted", new JsonArray());
            default:
                return null;
        }
    }

    // ---- Wall/ endpoints (GET; the path starts with the connection key and the user id) ----

    private JsonElement wall(String name, List<String> a) {
        Integer n = WALL.get(name);
        if (n == null || (name.equals("update_downloads_count") ? a.size() < n : a.size() != n)) return null;
        boolean bare = name.equals("get_subscribed_batch_list") || name.equals("get_single_batch_detail");
        Store.User u = store.authorised(a.get(0), a.get(1));
        if (u == null && bare) return new JsonArray();
        if (u == null) {
            return envelope("0", "conn_error", name.equals("get_popup_image") ? new JsonObject() : new JsonArray());
        }
        JsonObject c = store.catalogue;
        String id = a.size() > 2 ? a.get(2) : "";
        switch (name) {
            case "get_test_batches":
                JsonArray categories = new JsonArray();
                for (JsonObject cat : objects(c, "test_categories")) {
                    JsonObject out = pick(cat, "category_id", "category_name");
                    JsonArray list = new JsonArray();
                    for (JsonObject tb : objects(cat, "test_batch_detail")) {
                        JsonObject o = pick(tb, TEST_BATCH);
                        String tbId = str(tb, "test_batch_id");
                        o.addProperty("subscribe_test_id", u.testBatchIds.contains(tbId) ? tbId : "");
                        list.add(o);
                    }
                    out.add("test_batch_detail", list);
                    categories.add(out);
                }
                return list(categories);
            case "get_test_list":
                return list(select("tests", TEST, t -> str(t, "test_batch_id").equals(id)));
            case "get_success_stories":
                return list(select("success_stories", keys("youtube_id description"), x -> true));
            case "get_banner_images":
                return list(select("banners", BANNER, x -> true));
            case "get_latest_batches": // the three that start last
                List<JsonObject> latest = objects(c, "batches");
                latest.sort((x, y) -> str(y, "batch_start_date").compareTo(str(x, "batch_start_date")));
                return list(batches(latest.subList(0, Math.min(3, latest.size())), u, BATCH));
            case "get_daily_rivision_quiz":
                return list(select("revision_quizzes", keys("title date file_path"), x -> true));
            case "get_daily_current_affairs":
                return list(select("current_affairs", keys("title date file_path"), x -> true));
            case "get_batch_list_course_wise":
                JsonArray exams = new JsonArray();
                for (JsonObject exam : objects(c, "exams")) {
                    JsonObject out = pick(exam, "exam_id", "exam_name", "exam_image");
                    String examId = str(exam, "exam_id");
                    List<JsonObject> own = filter("batches", b -> str(b, "exam_id").equals(examId));
                    out.add("batch_detail", batches(own, u, BATCH));
                    exams.add(out);
                }
                return list(exams);
            case "get_wall_youtube_videos":
                return list(select("demo_videos", keys("title video_id"), x -> true));
            case "get_subscribed_batch_list":
                return batches(filter("batches", b -> u.batchIds.contains(str(b, "batch_id"))), u, BATCH);
            case "get_single_batch_detail":
                return batches(filter("batches", b -> str(b, "batch_id").equals(id)), u, BANNER_BATCH);
            case "get_batch_subjects":
                return list(select("subjects", keys("id subject_name"), s -> str(s, "batch_id").equals(id)));
            case "course_details_video":
            case "course_details_pdf": // course id, batch id, subject id ("0" = every subject)
                boolean video = name.endsWith("video");
                String batchId = a.get(3), subjectId = a.get(4);
                JsonArray items = select(video ? "videos" : "pdfs", video ? VIDEO : PDF,
                        x -> str(x, "course_id").equals(id) && str(x, "batch_id").equals(batchId)
                                && (subjectId.equals("0") || str(x, "subject_id").equals(subjectId)));
                for (JsonElement item : items) {
                    Integer count = u.downloads.get(str(item.getAsJsonObject(), "id"));
                    item.getAsJsonObject().addProperty("total_downloads", String.valueOf(count == null ? 0 : count));
                }
                return list(items);
            case "notice_board": // notices for everyone (no batch) and for the user's own batches
                return list(select("notices", NOTICE,
                        x -> str(x, "batch_id").isEmpty() || u.batchIds.contains(str(x, "batch_id"))));
            case "update_downloads_count": // content id, then the batch (often its name): not needed
                List<JsonObject> found = filter("videos", v -> str(v, "id").equals(id));
                if (found.isEmpty()) return fail("No such lecture", new JsonArray());
                if (str(found.get(0), "encrypted").equals("0")) {
                    return fail("This lecture cannot be downloaded", new JsonArray());
                }
                Integer count = u.downloads.get(id);
                if (count != null && count >= DOWNLOAD_LIMIT) return fail("Download limit reached", new JsonArray());
                u.downloads.put(id, count == null ? 1 : count + 1);
                return ok("Successfully", new JsonArray()); // the app shows "Download Completed <message>"
            case "get_popup_image":
                JsonObject popup = pick(c.has("popup") && c.get("popup").isJsonObject()
                        ? c.getAsJsonObject("popup") : new JsonObject(), "image", "image_url");
                return ok(str(popup, "image").isEmpty() ? "No active popup image" : "Popup image found", popup);
            case "live_class_details":
                return list(select("live_classes", LIVE, l -> str(l, "batch_id").equals(id)));
            default:
                return null;
        }
    }

    // ---- building replies ----

    private List<JsonObject> filter(String listKey, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : objects(store.catalogue, listKey)) {
            if (keep.test(x)) out.add(x);
        }
        return out;
    }

    private JsonArray select(String listKey, String[] keys, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonObject x : filter(listKey, keep)) out.add(pick(x, keys));
        return out;
    }

    /** Batches with the user's subscription filled in ("" = not bought). */
    private static JsonArray batches(List<JsonObject> batches, Store.User u, String[] keys) {
        JsonArray out = new JsonArray();
        for (JsonObject b : batches) {
            JsonObject o = pick(b, keys);
            String id = str(b, "batch_id");
            o.addProperty("subscribe_batch_id", u.batchIds.contains(id) ? id : "");
            out.add(o);
        }
        return out;
    }

    private static JsonObject list(JsonArray data) {
        return ok(data.size() == 0 ? "No record found" : "Data found", data);
    }

    private static JsonObject ok(String message, JsonElement data) {
        return envelope("1", message, data);
    }

    private static JsonObject fail(String message, JsonElement data) {
        return envelope("0", message, data);
    }

    private static JsonObject envelope(String response, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("response", response);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static String[] keys(String spaceSeparated) {
        return spaceSeparated.split(" ");
    }
}
