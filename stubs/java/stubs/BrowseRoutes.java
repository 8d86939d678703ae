package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in API server's paths for browsing (no real server stands behind them): a category's
 * page (its trending and new series), a show and the popular shows, with follow and unfollow of a
 * show by the app's user (POST show/{slug}/follow/ or unfollow/, kept per user and shown as the
 * show's is_followed), search results by query, a home top-bar tab's stories (each story with its
 * story_id, each group resuming past the stories the user watched, and watched once all are) and
 * its own page (the tab's series), a watched story (POST v1.1/home/watch-story/ with its story_id,
 * kept per user), the Hindi top bar that offers them (a tab watched once its stories are), the
 * list of all categories, the shorts feed, and a user's followers and following, with
 * follow and unfollow by the app's user (kept, and counted in each person's followers), and each
 * such person's profile (with no series of their own); the signed-in user's own following is the
 * people followed, its followers none; a series' creator (one of the people), and the signed-in
 * user's reports on a unit or a person and blocks of a person (kept per user). An admin rates a
 * person's or a signed-in user's quality and sets a creator's category (kept for them, shown in each
 * answer of that person or user); anyone else is refused with a 403. Each answer
 * is built from the slug, id, query or page the call carries; an unknown slug or id is a 404.
 * Answers a call it knows, else null.
 */
final class BrowseRoutes {

    /** The categories: slug, title, then the slugs of their series (newest last). */
    private static final String[][] CATEGORIES = {
            {"productivity", "Productivity", "deep-work", "morning-habits"},
            {"finance", "Finance", "money-basics", "budget-planning"},
            {"technology", "Technology", "learn-python"},
            {"wellness", "Wellness", "sleep-better"},
            {"communication", "Communication", "speak-with-confidence", "public-speaking", "active-listening"},
    };

    /** The people the stand-in knows, by id from FIRST on: a user follows the next two ids and is followed by the two before. */
    private static final String[] PEOPLE = {"Asha Rao", "Ben Cole", "Chen Li", "Dev Patel", "Ema Sato", "Femi Ade"};
    /** The first person's id: far past sign-in's ids (AccountRoutes counts its users up from 1), so no person is the app's user. */
    private static final int FIRST = 1_000_001;

    private static final Pattern CATEGORY = Pattern.compile("/api/v[0-9.]+/categories/([^/]+)/series/");
    private static final Pattern SHOW = Pattern.compile("/api/v[0-9.]+/show/([^/]+)/");
    private static final Pattern SHOW_FOLLOW = Pattern.compile("/api/v1/show/([^/]+)/(follow|unfollow)/");
    private static final Pattern STORIES = Pattern.compile("/api/v[0-9.]+/home/([^/]+)/stories/");
    private static final Pattern SOCIAL = Pattern.compile("/api/v[0-9.]+/social/(\\d+)/(followers|following)/");
    private static final Pattern FOLLOW = Pattern.compile("/api/v[0-9.]+/social/(\\d+)/(follow|unfollow)/");
    private static final Pattern TAB_ITEMS = Pattern.compile("/api/v[0-9.]+/home/([^/]+)/items/");
    private static final Pattern PROFILE = Pattern.compile("/api/v[0-9.]+/users/(\\d+)/series/");
    private static final Pattern QUALITY = Pattern.compile("/api/v[0-9.]+/admin/creator/(\\d+)/quality/");

    private final StubApiServer server;
    /** The ids of the people the app's user follows (the stand-in serves one user). */
    final java.util.Set<Integer> followed = new java.util.TreeSet<>();
    /** The story ids each user (by id, null for the device before sign-in) watched. */
    final java.util.Map<Integer, java.util.Set<Integer>> watchedStories = new java.util.HashMap<>();
    /** The slugs of the shows each user (by id, null for the device before sign-in) follows. */
    final java.util.Map<Integer, java.util.Set<String>> followedShows = new java.util.HashMap<>();
    /** What each signed-in user (by id) reported, "unit SLUG: REASON" or "user ID: REASON", in order. */
    final java.util.Map<Integer, List<String>> reports = new java.util.HashMap<>();
    /** The ids of the people each signed-in user (by id) blocked. */
    final java.util.Map<Integer, java.util.Set<Integer>> blocked = new java.util.HashMap<>();
    /** The ids of the people and signed-in users an admin rated as of quality. */
    final java.util.Set<Integer> qualityApproved = new java.util.TreeSet<>();
    /** Each creator's category (its index in CATEGORIES) that an admin set, by the creator's id. */
    final java.util.Map<Integer, Integer> creatorCategory = new java.util.HashMap<>();

    BrowseRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        Matcher m;
        if (call.method.equals("POST") && (m = FOLLOW.matcher(call.path)).matches()) {
            return follow(call, Integer.parseInt(m.group(1)), m.group(2).equals("follow"));
        }
        if (call.is("POST", "/api/v1.1/home/watch-story/")) {
            return watchStory(call);
        }
        if (call.method.equals("POST") && (m = SHOW_FOLLOW.matcher(call.path)).matches()) {
            return followShow(call, m.group(1), m.group(2).equals("follow"));
        }
        if (call.is("POST", "/api/v1/units/report-content/") || call.is("POST", "/api/v1/users/(report|block)-user/")) {
            return reportOrBlock(call);
        }
        if (call.method.equals("POST") && (m = QUALITY.matcher(call.path)).matches()) {
            return rateQuality(call, Integer.parseInt(m.group(1)));
        }
        if (call.is("POST", "/api/v1/admin/creator/update-category/")) {
            return updateCategory(call);
        }
        if (!call.method.equals("GET")) return null;
        if ((m = CATEGORY.matcher(call.path)).matches()) {
            return categoryPage(call, m.group(1));
        } else if (call.path.matches("/api/v[0-9.]+/show/popular/")) {
            return popularShows(call);
        } else if ((m = SHOW.matcher(call.path)).matches()) {
            return show(call, m.group(1));
        } else if (call.path.matches("/api/v[0-9.]+/search/results/")) {
            return search(call, call.query.getOrDefault("q", "").trim());
        } else if (call.path.matches("/api/v[0-9.]+/home/top-bar/") && "hi".equals(call.query.get("lang"))) {
            return storiesTopBar(call);
        } else if ((m = STORIES.matcher(call.path)).matches()) {
            return stories(call, m.group(1));
        } else if ((m = TAB_ITEMS.matcher(call.path)).matches()) {
            return tabItems(call, m.group(1));
        } else if (call.path.matches("/api/v[0-9.]+/categories/all/")) {
            return allCategories(call);
        } else if (call.path.matches("/api/v[0-9.]+/series/shorts/")) {
            return shorts(page(call));
        } else if ((m = SOCIAL.matcher(call.path)).matches()) {
            return people(call, Integer.parseInt(m.group(1)), m.group(2));
        } else if ((m = PROFILE.matcher(call.path)).matches()) {
            int id = Integer.parseInt(m.group(1));
            return !isPerson(id) ? notFound(call, "User " + id)
                    : "{\"profile\":" + person(id) + ",\"series_list\":[],\"has_more\":false}";
        }
        return null;
    }

    private static String[] category(String slug) {
        for (String[] category : CATEGORIES) {
            if (category[0].equals(slug)) return category;
        }
        return null;
    }

    private static int page(StubApiServer.Call call) {
        try {
            return Math.max(Integer.parseInt(call.query.getOrDefault("page", "1")), 1);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private String seriesList(List<String> slugs) {
        return seriesList(slugs, null);
    }

    /** The series by slug, each naming its category when one is given (a category's page does). */
    private String seriesList(List<String> slugs, String category) {
        StringBuilder list = new StringBuilder();
        for (String slug : slugs) {
            if (list.length() > 0) list.append(',');
            String series = server.series(slug);
            list.append(category == null ? series : series.substring(0, series.length() - 1) + ",\"category\":" + category + "}");
        }
        return "[" + list + "]";
    }

    private static List<String> seriesOf(String[] category) {
        return Arrays.asList(category).subList(2, category.length);
    }

    private static String categoryJson(int index) {
        return "{\"id\":" + (index + 1) + ",\"slug\":" + StubApiServer.quote(CATEGORIES[index][0])
                + ",\"title\":" + StubApiServer.quote(CATEGORIES[index][1]) + "}";
    }

    private static String notFound(StubApiServer.Call call, String what) {
        call.status = 404;
        return StubApiServer.error(what + " not found");
    }

    /**
     * A category's page (CategoryItemsResponse): on page 1 its trending series (all of them) and
     * its new series (the newest), then no more pages.
     */
    private String categoryPage(StubApiServer.Call call, String slug) {
        String[] category = category(slug);
        if (category == null) return notFound(call, "Category " + slug);
        int index = Arrays.asList(CATEGORIES).indexOf(category);
        if (page(call) > 1) return "{\"category\":" + categoryJson(index) + ",\"items\":[],\"has_more\":false}";
        List<String> series = seriesOf(category);
        return "{\"category\":" + categoryJson(index) + ",\"items\":["
                + "{\"id\":1,\"type\":\"trending_series\",\"title\":" + StubApiServer.quote("Trending in " + category[1])
                + ",\"series_list\":" + seriesList(series, categoryJson(index)) + "},"
                + "{\"id\":2,\"type\":\"new_series\",\"title\":" + StubApiServer.quote("New in " + category[1])
                + ",\"new_series_count\":1,\"series_list\":" + seriesList(series.subList(series.size() - 1, series.size()), categoryJson(index)) + "}"
                + "],\"has_more\":false}";
    }

    /** A show (Show), followed or not by the call's user. */
    private String showJson(StubApiServer.Call call, int index) {
        String[] category = CATEGORIES[index];
        return "{\"id\":" + (index + 1) + ",\"slug\":" + StubApiServer.quote(category[0] + "-show")
                + ",\"title\":" + StubApiServer.quote(category[1] + " Show")
                + ",\"description\":" + StubApiServer.quote("Every " + category[1].toLowerCase(Locale.ROOT) + " series in one show")
                + ",\"n_series\":" + (category.length - 2) + ",\"category\":" + categoryJson(index)
                + ",\"is_followed\":" + followedShows.getOrDefault(server.account.signedIn(call), java.util.Collections.emptySet()).contains(category[0] + "-show") + "}";
    }

    /** The index in CATEGORIES of a show's category by the show's slug, "<category>-show" as the explore tab names them; -1 if none. */
    private static int showIndex(String slug) {
        return slug.endsWith("-show") ? Arrays.asList(CATEGORIES).indexOf(category(slug.substring(0, slug.length() - 5))) : -1;
    }

    /** A show (ShowApiResponse) by its slug, with its play CTA, its follow CTA (ShowFollowData) and its category's series. */
    private String show(StubApiServer.Call call, String slug) {
        int index = showIndex(slug);
        if (index < 0) return notFound(call, "Show " + slug);
        String[] category = CATEGORIES[index];
        return "{\"show\":" + showJson(call, index) + ",\"title\":" + StubApiServer.quote(category[1] + " Show")
                + ",\"play_cta\":" + StubApiServer.quote("Start " + category[1] + " Show")
                + ",\"follow_cta\":{\"title\":\"Follow\",\"toast_message\":{\"title\":" + StubApiServer.quote("You follow the " + category[1] + " Show")
                + ",\"description\":\"Its new series will show in your feed\"}}"
                + ",\"series_list\":" + (page(call) > 1 ? "[]" : seriesList(seriesOf(category))) + ",\"has_more\":false}";
    }

    /** The call's user follows or unfollows a show, kept per user: the show as now (Show). */
    private String followShow(StubApiServer.Call call, String slug, boolean follow) {
        int index = showIndex(slug);
        if (index < 0) return notFound(call, "Show " + slug);
        java.util.Set<String> shows = followedShows.computeIfAbsent(server.account.signedIn(call), user -> new java.util.HashSet<>());
        if (follow) shows.add(slug); else shows.remove(slug);
        return showJson(call, index);
    }

    /** The popular shows (ShowApiResponse's shows): one a category. */
    private String popularShows(StubApiServer.Call call) {
        StringBuilder shows = new StringBuilder();
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (i > 0) shows.append(',');
            shows.append(showJson(call, i));
        }
        return "{\"title\":\"Popular shows\",\"shows\":[" + shows + "],\"has_more\":false}";
    }

    /**
     * Search results (HomeAllResponse's items of type series): the series whose title holds the
     * query, one page. A query without a letter or digit is refused with a 400.
     */
    private String search(StubApiServer.Call call, String query) {
        if (!query.matches(".*[\\p{L}\\p{N}].*")) {
            call.status = 400;
            return StubApiServer.error("Search with letters or numbers");
        }
        String wanted = query.toLowerCase(Locale.ROOT);
        StringBuilder items = new StringBuilder();
        int n = 0;
        for (String[] category : CATEGORIES) {
            for (String slug : seriesOf(category)) {
                if (page(call) > 1 || !slug.replace('-', ' ').contains(wanted)) continue;
                if (items.length() > 0) items.append(',');
                items.append("{\"id\":").append(++n).append(",\"type\":\"series\",\"series\":").append(server.series(slug)).append('}');
            }
        }
        return "{\"items\":[" + items + "],\"has_more\":false}";
    }

    /** The top bar for Hindi (HomeAllResponse with tab_type stories): the home tab, then a story tab per category, watched once all its stories are. */
    private String storiesTopBar(StubApiServer.Call call) {
        StringBuilder tabs = new StringBuilder("{\"type\":\"home\",\"title\":\"Home\",\"slug\":\"home\"}");
        for (String[] category : CATEGORIES) {
            tabs.append(",{\"type\":\"stories\",\"title\":").append(StubApiServer.quote(category[1]))
                    .append(",\"slug\":").append(StubApiServer.quote(category[0]))
                    .append(",\"is_watched\":").append(watchedRun(call, category) == category.length - 2).append('}');
        }
        return "{\"tab_type\":\"stories\",\"tabs\":[" + tabs + "]}";
    }

    /** How many of a category's stories the call's user watched, from its first on (a story's story_id is its series' id). */
    private int watchedRun(StubApiServer.Call call, String[] category) {
        java.util.Set<Integer> watched = watchedStories.getOrDefault(server.account.signedIn(call), java.util.Collections.emptySet());
        int run = 0;
        while (run < category.length - 2 && watched.contains(server.seriesIds.get(category[run + 2]))) run++;
        return run;
    }

    /**
     * The stories of a top-bar tab (StoriesApiResponse): a story per category, each with its series (and their story_id),
     * the tab's own first; each resumes (last_watched_story) at the first that the call's user hasn't watched, or once all
     * are watched (is_watched) at the first again.
     */
    private String stories(StubApiServer.Call call, String slug) {
        String[] first = category(slug);
        if (first == null) return notFound(call, "Stories of " + slug);
        List<String[]> order = new ArrayList<>(Arrays.asList(CATEGORIES));
        order.remove(first);
        order.add(0, first);
        StringBuilder items = new StringBuilder();
        for (String[] category : order) {
            StringBuilder stories = new StringBuilder();
            for (String series : seriesOf(category)) {
                String json = server.series(series);
                stories.append(stories.length() > 0 ? "," : "").append(json, 0, json.length() - 1)
                        .append(",\"story_id\":").append(server.seriesIds.get(series)).append('}');
            }
            int run = watchedRun(call, category);
            boolean watched = run == category.length - 2;
            if (items.length() > 0) items.append(',');
            items.append("{\"category\":").append(categoryJson(Arrays.asList(CATEGORIES).indexOf(category)))
                    .append(",\"stories\":[").append(stories).append("],\"last_watched_story\":").append(watched ? 0 : run)
                    .append(",\"is_watched\":").append(watched).append('}');
        }
        return "{\"items\":[" + items + "],\"watch_series_cta\":\"Watch the series\"}";
    }

    /** The call's user watched a story (story_id), kept per user: the stories of that story's tab (StoriesApiResponse). */
    private String watchStory(StubApiServer.Call call) {
        Integer id = StubApiServer.intField(call.body, "story_id");
        for (String[] category : CATEGORIES) {
            for (String series : seriesOf(category)) {
                if (id == null || !id.equals(server.seriesIds.get(series))) continue;
                watchedStories.computeIfAbsent(server.account.signedIn(call), user -> new java.util.HashSet<>()).add(id);
                return stories(call, category[0]);
            }
        }
        return notFound(call, "Story " + id);
    }

    /** The shorts feed (FeedsApiResponse): every category's first series, three a page. */
    private String shorts(int page) {
        List<String> all = new ArrayList<>();
        for (String[] category : CATEGORIES) all.add(category[2]);
        int from = Math.min((page - 1) * 3, all.size());
        int to = Math.min(from + 3, all.size());
        return "{\"series_list\":" + seriesList(all.subList(from, to)) + ",\"has_more\":" + (to < all.size()) + "}";
    }

    /**
     * A user's followers or following (SeeAllCreatorsResponse): a person's, or the signed-in user's
     * own (following the people followed, followed by none); an id the stand-in doesn't know is a 404.
     */
    private String people(StubApiServer.Call call, int id, String type) {
        List<Integer> others = new ArrayList<>();
        if (isPerson(id)) {
            for (int step = 1; step <= 2; step++) others.add(type.equals("following") ? id + step : id - step);
        } else if (Integer.valueOf(id).equals(server.account.signedIn(call))) {
            if (type.equals("following")) others.addAll(followed);
        } else {
            return notFound(call, "User " + id);
        }
        StringBuilder users = new StringBuilder();
        for (int other : others) {
            if (!isPerson(other)) continue;
            if (users.length() > 0) users.append(',');
            users.append(person(other));
        }
        return "{\"users\":[" + users + "],\"hasMore\":false,\"has_more\":false}";
    }

    /**
     * A person: followed by the two ids before and, if so, by the app's user; following the two
     * ids after; quality-approved once an admin rated them so, and in the category an admin set.
     */
    private String person(int id) {
        int followers = Math.min(id - FIRST, 2) + (followed.contains(id) ? 1 : 0);
        int following = Math.min(FIRST + PEOPLE.length - 1 - id, 2);
        Integer category = creatorCategory.get(id);
        return "{\"id\":" + id + ",\"name\":" + StubApiServer.quote(PEOPLE[id - FIRST]) + ",\"is_followed\":" + followed.contains(id)
                + ",\"n_followers\":" + followers + ",\"n_following\":" + following
                + ",\"is_quality_approved\":" + qualityApproved.contains(id)
                + (category == null ? "" : ",\"category\":" + categoryJson(category)) + "}";
    }

    /**
     * An admin rates the quality ({"quality": true|false}) of a person or of a user that sign-in made,
     * kept for them (User): the person or user as now.
     */
    private String rateQuality(StubApiServer.Call call, int id) {
        if (!server.account.isAdmin(call)) return refuse(call, 403, "You do not have permission to perform this action.");
        if (!isPerson(id) && server.account.profile(id) == null) return notFound(call, "User " + id);
        Matcher quality = Pattern.compile("\"quality\"\\s*:\\s*(true|false)").matcher(call.body);
        if (!quality.find()) return refuse(call, 400, "quality is required");
        if (quality.group(1).equals("true")) qualityApproved.add(id); else qualityApproved.remove(id);
        return isPerson(id) ? person(id) : server.account.profile(id);
    }

    /** An admin sets a creator's category (creator_id, category_id), kept for the creator (EmptyResponse). */
    private String updateCategory(StubApiServer.Call call) {
        if (!server.account.isAdmin(call)) return refuse(call, 403, "You do not have permission to perform this action.");
        Integer creator = StubApiServer.intField(call.body, "creator_id");
        Integer category = StubApiServer.intField(call.body, "category_id");
        if (creator == null || category == null) return refuse(call, 400, "creator_id and category_id are required");
        if (!isPerson(creator)) return notFound(call, "User " + creator);
        if (category < 1 || category > CATEGORIES.length) return notFound(call, "Category " + category);
        creatorCategory.put(creator, category - 1);
        return "{}";
    }

    /** Whether id is one of the people the stand-in knows. */
    private static boolean isPerson(int id) {
        return id >= FIRST && id < FIRST + PEOPLE.length;
    }

    /** The app's user follows or unfollows a person (FollowUnfollowResponse): the person as now, and how many the app's user follows. */
    private String follow(StubApiServer.Call call, int id, boolean follow) {
        if (!isPerson(id)) return notFound(call, "User " + id);
        if (follow) followed.add(id); else followed.remove(id);
        return "{\"user\":" + person(id) + ",\"n_following\":" + followed.size() + "}";
    }

    /** A series' creator (VideoContentUnit's creator): one of the people, by the series' id. */
    String creator(int seriesId) {
        return person(FIRST + seriesId % PEOPLE.length);
    }

    /**
     * A report on a unit (unit_slug) or a person (user_id) with its reason (reason_slug, and the text
     * sent with it), or a block of a person (user_id; a report on a person without a reason is one),
     * kept for the signed-in user (BasicResponse).
     * Nobody signed in is a 401; a missing unit, person or unit's reason a 400; an unknown unit or person a 404.
     */
    private String reportOrBlock(StubApiServer.Call call) {
        Integer user = server.account.signedIn(call);
        if (user == null) return refuse(call, 401, "Authentication credentials were not provided.");
        String unit = StubApiServer.stringField(call.body, "unit_slug");
        Integer person = StubApiServer.intField(call.body, "user_id");
        String reason = StubApiServer.stringField(call.body, "reason_slug");
        boolean block = call.path.endsWith("/block-user/") || call.path.endsWith("/report-user/") && reason == null;
        if (call.path.endsWith("/report-content/")) {
            if (unit == null) return refuse(call, 400, "unit_slug is required");
            if (!server.knowsUnit(unit)) return notFound(call, "Unit " + unit);
        } else {
            if (person == null) return refuse(call, 400, "user_id is required");
            if (!isPerson(person)) return notFound(call, "User " + person);
        }
        if (block) {
            blocked.computeIfAbsent(user, id -> new java.util.TreeSet<>()).add(person);
            return "{\"message\":\"Blocked\"}";
        }
        if (reason == null) return refuse(call, 400, "reason_slug is required");
        String other = StubApiServer.stringField(call.body, "other");
        reports.computeIfAbsent(user, id -> new ArrayList<>())
                .add((unit != null ? "unit " + unit : "user " + person) + ": " + reason + (other == null ? "" : " " + other));
        return "{\"message\":\"Reported\"}";
    }

    private static String refuse(StubApiServer.Call call, int status, String message) {
        call.status = status;
        return StubApiServer.error(message);
    }

    /** A home top-bar tab's page (HomeAllResponse): on page 1 the tab's category's series in one row, then no more pages. */
    private String tabItems(StubApiServer.Call call, String slug) {
        String[] category = category(slug);
        if (category == null) return notFound(call, "Tab " + slug);
        if (page(call) > 1) return "{\"items\":[],\"has_more\":false}";
        return "{\"items\":[{\"id\":1,\"type\":\"top_series\",\"title\":" + StubApiServer.quote("Top in " + category[1])
                + ",\"series_list\":" + seriesList(seriesOf(category)) + "}],\"has_more\":false}";
    }

    /** All categories (CategoriesApiResponse), page_size (10 if not given) a page. */
    private static String allCategories(StubApiServer.Call call) {
        int size;
        try {
            size = Math.max(Integer.parseInt(call.query.getOrDefault("page_size", "10")), 1);
        } catch (NumberFormatException e) {
            size = 10;
        }
        StringBuilder list = new StringBuilder();
        long from = (long) (page(call) - 1) * size;
        for (long i = from; i < Math.min(from + size, CATEGORIES.length); i++) {
            if (list.length() > 0) list.append(',');
            list.append(categoryJson((int) i));
        }
        return "{\"categories\":[" + list + "]}";
    }
}
