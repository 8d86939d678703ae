package com.elsator.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.preferences.AppPrefs;
import stubs.StubApiServer;

/**
 * Starts the app as Android would, inside Robolectric: the Application from the manifest, then the
 * launcher activity, then each screen that one opens, letting each run its delayed work. The API
 * client is pointed at the local stand-in server. For every screen reached it writes the visible
 * texts and a PNG of its window under the given folder.
 */
final class AppLauncher {

    private static final int MAX_SCREENS = 4;
    private static final Duration SCREEN_TIME = Duration.ofSeconds(10);
    private static final Duration FRAME = Duration.ofMillis(17);

    private AppLauncher() {
    }

    /** The screens reached, in order; the first is the launcher activity. */
    static List<Activity> launch(File outDir) throws Exception {
        StubApiServer server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        try {
            Application app = ApplicationProvider.getApplicationContext();
            startProcess(app);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<Activity> reached = new ArrayList<>();
            while (intent != null && reached.size() < MAX_SCREENS) {
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                // Frame by frame, so the answers that come back on the app's other threads are shown.
                for (Duration shown = Duration.ZERO; shown.compareTo(SCREEN_TIME) < 0; shown = shown.plus(FRAME)) {
                    shadowOf(Looper.getMainLooper()).idleFor(FRAME);
                    Thread.sleep(2);
                }
                reached.add(activity);
                write(activity, reached.size(), outDir);
                intent = shadowOf(app).getNextStartedActivity();
            }
            return reached;
        } finally {
            server.stop();
        }
    }

    /**
     * What Android does when the app's process starts and Robolectric leaves to the test: it starts
     * the content providers of the merged manifest (the libraries' init providers among them),
     * higher initOrder first, in the process named after the package, and frames come at the display's pace, as the clock moves (the
     * launcher's splash keeps asking for the next frame until the main screen covers it). The
     * device's network reaches the internet, as the app's network check (LiveNetworkMonitor) asks.
     */
    static void startProcess(Application app) throws Exception {
        ShadowChoreographer.setPaused(true);
        // The process is named after the package, as the manifest names no other (WorkManager runs work only there).
        ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // A bind to the app's media session service (the notification player) names it, as Android does; a test that
        // runs that service hands its binder (Robolectric's default names no component).
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                com.elsator.android.services.mediaSessionPlayback.PlaybackService.class), null);
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) {
            return;
        }
        Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    private static void write(Activity activity, int index, File outDir) throws IOException {
        outDir.mkdirs();
        String name = index + "-" + activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        Files.write(new File(outDir, name + ".txt").toPath(), texts(root), StandardCharsets.UTF_8);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(outDir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** A device with an id and an installer, and a signed-in user (id 7): what the support chat needs. */
    static void signInForSupport(Application app) {
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        long later = System.currentTimeMillis() / 1000 + 86400;
        com.elsator.android.data.model.AuthResponseBody tokens = gson.fromJson("{\"access_token\":\"t\",\"access_token_expiry\":\"" + later
                + "\",\"refresh_token\":\"r\",\"refresh_token_expiry\":\"" + later + "\"}", com.elsator.android.data.model.AuthResponseBody.class);
        AppPrefs.INSTANCE.setUser(gson.fromJson("{\"id\":7,\"name\":\"Asha\"}", com.elsator.android.data.model.User.class));
        AppPrefs.INSTANCE.setAuthResponse(tokens);
        com.elsator.android.sharedpreference.SharedPreferenceManager.INSTANCE.setAuthTokens(tokens);
    }

    /**
     * The chat SDK sets up its API host once per process (ChatSdkInit.init, through NuggetSdkManager);
     * the test run is one process, so a test that opens the chat against its own stand-in starts the
     * chat SDK afresh, as a new process would, and leaves it so for the tests after it.
     */
    static void forgetChatSdk() throws Exception {
        com.zomato.commons.network.TagRegistry.INSTANCE.getTagConfigs().remove("CHAT");
        java.lang.reflect.Field initialized = nugget.sdk.NuggetSdkManager.class.getDeclaredField("isInitialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    /** Draws the player's frames (its motion layout moves as they are drawn) until it settles in state (10 s at most). */
    static void settle(com.elsator.android.views.widgets.ElsatorMotionLayout layout, int state) throws InterruptedException {
        android.graphics.Canvas frame = new android.graphics.Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            layout.draw(frame);
        } while (!(layout.getProgress() == layout.getTargetPosition() && layout.getCurrentState() == state) && System.currentTimeMillis() < end);
        org.junit.Assert.assertEquals(state, layout.getCurrentState());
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

    /** The view itself if it takes clicks, else the nearest parent that does. */
    static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    /** A finger's tap at (x, y) of the window whose root is given. */
    static void tap(View window, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of view where it shows: it reaches view only if no other view lies over it. */
    static void tapWhereShown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** The menu that a finger's tap on the toolbar's ⋮ opens. */
    static View overflow(View toolbar) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        ArrayList<View> more = new ArrayList<>();
        toolbar.findViewsWithText(more, app.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        org.junit.Assert.assertEquals("the toolbar's ⋮", 1, more.size());
        tapWhereShown(more.get(0));
        idle();
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** The texts shown under view, in layout order (hidden views and their children left out). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
