package stubs;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in API server's paths for sign-in, language, onboarding and profiles: answers a call it
 * knows, else null. Phone sign-in: send-otp makes a 6-digit OTP for the number (a new one on each
 * send) and keeps it; no SMS goes out, the stand-in's outbox keeps the text instead, and a test reads
 * it the way a phone would, with GET /stand-in/sms/?phone_number=N (the app never calls it).
 * verify-otp (no Authorization header) takes only the kept OTP of that number, once; anything else
 * is refused. It then hands out access and refresh tokens bound to the number's user (made on first
 * sign-in, with no name) and a Firebase custom token that nobody verifies. A token renewal carrying
 * one of the user's refresh tokens or that Firebase token (the app's ID token) gets new tokens bound
 * to the same user, the token it carried still valid; one carrying a token of nobody's is refused.
 * users/me answers for the user whose access token the request carries (following the people BrowseRoutes keeps followed, followed by none); users/me/update changes that user from the
 * multipart form, its status text and picture kept as sent (none until set), the picture served back
 * under its own address on this server. The app language (English or Hindi) is kept per user, or
 * for the device before sign-in. A profile's series are the series in the library (the stand-in
 * has no creators), which DELETE series/SLUG/ drops one of (a slug not among them is a 404); users/me
 * and the profile count as its n_videos and n_units the video units it created that ChatRoutes still keeps (a
 * deleted one no longer counts); users/-1/ stands for the signed-in user's own profile. users/me and the profile give is_quality_approved as an admin rated the
 * user (BrowseRoutes keeps it). Onboarding: the interests (categories by id) to pick from, at most
 * MAX_PICKS of them, the series to start with (those of the picked interests, else all), the goals
 * (categories, one each) and the commitment and premium questions; each pick is kept per user, or for the
 * device before sign-in, and shows as selected when the list is asked for again.
 * A real server knows its admins: here the system property elsator.stub.admins names their phone
 * numbers (comma-separated, none by default), and users/me says is_admin true for a user signed in
 * with one of them.
 */
final class AccountRoutes {

    private static final String[][] LANGUAGES = {{"English", "en"}, {"Hindi", "hi"}};
    /** The interests to pick from at onboarding: slug, title, then the slugs of their series. */
    private static final String[][] INTERESTS = {
            {"productivity", "Productivity", "deep-work", "morning-habits"},
            {"finance", "Finance", "money-basics"},
            {"technology", "Technology", "learn-python"},
            {"wellness", "Wellness", "sleep-better"},
            {"communication", "Communication", "speak-with-confidence", "public-speaking"},
    };
    private static final int MAX_PICKS = 3;
    private static final Pattern PROFILE = Pattern.compile("/api/v[0-9.]+/users/(-1|\\d+)/(series|units)/");
    private static final Pattern OWN_SERIES = Pattern.compile("/api/v1/series/([^/]+)/");

    private final StubApiServer server;
    private final SecureRandom random = new SecureRandom();
    /** The OTP last sent to each number, until it is used. */
    private final Map<String, String> otps = new LinkedHashMap<>();
    /** The texts the stand-in would have sent by SMS, the latest per number. */
    private final Map<String, String> outbox = new LinkedHashMap<>();
    /** Users by id (in sign-in order), their number as the key into byPhone. */
    private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Integer> byPhone = new LinkedHashMap<>();
    private final Map<String, Integer> byAccessToken = new LinkedHashMap<>();
    /** The tokens a renewal may carry, to their user: refresh tokens and Firebase tokens (as the app's ID token). */
    private final Map<String, Integer> byRenewalToken = new LinkedHashMap<>();
    /** The users' pictures as sent, by their path on this server (a user's latest is its avatar). */
    private final Map<String, byte[]> avatars = new LinkedHashMap<>();
    private String deviceLanguage = "en";
    /** Onboarding picks by kind (interests, series, goal, ...) and user id (0 before sign-in). */
    private final Map<String, java.util.List<Integer>> picks = new LinkedHashMap<>();

    AccountRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        if (call.is("POST", "/api/v[0-9.]+/auth/send-otp/")) {
            String phone = StubApiServer.stringField(call.body, "phone_number");
            if (phone == null || !phone.matches("\\d{10}")) {
                return refuse(call, 400, "Enter a valid 10-digit phone number");
            }
            String otp = String.format("%06d", random.nextInt(1_000_000));
            otps.put(phone, otp);
            outbox.put(phone, "Your Elsator OTP is " + otp);
            return "{\"phone_number\":" + StubApiServer.quote(phone)
                    + ",\"verification_id\":" + StubApiServer.quote(UUID.randomUUID().toString()) + "}";
        } else if (call.is("POST", "/api/v[0-9.]+/auth/verify-otp/")) {
            String phone = StubApiServer.stringField(call.body, "phone_number");
            String otp = StubApiServer.stringField(call.body, "otp");
            if (phone == null || otp == null || !otp.equals(otps.get(phone))) {
                return refuse(call, 400, "The OTP is not valid");
            }
            otps.remove(phone);
            Integer id = byPhone.get(phone);
            if (id == null) {
                id = users.size() + 1;
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("phone", phone);
                user.put("app_language", deviceLanguage);
                users.put(id, user);
                byPhone.put(phone, id);
            }
            byRenewalToken.put("user-" + id, id);
            return "{\"phone_number\":" + StubApiServer.quote(phone) + "," + tokens(id)
                    + ",\"firebase_token\":" + StubApiServer.quote("user-" + id)
                    + ",\"is_new_user\":" + (users.get(id).get("name") == null) + "}";
        } else if (call.is("GET", "/stand-in/sms/")) {
            String text = outbox.get(call.query.get("phone_number"));
            return text == null ? refuse(call, 404, "No SMS sent to this number")
                    : "{\"message\":" + StubApiServer.quote(text) + "}";
        } else if (call.is("GET", "/api/v[0-9.]+/users/me/")) {
            Integer id = signedIn(call);
            return id == null ? refuse(call, 401, "Authentication credentials were not provided.")
                    : "{\"user\":" + user(id) + ",\"is_self\":true,\"token\":null}";
        } else if (call.is("POST", "/api/v[0-9.]+/users/me/update/")) {
            Integer id = signedIn(call);
            if (id == null) {
                return refuse(call, 401, "Authentication credentials were not provided.");
            }
            Map<String, String> form = form(call);
            Map<String, Object> user = users.get(id);
            String name = form.get("name");
            if (name == null && form.containsKey("first_name")) {
                name = (form.get("first_name") + " " + form.getOrDefault("last_name", "")).trim();
            }
            if (name != null && name.trim().length() < 3) {
                return refuse(call, 400, "The name is too short");
            }
            if (name != null) user.put("name", name.trim());
            for (String key : new String[]{"email", "bio", "gender", "status"}) {
                if (form.containsKey(key)) user.put(key, form.get(key));
            }
            if (form.containsKey("avatar")) {
                String path = "/avatars/" + id + "-" + (avatars.size() + 1);
                avatars.put(path, form.get("avatar").getBytes(StandardCharsets.ISO_8859_1));
                user.put("avatar", server.baseUrl() + path.substring(1));
            }
            return "{\"user\":" + user(id) + ",\"is_self\":true,\"token\":null}";
        } else if (call.is("GET", "/api/v[0-9.]+/users/app-language/")) {
            String current = language(call);
            StringBuilder list = new StringBuilder();
            for (String[] language : LANGUAGES) {
                if (list.length() > 0) list.append(',');
                list.append("{\"name\":").append(StubApiServer.quote(language[0])).append(",\"value\":")
                        .append(StubApiServer.quote(language[1])).append(",\"is_selected\":")
                        .append(language[1].equals(current)).append('}');
            }
            return "{\"languages\":[" + list + "]}";
        } else if (call.is("POST", "/api/v[0-9.]+/users/app-language/")) {
            String lang = StubApiServer.stringField(call.body, "lang");
            if (lang == null || !(lang.equals("en") || lang.equals("hi"))) {
                return refuse(call, 400, "Unknown language");
            }
            Integer id = signedIn(call);
            if (id == null) deviceLanguage = lang; else users.get(id).put("app_language", lang);
            return "{}";
        }
        if (call.is("POST", "/api/v[0-9.]+/users/me/inactive-request/")) {
            // Account deletion: the signed-in user's account closes at once, its tokens no
            // longer answer and its number signs up as a new user.
            Integer id = signedIn(call);
            if (id == null) return refuse(call, 401, "Authentication credentials were not provided.");
            byAccessToken.values().removeIf(id::equals);
            byRenewalToken.values().removeIf(id::equals);
            byPhone.values().remove(id);
            return "{\"status\":\"inactive\",\"message\":" + StubApiServer.quote("Account " + users.get(id).get("phone") + " deleted") + "}";
        }
        Matcher own = OWN_SERIES.matcher(call.path);
        if (call.method.equals("DELETE") && own.matches()) {
            // One's own series (the profile's: the library's saved series) deleted: dropped from them.
            Integer id = server.seriesIds.get(own.group(1));
            if (id == null || !server.saved.remove(id)) return refuse(call, 404, "Series " + own.group(1) + " not found");
            return "{}";
        }
        if (call.method.equals("GET") && avatars.containsKey(call.path)) {
            call.file = avatars.get(call.path);
            call.reply.set("Content-Type", contentType(call.file));
            return "";
        }
        String onboarding = onboarding(call);
        if (onboarding != null) {
            return onboarding;
        }
        Matcher profile = PROFILE.matcher(call.path);
        if (call.method.equals("GET") && profile.matches()) {
            // -1: the app's own profile when no profile_id was handed on (the video form's series sheet)
            int id = profile.group(1).equals("-1") ? owner(call) : Integer.parseInt(profile.group(1));
            if (!users.containsKey(id)) {
                // a user this stand-in didn't sign in: BrowseRoutes' people, the creating area's routes list its units
                return null;
            }
            if (profile.group(2).equals("units")) {
                return "{\"profile\":" + user(id) + ",\"content_units\":["
                        + server.chat.keptUnits() + "],\"has_more\":false}";
            }
            StringBuilder list = new StringBuilder();
            for (Map.Entry<String, Integer> series : server.seriesIds.entrySet()) {
                if (!server.saved.contains(series.getValue())) continue;
                if (list.length() > 0) list.append(',');
                list.append(server.series(series.getKey()));
            }
            return "{\"profile\":" + user(id) + ",\"series_list\":[" + list + "],\"has_more\":false}";
        }
        return null;
    }

    /** The onboarding paths (see the top), else null. */
    private String onboarding(StubApiServer.Call call) {
        if (call.is("GET", "/api/v1/users/onboarding/")) {
            // Read both as the interest list and as the default tracks: each takes its own keys.
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < INTERESTS.length; i++) {
                if (i > 0) list.append(',');
                list.append(interest(call, i, false));
            }
            return "{\"title\":\"What do you want to learn?\",\"subtitle\":\"Pick up to " + MAX_PICKS + "\""
                    + ",\"sub_title\":\"Pick up to " + MAX_PICKS + "\",\"description\":\"Your feed starts with these\""
                    + ",\"cta\":\"Continue\",\"cta_text\":\"Continue\",\"maximum_allowed_selections\":" + MAX_PICKS
                    + ",\"onboarding_categories\":[" + list + "],\"onboarding_items\":[" + list + "]}";
        } else if (call.is("GET", "/api/v1(\\.3)?/user/onboarding/") || call.is("GET", "/api/v1.4/user/onboarding/")) {
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < INTERESTS.length; i++) {
                if (i > 0) list.append(',');
                list.append(interest(call, i, true));
            }
            return "{\"title\":\"Select Topics\",\"description\":\"Pick the topics you want to learn\",\"cta\":\"Continue\""
                    + ",\"view_count\":4,\"select_count\":1,\"maximum_allowed_selections\":" + MAX_PICKS
                    + (call.path.contains("v1.4") ? ",\"items\":[" : ",\"categories\":[") + list + "]}";
        } else if (call.is("POST", "/api/v1(\\.4)?/users?/onboarding/")) {
            java.util.List<Integer> ids = ids(call.body, "onboarding_category_ids");
            if (ids.isEmpty() || ids.size() > MAX_PICKS || ids.stream().anyMatch(id -> id < 1 || id > INTERESTS.length)) {
                return refuse(call, 400, "Pick between 1 and " + MAX_PICKS + " interests");
            }
            picks.put("interests" + owner(call), ids);
            return "{\"status\":\"success\"}";
        } else if (call.is("GET", "/api/v[0-9.]+/users/onboarding-series/")) {
            java.util.List<Integer> interests = picks.getOrDefault("interests" + owner(call), java.util.List.of());
            java.util.List<Integer> chosen = picks.getOrDefault("series" + owner(call), java.util.List.of());
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < INTERESTS.length; i++) {
                if (!interests.isEmpty() && !interests.contains(i + 1)) continue;
                for (int j = 2; j < INTERESTS[i].length; j++) {
                    String series = server.series(INTERESTS[i][j]);
                    if (list.length() > 0) list.append(',');
                    list.append(series, 0, series.length() - 1).append(",\"is_selected\":")
                            .append(chosen.contains(server.seriesIds.get(INTERESTS[i][j]))).append('}');
                }
            }
            return "{\"series_list\":[" + list + "],\"min_select\":1,\"cta_v2\":\"Start watching\",\"has_more\":false}";
        } else if (call.is("POST", "/api/v[0-9.]+/users/onboarding-series/")) {
            java.util.List<Integer> ids = ids(call.body, "series_ids");
            if (ids.isEmpty() || !server.seriesIds.values().containsAll(ids)) {
                return refuse(call, 400, "Pick at least one series");
            }
            picks.put("series" + owner(call), ids);
            return "{\"status\":\"success\"}";
        } else if (call.is("GET", "/api/v[0-9.]+/users/onboarding-goals/")) {
            java.util.List<Integer> goal = picks.getOrDefault("goal" + owner(call), java.util.List.of());
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < INTERESTS.length; i++) {
                if (i > 0) list.append(',');
                list.append("{\"id\":").append(i + 1).append(",\"slug\":").append(StubApiServer.quote(INTERESTS[i][0]))
                        .append(",\"title\":").append(StubApiServer.quote("Get better at " + INTERESTS[i][1].toLowerCase()))
                        .append(",\"is_selected\":").append(goal.contains(i + 1)).append('}');
            }
            return "{\"categories\":[" + list + "],\"series_list\":[]}";
        } else if (call.is("POST", "/api/v[0-9.]+/users/onboarding-goals/")) {
            Integer id = StubApiServer.intField(call.body, "category_id");
            if (id == null || id < 1 || id > INTERESTS.length) {
                return refuse(call, 400, "Unknown goal");
            }
            picks.put("goal" + owner(call), java.util.List.of(id));
            return "{\"status\":\"success\",\"series_list\":[]}";
        } else if (call.is("GET", "/api/v[0-9.]+/users/commitment/?")) {
            return "{\"items\":[{\"title\":\"Your daily goal\",\"question\":\"How much time can you give each day?\""
                    + ",\"sub_title\":\"You can change it later\",\"options\":["
                    + "{\"level\":\"casual\",\"title\":\"5 minutes\",\"sub_title\":\"Casual\"},"
                    + "{\"level\":\"regular\",\"title\":\"15 minutes\",\"sub_title\":\"Regular\"},"
                    + "{\"level\":\"serious\",\"title\":\"30 minutes\",\"sub_title\":\"Serious\"}]}]}";
        } else if (call.is("GET", "/api/v[0-9.]+/users/premium-onboarding/")) {
            return "{\"questions\":[{\"id\":1,\"type\":\"preferred_daily_usage\",\"title\":\"How long will you watch each day?\"},"
                    + "{\"id\":2,\"type\":\"preferred_usage_time\",\"title\":\"When do you like to watch?\"}]}";
        } else if (call.is("POST", "/api/v[0-9.]+/users/premium-onboarding/")) {
            if (StubApiServer.stringField(call.body, "preferred_daily_usage") == null
                    && StubApiServer.stringField(call.body, "preferred_usage_time") == null) {
                return refuse(call, 400, "Answer at least one question");
            }
            return "{\"status\":\"success\"}";
        }
        return null;
    }

    /** Interest i as the onboarding lists read it; full gives every key of the app's Category model. */
    private String interest(StubApiServer.Call call, int i, boolean full) {
        boolean selected = picks.getOrDefault("interests" + owner(call), java.util.List.of()).contains(i + 1);
        String base = "{\"id\":" + (i + 1) + ",\"title\":" + StubApiServer.quote(INTERESTS[i][1])
                + ",\"slug\":" + StubApiServer.quote(INTERESTS[i][0]) + ",\"is_selected\":" + selected
                + ",\"item_type\":\"category\",\"home_icon\":\"\",\"image_urls\":[]";
        return base + (full ? ",\"selected\":" + selected + ",\"image\":null,\"short_link\":null,\"type\":\"category\""
                + ",\"share_message\":null,\"home_icon_color\":null,\"icon\":null,\"color\":null"
                + ",\"start_color\":null,\"end_color\":null,\"website_image\":null,\"featured_image\":null}" : "}");
    }

    /** New access and refresh tokens bound to user id (the token fields of AuthResponseBody, without braces). */
    private String tokens(int id) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        byAccessToken.put(access, id);
        byRenewalToken.put(refresh, id);
        long now = System.currentTimeMillis() / 1000;
        return "\"access_token\":" + StubApiServer.quote(access)
                + ",\"access_token_expiry\":" + StubApiServer.quote(String.valueOf(now + 3600))
                + ",\"renew_access_token_before\":900"
                + ",\"refresh_token\":" + StubApiServer.quote(refresh)
                + ",\"refresh_token_expiry\":" + StubApiServer.quote(String.valueOf(now + 30L * 86400))
                + ",\"renew_refresh_token_before\":87400";
    }

    /** A renewal's answer: new tokens for the user whose token it carries (that token stays valid), or null if it is nobody's. */
    String renewal(String token) {
        Integer id = byRenewalToken.get(token);
        return id == null ? null : "{" + tokens(id) + "}";
    }

    /** The signed-in user's id, 0 before sign-in (the device's picks). */
    private int owner(StubApiServer.Call call) {
        Integer id = signedIn(call);
        return id == null ? 0 : id;
    }

    /** The numbers of the JSON array under key, in order. */
    private static java.util.List<Integer> ids(String json, String key) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        Matcher array = Pattern.compile("\"" + key + "\"\\s*:\\s*\\[([0-9,\\s]*)\\]").matcher(json);
        if (array.find()) {
            for (String id : array.group(1).split(",")) {
                if (!id.trim().isEmpty()) ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }

    private static String refuse(StubApiServer.Call call, int status, String message) {
        call.status = status;
        return StubApiServer.error(message);
    }

    /** Whether the request's user signed in with a number that the system property elsator.stub.admins names. */
    boolean isAdmin(StubApiServer.Call call) {
        Integer id = signedIn(call);
        return id != null && admin((String) users.get(id).get("phone"));
    }

    private static boolean admin(String phone) {
        return java.util.Arrays.asList(System.getProperty("elsator.stub.admins", "").split(",")).contains(phone);
    }

    /** The user whose access token the request carries ("jwt TOKEN"), or null. */
    Integer signedIn(StubApiServer.Call call) {
        String authorization = call.headers.getFirst("Authorization");
        String[] parts = authorization == null ? new String[0] : authorization.trim().split(" ");
        return parts.length == 2 ? byAccessToken.get(parts[1]) : null;
    }

    private String language(StubApiServer.Call call) {
        Integer id = signedIn(call);
        return id == null ? deviceLanguage : (String) users.get(id).get("app_language");
    }

    /** A user that sign-in made, as users/me gives it, or null for an id it didn't make. */
    String profile(int id) {
        return users.containsKey(id) ? user(id) : null;
    }

    /** The signed-in user as a created unit's creator (id and name), or null before sign-in. */
    String creator(StubApiServer.Call call) {
        Integer id = signedIn(call);
        return id == null ? "null" : "{\"id\":" + id + ",\"name\":" + text((String) users.get(id).get("name")) + "}";
    }

    /** A user with every key of the app's User model (absent values as null). */
    private String user(int id) {
        Map<String, Object> user = users.get(id);
        String name = (String) user.get("name");
        int series = 0;
        for (Integer seriesId : server.seriesIds.values()) if (server.saved.contains(seriesId)) series++;
        int units = 0;
        for (String unit : server.chat.createdUnits.values()) if (unit.contains("\"creator\":{\"id\":" + id + ",")) units++;
        return "{\"id\":" + id + ",\"name\":" + text(name)
                + ",\"first_name\":" + text(name == null ? null : name.split(" ")[0])
                + ",\"last_name\":" + text(name == null || !name.contains(" ") ? null : name.substring(name.indexOf(' ') + 1))
                + ",\"avatar\":" + text((String) user.get("avatar")) + ",\"status\":" + text((String) user.get("status"))
                + ",\"n_units\":" + units + ",\"n_series\":" + series
                + ",\"n_videos\":" + units + ",\"n_views\":0,\"phone\":" + text((String) user.get("phone"))
                + ",\"new_user\":" + (name == null) + ",\"pos\":0,\"is_quality_approved\":" + server.browse.qualityApproved.contains(id) + ",\"is_admin\":" + admin((String) user.get("phone"))
                + ",\"email\":" + text((String) user.get("email")) + ",\"n_likes\":0,\"n_followers\":0,\"n_following\":" + server.browse.followed.size()
                + ",\"is_followed\":false,\"is_self\":true,\"category\":null,\"short_link\":null"
                + ",\"app_language\":" + text((String) user.get("app_language")) + ",\"share_message\":null"
                + ",\"is_premium\":false,\"user_persona\":null,\"current_plan_type\":null,\"n_coins\":0,\"review\":null"
                + ",\"profession\":null,\"bio\":" + text((String) user.get("bio"))
                + ",\"analytics_link_v2\":null,\"onboarding_pending\":false,\"verified_icon\":null"
                + ",\"gender\":" + text((String) user.get("gender")) + "}";
    }

    private static String text(String value) {
        return value == null ? "null" : StubApiServer.quote(value);
    }

    /** A picture's content type, read from its first bytes (the JDK knows PNG, JPEG, GIF and a few more). */
    private static String contentType(byte[] bytes) {
        try {
            String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(bytes));
            return type == null ? "application/octet-stream" : type;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The fields of a multipart/form-data body, by name: texts as sent, a file's bytes one char each (ISO-8859-1). */
    private static Map<String, String> form(StubApiServer.Call call) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = call.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return fields;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        for (String part : new String(call.bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            int body = part.indexOf("\r\n\r\n");
            if (!name.find() || body < 0) continue;
            String value = part.substring(body + 4);
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            fields.put(name.group(1), part.contains("filename=") ? value
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
