package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.rejection.SeriesInfoFragment;
import app.rejection.SeriesRejectionInfoDialog;

import com.elsator.android.creatorgpt.GalleZaMetaData;
import com.elsator.android.enums.VideoStatus;
import com.elsator.android.expertschat.ChatExpertsActivity;
import com.elsator.android.services.UploadService;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.phoneAuth.PhoneAuthActivity;
import com.elsator.android.views.selfProfile.SelfProfileFragment;
import com.elsator.android.views.seriesDetails.TorneFenActivity;
import com.elsator.android.views.videoActivity.GalleZaUiState;
import com.elsator.android.views.videoCreator.VideoFormActivity;
import com.elsator.android.views.widgets.UIComponentInputField;

import galleza.GalleZaDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubApiServer;

/**
 * The creator's jobs against the stand-in server: the creator bot answers, a series sent back for
 * changes lists its reasons and is edited, a series' episodes are removed and reordered, and a new
 * video unit is saved and starts its upload.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatCreateTest {

    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        // The app's API calls name the store it was installed from.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
    }

    @After
    public void tearDown() {
        server.stop();
        SharedPreferenceManager.INSTANCE.clear(); // the signed-in user stays out of later tests
        System.clearProperty("elsator.api.baseUrl");
    }

    /** The creator chat over the player: its prompts show, a too-short text isn't sent, a question gets the server's answer. */
    @Test
    public void theCreatorBotAnswersThroughTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GalleZaUiState card = new GalleZaUiState("Asha", "", "Teaches deep work", true,
                Arrays.asList("What will I learn?"), "Hi, I made this series.", "Chat", true, false);
        GalleZaDialog chat = new GalleZaDialog();
        Bundle args = new Bundle();
        args.putParcelable("creator_chat_metadata", new GalleZaMetaData("player", null, card, null, "deep-work", 4));
        chat.setArguments(args);
        chat.show(main.getSupportFragmentManager(), "creator_chat");
        waitFor(() -> chat.getView() != null && AppLauncher.texts(chat.getView()).contains("What will I learn?"));

        EditText text = chat.getView().findViewById(R.id.chatEt);
        text.setText("hey");
        chat.getView().findViewById(R.id.sendIv).performClick();
        assertEquals("hey", text.getText().toString());
        text.setText("How long is each episode?");
        chat.getView().findViewById(R.id.sendIv).performClick();
        waitFor(() -> AppLauncher.texts(chat.getView()).contains(
                "Stand-in creator (no AI service here): you asked \"How long is each episode?\" about Deep Work."));
        assertTrue(AppLauncher.texts(chat.getView()).contains("What comes next in Deep Work?"));
    }

    /** The link of a series sent back for changes opens its sheet, which lists the server's reasons for that series. */
    @Test
    public void theRejectionSheetListsEachSeriesReasons() throws Exception {
        List<String> one = AppLauncher.texts(rejectionSheet(openRejection("deep-work")).getView());
        assertTrue(one.contains("The cover of Deep Work is blurred"));
        assertFalse(one.contains("Episode 1 of Deep Work has no sound"));
        List<String> two = AppLauncher.texts(rejectionSheet(openRejection("money-basics")).getView());
        assertTrue(two.containsAll(Arrays.asList("The cover of Money Basics is blurred", "Episode 1 of Money Basics has no sound")));
    }

    /** Edit on the series' screen: saving without a picture is refused; with a picture and category the server keeps the new title. */
    @Test
    public void editingASeriesReachesTheServer() throws Exception {
        SeriesInfoFragment info = openRejection("deep-work");
        idle(1); // laid out as shown: Edit has its word and a width
        assertTrue(info.requireView().findViewById(R.id.tvEdit).getWidth() > 0);
        info.requireView().findViewById(R.id.tvEdit).performClick();
        TorneFenActivity form = Robolectric.buildActivity(TorneFenActivity.class, next(TorneFenActivity.class)).setup().get();
        idle(10);
        ((UIComponentInputField) form.findViewById(R.id.nameEt)).setTitle("Deep Work, Revised");
        form.findViewById(R.id.nextBtn).performClick();
        assertEquals(form.getString(R.string.set_image_error), ShadowToast.getTextOfLatestToast());

        // The picture comes from the gallery through the cropper; the category from the sheet.
        File picture = picture();
        form.findViewById(R.id.addPhoto).performClick();
        idle(2);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(form);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
        ((UIComponentInputField) form.findViewById(R.id.categoryEt)).getInputEdt().performClick();
        idle(2);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.reportRcv)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        form.findViewById(R.id.nextBtn).performClick();
        waitFor(form::isFinishing);
        assertTrue(get("api/v1/series/deep-work/").contains("\"title\":\"Deep Work, Revised\""));
    }

    /** The video form (as the cover screen opens it): a missing recording closes it; a titled one is saved on the server, its upload starts and the own profile, open behind it, counts it. */
    @Test
    public void creatingAVideoUnitReachesTheServer() throws Exception {
        MainActivity main = signedIn();
        int user = SharedPreferenceManager.INSTANCE.getUser().getId();
        File video = recording();
        VideoFormActivity.Companion.start(main, Uri.parse(new File(app.getCacheDir(), "gone.mp4").getPath()), user, null, 30, null);
        VideoFormActivity missing = Robolectric.buildActivity(VideoFormActivity.class, next(VideoFormActivity.class)).setup().get();
        assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());

        main.getHomeTabFragment().getHomeFragment().binding.userImageIv.performClick();
        AppLauncher.idle();
        VideoFormActivity.Companion.start(main, Uri.parse(video.getPath()), user, null, 30, null);
        VideoFormActivity form = Robolectric.buildActivity(VideoFormActivity.class, next(VideoFormActivity.class)).setup().get();
        idle(10);
        UIComponentInputField name = form.findViewById(R.id.nameEt);
        android.view.View field = name.getInputEdt(); // a finger's tap on the title field reaches it: no other view lies over it
        AppLauncher.tapWhereShown(field);
        assertTrue(field.isFocused());
        name.setTitle("My first lesson");
        form.findViewById(R.id.nextBtn).performClick();
        // Saved: the form hands the file to the upload service, counts the user's new video and closes.
        waitFor(form::isFinishing);
        assertEquals(Integer.valueOf(1), SharedPreferenceManager.INSTANCE.getUser().getNVideos());
        assertTrue(get("api/v1/users/" + user + "/units/").contains("\"title\":\"My first lesson\""));
        // The own profile, open behind the form, counts the new unit as it is saved.
        AppLauncher.idle();
        assertTrue(AppLauncher.texts(main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("SelfProfileFragment").requireView()).contains("1 unit"));

        // Android runs the started upload service: it takes the queued unit and hands its file, named by the server's key, to S3.
        Intent start;
        do start = shadowOf(app).getNextStartedService();
        while (start != null && !new ComponentName(app, UploadService.class).equals(start.getComponent()));
        assertNotNull("the upload service was not started", start);
        UploadService upload = Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1).get();
        assertEquals(VideoStatus.UPLOAD_PROGRESS, upload.getCurrentUpload().getVideoStatus());
        assertEquals("unit-1.mp4", upload.getTransferObserver().getKey());
        assertEquals(1024, upload.getTransferObserver().getBytesTotal());
    }

    /**
     * The own profile's Videos tab: a long press on a created unit's row marks it, Move opens the user's series, a finger on
     * one moves the unit into it on the server; the action mode ends and the row, loaded again, reads its series.
     */
    @Test
    public void aVideoMovedIntoASeriesReadsItsSeries() throws Exception {
        MainActivity main = signedIn();
        post("api/v1/users/library/", "{\"series_id\":1,\"action\":\"save\"}");
        VideoFormActivity.Companion.start(main, Uri.parse(recording().getPath()), SharedPreferenceManager.INSTANCE.getUser().getId(), null, 30, null);
        VideoFormActivity form = Robolectric.buildActivity(VideoFormActivity.class, next(VideoFormActivity.class)).setup().get();
        idle(10);
        ((UIComponentInputField) form.findViewById(R.id.nameEt)).setTitle("My first lesson");
        form.findViewById(R.id.nextBtn).performClick();
        waitFor(form::isFinishing);
        main.getHomeTabFragment().getHomeFragment().binding.userImageIv.performClick();
        AppLauncher.idle();
        SelfProfileFragment profile = (SelfProfileFragment) main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("SelfProfileFragment");
        AppLauncher.tapWhereShown(AppLauncher.withText(profile.requireView(), "1 unit"));
        AppLauncher.idle();
        profile.requireView().draw(new android.graphics.Canvas(Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888))); // a frame: the pager scrolls to the tab as frames are drawn

        View row = AppLauncher.clickable(AppLauncher.withText(profile.requireView(), "My first lesson"));
        longPress(row);
        assertEquals("1 Selected", profile.getMActionMode().getTitle());
        assertTrue(row.findViewById(R.id.checked).isShown() && row.findViewById(R.id.checked).getWidth() > 0);
        AppLauncher.tapWhereShown(AppLauncher.withText(main.getWindow().getDecorView(), "Move"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppLauncher.withText(ShadowDialog.getLatestDialog().findViewById(R.id.rcvItems), "Deep Work") != null);
        AppLauncher.tapWhereShown(AppLauncher.withText(ShadowDialog.getLatestDialog().findViewById(R.id.rcvItems), "Deep Work"));
        AppLauncher.idle();
        assertTrue(get("api/v1/series/deep-work/units/").contains("\"title\":\"My first lesson\""));
        assertNull(profile.getMActionMode());
        assertTrue(AppLauncher.texts(profile.requireView()).contains("Series : Deep Work"));
    }

    /**
     * The video form as the cover screen opens it after the own profile's Create (which hands on no
     * profile id): its series field's sheet lists the signed-in user's saved series.
     */
    @Test
    public void theVideoFormsSeriesSheetListsTheUsersSeries() throws Exception {
        MainActivity main = signedIn();
        post("api/v1/users/library/", "{\"series_id\":1,\"action\":\"save\"}");
        File video = recording();
        VideoFormActivity.Companion.start(main, Uri.parse(video.getPath()), -1, null, 30, null);
        VideoFormActivity form = Robolectric.buildActivity(VideoFormActivity.class, next(VideoFormActivity.class)).setup().get();
        idle(4);
        AppLauncher.tapWhereShown(((UIComponentInputField) form.findViewById(R.id.seriesEt)).getInputEdt());
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppLauncher.withText(ShadowDialog.getLatestDialog().findViewById(R.id.rcvItems), "Deep Work") != null);
        // A finger on the row's title picks the series: the form's series field shows it.
        AppLauncher.tapWhereShown(AppLauncher.withText(ShadowDialog.getLatestDialog().findViewById(R.id.rcvItems), "Deep Work"));
        idle(2);
        assertEquals("Deep Work", ((UIComponentInputField) form.findViewById(R.id.seriesEt)).getTitle());
    }

    /**
     * The series screen (own profile → the series' ⋮ → Edit): an episode removed ("Delete video from series" → Yes),
     * the rest reordered by their handles and saved; opened again, it lists them as kept.
     */
    @Test
    public void aSeriesEpisodesRemovedAndReorderedAreKept() throws Exception {
        MainActivity main = signedIn();
        RecyclerView episodes = moneyBasicsScreen(main);
        assertEquals(Arrays.asList("Episode 1", "Episode 2", "Episode 3", "Episode 4"), titles(episodes));

        AppLauncher.tapWhereShown(((View) AppLauncher.withText(episodes, "Episode 1").getParent()).findViewById(R.id.delete));
        AppLauncher.idle();
        AppLauncher.tapWhereShown(ShadowDialog.getLatestDialog().findViewById(R.id.done));
        AppLauncher.idle();
        assertEquals(Arrays.asList("Episode 2", "Episode 3", "Episode 4"), titles(episodes));
        View screen = episodes.getRootView();
        AppLauncher.tapWhereShown(screen.findViewById(R.id.ivReverseOrder));
        AppLauncher.idle();
        drag(((View) AppLauncher.withText(episodes, "Episode 4").getParent()).findViewById(R.id.ivDragHandle), episodes.getChildAt(0));
        AppLauncher.tapWhereShown(screen.findViewById(R.id.tvSaveReorder));
        AppLauncher.idle();

        main.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.idle();
        assertEquals(Arrays.asList("Episode 4", "Episode 2", "Episode 3"), titles(seriesScreen(main)));
    }

    /** The series screen: an episode's Edit opens the video form; a blank title is refused, a new one saved shows on the screen without reopening it. */
    @Test
    public void anEpisodeEditedShowsOnTheSeriesScreen() throws Exception {
        MainActivity main = signedIn();
        RecyclerView episodes = moneyBasicsScreen(main);
        AppLauncher.tapWhereShown(((View) AppLauncher.withText(episodes, "Episode 1").getParent()).findViewById(R.id.edit));
        AppLauncher.idle();
        VideoFormActivity form = Robolectric.buildActivity(VideoFormActivity.class, next(VideoFormActivity.class)).setup().get();
        idle(4);
        UIComponentInputField name = form.findViewById(R.id.nameEt);
        name.setTitle(" ");
        form.findViewById(R.id.nextBtn).performClick();
        idle(4);
        assertFalse(form.isFinishing());
        name.setTitle("Budgeting basics");
        form.findViewById(R.id.nextBtn).performClick();
        waitFor(form::isFinishing);
        waitFor(() -> titles(episodes).equals(Arrays.asList("Budgeting basics", "Episode 2", "Episode 3", "Episode 4")));
    }

    /** The experts screen (nothing in the app opens it yet, so it starts directly) lists the server's experts. */
    @Test
    public void theExpertsScreenListsTheServersExperts() throws Exception {
        ChatExpertsActivity experts = Robolectric.buildActivity(ChatExpertsActivity.class).setup().get();
        RecyclerView list = experts.findViewById(R.id.rcvAll);
        waitFor(() -> AppLauncher.texts(list).containsAll(Arrays.asList("Asha Rao", "Vikram Sen", "Meera Iyer")));
        assertTrue(AppLauncher.texts(list).contains("Finance"));
    }

    /** The signed-in user (phone sign-in against the stand-in, a new user named Asha Rao) on the main screen. */
    private MainActivity signedIn() throws Exception {
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut(); // the stand-in's session outlives one test's app
        PhoneAuthActivity auth = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        auth.binding.phoneNo.setText("9876543210");
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        auth.binding.otpView.setText(get("stand-in/sms/?phone_number=9876543210").replaceAll("\\D", ""));
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        auth.binding.userName.setText("Asha Rao");
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppLauncher.idle();
        return main;
    }

    /** Money Basics saved into the library (the profile's series), the own profile opened, then its series screen's episode list. */
    private RecyclerView moneyBasicsScreen(MainActivity main) throws Exception {
        post("api/v1/users/library/", "{\"series_id\":" + get("api/v1/series/money-basics/").replaceAll("(?s)\\{\"series\":\\{\"id\":(\\d+).*", "$1")
                + ",\"action\":\"save\"}");
        main.getHomeTabFragment().getHomeFragment().binding.userImageIv.performClick();
        AppLauncher.idle();
        return seriesScreen(main);
    }

    /** The own profile's Money Basics row: its ⋮, then Edit; the series screen's episode list once loaded. */
    private RecyclerView seriesScreen(MainActivity main) throws Exception {
        View profile = main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("SelfProfileFragment").requireView();
        AppLauncher.tapWhereShown(((View) AppLauncher.withText(profile, "Money Basics").getParent()).findViewById(R.id.ivInfo));
        AppLauncher.idle();
        AppLauncher.tapWhereShown(AppLauncher.withText(shadowOf(app).getLatestPopupWindow().getContentView(), "Edit"));
        AppLauncher.idle();
        Fragment info = main.getHomeTabFragment().getChildFragmentManager().findFragmentByTag("SeriesInfoFragment");
        assertTrue(info instanceof com.elsator.android.views.seriesInfo.SeriesInfoFragment);
        return info.requireView().findViewById(R.id.rcvAll);
    }

    /** The episode titles the list shows, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView title = list.getChildAt(i).findViewById(R.id.titleTv);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** A finger's drag of a row by its handle, in steps, until the row's top is a quarter row above the target row's. */
    private static void drag(View handle, View target) {
        View row = (View) handle.getParent();
        float dy = target.getTop() - row.getTop() - row.getHeight() / 4f;
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            touch(handle.getRootView(), down, step == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, x, y + dy * step / 10);
        }
        touch(handle.getRootView(), down, android.view.MotionEvent.ACTION_UP, x, y + dy);
    }

    /** A finger held on the middle of view past the long-press time, then lifted. */
    private static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = android.os.SystemClock.uptimeMillis();
        touch(view.getRootView(), down, android.view.MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(view.getRootView(), down, android.view.MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    private static void touch(View window, long down, int action, float x, float y) {
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void post(String path, String json) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    /** Opens the series' link as a notification tapped while the app is open would; returns the series screen once its sheet is up. */
    private SeriesInfoFragment openRejection(String slug) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(4);
        controller.newIntent(new Intent(app, MainActivity.class).setData(Uri.parse("https://elsator.app/series/" + slug + "?open=changes_required")));
        MainActivity main = controller.get();
        waitFor(() -> find(main.getSupportFragmentManager(), SeriesRejectionInfoDialog.class) != null);
        return find(main.getSupportFragmentManager(), SeriesInfoFragment.class);
    }

    private SeriesRejectionInfoDialog rejectionSheet(SeriesInfoFragment info) throws Exception {
        SeriesRejectionInfoDialog sheet = find(info.getChildFragmentManager(), SeriesRejectionInfoDialog.class);
        assertNotNull(sheet);
        waitFor(() -> {
            RecyclerView reasons = sheet.getView().findViewById(R.id.rcvItems);
            return reasons.getAdapter() != null && reasons.getChildCount() == reasons.getAdapter().getItemCount();
        });
        assertTrue(sheet.getView().findViewById(R.id.rcvItems).getGlobalVisibleRect(new android.graphics.Rect()));
        return sheet;
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The next screen the app started that is of the given type. */
    private Intent next(Class<? extends Activity> screen) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    /** A 1 KB recording in the app's cache, as the recorder or the gallery leaves one. */
    private File recording() throws Exception {
        File file = new File(app.getCacheDir(), "recording.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file;
    }

    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private String get(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(1);
        assertTrue("the screen did not get there in time", condition.getAsBoolean());
    }
}
