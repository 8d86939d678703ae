package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.phoneAuth.LanguageSelectActivity;
import com.elsator.android.views.phoneAuth.PhoneAuthActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    /**
     * Phone sign-in: a short number is refused by the app itself and nothing is sent; a wrong OTP
     * is refused by the server; the OTP the server sent signs in, and a new user's name is saved
     * before the main screen opens, signed in to Firebase.
     */
    @Test
    public void phoneSignInWithTheSentOtpAndANameOpensTheMainScreenSignedIn() throws Exception {
        PhoneAuthActivity auth = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        auth.binding.phoneNo.setText("12345");
        auth.binding.proceedFL.performClick();
        assertEquals(auth.getString(R.string.phone_auth_invalid_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(get("stand-in/sms/?phone_number=12345").contains("No SMS"));

        auth.binding.phoneNo.setText("9876543210");
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        assertEquals(View.VISIBLE, auth.binding.otpView.getVisibility());
        String otp = get("stand-in/sms/?phone_number=9876543210").replaceAll("\\D", "");
        auth.binding.otpView.setText(otp.equals("000000") ? "000001" : "000000");
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        assertEquals(View.VISIBLE, auth.binding.otpView.getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        signIn(auth, otp, "Asha Verma");

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Asha Verma", SharedPreferenceManager.INSTANCE.getUser().getName());
    }

    /** The OTP the server sent, then the name: the sign-in's last steps. */
    private static void signIn(PhoneAuthActivity auth, String otp, String name) throws Exception {
        auth.binding.otpView.setText(otp);
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        assertEquals(View.VISIBLE, auth.binding.userNameLl.getVisibility());
        auth.binding.userName.setText(name);
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
    }

    /** Reads a stand-in path the way a phone reads its SMS: outside the app. */
    private String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The view showing text under root (the first in layout order), else null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
