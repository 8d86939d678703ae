/*
 * Handles the retry action on the feedback screen's no-content view. The secondary action logs a
 * retry click with the screen name and the activity's feedback id, then asks the activity's view
 * model to reload. The primary action does nothing.
 */
package app.chat.ui2;

import com.zomato.chatsdk.activities.FeedbackActivity;
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics3.Analytics;
import app.chat4.OptionViewModel;

public final class FeedbackRetryListener implements ChatSDKNoContentView.NoContentInteraction {
    public final FeedbackActivity activity;

    public FeedbackRetryListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onPrimaryAction() {
    }

    @Override
    public final void onSecondaryAction() {
        FeedbackActivity feedbackActivity = this.activity;
        HashMap map = MapsKt.hashMapOf(new Pair<>("screen_name", "feedback_screen"),
                new Pair<>("feedback_id", String.valueOf(feedbackActivity.feedbackId)));
        Analytics.INSTANCE.logEvent("RETRY_SCREEN_BUTTON_CLICKED", map);
        OptionViewModel viewModel = feedbackActivity.viewModel;
        // When there is no view model, only the analytics event is sent and nothing reloads.
        if (viewModel != null) {
            viewModel.reload();
        }
    }
}
