/*
 * Checks app start under Robolectric with native graphics: one test drives the whole launch
 * through AppLauncher and checks which application and screens come up in order, the other starts
 * the process the same way and then opens the splash with a view link, checking what it stores.
 */
package com.elsator.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.preferences.SharedPrefsHelper;

import com.elsator.android.views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startReachesTheMainScreen() throws Exception {
        // Texts and PNGs of each reached screen go under target/start-test; if only one screen is
        // reached, reading index 1 fails the test.
        List<Activity> screens = AppLauncher.launch(new File("target/start-test"));

        assertEquals("com.elsator.android.ElsatorApplication", screens.get(0).getApplication().getClass().getName());
        assertEquals("com.elsator.android.views.SplashActivity", screens.get(0).getClass().getName());
        assertEquals("com.elsator.android.views.mainActivity.MainActivity",
                screens.get(1).getClass().getName());
    }

    @Test
    public void aLinkWithATracksPathKeepsTheTrackItNames() throws Exception {
        // Without this the manifest's providers never start, as launch would have run them.
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/tracks/python"));

        Robolectric.buildActivity(SplashActivity.class, link).setup();

        // The link's last path segment, "python", is expected under the elsator_track key; the
        // empty default makes a missing value fail.
        assertEquals("python", SharedPrefsHelper.INSTANCE.getStringValue("elsator_track", ""));
    }
}
