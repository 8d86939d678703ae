/*
 * Drives the support chat's raise-ticket flow under Robolectric against a local test server whose
 * base URL goes into a system property before the app process starts. Each test begins with
 * openTicket, which sends two links to the main screen and picks the view intent out of the
 * started-activity queue. It then builds the router that link resolves to, and from that the
 * ticket screen. idle and waitFor advance the paused main looper with short real sleeps between
 * steps. find and next search a view tree and the started intents.
 */
package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;


import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.mainActivity.MainActivity;
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter;
import com.zomato.chatsdk.activities.ChatSDKMainActivity;
import com.zomato.chatsdk.activities.NewTicketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StubApiServer;

/**
 * The support chat's raise-ticket screen, reached from its link through the chat SDK's router,
 * against the stand-in server: it loads the server's form and raises a ticket that has its description.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTicketTest {

    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        // The chat SDK is reset both here and in tearDown, so a session opened by one test does
        // not carry into the next.
        AppLauncher.forgetChatSdk();
        app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        AppLauncher.signInForSupport(app);
    }

    @After
    public void tearDown() throws Exception {
        AppLauncher.forgetChatSdk();
        server.stop();
        // Clearing preferences drops the support sign-in made in setUp, so the next test signs in
        // afresh.
        SharedPreferenceManager.INSTANCE.clear();
        System.clearProperty("elsator.api.baseUrl");
    }

    /** The raise-ticket link, as the main screen hands it on, reaches the chat SDK's router, whose screen shows the server's form. */
    @Test
    public void theRaiseTicketLinkOpensTheServersForm() throws Exception {
        NewTicketActivity ticket = openTicket();
        assertEquals(View.GONE, ticket.findViewById(R.id.retry_layout).getVisibility());
        assertEquals(View.VISIBLE, ticket.findViewById(R.id.footer_right_bottom).getVisibility());
    }

    /** Submitting without the required description raises nothing; with it, the server's new ticket opens in the chat. */
    @Test
    public void aTicketIsRaisedOnlyWithItsDescription() throws Exception {
        NewTicketActivity ticket = openTicket();
        View submit = ticket.findViewById(R.id.footer_right_bottom);
        submit.performClick();
        // idle(6) gives six rounds of 50 ms sleep plus 500 ms of looper time, so a rejected submit
        // has had time to act before the checks below.
        idle(6);
        assertFalse(ticket.isFinishing());
        // A null here means the started-activity queue is empty: no chat was opened.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // find returns the first EditText in depth-first order, so the form's first text field is
        // the one that gets the description.
        find(ticket.findViewById(R.id.form_view), EditText.class).setText("My payment failed twice");
        submit.performClick();
        // waitFor allows up to 100 idle rounds, about 5 s of real sleep and 50 s of looper time.
        waitFor(ticket::isFinishing);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatSDKMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ticket-1", chat.getStringExtra("EXTRA_CONVERSATION_ID"));
    }

    /** Opens the support chat's link (its SDK session starts), then the raise-ticket link on the main screen; returns the loaded ticket screen. */
    private NewTicketActivity openTicket() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setData(Uri.parse("https://elsator.app/nugget-sdk/bot"))).setup();
        idle(4);
        main.newIntent(new Intent(app, MainActivity.class).setData(Uri.parse("elsator://unified-support/raise-ticket?flowType=support")));
        idle(4);
        Intent link = null;
        // This drains the whole queue and keeps the last ACTION_VIEW intent, so the queue is empty
        // before the router is built.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) link = intent;
        }
        assertNotNull(link);
        // Resolution goes through the app's manifest, which shows the link is routed to the SDK's
        // router rather than to any other activity.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(ChatSDKDeepLinkRouter.class.getName(), target.activityInfo.name);
        // setClassName makes the copy explicit, so Robolectric builds the router with the link's
        // data intact.
        Robolectric.buildActivity(ChatSDKDeepLinkRouter.class, new Intent(link).setClassName(app, target.activityInfo.name)).setup();
        // Since the queue was drained above, next finds the ticket screen among only the intents
        // the router started.
        NewTicketActivity ticket = Robolectric.buildActivity(NewTicketActivity.class, next(NewTicketActivity.class)).setup().get();
        waitFor(() -> AppLauncher.texts(ticket.findViewById(R.id.form_view)).contains("Describe the problem"));
        return ticket;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked first, so passing a matching view returns that view without
        // searching its children.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Null when no view in the subtree is of the type.
        return null;
    }

    private Intent next(Class<? extends Activity> screen) {
        // Intents are consumed as they are read: skipped ones, including any without a component,
        // are lost to later calls.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            // The main looper is paused, so tasks only run when idleFor moves its clock forward by
            // 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs no idle.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(1);
        // The condition is read again here, so one met on the last round still passes.
        assertTrue("the screen did not get there in time", condition.getAsBoolean());
    }
}
