/*
 * Robolectric tests that drive the app's watching and learning screens against a local
 * StubApiServer, then check both what the screens show and what the server recorded. setUp starts
 * the server, points the elsator.api.baseUrl property at it and starts the app process; tearDown
 * stops the server and clears the property. Screens are opened either by building MainActivity
 * directly or by letting the app start an intent, which start() then builds. The get and post
 * helpers read or change the server's state over plain HTTP, outside the app. await advances the
 * main looper in small steps until a probe returns non-null, and findAll walks the fragment tree.
 */
package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import app.course.detail.CourseDetailFragment;
import app.home.listeners.HomeItemClickHandler;

import com.elsator.android.data.api.APIService;
import com.elsator.android.data.model.Course;
import com.elsator.android.data.model.HomeDataItem;
import com.elsator.android.data.model.Series;
import com.elsator.android.mylibrary.savedandliked.ListState;
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment;
import com.elsator.android.mylibrary.savedandliked.SavedLikedViewModel;
import com.elsator.android.views.SplashActivity;
import com.elsator.android.views.commentsFragment.CommentsFragment;
import com.elsator.android.views.dailyStreak.SelectDailyStreakActivity;
import com.elsator.android.views.homeFragment.HomeInnerTabFragment;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.selfProfile.FragmentsContainerActivity;
import com.elsator.android.views.videoActivity.SeriesFeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.StubApiServer;

