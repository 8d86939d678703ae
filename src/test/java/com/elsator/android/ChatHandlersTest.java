package com.elsator.android;

import static com.elsator.android.AppLauncher.clickable;
import static com.elsator.android.AppLauncher.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;



import app.chat.model3.ApiResult;
import app.chat.model3.ResultStatus;
import app.chat.model5.ImageBubbleData;
import app.chat2.ChatFragment;
import com.elsator.android.views.mainActivity.MainActivity;
import com.zomato.chatsdk.activities.ChatSDKMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.StubApiServer;

/** The support chat's handlers, reached as a user reaches them from the support link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatHandlersTest {

    private static final String GREETING = "Hello! This is the stand-in support chat: no support team stands behind it,"
            + " but your messages are kept here.";

    private StubApiServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        System.clearProperty("elsator.api.baseUrl");
        AppLauncher.forgetChatSdk();
        // FileProvider keeps each authority's roots for the process; each test has a data folder of its own
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Swiping the support's greeting to the right (SwipeReplyTouchListener) quotes it above the composer. */
    @Test
    public void swipingAMessageRightQuotesItInTheReply() throws Exception {
        ChatSDKMainActivity chat = openSupportChat();
        RecyclerView window = chat.findViewById(R.id.chat_window);
        View composer = chat.findViewById(R.id.input_snippet);
        assertFalse(AppLauncher.texts(composer).contains(GREETING));

        View bubble = window.findContainingItemView(withText(window, GREETING));
        float x = bubble.getX() + bubble.getWidth() / 4f;
        float y = bubble.getY() + bubble.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int dx = 10; dx <= 200; dx += 10) {
            touch(window, down, MotionEvent.ACTION_MOVE, x + dx, y);
        }
        touch(window, down, MotionEvent.ACTION_UP, x + 200, y);
        waitFor(() -> AppLauncher.texts(composer).contains(GREETING));
        // One swipe helper takes the swipe (each session update attached another).
        int helpers = 0;
        for (int i = 0; i < window.getItemDecorationCount(); i++) {
            if (window.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) helpers++;
        }
        assertEquals(1, helpers);
    }

    /**
     * The server's settings (appConfigV2) give the composer its attach row and sheet: the row's
     * gallery icon and the sheet's Gallery open the media picker for pictures and videos, up to the
     * server's limit; a tap beside the sheet closes it and opens nothing.
     */
    @Test
    public void theAttachRowAndSheetOpenTheMediaPickerAsTheServerSets() throws Exception {
        com.elsator.android.sharedpreference.SharedPreferenceManager.INSTANCE.setAppLanguage("en"); // the chat's requests name it
        ChatSDKMainActivity chat = openSupportChat();
        Application app = ApplicationProvider.getApplicationContext();
        View composer = chat.findViewById(R.id.input_snippet);
        android.view.ViewGroup row = composer.findViewById(R.id.input_attachment_layout);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(2, row.getChildCount());
        while (shadowOf(app).getNextStartedActivity() != null) ; // the main screen's own (its update nudge)

        row.getChildAt(0).performClick();
        waitFor(() -> false, 2);
        assertPicker(shadowOf(app).getNextStartedActivity());

        composer.findViewById(R.id.input_left_button).performClick();
        View sheet = chat.findViewById(R.id.fragment_container);
        waitFor(() -> AppLauncher.texts(sheet).containsAll(java.util.List.of("Camera", "Gallery")));
        chat.findViewById(R.id.background_area).performClick();
        waitFor(() -> false, 2);
        assertFalse(AppLauncher.texts(sheet).contains("Gallery"));
        assertNull(shadowOf(app).getNextStartedActivity());

        composer.findViewById(R.id.input_left_button).performClick();
        waitFor(() -> false, 2);
        clickable(withText(sheet, "Gallery")).performClick();
        waitFor(() -> false, 2);
        assertPicker(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Two pictures picked in the gallery and sent from the preview with no caption go up to the server
     * in parts and are sent by completing their upload: each shows as a picture from the send on, each
     * send leaves loading as sent, and the chat's poll brings them back from the conversation.
     */
    @Test
    public void picturesSentFromThePreviewAreUploadedAndComeBackInThePoll() throws Exception {
        ChatSDKMainActivity chat = openSupportChat();
        Application app = ApplicationProvider.getApplicationContext();
        ArrayList<String> picked = new ArrayList<>();
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            picked.add(FileProvider.getUriForFile(app, "com.elsator.android.provider", picture("picked-" + picked.size(), colour)).toString());
        }
        ChatFragment main = chat.getChatMainFragment();
        Map<String, List<ResultStatus>> sends = sends(main);
        while (shadowOf(app).getNextStartedActivity() != null) ;

        ViewGroup row = chat.findViewById(R.id.input_snippet).findViewById(R.id.input_attachment_layout);
        row.getChildAt(0).performClick();
        waitFor(() -> false, 2);
        shadowOf(chat).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_media_string_list", picked));
        waitFor(() -> chat.findViewById(R.id.preview_input_snippet) != null);
        View send = chat.findViewById(R.id.preview_input_snippet).findViewById(R.id.input_right_icon);
        assertTrue("the caption is optional: send is usable with it empty", send.isEnabled());
        send.performClick();
        waitFor(() -> sends.size() == 2 && sends.values().stream().allMatch(statuses -> statuses.size() == 2));
        assertEquals(List.of(List.of(ResultStatus.LOADING, ResultStatus.SUCCESS), List.of(ResultStatus.LOADING, ResultStatus.SUCCESS)),
                new ArrayList<>(sends.values()));

        for (String id : sends.keySet()) assertTrue(main.chatWindow.findMessageById(id).getSecond() instanceof ImageBubbleData);

        // The chat starts polling within 45 s of opening: the newest message its poll brings is one of the pictures.
        waitFor(() -> sends.containsKey(main.getViewModel().getRepository().getLatestMessageId()), 600);
    }

    /** A camera shot saved and sent from the preview goes up to the server in parts, and its send succeeds. */
    @Test
    public void aCameraShotIsUploadedAndSent() throws Exception {
        ChatSDKMainActivity chat = openSupportChat();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Map<String, List<ResultStatus>> sends = sends(chat.getChatMainFragment());
        while (shadowOf(app).getNextStartedActivity() != null) ;

        ViewGroup row = chat.findViewById(R.id.input_snippet).findViewById(R.id.input_attachment_layout);
        row.getChildAt(1).performClick(); // the row's camera icon
        waitFor(() -> false, 2);
        shadowOf(chat).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "image_paths", new ArrayList<>(List.of(Uri.fromFile(picture("shot", Color.GREEN)).toString()))));
        waitFor(() -> chat.findViewById(R.id.preview_input_snippet) != null);
        chat.findViewById(R.id.preview_input_snippet).findViewById(R.id.input_right_icon).performClick();
        waitFor(() -> sends.size() == 1 && sends.values().iterator().next().size() == 2);
        assertEquals(List.of(ResultStatus.LOADING, ResultStatus.SUCCESS), sends.values().iterator().next());
    }

    /** The server's camera upload action opens the camera with its video bounds: 60 s at most, 5 s at least. */
    @Test
    public void aCameraUploadActionOpensTheCameraWithItsVideoBounds() throws Exception {
        ChatSDKMainActivity chat = openSupportChat();
        Application application = ApplicationProvider.getApplicationContext();
        shadowOf(application).grantPermissions(android.Manifest.permission.CAMERA);
        while (shadowOf(application).getNextStartedActivity() != null) ;
        app.chat.model3.FileUploadActionContent upload = new app.chat.model3.FileUploadActionContent(
                "camera", List.of("image"), 60_000L, 5_000L, null, null, null, 1, null, null, null, null);
        chat.getChatMainFragment().performActions(List.of(new app.chat.model3.ChatBaseAction("file_upload", upload)),
                app.chat.model4.ActionType.GENERIC_ACTIONABLE);
        waitFor(() -> false, 2);
        Intent camera = shadowOf(application).getNextStartedActivity();
        assertEquals(60, camera.getIntExtra("max_recording_seconds", -1));
        assertEquals(5, camera.getIntExtra("min_recording_seconds", -1));
    }

    /** A text sent in the support chat goes to the session's conversation (the server refuses any other), which keeps it: the chat opened again shows it. */
    @Test
    public void aSentTextIsKeptInTheSessionsConversation() throws Exception {
        ChatSDKMainActivity chat = openSupportChat();
        View composer = chat.findViewById(R.id.input_snippet);
        ((android.widget.EditText) composer.findViewById(R.id.input_text_field)).setText("Where is my refund?");
        composer.findViewById(R.id.input_right_icon).performClick();
        waitFor(() -> AppLauncher.texts(chat.findViewById(R.id.chat_window)).contains("Where is my refund?"));

        ChatSDKMainActivity again = Robolectric.buildActivity(ChatSDKMainActivity.class, chat.getIntent()).setup().get();
        waitFor(() -> AppLauncher.texts(again.findViewById(R.id.chat_window)).contains("Where is my refund?"));
    }

    /** Each message's send results (loading, then its end), by the message's id. */
    private static Map<String, List<ResultStatus>> sends(ChatFragment main) {
        Map<String, List<ResultStatus>> sends = new LinkedHashMap<>();
        main.getViewModel().getSendResultLiveData().observeForever(result -> sends.computeIfAbsent(
                (String) ((kotlin.Pair<?, ?>) result).getFirst(), id -> new ArrayList<>()).add(((ApiResult<?>) ((kotlin.Pair<?, ?>) result).getSecond()).status));
        return sends;
    }

    /** A small picture of one colour, as a file in the app's cache. */
    private static File picture(String name, int colour) throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name + ".png");
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertPicker(Intent picker) throws InterruptedException {
        assertEquals(com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("media_type_image_and_video", picker.getStringExtra("media_type"));
        assertEquals(5, picker.getIntExtra("maximum_media_select_limit", 0));
        // The picker asks the system for pictures and videos.
        android.app.Activity opened = Robolectric.buildActivity(com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity.class, picker).setup().get();
        waitFor(() -> false, 1);
        assertEquals("*/*", shadowOf(opened.getApplication()).getNextStartedActivity().getType());
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        // The display's next frame draws the list (the window here has no surface that draws it).
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Signs a user in and opens the support chat from its link, as ChatTest does. */
    private ChatSDKMainActivity openSupportChat() throws Exception {
        AppLauncher.forgetChatSdk();
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        AppLauncher.signInForSupport(app);

        Intent link = new Intent(app, MainActivity.class).setData(Uri.parse("https://elsator.app/nugget-sdk/bot"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        waitFor(() -> false, 5);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ChatSDKMainActivity chat = Robolectric.buildActivity(ChatSDKMainActivity.class, opened).setup().get();
        View window = chat.findViewById(R.id.chat_window);
        waitFor(() -> AppLauncher.texts(window).contains(GREETING));
        return chat;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 100);
        assertTrue("the screen did not get there in time", condition.getAsBoolean());
    }

    private static void waitFor(BooleanSupplier condition, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
