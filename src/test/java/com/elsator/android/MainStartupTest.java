package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.elsator.android.data.model.AuthResponseBody;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.SplashActivity;
import com.elsator.android.views.mainActivity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import app.preferences.SharedPrefsHelper;
import stubs.StubApiServer;

/** The main screen's startup work, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainStartupTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext());
        // A signed-in user's session (the sheet's answer goes to the user's profile); no sheet shown yet today.
        long later = System.currentTimeMillis() / 1000 + 30 * 86400;
        SharedPreferenceManager.INSTANCE.setAuthTokens(new Gson().fromJson("{\"access_token\":\"t\",\"access_token_expiry\":\"" + later
                + "\",\"refresh_token\":\"r\",\"refresh_token_expiry\":\"" + later + "\"}", AuthResponseBody.class));
        SharedPrefsHelper.INSTANCE.putStringValue("daily_age_consent_popup_date", "");
    }

    @After
    public void tearDown() {
        server.stop();
        SharedPreferenceManager.INSTANCE.clear();
        System.clearProperty("elsator.api.baseUrl");
    }

    /**
     * While the server's config asks the signed-in user, the age-consent sheet comes a few seconds
     * after the start; the ticked answer reaches the server, which stops asking, and a second start that day
     * shows no sheet.
     */
    @Test
    public void ageConsentSheetSendsTheAnswer() throws Exception {
        startMainScreen();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(sheet), sheet instanceof BottomSheetDialog && sheet.isShowing());
        String authorization = "jwt t";
        assertTrue(homeConfig(authorization).contains("\"show_age_consent_popup\":true"));

        ((CheckBox) sheet.findViewById(R.id.checkBox)).setChecked(true);
        sheet.findViewById(R.id.done).performClick();
        AppLauncher.idle();
        assertFalse(sheet.isShowing());
        assertTrue(homeConfig(authorization).contains("\"show_age_consent_popup\":false"));

        startMainScreen();
        assertEquals(sheet, ShadowDialog.getLatestDialog());
    }

    /** The launcher and the main screen it opens, as a user starts the app. */
    private static MainActivity startMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppLauncher.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppLauncher.idle();
        return main;
    }

    /** The main screen's config as the server answers the app (its Authorization header). */
    private String homeConfig(String authorization) throws Exception {
        HttpURLConnection connection = (HttpURLConnection)
                new URL(server.baseUrl() + "api/v1.1/config/android/?home_config=true").openConnection();
        connection.setRequestProperty("Authorization", authorization);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
