package com.elsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;


import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.aiChat.AiChatV2Activity;
import com.elsator.android.views.aiChat.ChatBotPerplexityActivity;
import com.elsator.android.views.mainActivity.MainActivity;
import com.zomato.chatsdk.activities.ChatSDKMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StubApiServer;

/**
 * The AI chat: a question goes to the server, its reply shows, and the journey keeps both; the
 * support chat opens from its link with the server's greeting and sends the user's messages; the
 * chatbot shows the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    private static final String QUESTION = "What is a binary search?";

    private StubApiServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("elsator.api.baseUrl");
    }

    @Test
    public void aQuestionGetsItsReplyAndStaysInTheJourneyHistory() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AiChatV2Activity.Companion.startActivity(main);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AiChatV2Activity.class.getName(), opened.getComponent().getClassName());
        AiChatV2Activity chat = Robolectric.buildActivity(AiChatV2Activity.class, opened).setup().get();
        // The screen's first requests end before the user types (a send while one runs is dropped).
        waitFor(() -> false, 20);

        ((EditText) chat.findViewById(R.id.editTextQuery)).setText(QUESTION);
        chat.findViewById(R.id.buttonSend).performClick();

        String reply = "Stand-in reply (no AI service here): you asked \"" + QUESTION + "\".";
        RecyclerView messages = chat.findViewById(R.id.rcvItems);
        waitFor(() -> AppLauncher.texts(messages).contains(reply));
        assertEquals(QUESTION, AppLauncher.texts(messages).get(0));

        // Back on the home part, the journey lists the question; continuing it shows the saved chat.
        chat.getOnBackPressedDispatcher().onBackPressed();
        RecyclerView journeys = chat.findViewById(R.id.rcvJourneys);
        waitFor(() -> AppLauncher.texts(journeys).contains(QUESTION));
        assertTrue(AppLauncher.texts(journeys).contains("1 Cards"));
        journeys.getChildAt(0).findViewById(R.id.btnContinue).performClick();
        waitFor(() -> AppLauncher.texts(messages).contains(reply));
        assertEquals(QUESTION, AppLauncher.texts(messages).get(0));
    }

    /** The support link opens the support chat, whose session starts on the server and shows its greeting. */
    @Test
    public void theSupportLinkOpensTheChatWithTheServersGreeting() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        AppLauncher.signInForSupport(app);

        Intent link = new Intent(app, MainActivity.class).setData(Uri.parse("https://elsator.app/nugget-sdk/bot"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        waitFor(() -> false, 5);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatSDKMainActivity.class.getName(), opened.getComponent().getClassName());
        ChatSDKMainActivity chat = Robolectric.buildActivity(ChatSDKMainActivity.class, opened).setup().get();

        View window = chat.findViewById(R.id.chat_window);
        waitFor(() -> AppLauncher.texts(window).stream().anyMatch(t -> t.startsWith("Hello! This is the stand-in support chat")));
        assertTrue(AppLauncher.texts(window).contains("Support"));

        // Blank text keeps Send disabled; the user's two messages go to the server and show.
        View composer = chat.findViewById(R.id.input_snippet);
        EditText input = composer.findViewById(R.id.input_text_field);
        View send = composer.findViewById(R.id.input_right_icon);
        input.setText("   ");
        assertFalse(send.isEnabled());
        for (String message : new String[]{"My payment failed twice", "It was the yearly plan"}) {
            input.setText(message);
            assertTrue(send.isEnabled());
            send.performClick();
            waitFor(() -> AppLauncher.texts(window).contains(message));
        }
    }

    /** The chatbot (its launcher's screen) sends the question and shows the server's answer; blank text offers no Send. */
    @Test
    public void theChatbotShowsTheServersAnswer() throws Exception {
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        // A fresh install: nobody is signed in (a signed-in user without a plan is sent to the paywall).
        SharedPreferenceManager.INSTANCE.clear();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatBotPerplexityActivity.Companion.startActivity(main);
        ChatBotPerplexityActivity chat = Robolectric.buildActivity(ChatBotPerplexityActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> false, 20); // the screen's first requests end before the user types

        EditText query = chat.findViewById(R.id.editTextQuery);
        query.setText("  ");
        assertEquals(View.GONE, chat.findViewById(R.id.buttonSend).getVisibility());
        query.setText("How do I start investing?");
        waitFor(() -> false, 10); // the user pauses; the typed text's suggestions come and go
        chat.findViewById(R.id.buttonSend).performClick();
        RecyclerView messages = chat.findViewById(R.id.rcvItems);
        waitFor(() -> AppLauncher.texts(messages).stream().anyMatch(t -> t.contains("Stand-in chatbot (no AI service here)")));
        assertTrue(AppLauncher.texts(messages).contains("How do I start investing?"));
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 100);
        assertTrue("the screen did not get there in time", condition.getAsBoolean());
    }

    private static void waitFor(BooleanSupplier condition, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
