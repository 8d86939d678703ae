package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.elsator.android.manager.PlayerEventsManager;
import com.elsator.android.manager.worker.PlayerEventDispatcherWorker;
import com.elsator.android.receiver.ShareChosenIntentReceiver;
import com.elsator.android.views.SplashActivity;
import com.elsator.android.views.UpdatePopupActivity;
import com.elsator.android.views.mainActivity.MainActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import analytics4.SeriesAutoPlayPrefs;
import app.model4.AppEvent;
import app.rejection.SeriesInfoFragment;
import events2.Event;
import events2.EventBus;
import events2.IntentEvent;
import io.reactivex.disposables.Disposable;
import stubs.StubApiServer;

/** The main screen's shell, its links, its startup work and the app's background entries, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    private StubApiServer server;
    private final List<Object> posted = new ArrayList<>();
    private Disposable listening;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext());
        listening = EventBus.INSTANCE.observe(Object.class).subscribe(posted::add);
    }

    @After
    public void tearDown() {
        listening.dispose();
        server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    /** After visiting the tabs, back on Explore goes home, and Home asks once before leaving. */
    @Test
    public void backGoesHomeThenAsksBeforeLeaving() throws Exception {
        MainActivity main = startMainScreen().get();
        for (int tab : new int[] {R.id.nav_explore, R.id.nav_my_library, R.id.nav_home, R.id.nav_explore}) {
            main.binding.navigation.setSelectedItemId(tab);
            AppLauncher.idle();
        }
        assertEquals(1, main.getExploreFragment().getChildFragmentManager().getFragments().size());

        main.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.idle();
        assertEquals(R.id.nav_home, main.binding.navigation.getSelectedItemId());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(main.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The main screen's startup update check reaches the server, whose nudge opens the update popup. */
    @Test
    public void startupUpdateCheckOpensTheUpdatePopup() throws Exception {
        startMainScreen();
        Intent popup = nextStarted(UpdatePopupActivity.class);
        UpdatePopupActivity shown = Robolectric.buildActivity(UpdatePopupActivity.class, popup).setup().get();
        List<String> texts = AppLauncher.texts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("A new version of Elsator is out"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Version 260011329 is ready")));
    }

    /** A tab link tapped while the app runs (the premium tab's paywall open) switches the tab. */
    @Test
    public void tabLinkWhileRunningSwitchesTheTab() throws Exception {
        ActivityController<MainActivity> controller = startMainScreen();
        MainActivity main = controller.get();
        main.binding.navigation.setSelectedItemId(R.id.nav_plus);
        AppLauncher.idle();

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("elsator://open/tab/new_n_hot"))
                .putExtra("from_notification", true));
        AppLauncher.idle();
        assertEquals(R.id.nav_new_n_hot, main.binding.navigation.getSelectedItemId());
    }

    /**
     * An https://elsator.app link on a start passes the splash (AppsFlyer answers it) and opens its
     * screen (a series sent back for changes) over the home tab.
     */
    @Test
    public void coldStartLinkOpensItsScreenOverTheHomeTab() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://elsator.app/series/my-first-series?open=changes_required"));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        // The splash waits for AppsFlyer's answer on that link (the SDK's own threads, up to its 10 s timeout).
        Intent next = null;
        for (int i = 0; i < 15 && next == null; i++) {
            AppLauncher.idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppLauncher.idle();
        assertTrue(main.getHomeFragment().getCurrentFragment() instanceof SeriesInfoFragment);
    }

    /** Stored player events go out through WorkManager's worker and leave the store once the server has them. */
    @Test
    public void playerEventsWorkerSendsTheStoredEvents() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 3; i++) {
            PlayerEventsManager.INSTANCE.sendEvent("video_played", "session-1", 30 * i, 11, "home", "series", 1, 5, 0, true);
        }
        SeriesAutoPlayPrefs.Store store = SeriesAutoPlayPrefs.INSTANCE.getEventStore();
        assertEquals(3, waitFor(() -> store.countEvents(), 3));
        store.loadEvents(SeriesAutoPlayPrefs.AUTO_PLAY_STATUS);

        WorkManager work = WorkManager.getInstance(app);
        WorkInfo.State state = null;
        for (int i = 0; i < 100 && (state == null || !state.isFinished()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            List<WorkInfo> infos = work.getWorkInfosByTag(PlayerEventDispatcherWorker.class.getName()).get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        assertEquals(0, waitFor(() -> store.countEvents(), 0));
    }

    /** The picture-in-picture's Next button (a VIDEO_control broadcast) reaches the player as NEXT_VIDEO. */
    @Test
    public void mediaControlBroadcastReachesThePlayer() throws Exception {
        MainActivity main = startMainScreen().get();
        main.sendBroadcast(new Intent(MainActivity.VIDEO_CONTROL).setPackage(main.getPackageName()).putExtra("control_type", 4));
        AppLauncher.idle();
        assertTrue(posted.stream().anyMatch(e -> e instanceof Event && ((Event) e).getType() == AppEvent.NEXT_VIDEO));
    }

    /** The SMS Retriever's broadcast with the user's consent intent posts it to the OTP screen. */
    @Test
    public void smsRetrieverBroadcastPostsTheConsentIntent() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        AppLauncher.idle();
        assertTrue(posted.toString(), posted.stream().anyMatch(e -> e instanceof IntentEvent
                && ((IntentEvent) e).getType() == AppEvent.READ_SMS && ((IntentEvent) e).getIntent().filterEquals(consent)));
    }

    /**
     * The chooser's answer to a refer-and-earn share whose coupon link is missing (its "referrer"
     * extra null, as ShareManager's PendingIntent carries it) reaches the receiver without a crash.
     */
    @Test
    public void aChosenShareWithNoReferrerLinkIsTakenByItsReceiver() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent chosen = new Intent(app, ShareChosenIntentReceiver.class)
                .putExtra("source_screen", "referrer")
                .putExtra("source_section", (String) null)
                .putExtra("medium", "share-all")
                .putExtra("referrer", (String) null)
                .putExtra("type", "refernearn")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"));
        app.sendBroadcast(chosen);
        AppLauncher.idle();  // the receiver runs here, on the main looper; a crash in it fails the test
    }

    /** The launcher and the main screen it opens, as a user starts the app. */
    private static ActivityController<MainActivity> startMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppLauncher.idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        AppLauncher.idle();
        return main;
    }

    private static Intent nextStarted(Class<?> screen) {
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError("nothing started " + screen.getSimpleName());
    }

    /** The database's count, read off the main thread (Room refuses it there), once it reaches want or after 5 s. */
    private static int waitFor(java.util.concurrent.Callable<Integer> count, int want) throws Exception {
        int now = -1;
        for (int i = 0; i < 50 && now != want; i++) {
            now = Executors.newSingleThreadExecutor().submit(count).get();
            if (now != want) Thread.sleep(100);
        }
        return now;
    }
}
