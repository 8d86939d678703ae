package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.elsator.android.data.model.VideoContentUnit;
import com.elsator.android.views.community.CommunityWallFragment;
import com.elsator.android.views.guideBookInfo.GuideBookInfoFragment;
import com.elsator.android.views.guideBookPopups.GuideBookSeriesCompletedActivity;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.workshop.WorkshopAllFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StuckScreensTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        // The property is set before startProcess, the same order SeriesPlayerTest's helpers use.
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        AppLauncher.startProcess(ApplicationProvider.<Application>getApplicationContext());
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are JVM-wide, so clearing this keeps a later test from seeing this
        // server's address.
        System.clearProperty("elsator.api.baseUrl");
    }

    /**
     * Screens whose view models come from the fragment factories open on the main screen and get
     * past their loading state: the stand-in has no communities, workshops or guidebooks, so each
     * load ends in its failure state.
     */
    @Test
    public void screensBuiltByTheFactoriesOpenAndFinishTheirLoad() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's own startup work run out before the fragments are added on top of
        // it.
        AppLauncher.idle();

        CommunityWallFragment wall = CommunityWallFragment.Companion.newInstance(null);
        main.addFragment(wall, CommunityWallFragment.Companion.getTAG());
        WorkshopAllFragment workshops = WorkshopAllFragment.Companion.newInstance();
        main.addFragment(workshops, WorkshopAllFragment.Companion.getTAG());
        GuideBookInfoFragment guideBook = GuideBookInfoFragment.Companion.newInstance("habits-101");
        main.addFragment(guideBook, GuideBookInfoFragment.Companion.getTAG());
        GuideBookSeriesCompletedActivity completed =
                GuideBookSeriesCompletedActivity.Companion.newInstance(new VideoContentUnit(), null, null, null);
        main.addFragment(completed, "guidebook_series_completed");
        // A single idle covers all four loads, since each was started by its add.
        AppLauncher.idle();

        // A hidden progress bar or empty-state spinner is what shows here that the load ended; the
        // failure state itself is not checked.
        assertEquals(View.GONE, wall.requireView().findViewById(R.id.progressBar).getVisibility());
        UIComponentEmptyStates states = workshops.requireView().findViewById(R.id.states);
        assertEquals(View.GONE, states.getEmptyStateProgress().getVisibility());
        assertEquals(View.GONE, guideBook.requireView().findViewById(R.id.progressBar).getVisibility());
        // The completed-series screen is checked only for having a view model.
        assertNotNull(completed.getViewModel());
    }
}
