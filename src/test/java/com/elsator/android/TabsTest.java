package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.elsator.android.data.api.APIService;
import com.elsator.android.data.model.Series;
import com.elsator.android.views.SplashActivity;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.newAndHot.ui.NewReleaseView;
import com.elsator.android.views.videoActivity.SeriesPlayerFragmentV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import stubs.StubApiServer;

/** The main screen's other bottom tabs (explore, New & Hot, My Library), reached from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        // The device's clock shows the date the server's does (Robolectric's starts at 1970).
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        AppLauncher.startProcess(app);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    /** The config turns the explore tab on: it is in the bar and shows the server's shows and categories. */
    @Test
    public void exploreTabShowsShowsAndCategories() throws Exception {
        MainActivity main = startMainScreen();
        Menu bar = main.binding.navigation.getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.size(); i++) titles.add(bar.getItem(i).getTitle().toString());
        assertEquals(List.of("Home", "Explore", "Elsator Plus", "New & Hot", "My Library"), titles);

        main.binding.navigation.setSelectedItemId(R.id.nav_explore);
        AppLauncher.idle();

        List<String> shown = AppLauncher.texts(main.getExploreFragment().getExploreFragment().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Popular shows", "Productivity Show", "View all", "All categories", "Finance")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("Search (Productivity|Finance|Technology|Wellness|Communication)")));

        // Rows bound again keep one spacing between their cards (each bind added one more).
        com.elsator.android.views.explore.ExploreFragmentV3 explore = main.getExploreFragment().getExploreFragment();
        explore.getAdapter().notifyDataSetChanged();
        AppLauncher.idle();
        ViewGroup rows = explore.getView().findViewById(R.id.rcvAll);
        for (int i = 0; i < rows.getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView cards = rows.getChildAt(i).findViewById(R.id.rcvItems);
            if (cards != null) assertEquals(1, cards.getItemDecorationCount());
        }
    }

    /** New & Hot lists the server's tabs and, on the first, the new releases under their day. */
    @Test
    public void newAndHotTabShowsTheNewReleasesByDay() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_new_n_hot);
        AppLauncher.idle();

        View tab = main.getNewNHotFragment().getNewAndHotFragment().getView();
        List<String> shown = AppLauncher.texts(tab);
        assertTrue(shown.toString(), shown.containsAll(List.of("All", "Productivity", "Today", "Yesterday")));
        assertTrue(count(tab, NewReleaseView.class) > 0);
    }

    /** A series opened in the player comes back in My Library's watch history. */
    @Test
    public void myLibraryShowsTheSeriesWatched() throws Exception {
        MainActivity main = startMainScreen();
        Series series = APIService.INSTANCE.getMoshi().adapter(Series.class)
                .fromJson("{\"id\":1,\"slug\":\"deep-work\",\"title\":\"Deep Work\"}");
        main.addSeriesPlayerFragment(series, "home", null, null, null, null, null, null);
        AppLauncher.idle();
        main.removeSeriesPlayerFragment();
        main.binding.navigation.setSelectedItemId(R.id.nav_my_library);
        AppLauncher.idle();

        List<String> shown = AppLauncher.texts(main.getMyLibraryFragment().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Continue watching", "Deep Work")));
        // On the screen, not pushed below it.
        assertTrue(AppLauncher.withText(main.getMyLibraryFragment().getView(), "Deep Work").getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** Home, then My Library, then Home again: the home tab still shows the feed's rows. */
    @Test
    public void homeShowsTheFeedAgainAfterMyLibrary() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_my_library);
        AppLauncher.idle();
        main.binding.navigation.setSelectedItemId(R.id.nav_home);
        AppLauncher.idle();

        List<String> shown = AppLauncher.texts(main.getHomeFragment().getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Top series", "Deep Work")));
    }

    /** With no watch history, My Library's "Start watching" shows Home. */
    @Test
    public void myLibraryStartWatchingShowsHome() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_my_library);
        AppLauncher.idle();
        AppLauncher.tapWhereShown(main.getMyLibraryFragment().getView().findViewById(R.id.start_watching));
        AppLauncher.idle();

        assertEquals(R.id.nav_home, main.binding.navigation.getSelectedItemId());
        assertEquals((int) main.getNavPositionMap().get(R.id.nav_home), main.binding.viewPager.getCurrentItem());
    }

    /** A new user's My Library page, with no series in its rows, shows the empty library with its error title. */
    @Test
    public void myLibraryPageWithNoSeriesShowsItsErrorTitle() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_my_library);
        AppLauncher.idle();
        ((androidx.viewpager.widget.ViewPager) main.getMyLibraryFragment().getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        AppLauncher.idle();

        View page = null; // the page's own list, not History's empty view
        for (androidx.fragment.app.Fragment f : main.getMyLibraryFragment().getMyLibraryFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof app.mylibrary.viewmodel.LibraryParentFragment) page = f.getView();
        }
        View empty = (View) AppLauncher.withText(page, "Your library is empty").getParent();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvErrorTitle).getVisibility());
    }

    /** A tab picked on the series player's own bar under the full player: the player goes to its bottom bar, the tab's page shows. */
    @Test
    public void aTabPickedUnderTheFullPlayerShowsItsPageAboveTheBottomBar() throws Exception {
        MainActivity main = startMainScreen();
        AppLauncher.tapWhereShown(((View) AppLauncher.withText(main.getHomeFragment().getView(), "Deep Work").getParent()).findViewById(R.id.clickView));
        AppLauncher.idle();
        SeriesPlayerFragmentV2 player = (SeriesPlayerFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.playerContainer);
        assertEquals(R.id.base_state, player.binding.rootContainer.getCurrentState());

        AppLauncher.tapWhereShown(player.binding.navigation.findViewById(R.id.nav_my_library));
        AppLauncher.settle(player.binding.rootContainer, R.id.bottom_player_state);
        assertEquals(R.id.nav_my_library, main.binding.navigation.getSelectedItemId());
        assertEquals((int) main.getNavPositionMap().get(R.id.nav_my_library), main.binding.viewPager.getCurrentItem());
    }

    /**
     * The launcher and the main screen it opens, which saves the server's config; then the main
     * screen of the next start, whose bottom tabs follow that config.
     */
    private static MainActivity startMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppLauncher.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup().pause().stop().destroy();
        AppLauncher.idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppLauncher.idle();
        return main;
    }

    private static int count(View view, Class<?> type) {
        int n = type.isInstance(view) && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), type);
        }
        return n;
    }
}
