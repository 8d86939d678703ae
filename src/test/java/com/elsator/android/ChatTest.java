package com.elsator.android;

import static com.elsator.android.AppLauncher.clickable;
import static com.elsator.android.AppLauncher.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;


import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.views.aiChat.AiChatV2Activity;
import com.elsator.android.views.aiChat.ChatBotPerplexityActivity;
import com.elsator.android.views.editProfile.EditProfileActivity;
import com.elsator.android.views.mainActivity.MainActivity;
import com.elsator.android.views.phoneAuth.PhoneAuthActivity;
import com.google.firebase.auth.FirebaseAuth;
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
 * The AI chat from its entry: its prompts, questions, follow-ups, journeys and chatbots; the
 * support chat opens from its link with the server's greeting and sends the user's messages; the
 * chatbot screen shows the server's answer and its typed text's suggestions.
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
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The AI chat opens once the user saves the profile (the config's is_elsator_ai_live). Its
     * prompts are about the series the app was shown; a tapped prompt and a typed question get
     * their replies and follow-ups, and the journey keeps them; a blank Send sends nothing. A
     * chatbot offers its prompts, answers one, and shows that answer again when reopened.
     */
    @Test
    public void theAiChatFromItsEntryAnswersPromptsQuestionsAndChatbots() throws Exception {
        AiChatV2Activity chat = openAiChat("9000000001");
        RecyclerView prompts = chat.findViewById(R.id.rcvSuggestions);
        RecyclerView messages = chat.findViewById(R.id.rcvItems);
        String prompt = "What will I learn in Deep Work?";
        waitFor(() -> AppLauncher.texts(prompts).contains(prompt));

        clickable(withText(prompts, prompt)).performClick();
        waitFor(() -> AppLauncher.texts(messages).contains(reply(prompt)));
        waitFor(() -> AppLauncher.texts(prompts).contains("Tell me more about: " + prompt));
        ((EditText) chat.findViewById(R.id.editTextQuery)).setText(QUESTION);
        chat.findViewById(R.id.buttonSend).performClick();
        waitFor(() -> AppLauncher.texts(messages).contains(reply(QUESTION)));
        waitFor(() -> AppLauncher.texts(prompts).contains("Tell me more about: " + QUESTION));
        java.util.List<String> shown = AppLauncher.texts(messages);
        ((EditText) chat.findViewById(R.id.editTextQuery)).setText("   ");
        chat.findViewById(R.id.buttonSend).performClick();
        waitFor(() -> false, 5);
        assertEquals(shown, AppLauncher.texts(messages));
        // Dislike on the answer turns it to Disliked.
        AppLauncher.tapWhereShown(dislike(messages, reply(QUESTION)));
        waitFor(() -> shadowOf(dislike(messages, reply(QUESTION)).getDrawable()).getCreatedFromResId() == R.drawable.dislike_selected);

        // Back on the home part, the journey lists its first question and both cards; continuing it shows the saved chat.
        chat.getOnBackPressedDispatcher().onBackPressed();
        RecyclerView journeys = chat.findViewById(R.id.rcvJourneys);
        waitFor(() -> AppLauncher.texts(journeys).containsAll(java.util.List.of(prompt, "2 Cards")));
        AppLauncher.tapWhereShown(journeys.getChildAt(0).findViewById(R.id.btnContinue)); // Delete doesn't lie over it
        waitFor(() -> AppLauncher.texts(messages).containsAll(java.util.List.of(QUESTION, reply(QUESTION))));
        chat.getOnBackPressedDispatcher().onBackPressed();

        RecyclerView bots = chat.findViewById(R.id.rcvChatBots);
        assertTrue(AppLauncher.texts(bots).containsAll(java.util.List.of("Career coach", "Finance coach", "Wellness coach", "Start a new chat")));
        clickable(withText(bots, "Finance coach")).performClick();
        String botPrompt = "How do I get better at finance?";
        waitFor(() -> AppLauncher.texts(prompts).contains(botPrompt));
        clickable(withText(prompts, botPrompt)).performClick();
        String botReply = "Stand-in Finance coach (no AI service here): you asked \"" + botPrompt + "\".";
        waitFor(() -> AppLauncher.texts(messages).contains(botReply));
        chat.getOnBackPressedDispatcher().onBackPressed();
        clickable(withText(bots, "Finance coach")).performClick();
        waitFor(() -> AppLauncher.texts(messages).containsAll(java.util.List.of(botPrompt, botReply)));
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
        waitFor(() -> false, 10); // the user pauses; no series or earlier question matches, so no suggestions show
        View suggestions = chat.findViewById(R.id.autoSuggestionCont);
        assertEquals(View.GONE, suggestions.getVisibility());
        assertNotNull(((android.widget.ImageView) chat.findViewById(R.id.buttonSend)).getDrawable());
        chat.findViewById(R.id.buttonSend).performClick();
        RecyclerView messages = chat.findViewById(R.id.rcvItems);
        waitFor(() -> AppLauncher.texts(messages).stream().anyMatch(t -> t.contains("Stand-in chatbot (no AI service here)")));
        assertTrue(AppLauncher.texts(messages).contains("How do I start investing?"));

        // Typed words that start words of a series' question bring it up; a tapped suggestion is sent.
        waitFor(() -> false, 10);
        query.setText("learn dee");
        waitFor(() -> AppLauncher.texts(suggestions).equals(java.util.List.of("What will I learn in Deep Work?")));
        clickable(withText(suggestions, "What will I learn in Deep Work?")).performClick();
        waitFor(() -> AppLauncher.texts(messages).contains("Stand-in chatbot (no AI service here): you asked \"What will I learn in Deep Work?\"."));
    }

    /** Signs in on the phone screen, then saves the profile as the profile's Edit opens it; the AI chat follows. */
    private AiChatV2Activity openAiChat(String phone) throws Exception {
        FirebaseAuth.getInstance().signOut(); // the stand-in's session outlives one test's app
        server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        PhoneAuthActivity auth = Robolectric.buildActivity(PhoneAuthActivity.class).setup().get();
        auth.binding.phoneNo.setText(phone);
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        try (java.io.InputStream sms = new java.net.URL(server.baseUrl() + "stand-in/sms/?phone_number=" + phone).openStream()) {
            auth.binding.otpView.setText(new String(sms.readAllBytes()).replaceAll("\\D", ""));
        }
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        auth.binding.userName.setText("Asha Rao");
        auth.binding.proceedFL.performClick();
        AppLauncher.idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppLauncher.idle();

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                EditProfileActivity.Companion.createIntent(main, "profile", false)).setup().get();
        AppLauncher.idle();
        edit.binding.nameEt.setTitle("Asha R Rao");
        edit.binding.nextBtn.performClick();
        AppLauncher.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AiChatV2Activity.class.getName(), opened.getComponent().getClassName());
        AiChatV2Activity chat = Robolectric.buildActivity(AiChatV2Activity.class, opened).setup().get();
        waitFor(() -> false, 20); // the screen's first requests end before the user types (a send while one runs is dropped)
        return chat;
    }

    /** The Dislike control of the answer that shows text. */
    private static ImageView dislike(View messages, String text) {
        return ((View) withText(messages, text).getParent()).findViewById(R.id.buttonDislike);
    }

    private static String reply(String question) {
        return "Stand-in reply (no AI service here): you asked \"" + question + "\".";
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
