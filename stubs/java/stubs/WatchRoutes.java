package stubs;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in API server's paths for watching and learning: the player, comments, feedback, library, courses and streaks: answers a call it knows, else null.
 * Comments are kept per series or episode slug (replies under their comment's id), series likes and
 * feedback are kept as sent, the library's saved list reads the server's saved ids, a course is
 * built from its slug, the daily-streak targets are fixed and the picked one is kept; a series'
 * recommendations are the other series the server has handed out, and share links are the app's own
 * links to what the query names. A unit's edits (POST units/{slug}/edit-unit/, as a URL-encoded or a multipart
 * form, for a series' unit or one the user created) keep its title and description, and its remove_series_id
 * drops it from that series; an empty or blank title is refused (400, "A video needs a title", as create-unit does) and
 * nothing of that edit is kept, and one sent without a title keeps the old; GET units/{slug}/edit-unit/ answers the unit as kept and units/{slug}/series/ the
 * series it is in; POST series/{slug}/update-content/ keeps the series' units in the order of its
 * content_unit_ids, or with "add":true puts the units the user created that it names (by id) in that series, after its
 * own, each leaving the series it was in. The series' units (StubApiServer's units path) then follow that order. Nothing here is a real service.
 */
final class WatchRoutes {

    private static final Pattern COMMENTS = Pattern.compile("/api/v1/(series|units)/comment/([^/]+)/comments/");
    private static final Pattern ADD_COMMENT = Pattern.compile("/api/v1/(series|units)/comment/([^/]+)/add/");
    private static final Pattern ADD_REPLY = Pattern.compile("/api/v1/(series|units)/comment/(-?\\d+)/add-reply/");
    private static final Pattern REPLIES = Pattern.compile("/api/v1/(series|units)/comment/(-?\\d+)/reply/");
    private static final Pattern UNITS = Pattern.compile("/api/v[0-9.]+/series/([^/]+)/units/");
    private static final Pattern COURSE = Pattern.compile("/api/v1/for-you/course/([^/]+)/");
    private static final Pattern SIMILAR = Pattern.compile("/api/v[0-9.]+/series/([^/]+)/similar-series/");
    private static final Pattern EDIT_UNIT = Pattern.compile("/api/v1/units/([^/]+)/edit-unit/");
    private static final Pattern UNIT_SERIES = Pattern.compile("/api/v1/units/([^/]+)/series/");
    private static final Pattern UPDATE_CONTENT = Pattern.compile("/api/v1/series/([^/]+)/update-content/");
    private static final Pattern UNIT_IDS = Pattern.compile("\"content_unit_ids\"\\s*:\\s*\\[([^\\]]*)]");
    /** What a share link can name: the query key, the key of its link in the answer, the app's link path. */
    private static final String[][] SHARED = {{"series", "series", "series"}, {"category", "category", "category"},
            {"content_unit", "content_unit", "unit"}, {"profile", "user", "profile"}, {"post", "post", "post"}, {"answer", "answer", "answer"}};
    private static final int SIMILAR_PAGE = 6;
    /** The daily-streak targets: title, minutes a day. */
    private static final Object[][] STREAKS = {{"Casual", 5}, {"Regular", 10}, {"Serious", 20}};

    private final StubApiServer server;
    /** Comments (JSON) by "series/slug" or "units/slug", in the order added. */
    private final Map<String, List<String>> comments = new LinkedHashMap<>();
    /** Replies (JSON) by their comment's id. */
    private final Map<Integer, List<String>> replies = new LinkedHashMap<>();
    private int lastCommentId;
    /** The slugs of the series the user liked (through the series review), in order. */
    private final Set<String> liked = new LinkedHashSet<>();
    /** Each feedback body received (the review, rating and text as sent), in order. */
    private final List<String> feedback = new ArrayList<>();
    private final List<String> prebooked = new ArrayList<>();
    /** The slugs of the series whose episodes were fetched (opened in the player), latest first. */
    private final List<String> watched = new ArrayList<>();
    private Integer pickedStreak;

    WatchRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        Matcher m;
        if (call.method.equals("GET") && (m = UNITS.matcher(call.path)).matches()) {
            // Noted for the library tab's history row (a series the catalog holds); the shared route answers it.
            if (!server.knows(m.group(1))) return null;
            watched.remove(m.group(1));
            watched.add(0, m.group(1));
            return null;
        } else if (call.method.equals("GET") && (m = COMMENTS.matcher(call.path)).matches()) {
            List<String> list = comments.getOrDefault(m.group(1) + "/" + m.group(2), List.of());
            return "{\"comments\":[" + String.join(",", list) + "],\"has_more\":false}";
        } else if (call.method.equals("POST") && (m = ADD_COMMENT.matcher(call.path)).matches()) {
            String text = formField(call.body, "body");
            if (text == null || text.trim().isEmpty()) return fail(call, 400, "body is required");
            String comment = comment(++lastCommentId, text.trim());
            comments.computeIfAbsent(m.group(1) + "/" + m.group(2), k -> new ArrayList<>()).add(comment);
            replies.put(lastCommentId, new ArrayList<>());
            return "{\"comment\":" + comment + "}";
        } else if (call.method.equals("POST") && (m = ADD_REPLY.matcher(call.path)).matches()) {
            List<String> list = replies.get(Integer.valueOf(m.group(2)));
            String text = formField(call.body, "body");
            if (list == null) return fail(call, 404, "No comment " + m.group(2));
            if (text == null || text.trim().isEmpty()) return fail(call, 400, "body is required");
            String reply = "{\"id\":" + (list.size() + 1) + ",\"comment_id\":" + m.group(2) + ",\"text\":" + StubApiServer.quote(text.trim())
                    + ",\"n_likes\":0,\"created_on\":" + StubApiServer.quote(now()) + ",\"profile\":{\"id\":1,\"name\":\"You\"}}";
            list.add(reply);
            return "{\"reply\":" + reply + "}";
        } else if (call.method.equals("GET") && (m = REPLIES.matcher(call.path)).matches()) {
            List<String> list = replies.get(Integer.valueOf(m.group(2)));
            if (list == null) return fail(call, 404, "No comment " + m.group(2));
            return "{\"replies\":[" + String.join(",", list) + "],\"has_more\":false}";
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/series/feedback/")) {
            return feedbackOptions();
        } else if (call.method.equals("POST") && call.path.equals("/api/v1.1/series/feedback/")) {
            String slug = StubApiServer.stringField(call.body, "series_slug");
            if (slug == null) return fail(call, 400, "series_slug is required");
            if (call.body.matches("(?s).*\"like\"\\s*:\\s*true.*")) liked.add(slug);
            if (call.body.matches("(?s).*\"dislike\"\\s*:\\s*true.*")) liked.remove(slug);
            feedback.add(call.body);
            return "{\"message\":\"Thanks for your review\"}";
        } else if (call.method.equals("POST") && call.path.matches("/api/v1/(users|series)/feedback/")) {
            Integer rating = StubApiServer.intField(call.body, "rating");
            if (rating != null && (rating < 1 || rating > 5)) return fail(call, 400, "rating must be 1 to 5");
            feedback.add(call.body);
            return "{\"message\":\"Thanks for your feedback\"}";
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/users/feedback/")) {
            // Not an app call: what the stand-in kept, for a test to read back.
            return "{\"feedback\":[" + String.join(",", feedback) + "]}";
        } else if (call.method.equals("GET") && call.path.equals("/api/v1.1/series/feedback/liked/")) {
            List<String> list = new ArrayList<>();
            for (String slug : liked) list.add(server.series(slug));
            return library("Liked", list);
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/users/library/")) {
            List<String> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : new ArrayList<>(server.seriesIds.entrySet())) {
                if (server.saved.contains(e.getValue())) list.add(server.series(e.getKey()));
            }
            return library("Saved", list);
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/home/library-tab/")) {
            return libraryTab();
        } else if (call.method.equals("GET") && (m = SIMILAR.matcher(call.path)).matches()) {
            return similar(m.group(1), call.query.getOrDefault("page", "1"));
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/social/share-link/")) {
            // The app's own link (https://elsator.app/<path>/<value>) for each thing the query names.
            List<String> links = new ArrayList<>();
            for (String[] kind : SHARED) {
                String value = call.query.get(kind[0]);
                if (value != null && !value.isBlank()) {
                    links.add(StubApiServer.quote(kind[1]) + ":" + StubApiServer.quote("https://elsator.app/" + kind[2] + "/" + value));
                }
            }
            if (links.isEmpty()) return fail(call, 400, "Nothing to share");
            return "{" + String.join(",", links) + "}";
        } else if (call.method.equals("GET") && (m = COURSE.matcher(call.path)).matches()) {
            return course(m.group(1));
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/premium/prebook-plan/")) {
            // The prebook paywall (PremiumPlansResponse): its plan, banner with the booking type, CTA and confirm popup.
            String plan = "{\"id\":1,\"title\":\"Prebook Elsator Plus\",\"duration_text\":\"/year\",\"original_price\":2388"
                    + ",\"discounted_price\":999}";
            return "{\"plan\":" + plan + ",\"plans\":[" + plan + "],\"banner\":{\"title\":\"Be first in line for new courses\""
                    + ",\"booking_type\":\"upskilling\"},\"cta\":" + StubApiServer.quote(prebooked.isEmpty() ? "Prebook now" : "Prebooked")
                    + ",\"prebooking_confirm_popup\":{\"title\":\"You're on the list\",\"subtitle\":\"We'll tell you when it opens\",\"cta\":\"Done\"}}";
        } else if (call.method.equals("POST") && call.path.equals("/api/v1/premium/prebook-plan/")) {
            String type = StubApiServer.stringField(call.body, "booking_type");
            if (type == null) return fail(call, 400, "booking_type is required");
            prebooked.add(type);
            return "{\"message\":" + StubApiServer.quote("Prebooked " + type) + "}";
        } else if ((m = EDIT_UNIT.matcher(call.path)).matches()) {
            // The unit as kept; a POST (the series screen's URL-encoded form, the video form's multipart one) keeps its edit first.
            String slug = m.group(1);
            if (!server.knowsUnit(slug) && !server.chat.createdUnits.containsKey(slug)) return fail(call, 404, "Unit " + slug + " not found");
            String title = call.method.equals("POST") ? field(call, "title") : null;
            if (title != null && title.trim().isEmpty()) return fail(call, 400, "A video needs a title");
            if (call.method.equals("POST")) editUnit(slug, call);
            return "{\"content_unit\":" + server.unit(slug) + "}";
        } else if (call.method.equals("GET") && (m = UNIT_SERIES.matcher(call.path)).matches()) {
            String slug = m.group(1);
            if (!server.knowsUnit(slug) && !server.chat.createdUnits.containsKey(slug)) return fail(call, 404, "Unit " + slug + " not found");
            // A created unit is in the series it joined, if any; a series' unit in its own while kept there.
            String series = server.chat.createdUnits.containsKey(slug) ? server.seriesOf(slug) : slug.substring(0, slug.lastIndexOf('-'));
            return "{\"series_list\":[" + (series != null && server.units(series).contains(slug) ? server.series(series) : "") + "]}";
        } else if (call.method.equals("POST") && (m = UPDATE_CONTENT.matcher(call.path)).matches()) {
            // The series' units in the order of content_unit_ids; any it doesn't name follow, in their order.
            String slug = m.group(1);
            if (!server.knows(slug)) return fail(call, 404, "Series " + slug + " not found");
            Matcher ids = UNIT_IDS.matcher(call.body);
            List<String> order = ids.find() ? List.of(ids.group(1).replaceAll("\\s", "").split(",")) : List.of();
            if (call.body.matches("(?s).*\"add\"\\s*:\\s*true.*")) {
                // With add, the created units named join the series after its own units instead (each leaves the series it was in).
                for (Map.Entry<String, String> unit : server.chat.createdUnits.entrySet()) {
                    if (order.contains(String.valueOf(StubApiServer.intField(unit.getValue(), "id")))) server.join(slug, unit.getKey());
                }
                return "{\"series\":" + server.series(slug) + "}";
            }
            List<String> units = new ArrayList<>(server.units(slug));
            units.sort(java.util.Comparator.comparingInt(unit -> {
                int at = order.indexOf(String.valueOf(StubApiServer.intField(server.unit(unit), "id")));
                return at < 0 ? order.size() : at;
            }));
            server.keptUnits.put(slug, units);
            return "{\"series\":" + server.series(slug) + "}";
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/users/daily-streak/")) {
            return dailyStreaks(null);
        } else if (call.method.equals("POST") && call.path.equals("/api/v1/users/daily-streak/")) {
            Integer id = StubApiServer.intField(call.body, "streak_id");
            if (id == null || id < 1 || id > STREAKS.length) return fail(call, 400, "Unknown streak");
            pickedStreak = id;
            return dailyStreaks(",\"profile\":{\"id\":1,\"name\":\"You\"}");
        } else if (call.method.equals("GET") && call.path.equals("/api/v1/users/streak/")) {
            int minutes = pickedStreak == null ? 0 : (Integer) STREAKS[pickedStreak - 1][1];
            return "{\"title\":" + StubApiServer.quote(pickedStreak == null ? "Pick a daily target" : minutes + " min a day")
                    + ",\"count\":0,\"days\":7,\"streaks\":[],\"today_day\":1,\"streak_strip_title\":\"This week\"}";
        }
        return null;
    }

    private static String fail(StubApiServer.Call call, int status, String message) {
        call.status = status;
        return StubApiServer.error(message);
    }

    private static String comment(int id, String text) {
        return "{\"id\":" + id + ",\"text\":" + StubApiServer.quote(text) + ",\"type\":\"text\",\"n_replies\":0,\"n_likes\":0"
                + ",\"is_liked\":false,\"created_on\":" + StubApiServer.quote(now()) + ",\"has_more\":false"
                + ",\"profile\":{\"id\":1,\"name\":\"You\"}}";
    }

    /** The rating sheet's options (SeriesRatingAPIResponse): a title, question and choices per star. */
    private static String feedbackOptions() {
        String[] titles = {"Poor", "Okay", "Good", "Very good", "Loved it"};
        StringBuilder out = new StringBuilder("{");
        for (int star = 1; star <= 5; star++) {
            if (star > 1) out.append(',');
            out.append('"').append(star).append("\":{\"title\":").append(StubApiServer.quote(titles[star - 1]))
                    .append(",\"question\":").append(StubApiServer.quote(star < 4 ? "What could be better?" : "What did you like?"))
                    .append(",\"colour\":\"#FFB300\",\"feedbacks\":")
                    .append(star < 4 ? "[\"Too slow\",\"Too basic\",\"Hard to follow\"]" : "[\"Clear teaching\",\"Useful examples\",\"Good pace\"]")
                    .append('}');
        }
        return out.append('}').toString();
    }

    /** A library list (GetLikedVideosResponse, also read as CategorySeriesApiResponse). */
    private static String library(String title, List<String> series) {
        return "{\"title\":" + StubApiServer.quote(title) + ",\"series_list\":[" + String.join(",", series)
                + "],\"has_more\":false,\"status\":\"success\"}";
    }

    /** The library tab's rows (GetMyLibraryResponse): the series watched, saved and liked. */
    private String libraryTab() {
        List<String> saved = new ArrayList<>();
        for (Map.Entry<String, Integer> e : new ArrayList<>(server.seriesIds.entrySet())) {
            if (server.saved.contains(e.getValue())) saved.add(e.getKey());
        }
        return "{\"items\":[" + row("watched_history", "Continue watching", watched, "Nothing watched yet")
                + "," + row("saved_series", "Saved", saved, "Save a series to find it here")
                + "," + row("liked_series", "Liked", new ArrayList<>(liked), "Like a series to find it here") + "]}";
    }

    private String row(String type, String title, List<String> slugs, String empty) {
        List<String> list = new ArrayList<>();
        for (String slug : slugs) list.add(server.series(slug));
        return "{\"type\":" + StubApiServer.quote(type) + ",\"title\":" + StubApiServer.quote(title)
                + ",\"series_list\":[" + String.join(",", list) + "],\"show_cta\":" + !list.isEmpty()
                + ",\"cta\":\"View all\",\"empty_message\":" + StubApiServer.quote(empty) + "}";
    }

    /** A course from its slug: titled from it, its series "<slug>-part-<n>", and the plan card. */
    private String course(String slug) {
        StringBuilder title = new StringBuilder();
        for (String word : slug.split("-")) {
            if (!word.isEmpty()) title.append(title.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        int parts = slug.length() % 3 + 2;
        List<String> list = new ArrayList<>();
        for (int n = 1; n <= parts; n++) list.add(server.series(slug + "-part-" + n));
        return "{\"course\":{\"id\":" + (slug.hashCode() & 0xffff) + ",\"slug\":" + StubApiServer.quote(slug)
                + ",\"title\":" + StubApiServer.quote(title.toString()) + ",\"description\":" + StubApiServer.quote(parts + " series, step by step")
                + ",\"n_series\":" + parts + "},\"series_list\":[" + String.join(",", list) + "],\"has_more\":false"
                + ",\"plan_cta\":{\"title\":\"Get Elsator Plus\",\"duration_text\":\"/year\"},\"title\":" + StubApiServer.quote(title.toString()) + "}";
    }

    /**
     * A page of a series' recommendations (SeriesApiResponse's items): one similar_series row of the other series
     * the server has handed out, SIMILAR_PAGE a page, with has_more while some are left.
     */
    private String similar(String slug, String page) {
        List<String> others = new ArrayList<>(server.seriesIds.keySet());
        others.remove(slug);
        int from;
        try {
            from = (Math.max(Integer.parseInt(page), 1) - 1) * SIMILAR_PAGE;
        } catch (NumberFormatException e) {
            from = 0;
        }
        List<String> list = new ArrayList<>();
        for (String other : others.subList(Math.min(from, others.size()), Math.min(from + SIMILAR_PAGE, others.size()))) {
            list.add(server.series(other));
        }
        String title = server.series(slug).replaceAll("(?s).*?\"title\":\"([^\"]*)\".*", "$1");
        String row = list.isEmpty() ? "" : "{\"type\":\"similar_series\",\"title\":" + StubApiServer.quote("More like " + title)
                + ",\"series_list\":[" + String.join(",", list) + "]}";
        return "{\"items\":[" + row + "],\"has_more\":" + (from + SIMILAR_PAGE < others.size()) + "}";
    }

    /** The daily-streak targets (DailyStreakApiResponse), the picked one selected; extra is appended. */
    private String dailyStreaks(String extra) {
        StringBuilder out = new StringBuilder("{\"streaks\":[");
        for (int i = 0; i < STREAKS.length; i++) {
            int minutes = (Integer) STREAKS[i][1];
            if (i > 0) out.append(',');
            out.append("{\"id\":").append(i + 1).append(",\"title\":").append(StubApiServer.quote((String) STREAKS[i][0]))
                    .append(",\"duration_s\":").append(minutes * 60).append(",\"display_duration\":")
                    .append(StubApiServer.quote(minutes + " min a day")).append(",\"is_selected\":")
                    .append(pickedStreak != null && pickedStreak == i + 1).append('}');
        }
        return out.append("],\"has_more\":false").append(extra == null ? "" : extra).append('}').toString();
    }

    /** Now, in the form the app's TimeUtils reads (offset as +0530, no colon), in the server's zone. */
    private static String now() {
        return java.time.OffsetDateTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
    }

    /** Keeps a unit's edit: the title and description sent (else as they were); remove_series_id drops it from that series. */
    private void editUnit(String slug, StubApiServer.Call call) {
        String[] edit = server.unitEdits.computeIfAbsent(slug, k -> new String[]{StubApiServer.stringField(server.unit(k), "title"), ""});
        String title = field(call, "title");
        String description = field(call, "description");
        if (title != null) edit[0] = title;
        if (description != null) edit[1] = description;
        String removed = field(call, "remove_series_id");
        for (Map.Entry<String, Integer> series : server.seriesIds.entrySet()) {
            if (!String.valueOf(series.getValue()).equals(removed)) continue;
            List<String> units = new ArrayList<>(server.units(series.getKey()));
            units.remove(slug);
            server.keptUnits.put(series.getKey(), units);
        }
    }

    /** A field of a URL-encoded or multipart form, decoded; null when absent. */
    private static String field(StubApiServer.Call call, String key) {
        return ChatRoutes.multipart(call) ? ChatRoutes.part(call, key) : formField(call.body, key);
    }

    /** A field of a form-encoded body, decoded; null when absent. */
    private static String formField(String body, String key) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