/** Watching and learning: comments, series feedback, the library's saved and liked lists, courses, daily streaks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchTest {

    /**
     * Created fresh for each test in setUp and stopped in tearDown, so no server state carries
     * over between tests.
     */
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        // The property is set before AppLauncher.startProcess runs, so the app process starts with
        // the stub's address already in place.
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are JVM-wide, so the property is cleared here and the next test's
        // setUp sets its own server's address.
        System.clearProperty("elsator.api.baseUrl");
    }

    /** A series' comments screen posts a new comment as a comment (not a reply) and lists it; replies go under it, dated. */
    @Test
    public void aCommentIsSentAndShown() throws Exception {
        // Under Robolectric the start request is only recorded; start() below takes that recorded
        // intent and builds the activity it names.
        FragmentsContainerActivity.Companion.startActivity(host(), "series_player", series("deep-work"), null);
        Activity screen = start();
        // The comments fragment may be added only after queued work runs, so it is polled for.
        // await returns null on timeout, which assertNotNull then reports.
        CommentsFragment comments = (CommentsFragment) await(() -> find(((FragmentsContainerActivity) screen).getSupportFragmentManager(), CommentsFragment.class));
        assertNotNull(comments);
        AppLauncher.idle();
        assertTrue(AppLauncher.texts(comments.getView()).contains(app.getString(R.string.be_the_first_one_to_comment)));

        comments.binding.inputEt.setText("Chapter two changed my mornings");
        comments.binding.tvPostComment.performClick();

        // Posting goes through the server, so the list is polled until the text shows up. The
        // failure message carries every text the screen showed at that point.
        assertNotNull("the comment isn't listed: " + AppLauncher.texts(comments.getView()),
                await(() -> AppLauncher.texts(comments.binding.rcvItems).contains("Chapter two changed my mornings") ? comments : null));
        assertEquals(View.GONE, comments.binding.commentCont.getVisibility());
        // The comment lies within the screen (it lay below it, under the reply box's views).
        int[] at = new int[2];
        // getLocationInWindow fills at[1] with the view's top in window coordinates. For example,
        // y=2100 in a decor view 1920 tall fails the check below.
        AppLauncher.withText(comments.binding.rcvItems, "Chapter two changed my mornings").getLocationInWindow(at);
        assertTrue("the comment at y=" + at[1], at[1] < screen.getWindow().getDecorView().getHeight());

        // Its reply box shows when the server dated it, as do the replies sent there; a blank reply is refused.
        comments.binding.rcvItems.findViewById(R.id.tvReply).performClick();
        // The whole text must match, as in "Just now", "1 second" or "12 seconds"; the optional s
        // covers the singular.
        String recent = "Just now|\\d+ seconds?";
        assertTrue(comments.binding.tvCWhen.getText().toString(), comments.binding.tvCWhen.getText().toString().matches(recent));
        // A real reply is sent first, then a blank one. Idling after each lets each post finish
        // before the next text is set.
        for (String reply : List.of("Which chapter?", " ")) {
            comments.binding.inputEt.setText(reply);
            comments.binding.tvPostComment.performClick();
            AppLauncher.idle();
        }
        TextView when = comments.binding.rcvReplies.findViewById(R.id.tvWhen);
        assertTrue(AppLauncher.texts(comments.binding.rcvReplies).contains("Which chapter?") && when.getText().toString().matches(recent));
        // Splitting on the key gives one more piece than there are occurrences, so one stored
        // reply yields 2 pieces and a count of 1. That shows the blank reply was not stored.
        assertEquals(1, get("api/v1/series/comment/1/reply/").split("\"comment_id\"").length - 1);
    }

    /** The series feedback screen shows the server's options for the rating and sends the rating with the review. */
    @Test
    public void aSeriesRatingAndReviewAreSent() throws Exception {
        // The rating 4 passed here is what the server's stored feedback is later checked for, as
        // "rating":4.
        SeriesFeedbackActivity.Companion.startActivity(host(), series("deep-work"), "series_end", 4);
        Activity screen = start();
        AppLauncher.idle();
        assertTrue(AppLauncher.texts(screen.getWindow().getDecorView()).containsAll(List.of("Very good", "Clear teaching")));

        ((EditText) screen.findViewById(R.id.etFeedbackInput)).setText("Short and practical");
        screen.findViewById(R.id.submitCard).performClick();
        AppLauncher.idle();

        // The check reads the server's own record rather than anything held on the screen.
        String kept = get("api/v1/users/feedback/");
        assertTrue(kept, kept.contains("\"rating\":4") && kept.contains("Short and practical"));
    }

    /** What the user saved and liked shows in My Library's rows and in their full Saved and Liked lists. */
    @Test
    public void savedAndLikedListWhatWasSavedAndLiked() throws Exception {
        MainActivity main = startMainScreen();
        // The lazy .*? stops at the first "id":, and (?s) lets the match cross newlines. For
        // example, {"series":{"id":12,...}} becomes "12". If nothing matches, replaceAll returns
        // the whole body unchanged.
        String saved = get("api/v1/series/money-basics/").replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        // The save is made directly on the server before the library is opened, so the library's
        // rows load with it.
        post("api/v1/users/library/", "{\"series_id\":" + saved + ",\"action\":\"save\"}");
        post("api/v1.1/series/feedback/", "{\"series_slug\":\"sleep-better\",\"like\":true,\"dislike\":false}");

        main.binding.navigation.setSelectedItemId(R.id.nav_my_library);
        AppLauncher.idle();
        ((ViewPager) main.getMyLibraryFragment().getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        AppLauncher.idle();
        View library = main.getMyLibraryFragment().getView();
        assertTrue(AppLauncher.texts(library).toString(), AppLauncher.texts(library).containsAll(List.of("Continue watching", "Saved", "View all")));

        // The first MyLibraryFragment in the tree's depth-first order.
        RecyclerView rows = findAll(main.getSupportFragmentManager(), app.mylibrary.viewmodel.MyLibraryFragment.class).get(0).binding.rcvAll;
        for (String row : List.of("Saved", "Liked")) {
            // Saved sits at adapter position 1 and Liked at 2. A RecyclerView has views only for
            // rows it has laid out, so the row is scrolled in before withText looks for it.
            rows.scrollToPosition(row.equals("Saved") ? 1 : 2);
            AppLauncher.idle();
            assertNotNull(row + " row not shown: " + AppLauncher.texts(rows), AppLauncher.withText(rows, row));
            ((ViewGroup) AppLauncher.withText(rows, row).getParent()).findViewById(R.id.ctaParent).performClick();
            AppLauncher.idle();
            SavedAndLikedFragment list = null;
            for (SavedAndLikedFragment f : findAll(main.getSupportFragmentManager(), SavedAndLikedFragment.class)) {
                // Fragments without a view are skipped, and if several match the title, the last
                // one wins.
                if (f.getView() != null && row.contentEquals(f.binding.tvTitle.getText())) list = f;
            }
            assertNotNull(row + " list not shown", list);
            // The cast assumes the list has loaded. Any other state throws ClassCastException,
            // which fails the test.
            List<Series> listed = ((ListState.Success) list.getViewModel().getState().getValue()).getSeries();
            assertEquals(row.equals("Saved") ? "money-basics" : "sleep-better", listed.get(0).getSlug());
            assertEquals(1, listed.size());
            // Going back to the library before the next pass lets the Liked row be tapped from the
            // same rows view.
            list.getParentFragmentManager().popBackStackImmediate();
            AppLauncher.idle();
        }
    }

    /** A later page of the Saved list that comes back empty (its series unsaved meanwhile) keeps the series already listed. */
    @Test
    public void anEmptyLaterSavedPageKeepsTheListedSeries() throws Exception {
        MainActivity main = startMainScreen();
        String saved = get("api/v1/series/money-basics/").replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        post("api/v1/users/library/", "{\"series_id\":" + saved + ",\"action\":\"save\"}");
        main.binding.navigation.setSelectedItemId(R.id.nav_my_library);
        AppLauncher.idle();
        ((ViewPager) main.getMyLibraryFragment().getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        AppLauncher.idle();
        RecyclerView rows = findAll(main.getSupportFragmentManager(), app.mylibrary.viewmodel.MyLibraryFragment.class).get(0).binding.rcvAll;
        rows.scrollToPosition(1);
        AppLauncher.idle();
        ((ViewGroup) AppLauncher.withText(rows, "Saved").getParent()).findViewById(R.id.ctaParent).performClick();
        AppLauncher.idle();
        SavedAndLikedFragment list = null;
        for (SavedAndLikedFragment f : findAll(main.getSupportFragmentManager(), SavedAndLikedFragment.class)) {
            if (f.getView() != null && "Saved".contentEquals(f.binding.tvTitle.getText())) list = f;
        }
        assertNotNull("Saved list not shown", list);

        // Unsaving after the first page is listed makes the next page come back from the server
        // with no series.
        post("api/v1/users/library/", "{\"series_id\":" + saved + ",\"action\":\"unsave\"}");
        SavedLikedViewModel model = list.getViewModel();
        model.loadPage(model.getNextPage());
        // Polling stops once page 2 has been reached or the state has stopped being Success. The
        // asserts that follow then require that it is still Success, with the first page's series
        // kept.
        assertNotNull(await(() -> model.getCurrentPage() == 2 || !(model.getState().getValue() instanceof ListState.Success) ? model : null));
        assertTrue(String.valueOf(model.getState().getValue()), model.getState().getValue() instanceof ListState.Success);
        assertEquals("money-basics", ((ListState.Success) model.getState().getValue()).getSeries().get(0).getSlug());
    }

    /** A home course item opens the course page: the server's course, its series and its plan card, no error state. */
    @Test
    public void aCoursePageShowsTheServersCourse() throws Exception {
        // Built directly, without the splash screen or a second start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeInnerTabFragment home = (HomeInnerTabFragment) await(() -> find(main.getSupportFragmentManager(), HomeInnerTabFragment.class));
        assertNotNull(home);
        Course course = APIService.INSTANCE.getMoshi().adapter(Course.class).fromJson("{\"id\":3,\"slug\":\"python-from-zero\",\"title\":\"Python\"}");
        HomeDataItem item = APIService.INSTANCE.getMoshi().adapter(HomeDataItem.class).fromJson("{\"type\":\"courses\",\"title\":\"Courses\"}");

        // The click handler is called directly with position 0, skipping the tap on a home row.
        new HomeItemClickHandler(home, null).onCourseClicked(course, item, 0);
        AppLauncher.idle();

        CourseDetailFragment page = findAll(main.getSupportFragmentManager(), CourseDetailFragment.class).get(0);
        List<String> shown = AppLauncher.texts(page.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Python From Zero", "3 series, step by step", "Get Elsator Plus", "3 Videos")));
        assertEquals(View.GONE, page.getBinding().states.getVisibility());
    }

    /** The daily-streak screen lists the server's targets; the one picked is saved and comes back selected. */
    @Test
    public void theDailyStreakPickShowsAndSaves() throws Exception {
        Activity host = host();
        // newInstance only builds the intent. The host starts it, and start() builds the activity
        // from it.
        host.startActivity(SelectDailyStreakActivity.Companion.newInstance(host, "today"));
        Activity screen = start();
        AppLauncher.idle();
        assertTrue(AppLauncher.texts(screen.getWindow().getDecorView()).containsAll(List.of("Casual", "5 min a day", "Regular", "10 min a day")));

        ((ViewGroup) AppLauncher.withText(screen.getWindow().getDecorView(), "Regular").getParent()).performClick();
        screen.findViewById(R.id.nextBtnCont).performClick();
        AppLauncher.idle();
        assertTrue(screen.isFinishing());

        // A second, separate instance of the screen, which must show the saved pick.
        host.startActivity(SelectDailyStreakActivity.Companion.newInstance(host, "today"));
        Activity again = start();
        AppLauncher.idle();
        assertTrue(((View) AppLauncher.withText(again.getWindow().getDecorView(), "Regular").getParent()).isSelected());
    }

    private static Series series(String slug) throws IOException {
        // Masking with 0xff keeps the hash's low 8 bits, so ids fall in 0 to 255. String.hashCode
        // is fixed by its spec, so a slug always gives the same id. The title is the slug itself.
        return APIService.INSTANCE.getMoshi().adapter(Series.class)
                .fromJson("{\"id\":" + (slug.hashCode() & 0xff) + ",\"slug\":\"" + slug + "\",\"title\":\"" + slug + "\"}");
    }

    /** The main screen, the screen the others open from. */
    private static Activity host() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity the app asked to start, started. */
    private Activity start() throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call returns
        // the next one. With nothing queued it returns null, and the next line throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The main screen of the second start, whose bottom tabs follow the config the first one saved (as TabsTest does). */
    private MainActivity startMainScreen() throws Exception {
        // The first MainActivity is built from the splash screen's intent, then destroyed. The
        // second one, built from the same intent, starts with whatever the first run saved.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppLauncher.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, next).setup().pause().stop().destroy();
        AppLauncher.idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppLauncher.idle();
        return main;
    }

    private String get(String path) throws IOException {
        // Paths are written without a leading slash and appended straight onto the base URL.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // For a status of 400 or above, getInputStream throws IOException, so a failed GET fails
        // the test.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private void post(String path, String json) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        // setDoOutput makes the connection send the body written below.
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response code completes the exchange; anything other than 200 fails the
        // test.
        assertEquals(200, http.getResponseCode());
    }

    /**
     * Runs up to 600 rounds of 17 ms of looper time each, about 10.2 s of virtual time. Each round
     * also sleeps 10 ms of real time, about 6 s in all, so work on other threads can finish.
     * Returns null if the probe never yields a value.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(10);
        }
        return null;
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        List<T> all = findAll(fm, type);
        // Returns the first match in findAll's depth-first order, or null when there is none.
        return all.isEmpty() ? null : all.get(0);
    }

    /** The fragments of a type under fm, its children's included. */
    private static <T> List<T> findAll(FragmentManager fm, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) out.add(type.cast(f));
            // Only fragments that are added are asked for their children, since
            // getChildFragmentManager throws for a fragment that has no host.
            if (f.isAdded()) out.addAll(findAll(f.getChildFragmentManager(), type));
        }
        return out;
    }

}
