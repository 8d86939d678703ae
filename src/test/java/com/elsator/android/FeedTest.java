package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.elsator.android.views.videoActivity.SeriesPlayerFragmentV2;

import com.elsator.android.data.model.Series;
import com.elsator.android.views.base.ContainerFragment;
import com.elsator.android.views.homeFragment.HomeFragment;
import com.elsator.android.views.homeFragment.HomeInnerTabFragment;
import com.elsator.android.views.mainActivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.StubApiServer;

/**
 * The home tab's feed: sections of series from the server, a tapped series opens in the player,
 * and a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest {

    private StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    @Test
    public void homeTabShowsTheFeedAndATappedSeriesOpensInThePlayer() throws Exception {
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View feed = await(() -> feedShowing(main, "Deep Work"));
        assertNotNull("the home tab's feed shows no series: " + texts(main.getWindow().getDecorView()), feed);
        // Each section of the server's first page: its title and its first series.
        List<String> shown = texts(feed);
        assertTrue(shown.toString(), shown.containsAll(List.of("Top series", "New this week", "Money Basics")));
        // Pull-to-refresh holds the feed (an empty one sat beside it, so a pull on the feed refreshed nothing).
        assertEquals(R.id.swipeToRefresh, ((View) feed.getParent()).getId());

        // The series card's tap target (clickView) sits beside its title in the card.
        ((View) AppLauncher.withText(feed, "Deep Work").getParent()).findViewById(R.id.clickView).performClick();
        Fragment player = await(() -> main.getSupportFragmentManager().findFragmentByTag("series_player"));

        assertTrue(String.valueOf(player), player instanceof SeriesPlayerFragmentV2);
        Series series = player.requireArguments().getParcelable("series");
        assertEquals("deep-work", series.getSlug());
        assertEquals("home_home", player.requireArguments().getString("source_screen"));
        // The row it sat in was reported to the server as viewed.
        assertNotNull(server.viewedSeries().toString(),
                await(() -> server.viewedSeries().contains(series.getId()) ? series : null));
    }

    /** A failed top-bar call leaves the home tab with the error state, whose retry loads the feed. */
    @Test
    public void withTheServerDownTheHomeTabOffersARetryThatLoadsTheFeed() throws Exception {
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String retry = main.getString(R.string.retry);

        HomeFragment home = await(() -> {
            ContainerFragment tab = main.getHomeTabFragment();
            HomeFragment h = tab == null ? null : tab.getHomeFragment();
            return h != null && h.getView() != null && texts(h.binding.states).contains(retry) ? h : null;
        });
        assertNotNull("no retry on the home tab: " + texts(main.getWindow().getDecorView()), home);

        server = new StubApiServer(port);
        server.start();
        AppLauncher.withText(home.binding.states, retry).performClick();

        assertNotNull("the retry brought no feed", await(() -> feedShowing(main, "Deep Work")));
    }

    /** The home tab's feed list (its inner page's), once it shows text; else null. */
    private static View feedShowing(MainActivity main, String text) {
        ContainerFragment tab = main.getHomeTabFragment();
        HomeFragment home = tab == null ? null : tab.getHomeFragment();
        if (home == null || !home.isAdded()) return null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeInnerTabFragment && f.getView() != null
                    && texts(((HomeInnerTabFragment) f).binding.rcvAll).contains(text)) {
                return ((HomeInnerTabFragment) f).binding.rcvAll;
            }
        }
        return null;
    }

    /**
     * Lets the main thread run frame by frame (so the lists' animations move on; the calls answer
     * on other threads) until probe gives a value, for at most 600 frames.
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

    /** The texts a user sees under view (not hidden, not faded out). */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

}
