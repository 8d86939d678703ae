package stubs;

/** The stand-in API server's paths for the main screen, links, notifications and background work: answers a call it knows, else null. */
final class MainRoutes {

    /** The newest version code the stand-in knows of, and the oldest it still lets run without updating. */
    static final int LATEST_VERSION = 260011329;
    static final int OLDEST_SUPPORTED = 230000000;

    private final StubApiServer server;
    /** What the app sent: player events (their JSON objects), install referrers, FCM tokens. */
    private final java.util.List<String> playerEvents = new java.util.ArrayList<>();
    private final java.util.List<String> installReferrers = new java.util.ArrayList<>();
    private final java.util.List<String> fcmTokens = new java.util.ArrayList<>();
    /** The age-consent answers (is_adult) by the Authorization header they came with. */
    private final java.util.Map<String, String> ageAnswers = new java.util.HashMap<>();

    MainRoutes(StubApiServer server) {
        this.server = server;
    }

    synchronized String answer(StubApiServer.Call call) {
        if (call.is("POST", "/api/v[0-9.]+/users/me/update/")) {
            // The age-consent sheet's answer is kept; the account routes answer the update itself.
            java.util.regex.Matcher adult = java.util.regex.Pattern
                    .compile("name=\"is_adult\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)").matcher(call.body);
            if (adult.find()) ageAnswers.put(authorization(call), adult.group(1));
            return null;
        }
        if (call.is("GET", "/api/v1.1/config/android/") && "true".equals(call.query.get("home_config"))) {
            return homeConfig(call);
        }
        if (call.is("GET", "/api/v1.1/users/app-update/")) {
            return appUpdate(call);
        }
        if (call.is("POST", "/api/v1/contentunits/record-events/")) {
            java.util.regex.Matcher events = java.util.regex.Pattern.compile("\\{[^{}]*\\}").matcher(call.body);
            int recorded = 0;
            while (events.find()) {
                playerEvents.add(events.group());
                recorded++;
            }
            if (recorded == 0) {
                call.status = 400;
                return StubApiServer.error("No events to record");
            }
            return "{\"message\":" + StubApiServer.quote("Recorded " + recorded + " events, " + playerEvents.size() + " in all") + "}";
        }
        if (call.is("POST", "/api/v1/users/install-referrer/")) {
            String referrer = StubApiServer.stringField(call.body, "install_referrer");
            if (referrer == null || referrer.isEmpty()) {
                call.status = 400;
                return StubApiServer.error("install_referrer is required");
            }
            installReferrers.add(referrer);
            return "{\"message\":" + StubApiServer.quote("Install referrer saved") + "}";
        }
        if (call.is("POST", "/api/v1/users/register-fcm/")) {
            String token = formField(call.body, "fcm_token");
            if (token == null || token.isEmpty()) {
                call.status = 400;
                return StubApiServer.error("fcm_token is required");
            }
            if (!fcmTokens.contains(token)) fcmTokens.add(token);
            return "{\"message\":" + StubApiServer.quote("Registered " + fcmTokens.size() + " device token(s)") + "}";
        }
        if (call.is("GET", "/api/v1/series/pending-feedback/")) {
            // The series watched last waits for the user's feedback; with none watched, nothing does.
            java.util.List<Integer> viewed = server.viewedSeries();
            return viewed.isEmpty() ? "{}" : "{\"series\":{\"id\":" + viewed.get(viewed.size() - 1) + "}}";
        }
        if (call.is("GET", "/stand-in/fcm-tokens/")) {
            // For the tests only (the app never asks): the device tokens registered so far, in order.
            StringBuilder tokens = new StringBuilder();
            for (String token : fcmTokens) tokens.append(tokens.length() == 0 ? "" : ",").append(StubApiServer.quote(token));
            return "{\"fcm_tokens\":[" + tokens + "]}";
        }
        return null;
    }

    /** An update is nudged for a version older than the newest, and forced below the oldest supported. */
    private static String appUpdate(StubApiServer.Call call) {
        String version = call.query.get("version");
        if (version == null || !version.matches("\\d+")) {
            call.status = 400;
            return StubApiServer.error("version is required");
        }
        long code = Long.parseLong(version);
        boolean nudge = code < LATEST_VERSION;
        boolean force = code < OLDEST_SUPPORTED;
        return "{\"force_update\":" + force + ",\"update_nudge\":" + nudge + ",\"immediate\":" + force
                + ",\"flexible\":" + (nudge && !force)
                + ",\"title\":" + StubApiServer.quote(nudge ? "A new version of Elsator is out" : "")
                // AppUpdate reads its description under seek_position.
                + ",\"seek_position\":" + StubApiServer.quote(nudge ? "Version " + LATEST_VERSION + " is ready; you have " + code + "." : "")
                + "}";
    }

    /**
     * The main screen's config (home_config=true): the app's config, asking a signed-in user (a
     * request with an access token; a signed-out app sends "jwt null") for the age consent until
     * that user has answered it.
     */
    private String homeConfig(StubApiServer.Call call) {
        String config = server.config(call.query.getOrDefault("lang", "en"));
        return config.substring(0, config.length() - 1)
                + ",\"show_age_consent_popup\":" + (signedIn(call) && !ageAnswers.containsKey(authorization(call))) + "}";
    }

    private static boolean signedIn(StubApiServer.Call call) {
        return authorization(call).matches("jwt (?!null$)\\S+");
    }

    private static String authorization(StubApiServer.Call call) {
        String header = call.headers.getFirst("Authorization");
        return header == null ? "" : header;
    }

    private static String formField(String body, String key) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
