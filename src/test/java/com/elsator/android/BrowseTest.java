package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.SplashActivity;
import com.elsator.android.views.mainActivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.util.List;

import stubs.StubApiServer;

/** Browsing from the main screen: the home top bar, categories, shows, search, stories, shorts and followers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    /** Explore's category cards open each category's page: its trending series, then its new ones (count and cards). */
    @Test
    public void categoryPagesShowTheirSections() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_explore);
        AppLauncher.idle();
        tap(main, "Finance");
        AppLauncher.idle();
        List<String> shown = shownBy(main, com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Trending in Finance", "Money Basics", "Budget Planning", "1")));
        assertTrue(shown.toString(), !shown.contains("null"));
        // The trending banner shows its title, not a blank band.
        assertTrue(onScreen(main, "Trending in Finance"));
        // A finger's tap on the back arrow reaches it (the toolbar, search and scroll-up button lay over it).
        Fragment page = last(main.getSupportFragmentManager(), com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5.class);
        AppLauncher.tapWhereShown(page.getView().findViewById(R.id.ivBack));
        AppLauncher.idle();
        assertTrue(!page.isAdded());
        tap(main, "Productivity");
        AppLauncher.idle();
        shown = shownBy(main, com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Trending in Productivity", "Deep Work", "Morning Habits")));
        // A category with one series shows it too.
        main.onBackPressed();
        AppLauncher.idle();
        tap(main, "Technology");
        AppLauncher.idle();
        shown = shownBy(main, com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Trending in Technology", "Learn Python")));
    }

    /** Explore's show cards open the show with its description, play CTA and series; View all lists the popular shows. */
    @Test
    public void showPagesShowTheirSeries() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_explore);
        AppLauncher.idle();
        tap(main, "Finance Show");
        AppLauncher.idle();
        List<String> shown = shownBy(main, com.elsator.android.views.shows.ShowFragment.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Every finance series in one show", "Start Finance Show", "Money Basics", "Budget Planning")));
        main.onBackPressed();
        AppLauncher.idle();
        tap(main, "View all");
        AppLauncher.idle();
        tap(main, "Wellness Show");
        AppLauncher.idle();
        shown = shownBy(main, com.elsator.android.views.shows.ShowFragment.class);
        assertTrue(shown.toString(), shown.contains("Sleep Better"));
    }

    /** Follow on a show is kept: the show opened again reads Following; Unfollow, through its dialog's Yes, too: Follow. */
    @Test
    public void showFollowIsKept() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_explore);
        AppLauncher.idle();
        tap(main, "Finance Show");
        AppLauncher.idle();
        AppLauncher.tapWhereShown(showFollow(main, false));
        AppLauncher.idle();
        assertEquals("Following", showFollow(main, true).getText().toString());
        AppLauncher.tapWhereShown(showFollow(main, false));
        AppLauncher.idle();
        AppLauncher.tapWhereShown(AppLauncher.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes)));
        AppLauncher.idle();
        assertEquals("Follow", showFollow(main, true).getText().toString());
    }

    /** The open show's Follow button, after the show is left and opened again from Explore if asked. */
    private static TextView showFollow(MainActivity main, boolean again) throws Exception {
        if (again) {
            main.onBackPressed();
            AppLauncher.idle();
            tap(main, "Finance Show");
            AppLauncher.idle();
        }
        return last(main.getSupportFragmentManager(), com.elsator.android.views.shows.ShowFragment.class).getView().findViewById(R.id.ctaFollow);
    }

    /**
     * Search finds the series by the query, typed or spoken to the mic (the config's
     * enable_voice_search), and shows them on the screen; two letters don't search; a refused query
     * shows the server's message each time.
     */
    @Test
    public void searchFindsByTheQuery() throws Exception {
        MainActivity main = startMainScreen();
        main.binding.navigation.setSelectedItemId(R.id.nav_explore);
        AppLauncher.idle();
        for (String text : AppLauncher.texts(main.getExploreFragment().getExploreFragment().getView())) {
            if (text.startsWith("Search ")) tap(main, text);
        }
        AppLauncher.idle();
        androidx.appcompat.widget.SearchView box = main.getWindow().getDecorView().findViewById(R.id.newSearchView);
        assertTrue(searchShows(main, box, "python").contains("Learn Python"));
        assertTrue(onScreen(main, "Learn Python"));
        assertTrue(searchShows(main, box, "habits").contains("Morning Habits"));
        // Two letters don't reach the server: the screen asks for a search again.
        List<String> shown = searchShows(main, box, "py");
        assertTrue(shown.toString(), shown.toString().contains(main.getString(R.string.search_desc)) && !shown.contains("Learn Python"));
        // The server refuses a query without letters, each time.
        assertTrue(searchShows(main, box, "!!!").contains("Bad Request"));
        assertTrue(searchShows(main, box, "???").contains("Bad Request"));
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        main.getWindow().getDecorView().findViewById(R.id.ivSearchMic).performClick();
        AppLauncher.idle();
        android.os.Bundle heard = new android.os.Bundle();
        heard.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(List.of("budget")));
        org.robolectric.shadows.ShadowSpeechRecognizer mic = org.robolectric.shadow.api.Shadow.extract(
                org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        mic.triggerOnResults(heard);
        AppLauncher.idle();
        assertTrue(onScreen(main, "Budget Planning"));
    }

    /** Whether the view with the text lies whole within the window. */
    private static boolean onScreen(MainActivity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        android.graphics.Rect rect = new android.graphics.Rect();
        return view != null && view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight();
    }

    private static List<String> searchShows(MainActivity main, androidx.appcompat.widget.SearchView box, String query) throws Exception {
        box.setQuery(query, false);
        AppLauncher.idle();
        List<String> shown = shownBy(main, com.elsator.android.views.searchFragment.SearchFragment.class);
        return shown;
    }

    /** The Hindi top bar offers story tabs: changing the page restyles the tabs, a tapped tab opens its stories. */
    @Test
    public void storyTabsOpenTheirStories() throws Exception {
        SharedPreferenceManager.INSTANCE.setAppLanguage("hi");
        MainActivity main = startMainScreen();
        com.elsator.android.views.homeFragment.HomeFragment home = main.getHomeTabFragment().getHomeFragment();
        home.binding.tabFixed.getTabAt(2).select();
        AppLauncher.idle();
        assertEquals(2, home.binding.viewPager.getCurrentItem());
        // Each tab's page shows its category's series (once, when the tab is chosen again).
        assertTrue(tabPage(home, "finance").containsAll(List.of("Top in Finance", "Money Basics")));
        home.binding.tabFixed.getTabAt(3).select();
        AppLauncher.idle();
        assertTrue(tabPage(home, "technology").containsAll(List.of("Top in Technology", "Learn Python")));
        home.binding.tabFixed.getTabAt(2).select();
        AppLauncher.idle();
        assertEquals(1, java.util.Collections.frequency(tabPage(home, "finance"), "Money Basics"));
        home.binding.tabFixed.getTabAt(2).getCustomView().performClick();
        AppLauncher.idle();
        List<String> shown = shownBy(main, com.elsator.android.views.stories.StoriesFragment.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Finance", "Money Basics")));
        // The story page's Buy now lies within the screen (its page's pager was window-tall, below the header).
        Fragment stories = last(main.getSupportFragmentManager(), com.elsator.android.views.stories.StoriesFragment.class);
        int page = ((androidx.viewpager2.widget.ViewPager2) stories.getView().findViewById(R.id.viewPagerStories)).getCurrentItem();
        View buy = stories.getChildFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.buyNowBtn);
        int[] at = new int[2];
        buy.getLocationInWindow(at);
        assertTrue("Buy now at y=" + at[1], at[1] + buy.getHeight() <= main.getWindow().getDecorView().getHeight());
        // Stories that loaded offer no Retry over them.
        assertTrue(shown.toString(), !shown.contains(main.getString(R.string.retry)));
        main.onBackPressed();
        AppLauncher.idle();
        home.binding.tabFixed.getTabAt(1).getCustomView().performClick();
        AppLauncher.idle();
        shown = shownBy(main, com.elsator.android.views.stories.StoriesFragment.class);
        assertTrue(shown.toString(), shown.indexOf("Deep Work") < shown.indexOf("Money Basics"));
    }

    /**
     * Two stories of a tab (Communication's three) watched, each skipped by a tap on its right side, before its 3-second
     * timer: the tab's stories opened again resume at the third.
     */
    @Test
    public void watchedStoriesResumePastThem() throws Exception {
        SharedPreferenceManager.INSTANCE.setAppLanguage("hi");
        MainActivity main = startMainScreen();
        View tab = main.getHomeTabFragment().getHomeFragment().binding.tabFixed.getTabAt(5).getCustomView();
        tab.performClick();
        AppLauncher.idle();
        // Clicks, not a finger's taps: after another test's stories the pager's scroll stays settling here, and catches a touch.
        storyGroup(main).findViewById(R.id.right).performClick();
        storyGroup(main).findViewById(R.id.right).performClick();
        AppLauncher.idle();
        main.onBackPressed();
        AppLauncher.idle();
        tab.performClick();
        AppLauncher.idle();
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) storyGroup(main).findViewById(R.id.viewPagerStories)).getCurrentItem());
    }

    /** A story group swiped to by hand is the one the stories go on from: its end opens the group after it. */
    @Test
    public void storiesGoOnFromAGroupSwipedTo() throws Exception {
        SharedPreferenceManager.INSTANCE.setAppLanguage("hi");
        MainActivity main = startMainScreen();
        main.getHomeTabFragment().getHomeFragment().binding.tabFixed.getTabAt(1).getCustomView().performClick();
        AppLauncher.idle();
        com.elsator.android.views.stories.StoriesFragment stories =
                (com.elsator.android.views.stories.StoriesFragment) last(main.getSupportFragmentManager(), com.elsator.android.views.stories.StoriesFragment.class);
        androidx.viewpager2.widget.ViewPager2 pager = stories.getView().findViewById(R.id.viewPagerStories);
        int swiped = pager.getCurrentItem() + 1;
        pager.setCurrentItem(swiped, false);
        AppLauncher.idle();
        stories.nextSlide();
        AppLauncher.idle();
        assertEquals(swiped + 1, pager.getCurrentItem());
    }

    /** The opened stories' first group (the tab's own). */
    private static View storyGroup(MainActivity main) {
        Fragment stories = last(main.getSupportFragmentManager(), com.elsator.android.views.stories.StoriesFragment.class);
        return stories.getChildFragmentManager().findFragmentByTag("f0").getView();
    }

    /**
     * A Home page resumed after a bus event (opening its stories posts some) shows each of its rows once: picked for the
     * first time, then picked again once loaded.
     */
    @Test
    public void tabPageAfterStoriesShowsItsRowsOnce() throws Exception {
        SharedPreferenceManager.INSTANCE.setAppLanguage("hi");
        MainActivity main = startMainScreen();
        com.elsator.android.views.homeFragment.HomeFragment home = main.getHomeTabFragment().getHomeFragment();
        for (int pick : new int[] {2, 3, 2}) {
            home.binding.tabFixed.getTabAt(2).getCustomView().performClick();
            AppLauncher.idle();
            main.onBackPressed();
            AppLauncher.idle();
            home.binding.tabFixed.getTabAt(pick).select();
            AppLauncher.idle();
        }
        List<String> shown = tabPage(home, "finance");
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "Top in Finance"));
    }

    private static List<String> tabPage(com.elsator.android.views.homeFragment.HomeFragment home, String slug) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof com.elsator.android.views.homeFragment.HomeInnerTabFragment
                    && slug.equals(((com.elsator.android.views.homeFragment.HomeInnerTabFragment) page).getTab().getSlug())) {
                return AppLauncher.texts(page.getView());
            }
        }
        return List.of();
    }

    /** The shorts feed pages through the server's series_list. */
    @Test
    public void shortsShowTheServersSeries() throws Exception {
        MainActivity main = startMainScreen();
        main.addFragment(app.series.ShortsFragment.ShortsFragmentFactory.newInstance("home_home", "top_series_shorts"), "j");
        AppLauncher.idle();
        List<String> shown = shownBy(main, app.series.ShortsFragment.class);
        assertTrue(shown.toString(), shown.contains("Deep Work"));
    }

    /** A profile's Followers and Following list the users the server sends for that id. */
    @Test
    public void profileListsFollowersAndFollowing() throws Exception {
        MainActivity main = openFollowers();
        List<String> shown = shownBy(main, com.elsator.android.views.userFollowingFollowersFragment.FollowFollowersFragment.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Asha Rao", "Ben Cole")));
        main.onBackPressed();
        AppLauncher.idle();
        main.getWindow().getDecorView().findViewById(R.id.clFollowings).performClick();
        AppLauncher.idle();
        shown = shownBy(main, com.elsator.android.views.userFollowingFollowersFragment.FollowFollowersFragment.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Dev Patel", "Ema Sato")) && !shown.contains("Asha Rao"));
    }

    /**
     * Follow on a followers list turns to Unfollow as the server follows that user, and back when
     * undone; the followed user's profile counts the app's user among its followers.
     */
    @Test
    public void followersListFollowsAndUnfollows() throws Exception {
        MainActivity main = openFollowers();
        followButton(main, "Asha Rao").performClick();
        followButton(main, "Ben Cole").performClick();
        AppLauncher.idle();
        assertEquals(main.getString(R.string.unfollow), followButton(main, "Asha Rao").getText().toString());
        assertEquals(main.getString(R.string.unfollow), followButton(main, "Ben Cole").getText().toString());
        followButton(main, "Asha Rao").performClick();
        AppLauncher.idle();
        assertEquals(main.getString(R.string.follow), followButton(main, "Asha Rao").getText().toString());
        tap(main, "Ben Cole");
        AppLauncher.idle();
        TextView followers = last(main.getSupportFragmentManager(), com.elsator.android.views.selfProfile.SelfProfileFragment.class)
                .getView().findViewById(R.id.tvNFollowers);
        assertEquals("2", followers.getText().toString());
    }

    /** A finger's tap on a follower's row, where it shows, opens that user's profile (an empty pull-to-refresh lay over the list and threw). */
    @Test
    public void followersRowTappedOpensThatProfile() throws Exception {
        MainActivity main = openFollowers();
        AppLauncher.tapWhereShown(find(main.getWindow().getDecorView(), "Asha Rao"));
        AppLauncher.idle();
        TextView name = last(main.getSupportFragmentManager(), com.elsator.android.views.selfProfile.SelfProfileFragment.class)
                .getView().findViewById(R.id.userNameTv);
        assertEquals("Asha Rao", name.getText().toString());
    }

    /**
     * A person's profile link (Chen Li, id 1000003) opens that profile, whose Followers lists that person's followers; a finger's
     * Follow on a row turns it to Unfollow. A person whose list comes back empty gets the empty state under its Followers title.
     */
    @Test
    public void profileLinkListsThatPersonsFollowers() throws Exception {
        MainActivity main = startMainScreen();
        main.handleDeepLink(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://elsator.app/profile/1000003")), null);
        AppLauncher.idle();
        last(main.getSupportFragmentManager(), app.profile.ui.SelfProfileFragment.class).getView().findViewById(R.id.clFollowers).performClick();
        AppLauncher.idle();
        List<String> shown = shownBy(main, app.creators.followers.UserFollowingFollowersFragment.class);
        assertTrue(shown.toString(), shown.containsAll(List.of("Asha Rao", "Ben Cole")));
        AppLauncher.tapWhereShown(followButton(main, "Asha Rao"));
        AppLauncher.idle();
        assertEquals(main.getString(R.string.unfollow), followButton(main, "Asha Rao").getText().toString());
        // Asha Rao (id 1000001): the stand-in lists no followers for her, so her list shows its Followers title over "No users to show".
        main.handleDeepLink(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://elsator.app/profile/1000001")), null);
        AppLauncher.idle();
        last(main.getSupportFragmentManager(), app.profile.ui.SelfProfileFragment.class).getView().findViewById(R.id.clFollowers).performClick();
        AppLauncher.idle();
        shown = shownBy(main, app.creators.followers.UserFollowingFollowersFragment.class);
        assertTrue(shown.toString(), shown.containsAll(List.of(main.getString(R.string.followers), main.getString(R.string.no_users_to_show))));
    }

    /** The main screen with a profile (Chen Li, id 1000003) open on its Followers list. */
    private static MainActivity openFollowers() throws Exception {
        MainActivity main = startMainScreen();
        com.elsator.android.data.model.User user = com.elsator.android.data.api.APIService.INSTANCE.getMoshi()
                .adapter(com.elsator.android.data.model.User.class).fromJson("{\"id\":1000003,\"name\":\"Chen Li\"}");
        main.addFragment(com.elsator.android.views.selfProfile.SelfProfileFragment.Companion.newInstance(user, "search", "search"), "l");
        AppLauncher.idle();
        main.getWindow().getDecorView().findViewById(R.id.clFollowers).performClick();
        AppLauncher.idle();
        return main;
    }

    private static TextView followButton(MainActivity main, String name) {
        View row = (View) find(main.getWindow().getDecorView(), name).getParent();
        return row.findViewById(R.id.btnAction);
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
        Robolectric.buildActivity(MainActivity.class, next).setup().pause().stop().destroy();
        AppLauncher.idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppLauncher.idle();
        return main;
    }

    /** The texts of the screen of that type added last (searched through every fragment manager). */
    private static List<String> shownBy(MainActivity main, Class<?> type) {
        Fragment screen = last(main.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " not open", screen);
        return AppLauncher.texts(screen.getView());
    }

    private static Fragment last(FragmentManager manager, Class<?> type) {
        Fragment found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) found = fragment;
            Fragment inner = last(fragment.getChildFragmentManager(), type);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** Taps the last shown view with the text (the screen on top), through its nearest clickable view. */
    private static void tap(MainActivity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown: " + AppLauncher.texts(main.getWindow().getDecorView()), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) found = inner;
            }
        }
        return found;
    }
}
