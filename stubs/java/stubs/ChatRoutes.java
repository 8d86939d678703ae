package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in API server's paths for chat, community and creating: answers a call it knows, else null.
 * No AI service or review team stands behind it: the chat experts are a fixed list, the creator bot
 * and the chatbot answer by repeating what they were asked (and say so), a series' rejection reasons
 * are made from its title, series edits and created video units are kept in memory (the app
 * uploads a unit's file to S3, not here; only the key it names it by comes from this answer; a created
 * unit carries its creator, the signed-in user (id and name), and counts in that user's n_videos and n_units
 * (AccountRoutes) until DELETE contentunits/{slug}/delete/ drops it, from its series too; users/{id}/units/ answers them as kept, WatchRoutes' edits
 * included; one created with a series_id belongs to that series, as through update-content's add (WatchRoutes), and carries
 * it, StubApiServer.unit), and so are the series the user creates (POST series/create/: a
 * slug from the title, numbered if taken, an id handed out as for any series, the category sent,
 * status draft, kept in the library, which is the profile's series; GET series/{slug}/ and series/{slug}/units/ answer
 * it as kept, with the created units that joined it as its episodes) and their status: POST v1.1/series/{slug}/publish/ sends a draft (or one
 * sent back for changes) for review (under_review) and "unpublish" takes it back to draft. The support chat's sent texts come back under the
 * ids the app gave them, kept in the conversation they name (the user's own or a raised ticket's; an unknown one is refused
 * here, as by its messages, poll, uploads and read receipts); the raise-ticket screen gets one form (a required description of at least
 * ten characters) and each ticket raised is kept as a new conversation. The AI chat's prompts ask
 * about the series the app was handed, its follow-ups about the prompt picked; its chatbots are a
 * coach for each expert's field, each keeping its questions and answers; typed text is completed
 * from those questions and the series. The support chat's settings offer the gallery and camera;
 * its push tokens (by device) and read receipts are kept, and its messages offer no feedback options.
 * Its pictures go up in parts to this server (each part's ETag the MD5 of its bytes) and, once their
 * upload is completed, are kept as the user's messages of its conversation, which its poll answers,
 * each with the URL on this server that serves its parts' bytes. No speech engine stands behind its
 * text-to-speech either: an answer read aloud is a silent WAV, WORD_MS for each of its words, served here.
 */
final class ChatRoutes {

    private static final Pattern SERIES_EDIT = Pattern.compile("/api/v1/series/([^/]+)/");
    private static final Pattern SERIES = Pattern.compile("/api/v[0-9.]+/series/([^/]+)/");
    private static final Pattern SERIES_UNITS = Pattern.compile("/api/v[0-9.]+/series/([^/]+)/units/");
    private static final Pattern PUBLISH = Pattern.compile("/api/v[0-9.]+/series/([^/]+)/publish/");
    private static final Pattern UNIT_DELETE = Pattern.compile("/api/v1/contentunits/([^/]+)/delete/");
    private static final Pattern REJECTIONS = Pattern.compile("/api/v1/series/([^/]+)/rejection-reasons/");
    private static final Pattern USER_UNITS = Pattern.compile("/api/v1/users/(\\d+)/units/");
    private static final Pattern UPLOAD_FINISHED = Pattern.compile("/api/v1/units/([^/]+)/upload-finished/");
    private static final Pattern SUPPORT_TEXT = Pattern.compile(
            "\"message\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*,\\s*\"messageId\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern RECEIPTS = Pattern.compile("\"events\"\\s*:\\s*\\{\\s*\"([^\"]*)\"");
    private static final String TICKETING = "/unified-support/api/v1/ticketing/user/";
    private static final String SUPPORT_MEDIA = "/unified-support/api/v1/user/media/";
    /** A flat JSON object (an entry of an upload's files or parts). */
    private static final Pattern FLAT_OBJECT = Pattern.compile("\\{[^{}]*}");
    private static final Pattern COMPLETED_PART = Pattern.compile("\"partNumber\"\\s*:\\s*(\\d+)\\s*,\\s*\"etag\"\\s*:\\s*\"([^\"]*)\"");
    private static final int TICKET_MIN_LENGTH = 10;
    private static final int SUPPORT_MEDIA_LIMIT = 5;
    private static final String[][] EXPERTS = {{"Asha Rao", "Career"}, {"Vikram Sen", "Finance"}, {"Meera Iyer", "Wellness"}};
    private static final String[] CATEGORIES = {"Productivity", "Finance", "Technology", "Wellness", "Communication"};
    private static final String TTS = "/api/v1/ai/text-to-speech/";
    private static final Pattern ANSWER_MESSAGE = Pattern.compile("\"answer_message\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");
    /** The stand-in's speaking pace (a word each WORD_MS) and its WAVs' samples a second (16-bit mono). */
    private static final int WORD_MS = 400;
    private static final int SAMPLE_RATE = 8000;

    private final StubApiServer server;
    /** The creator bot's questions: bot_message_id n is the n-th; each carries its series slug. */
    private final List<String[]> creatorQuestions = new ArrayList<>();
    private int chatbotAnswers;
    /** Each chatbot's questions and answers (slug to {question, answer}), in order; message id n is the n-th of its bot. */
    private final Map<String, List<String[]>> botMessages = new LinkedHashMap<>();
    /** The answers read aloud: TTS id n's WAV is the n-th; and the latest TTS id of each answer id. */
    private final List<byte[]> speeches = new ArrayList<>();
    private final Map<Integer, Integer> answerSpeeches = new LinkedHashMap<>();
    /** The support chat's push tokens, by the device's uuid, and the read receipts it reported (JSON). */
    final Map<String, String> supportPushTokens = new LinkedHashMap<>();
    private final List<String> supportReceipts = new ArrayList<>();
    /**
     * The support chat's uploads in progress: upload id to its key and to its parts' ETags (by part
     * number), and each part's size as asked for ("upload id/part number").
     */
    private final Map<String, String> uploadKeys = new LinkedHashMap<>();
    private final Map<String, Map<Integer, String>> uploadParts = new LinkedHashMap<>();
    private final Map<String, Integer> partSizes = new LinkedHashMap<>();
    /** Each part's bytes ("upload id/part number"), and each completed upload's file, by its path on this server. */
    private final Map<String, byte[]> partBytes = new LinkedHashMap<>();
    private final Map<String, byte[]> sentFiles = new LinkedHashMap<>();
    /** The series the user edited (slug to its new title and description). */
    final Map<String, String[]> editedSeries = new LinkedHashMap<>();
    /** The series the user created (slug to its title, category id and status: draft, or under_review once sent for review). */
    final Map<String, String[]> createdSeries = new LinkedHashMap<>();
    /** The video units the user created (JSON), by slug. */
    final Map<String, String> createdUnits = new LinkedHashMap<>();
    /** How many video units have been created, deleted ones included: each new unit takes the next number. */
    private int unitsCreated;
    /** The tickets raised (conversation id to the problem as the user described it), and each one's messages (JSON). */
    final Map<String, String> tickets = new LinkedHashMap<>();
    private final Map<String, List<String>> ticketMessages = new LinkedHashMap<>();

    ChatRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        Matcher m;
        if (call.is("POST", "/unified-support/api/v1/user/users/sendMessages")) {
            // The user's text messages, each kept under the id the app gave it (the app matches its reply by that id).
            // They are kept in the conversation asked for, so its poll brings them back too.
            String conversation = StubApiServer.stringField(call.body, "conversationId");
            List<String> messages = conversation(conversation);
            if (messages == null) return bad(call, "Unknown conversation");
            List<String> sent = new ArrayList<>();
            Matcher text = SUPPORT_TEXT.matcher(call.body);
            while (text.find()) sent.add(server.supportMessage(true, text.group(2), "text_message", "{\"content\":\"" + text.group(1) + "\"}"));
            messages.addAll(sent);
            return "{\"success\":true,\"sessionInfo\":" + StubApiServer.supportSession(conversation)
                    + ",\"messages\":[" + String.join(",", sent) + "]}";
        } else if (call.is("POST", SUPPORT_MEDIA + "initiateUpload")) {
            // An upload id for each file named by a key.
            StringBuilder files = new StringBuilder();
            Matcher file = FLAT_OBJECT.matcher(call.body);
            while (file.find()) {
                String key = StubApiServer.stringField(file.group(), "key");
                if (key == null || key.isEmpty()) continue;
                String upload = "upload-" + (uploadKeys.size() + 1);
                uploadKeys.put(upload, key);
                uploadParts.put(upload, new LinkedHashMap<>());
                files.append(files.length() > 0 ? "," : "").append("{\"key\":").append(StubApiServer.quote(key))
                        .append(",\"uploadID\":").append(StubApiServer.quote(upload)).append(",\"success\":true}");
            }
            return "{\"files\":[" + files + "]}";
        } else if (call.is("POST", SUPPORT_MEDIA + "uploadPart")) {
            // Where each part goes: a URL on this server, as a pre-signed one would be.
            StringBuilder requests = new StringBuilder();
            Matcher part = FLAT_OBJECT.matcher(call.body);
            while (part.find()) {
                String upload = StubApiServer.stringField(part.group(), "uploadID");
                Integer number = StubApiServer.intField(part.group(), "partNumber");
                if (!uploadKeys.containsKey(upload) || number == null) return bad(call, "Unknown upload");
                partSizes.put(upload + "/" + number, StubApiServer.intField(part.group(), "contentLength"));
                requests.append(requests.length() > 0 ? "," : "").append("{\"partNumber\":").append(number)
                        .append(",\"method\":\"PUT\",\"url\":").append(StubApiServer.quote(server.baseUrl()
                                + SUPPORT_MEDIA.substring(1) + "parts/" + upload + "/" + number)).append(",\"success\":true}");
            }
            return "{\"requests\":[" + requests + "]}";
        } else if (call.is("PUT", SUPPORT_MEDIA + "parts/[^/]+/\\d+")) {
            // A part's bytes, as many as asked for: its ETag is their MD5, kept to check the completion against.
            String[] at = call.path.split("/");
            Map<Integer, String> parts = uploadParts.get(at[at.length - 2]);
            if (parts == null) return bad(call, "Unknown upload");
            if (!Integer.valueOf(call.bytes.length).equals(partSizes.get(at[at.length - 2] + "/" + at[at.length - 1]))) {
                return bad(call, "The part's size isn't the one asked for");
            }
            String etag = String.format("%032x", new java.math.BigInteger(1, md5(call.bytes)));
            parts.put(Integer.valueOf(at[at.length - 1]), etag);
            partBytes.put(at[at.length - 2] + "/" + at[at.length - 1], call.bytes);
            call.reply.set("ETag", "\"" + etag + "\"");
            return "{}";
        } else if (call.is("POST", SUPPORT_MEDIA + "completeUpload")) {
            // Each file whose parts all came with their ETags becomes the user's message in the
            // conversation it names, under the id the app gave it. Each file's fields come in the
            // app's order, messageID first, its own before its metadata's.
            List<String> files = new ArrayList<>();
            for (String file : call.body.split("(?=\\{\"messageID\")")) if (file.startsWith("{\"messageID\"")) files.add(file);
            String conversation = files.isEmpty() ? null : StubApiServer.stringField(files.get(0), "conversationID");
            List<String> messages = conversation(conversation);
            if (messages == null) return bad(call, "A known conversation and files are required");
            for (String file : files) {
                Map<Integer, String> completed = new LinkedHashMap<>();
                Matcher part = COMPLETED_PART.matcher(file);
                while (part.find()) completed.put(Integer.valueOf(part.group(1)), part.group(2));
                if (completed.isEmpty() || !completed.equals(uploadParts.get(StubApiServer.stringField(file, "uploadID")))) {
                    return bad(call, "The upload's parts don't match");
                }
            }
            String first = null;
            for (String file : files) {
                String upload = StubApiServer.stringField(file, "uploadID");
                String caption = StubApiServer.stringField(file, "caption");
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                for (Integer number : new java.util.TreeSet<>(uploadParts.get(upload).keySet())) bytes.writeBytes(partBytes.remove(upload + "/" + number));
                String path = SUPPORT_MEDIA + "files/" + upload;
                sentFiles.put(path, bytes.toByteArray());
                String message = server.supportMessage(true, StubApiServer.stringField(file, "messageID"), StubApiServer.stringField(file, "mediaType") + "_message",
                        "{\"key\":" + StubApiServer.quote(uploadKeys.get(upload)) + ",\"url\":" + StubApiServer.quote(server.baseUrl() + path.substring(1)) + (caption == null ? "" : ",\"caption\":\"" + caption + "\"")
                                + ",\"width\":" + StubApiServer.intField(file, "width") + ",\"height\":" + StubApiServer.intField(file, "height") + "}");
                messages.add(message);
                uploadParts.remove(upload);
                if (first == null) first = message;
            }
            return "{\"success\":true,\"internalMessageId\":" + StubApiServer.quote(StubApiServer.stringField(first, "internalMessageId"))
                    + ",\"message\":" + first + ",\"sessionInfo\":" + StubApiServer.supportSession(conversation) + "}";
        } else if (call.method.equals("GET") && sentFiles.containsKey(call.path)) {
            // A sent file's bytes, typed by the name of the key it went up under.
            call.file = sentFiles.get(call.path);
            String type = java.net.URLConnection.guessContentTypeFromName(uploadKeys.get(call.path.substring(call.path.lastIndexOf('/') + 1)));
            call.reply.set("Content-Type", type == null ? "application/octet-stream" : type);
            return "";
        } else if (call.is("GET", "/unified-support/api/v1/user/users/messages")) {
            // The conversation's messages, all of them (the stand-in's conversations are short).
            String conversation = call.query.get("conversationId");
            List<String> messages = conversation(conversation);
            if (messages == null) return bad(call, "Unknown conversation");
            return "{\"success\":true,\"messages\":[" + String.join(",", messages) + "],\"hasMore\":false,\"sessionInfo\":"
                    + StubApiServer.supportSession(conversation) + "}";
        } else if (call.is("GET", "/unified-support/api/v1/user/users/pollmessages")) {
            // The conversation's messages after the newest one the app holds (internalMessageId), else all of them.
            String conversation = call.query.get("conversationId");
            List<String> messages = conversation(conversation);
            if (messages == null) return bad(call, "Unknown conversation");
            String after = "\"internalMessageId\":" + StubApiServer.quote(String.valueOf(call.query.get("internalMessageId")));
            int from = 0;
            for (int i = 0; i < messages.size(); i++) if (messages.get(i).contains(after)) from = i + 1;
            return "{\"success\":true,\"messages\":[" + String.join(",", messages.subList(from, messages.size())) + "],\"hasMore\":false,\"sessionInfo\":"
                    + StubApiServer.supportSession(conversation) + "}";
        } else if (call.is("GET", TICKETING + "appConfigV2")) {
            return "{\"success\":true}";
        } else if (call.is("GET", TICKETING + "users/form")) {
            return ticketForm();
        } else if (call.is("POST", TICKETING + "users/raiseTicket")) {
            // The form's answers: the description is the text answer to the question "issue".
            String issue = call.body.contains("\"question_id\":\"issue\"") ? StubApiServer.stringField(call.body, "text") : null;
            if (issue == null || issue.trim().length() < TICKET_MIN_LENGTH) {
                return bad(call, "Describe the problem in at least " + TICKET_MIN_LENGTH + " characters");
            }
            String conversation = "ticket-" + (tickets.size() + 1);
            tickets.put(conversation, issue.trim());
            ticketMessages.put(conversation, new ArrayList<>());
            return "{\"conversation_id\":" + StubApiServer.quote(conversation) + "}";
        } else if (call.is("GET", "/api/v1/user/chat-experts/")) {
            return experts();
        } else if (call.is("POST", "/api/v1/ai/creator-chat/")) {
            String query = StubApiServer.stringField(call.body, "query");
            if (query == null || query.trim().isEmpty()) return bad(call, "query is required");
            creatorQuestions.add(new String[]{query.trim(), StubApiServer.stringField(call.body, "series_slug")});
            return "{\"bot_message_id\":" + creatorQuestions.size() + "}";
        } else if (call.is("GET", "/api/v1/ai/creator-chat/")) {
            int id = parse(call.query.get("bot_message_id"));
            if (id < 1 || id > creatorQuestions.size()) return bad(call, "Unknown bot_message_id");
            String[] asked = creatorQuestions.get(id - 1);
            String series = asked[1] == null ? "this series" : title(asked[1]);
            return "{\"status\":\"completed\",\"message\":" + StubApiServer.quote("Stand-in creator (no AI service here): you asked \""
                    + asked[0] + "\" about " + series + ".") + ",\"prompts\":[" + StubApiServer.quote("What comes next in " + series + "?")
                    + "," + StubApiServer.quote("Who is " + series + " for?") + "]}";
        } else if (call.is("POST", "/api/v1/ai/query-answer/") && StubApiServer.stringField(call.body, "chat_model_name") != null) {
            // The chatbot's question (it names its model); the AI chat's own questions go to the shared path.
            String query = StubApiServer.stringField(call.body, "query");
            String slug = StubApiServer.stringField(call.body, "chatbot_slug");
            if (query == null || query.trim().isEmpty()) return bad(call, "query is required");
            if (slug != null && bot(slug) == null) return bad(call, "Unknown chatbot");
            String text = "Stand-in " + (slug == null ? "chatbot" : bot(slug)) + " (no AI service here): you asked \"" + query.trim() + "\".";
            chatbotAnswers++;
            if (slug != null) botMessages.computeIfAbsent(slug, k -> new ArrayList<>()).add(new String[]{query.trim(), text});
            return "{\"answer\":" + StubApiServer.quote(text) + ",\"answer_id\":" + chatbotAnswers
                    + ",\"chatbot_answer\":{\"id\":" + chatbotAnswers + ",\"sender\":\"bot\",\"message\":" + StubApiServer.quote(text) + "}}";
        } else if (call.is("GET", "/api/v1/ai/prompt-list/")) {
            String previous = call.query.get("previous_selected_prompt");
            return "{\"status\":\"success\",\"suggested_prompts\":" + (previous == null ? startPrompts() : list(
                    "Tell me more about: " + previous.trim(), "Give me an example for: " + previous.trim())) + "}";
        } else if (call.is("POST", TTS)) {
            // A plain stand-in (no speech engine here): the answer "read aloud" is a silent WAV, WORD_MS
            // for each word of its text, kept under a new TTS id and ready at once.
            Matcher text = ANSWER_MESSAGE.matcher(call.body);
            Integer answer = StubApiServer.intField(call.body, "answer_id");
            if (!text.find() || answer == null) return bad(call, "answer_message and answer_id are required");
            int words = 0;
            for (Matcher word = WORD.matcher(text.group(1)); word.find(); ) words++;
            speeches.add(silentWav(words * WORD_MS));
            answerSpeeches.put(answer, speeches.size());
            return speech(answer);
        } else if (call.is("GET", TTS)) {
            // The app's poll: the answer's speech once made; an answer never read aloud is unknown.
            int answer = parse(call.query.get("answer_id"));
            if (!answerSpeeches.containsKey(answer)) {
                call.status = 404;
                return StubApiServer.error("No speech for answer_id " + call.query.get("answer_id"));
            }
            return speech(answer);
        } else if (call.is("GET", TTS + "\\d+\\.wav")) {
            int id = Integer.parseInt(call.path.substring(TTS.length(), call.path.length() - 4));
            if (id < 1 || id > speeches.size()) return null;
            call.file = speeches.get(id - 1);
            call.reply.set("Content-Type", "audio/wav");
            return "";
        } else if (call.is("GET", "/api/v1/ai/chatbot-list/")) {
            return chatbots();
        } else if (call.is("GET", "/api/v1/ai/chat-messages/")) {
            String slug = call.query.get("chatbot_slug");
            if (slug == null || bot(slug) == null) {
                call.status = 404;
                return StubApiServer.error("Unknown chatbot");
            }
            return botMessages(slug, parse(call.query.get("last_message_id")), parse(call.query.get("page_size")));
        } else if (call.is("GET", "/api/v1/ai/query-suggestion/")) {
            return "{\"suggestions\":" + suggestions(call.query.getOrDefault("query", "")) + "}";
        } else if (call.is("POST", "/unified-support/api/v1/user/users/push/add-token")) {
            String device = StubApiServer.stringField(call.body, "uuid");
            if (device == null || device.isEmpty()) return bad(call, "uuid is required");
            supportPushTokens.put(device, StubApiServer.stringField(call.body, "device_token"));
            return "{\"success\":true}";
        } else if (call.is("POST", "/unified-support/api/v1/user/users/event-receipts")) {
            // The events come keyed by the conversation they were read in.
            Matcher read = RECEIPTS.matcher(call.body);
            if (!read.find() || conversation(read.group(1)) == null) return bad(call, "Events of a known conversation are required");
            supportReceipts.add(call.body);
            return "{\"success\":true,\"receipts\":" + supportReceipts.size() + "}";
        } else if (call.is("GET", "/unified-support/api/v1/user/users/deferredAppConfig")) {
            // No support team rates the chat's messages here, so the message config offers no feedback.
            return "{\"success\":true,\"config\":{\"message_config\":{}}}";
        } else if (call.is("GET", "/unified-support/api/v1/user/appConfigV2")) {
            return supportConfig(call.headers.getFirst("X-App-Language"));
        } else if (call.method.equals("GET") && (m = REJECTIONS.matcher(call.path)).matches()) {
            return rejections(m.group(1));
        } else if (call.is("GET", "/api/v1/series/create/") || call.is("GET", "/api/v1/units/create-unit/")) {
            return "{\"categories\":" + categories() + ",\"activity_types\":[]}";
        } else if (call.is("POST", "/api/v1/series/create/")) {
            // A series of the user's own, kept in the library (the profile's series); its id is handed out as for any series.
            String title = part(call, "title");
            int category = parse(part(call, "category_id"));
            if (title == null || title.trim().isEmpty() || category < 1 || category > CATEGORIES.length) {
                return bad(call, "A series needs a title and a category");
            }
            String base = title.trim().toLowerCase().replaceAll("[^a-z0-9]+", " ").trim().replace(' ', '-');
            if (base.isEmpty()) base = "series";
            String slug = base;
            for (int n = 2; server.knows(slug) || slug.equals("create"); n++) slug = base + "-" + n;
            createdSeries.put(slug, new String[]{title.trim(), String.valueOf(category), "draft"});
            server.series(slug);
            server.saved.add(server.seriesIds.get(slug));
            return "{\"series\":" + series(slug) + "}";
        } else if (call.method.equals("POST") && (m = PUBLISH.matcher(call.path)).matches()) {
            // Only a created series has a draft to send for review; the catalog's are live.
            String[] created = createdSeries.get(m.group(1));
            if (created == null && !server.knows(m.group(1))) {
                call.status = 404;
                return StubApiServer.error("Series " + m.group(1) + " not found");
            }
            String action = StubApiServer.stringField(call.body, "action");
            String status = created == null ? "live" : created[2];
            if ("publish".equals(action) && status.matches("draft|changes_required")) created[2] = "under_review";
            else if ("unpublish".equals(action) && status.equals("under_review")) created[2] = "draft";
            else return bad(call, "action must be publish for a draft series, or unpublish for one under review");
            return "{\"series\":" + series(m.group(1)) + "}";
        } else if (call.method.equals("POST") && (m = SERIES_EDIT.matcher(call.path)).matches() && multipart(call)) {
            // The series form (a multipart form); the series' other POST paths are JSON.
            String title = part(call, "title");
            if (title == null || title.trim().isEmpty()) return bad(call, "A series needs a title");
            String description = part(call, "description");
            editedSeries.put(m.group(1), new String[]{title.trim(), description == null ? "" : description});
            return "{\"series\":" + series(m.group(1)) + "}";
        } else if (call.method.equals("GET") && (m = SERIES.matcher(call.path)).matches()
                && (editedSeries.containsKey(m.group(1)) || createdSeries.containsKey(m.group(1)))) {
            return "{\"series\":" + series(m.group(1)) + "}";
        } else if (call.method.equals("GET") && (m = SERIES_UNITS.matcher(call.path)).matches() && createdSeries.containsKey(m.group(1))) {
            // Its kept units (the created units that joined it), answered here so its series carries the category it was created with.
            String page = server.seriesUnits(m.group(1), call.query.getOrDefault("page", "1"));
            return "{\"series\":" + series(m.group(1)) + page.substring(page.indexOf(",\"content_units\":"));
        } else if (call.is("POST", "/api/v1/units/create-unit/")) {
            String title = part(call, "title");
            if (title == null || title.trim().isEmpty()) return bad(call, "A video needs a title");
            int number = ++unitsCreated;
            String slug = "unit-" + number;
            String unit = "{\"id\":" + (9000 + number) + ",\"slug\":" + StubApiServer.quote(slug)
                    + ",\"title\":" + StubApiServer.quote(title.trim()) + ",\"status\":\"draft\",\"creator\":" + server.account.creator(call)
                    + ",\"upload_presigned_url\":{\"url\":" + StubApiServer.quote(server.baseUrl() + "uploads/" + slug)
                    + ",\"fields\":{\"key\":" + StubApiServer.quote(slug + ".mp4") + "}}}";
            createdUnits.put(slug, unit);
            // A series_id makes it belong to that series, as update-content's add does.
            String seriesId = part(call, "series_id");
            for (Map.Entry<String, Integer> series : server.seriesIds.entrySet()) {
                if (String.valueOf(series.getValue()).equals(seriesId)) server.join(series.getKey(), slug);
            }
            return "{\"content_unit\":" + server.unit(slug) + "}";
        } else if (call.method.equals("POST") && (m = UPLOAD_FINISHED.matcher(call.path)).matches()) {
            return createdUnits.containsKey(m.group(1)) ? server.unit(m.group(1)) : bad(call, "Unknown unit");
        } else if (call.method.equals("GET") && (m = USER_UNITS.matcher(call.path)).matches()) {
            return "{\"content_units\":[" + keptUnits() + "],\"has_more\":false}";
        } else if (call.method.equals("DELETE") && (m = UNIT_DELETE.matcher(call.path)).matches()) {
            String slug = m.group(1);
            if (createdUnits.remove(slug) == null) {
                call.status = 404;
                return StubApiServer.error("Unit " + slug + " not found");
            }
            server.keptUnits.values().forEach(units -> units.remove(slug));
            return "{\"status\":\"success\",\"message\":\"Video deleted\"}";
        }
        return null;
    }

    /** The video units the user created, as kept (StubApiServer.unit: their edits included), joined as a JSON list's items. */
    String keptUnits() {
        List<String> units = new ArrayList<>();
        for (String slug : createdUnits.keySet()) units.add(server.unit(slug));
        return String.join(",", units);
    }

    /** The messages of the support chat's conversation asked for (the user's own or a ticket's); null for an unknown one. */
    private List<String> conversation(String id) {
        return id != null && id.equals(server.supportConversation) ? server.supportMessages : ticketMessages.get(id);
    }

    /** The raise-ticket form: one required description; it names the user's last ticket, if any. */
    private String ticketForm() {
        String last = "";
        for (String id : tickets.keySet()) last = " (your last ticket: " + id + ")";
        return "{\"form\":{\"sections\":[{\"id\":\"problem\",\"header_text\":{\"text\":"
                + StubApiServer.quote("Tell us what went wrong" + last) + "},\"input_fields\":[{\"type\":\"text\",\"question_id\":\"issue\""
                + ",\"title\":{\"text\":\"Describe the problem\"},\"error_text\":{\"text\":\"Write at least " + TICKET_MIN_LENGTH
                + " characters\"},\"is_optional\":false,\"content\":{\"placeholder\":{\"text\":\"What happened?\"}"
                + ",\"min_text_length\":" + TICKET_MIN_LENGTH + ",\"max_lines\":5}}]}]"
                + ",\"footer\":{\"right_button\":{\"text\":\"Submit\"}}}}";
    }

    /** The AI chat's first prompts: one about each of the first three series the app was handed. */
    private String startPrompts() {
        List<String> prompts = new ArrayList<>();
        for (String slug : server.seriesIds.keySet()) {
            if (prompts.size() < 3) prompts.add("What will I learn in " + title(slug) + "?");
        }
        return list(prompts.toArray(new String[0]));
    }

    /** An answer's speech as the app reads it: the answer id and where its WAV is served. */
    private String speech(int answer) {
        return "{\"answer_id\":" + answer + ",\"audio_url\":"
                + StubApiServer.quote(server.baseUrl() + TTS.substring(1) + answerSpeeches.get(answer) + ".wav") + "}";
    }

    /** A silent WAV of the given length: a RIFF header, then 16-bit mono PCM samples of zero. */
    private static byte[] silentWav(int millis) {
        int data = SAMPLE_RATE * millis / 1000 * 2;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + data)
                .put("WAVEfmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(data);
        return wav.array();
    }

    /** The chatbots: a coach for each expert's field, each with the last answer it gave, if any. */
    private String chatbots() {
        StringBuilder list = new StringBuilder();
        for (String[] expert : EXPERTS) {
            String category = expert[1];
            String slug = category.toLowerCase() + "-coach";
            List<String[]> messages = botMessages.getOrDefault(slug, List.of());
            if (list.length() > 0) list.append(',');
            list.append("{\"title\":").append(StubApiServer.quote(bot(slug))).append(",\"slug\":").append(StubApiServer.quote(slug))
                    .append(",\"description\":").append(StubApiServer.quote("Questions on " + category.toLowerCase() + ", answered by the stand-in"));
            if (!messages.isEmpty()) {
                list.append(",\"last_message\":{\"id\":").append(messages.size()).append(",\"sender\":\"bot\",\"message\":")
                        .append(StubApiServer.quote(messages.get(messages.size() - 1)[1])).append('}');
            }
            list.append('}');
        }
        return "{\"chatbots\":[" + list + "]}";
    }

    /** The chatbot's name ("Finance coach"), or null for a slug that names none. */
    private static String bot(String slug) {
        for (String[] expert : EXPERTS) {
            if (slug.equals(expert[1].toLowerCase() + "-coach")) return expert[1] + " coach";
        }
        return null;
    }

    /** A page of a chatbot's messages after the given id; with none yet, prompts to start with. */
    private String botMessages(String slug, int after, int pageSize) {
        List<String[]> messages = botMessages.getOrDefault(slug, List.of());
        int from = Math.max(after, 0);
        int to = Math.min(messages.size(), from + (pageSize < 1 ? 10 : pageSize));
        StringBuilder list = new StringBuilder();
        for (int i = from; i < to; i++) {
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":").append(i + 1).append(",\"sender\":\"bot\",\"query\":").append(StubApiServer.quote(messages.get(i)[0]))
                    .append(",\"message\":").append(StubApiServer.quote(messages.get(i)[1])).append('}');
        }
        String topic = bot(slug).replace(" coach", "").toLowerCase();
        return "{\"messages\":[" + list + "],\"has_more\":" + (to < messages.size())
                + (messages.isEmpty() ? ",\"suggested_prompts\":" + list("How do I get better at " + topic + "?",
                "Which series on " + topic + " should I start with?") : "") + "}";
    }

    /**
     * Completions of the typed text: the chatbots' earlier questions and a question on each series
     * the app was handed, those in which each typed word starts a word, at most five.
     */
    private String suggestions(String typed) {
        List<String> candidates = new ArrayList<>();
        for (List<String[]> messages : botMessages.values()) {
            for (String[] message : messages) candidates.add(message[0]);
        }
        for (String slug : server.seriesIds.keySet()) candidates.add("What will I learn in " + title(slug) + "?");
        List<String> matches = new ArrayList<>();
        for (String candidate : candidates) {
            String words = " " + candidate.toLowerCase().replaceAll("[^\\p{L}\\p{N}]+", " ");
            boolean all = !typed.isBlank();
            for (String word : typed.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty() && !words.contains(" " + word)) all = false;
            }
            if (all && !matches.contains(candidate) && matches.size() < 5) matches.add(candidate);
        }
        return list(matches.toArray(new String[0]));
    }

    /**
     * The support chat's settings (its SDK's appConfigV2): pictures and videos from the gallery and
     * pictures from the camera, offered in the row above the composer and in its attach sheet, the
     * labels in the language the request names (English or Hindi).
     */
    private static String supportConfig(String appLanguage) {
        boolean hindi = appLanguage != null && appLanguage.contains("lang=hi");
        return "{\"success\":true,\"config\":{\"attachment\":{\"imageVideoMaxSelectable\":" + SUPPORT_MEDIA_LIMIT
                + ",\"camera\":{\"allowedMediaTypes\":[\"image\"],\"enabled\":true,\"iconName\":{\"text\":"
                + StubApiServer.quote(hindi ? "कैमरा" : "Camera") + "}},\"library\":{\"allowedMediaTypes\":[\"image\",\"video\"]"
                + ",\"enabled\":true,\"iconName\":{\"text\":" + StubApiServer.quote(hindi ? "गैलरी" : "Gallery") + "}}}"
                + ",\"messageInputSnippet\":{\"previewIconConfigs\":[{\"type\":\"gallery\",\"icon\":{\"code\":\"E867\"}}"
                + ",{\"type\":\"camera\",\"icon\":{\"code\":\"E94D\"}}]}}}";
    }

    private static String list(String... items) {
        StringBuilder list = new StringBuilder();
        for (String item : items) {
            if (list.length() > 0) list.append(',');
            list.append(StubApiServer.quote(item));
        }
        return "[" + list + "]";
    }

    private String experts() {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < EXPERTS.length; i++) {
            if (i > 0) list.append(',');
            list.append("{\"expert\":{\"id\":").append(i + 1).append(",\"name\":").append(StubApiServer.quote(EXPERTS[i][0]))
                    .append(",\"category\":").append(StubApiServer.quote(EXPERTS[i][1])).append(",\"followers\":\"")
                    .append((i + 2) * 1000).append("\",\"image\":").append(StubApiServer.quote(server.baseUrl() + "media/expert-" + (i + 1) + ".png"))
                    .append("},\"cta\":\"Chat now\",\"freshchat_bot_tag\":\"expert_").append(i + 1)
                    .append("\",\"premium_item\":null,\"duration_title\":\"15 min\"}");
        }
        return "{\"experts\":[" + list + "],\"purchase_item_expiry\":null}";
    }

    /** A series' rejection reasons, made from its title: one or two, depending on the slug. */
    private String rejections(String slug) {
        String title = title(slug);
        String date = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
        String reasons = "{\"reason\":" + StubApiServer.quote("The cover of " + title + " is blurred")
                + ",\"rejected_on\":" + StubApiServer.quote(date) + "}";
        if (slug.length() % 2 == 0) {
            reasons += ",{\"reason\":" + StubApiServer.quote("Episode 1 of " + title + " has no sound")
                    + ",\"rejected_on\":" + StubApiServer.quote(date) + "}";
        }
        return "{\"reasons\":[" + reasons + "]}";
    }

    /** A series as kept here: the catalog's (a created one's title, status and episodes are the server's), with the category it was created with, and the user's edit. */
    String series(String slug) {
        String series = server.series(slug);
        String[] created = createdSeries.get(slug);
        String[] edit = editedSeries.get(slug);
        if (edit != null) {
            series = series.replaceFirst("\"title\":\"[^\"]*\"", "\"title\":" + Matcher.quoteReplacement(StubApiServer.quote(edit[0])))
                    .replaceFirst("\"display_title\":\"[^\"]*\"", "\"display_title\":" + Matcher.quoteReplacement(StubApiServer.quote(edit[0])));
        }
        if (created != null) {
            int category = Integer.parseInt(created[1]);
            series = series.substring(0, series.length() - 1) + ",\"category_id\":" + category + ",\"category\":{\"id\":" + category
                    + ",\"slug\":" + StubApiServer.quote(CATEGORIES[category - 1].toLowerCase()) + ",\"title\":" + StubApiServer.quote(CATEGORIES[category - 1]) + "}}";
        }
        return edit == null ? series : series.substring(0, series.length() - 1) + ",\"description\":" + StubApiServer.quote(edit[1]) + "}";
    }

    private String title(String slug) {
        return StubApiServer.stringField(server.series(slug), "title");
    }

    private static String categories() {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (i > 0) list.append(',');
            list.append("{\"id\":").append(i + 1).append(",\"slug\":").append(StubApiServer.quote(CATEGORIES[i].toLowerCase()))
                    .append(",\"title\":").append(StubApiServer.quote(CATEGORIES[i])).append('}');
        }
        return "[" + list + "]";
    }

    static boolean multipart(StubApiServer.Call call) {
        String type = call.headers.getFirst("Content-Type");
        return type != null && type.startsWith("multipart/");
    }

    /** A text part of a multipart form body, or null. */
    static String part(StubApiServer.Call call, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL)
                .matcher(call.body);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(bytes);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parse(String number) {
        try {
            return number == null ? -1 : Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String bad(StubApiServer.Call call, String message) {
        call.status = 400;
        return StubApiServer.error(message);
    }
}
