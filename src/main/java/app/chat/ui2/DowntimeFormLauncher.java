/*
 * Opens a web form for reporting downtime in place of the current chat screen. It builds a
 * metadata object from the user, client and flow identifiers plus the conversation id, turns it
 * into JSON, URL-encodes it into the form URL, logs an impression, then starts WebViewActivity and
 * finishes the caller.
 */
package app.chat.ui2;

import android.app.Activity;
import android.content.Intent;

import com.zomato.chatsdk.activities.WebViewActivity;

import java.net.URLEncoder;

import app.analytics3.Analytics;
import app.api.ApiUrls;
import app.chat.model4.WebviewFallbackData;
import app.zalvozo.ChatErrorResources;
import app.zalvozo.ChatSdkInit;
import analytics5.ChatSdkState;
import analytics5.JsonUtils;
import kotlin.text.Charsets;

public abstract class DowntimeFormLauncher {
    public static void openDowntimeForm(Activity activity, String conversationId) {
        Analytics analytics = Analytics.INSTANCE;
        ChatErrorResources chatErrorResources = ChatSdkInit.chatSession;
        // Both ids are non-null only while ChatSdkInit.chatSession is set; without a session
        // nothing is logged or opened.
        String userId = chatErrorResources != null ? ChatSdkState.INSTANCE.getUserId() : null;
        String flowType = ApiUrls.prefix;
        ChatErrorResources chatErrorResources2 = ChatSdkInit.chatSession;
        String appClientId = chatErrorResources2 != null ? "" : null;
        if (userId != null && appClientId != null) {
            WebviewFallbackData meta = new WebviewFallbackData(userId, appClientId, flowType, conversationId);
            String encodedMetaString = "";
            try {
                String json = JsonUtils.toJson(meta);
                encodedMetaString = URLEncoder.encode(json, Charsets.UTF_8.name());
            } catch (Exception e) {
                Analytics.INSTANCE.logError(e);
            }
            String url = "https://www.zomato.com/os-lite?meta=" + encodedMetaString;
            Analytics.INSTANCE.logEventWithParams("OS_DOWNTIME_FORM_IMPRESSION", null, flowType, null, null);
            boolean isFinishing = activity.isFinishing();
            Activity activity2 = activity;
            // The web view is started, and the caller finished, only if the activity is neither
            // finishing nor destroyed; the impression is logged either way.
            if (!(!isFinishing & !activity.isDestroyed())) {
                activity2 = null;
            }
            if (activity2 != null) {
                int i = WebViewActivity.DEFAULT_RESULT;
                Intent intent = new Intent(activity, WebViewActivity.class);
                if (url != null) {
                    intent.putExtra("URL", url);
                }
                activity2.startActivity(intent);
                activity2.finish();
            }
        }
    }
}
