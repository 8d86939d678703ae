/*
 * Builds two shared no-content error states. Retry-exceeded has text and an image but no button;
 * something-went-wrong adds a themed try-again button. Each piece prefers
 * ChatSdkInit.errorResources when set and falls back to built-in resources otherwise.
 */
package app.chat.ui2;

import android.content.Context;
import android.content.res.Resources;

import com.elsator.android.R;

import java.lang.ref.Reference;

import app.chat.sdk.ChatErrorState;
import app.zalvozo.ChatErrorResources;
import app.zalvozo.ChatSdkInit;
import app.chat.model5.ChatSDKNoContentViewData;
import app.theme.AppHelper;
import app.ui.label.RichTextData;
import symelix.TextData;

public abstract class ErrorStates {
    /**
     * The message resolves through a context chain: the weakly held screen context, then
     * ChatSdkInit.appContext, then an empty string when neither is available. Each call returns a
     * new data object.
     */
    public static final ChatSDKNoContentViewData retryExceededState() {
        ChatErrorResources errorResources = ChatSdkInit.errorResources;
        int resId = errorResources != null
                ? errorResources.getErrorMessage(ChatErrorState.RETRY_EXCEEDED)
                : R.string.chat_sdk_retry_exceeded_text;
        Reference contextRef = AppContextHolder.contextRef;
        Context context;
        if (contextRef != null) {
            context = (Context) contextRef.get();
        } else {
            context = null;
        }
        if (context == null) {
            context = ChatSdkInit.appContext;
        }
        Resources resources;
        String text;
        if (context == null || (resources = context.getResources()) == null || (text = resources.getString(resId)) == null) {
            text = "";
        }
        RichTextData richTextData = new RichTextData(text, null, null, null, null, 1);
        ChatErrorResources imageResources = ChatSdkInit.errorResources;
        Integer errorImage = imageResources != null
                ? imageResources.getErrorImage(ChatErrorState.RETRY_EXCEEDED)
                : R.drawable.ncv_something_went_wrong;
        return new ChatSDKNoContentViewData(null, richTextData, errorImage, null, null, null);
    }

    public static final ChatSDKNoContentViewData somethingWentWrongState() {
        ChatErrorResources errorResources;
        // Text resolves through ResourceUtils.getString here, not through the context chain used
        // by retryExceededState.
        RichTextData richTextData = new RichTextData(ResourceUtils.getString((errorResources = ChatSdkInit.errorResources) != null
                ? errorResources.getErrorMessage(ChatErrorState.SOMETHING_WENT_WRONG)
                : R.string.chat_sdk_retry_text), null, null, null, null, 1);
        ChatErrorResources imageResources = ChatSdkInit.errorResources;
        Integer errorImage = imageResources != null
                ? imageResources.getErrorImage(ChatErrorState.SOMETHING_WENT_WRONG)
                : R.drawable.no_internet_error_state;
        TextData button = new TextData();
        button.setText(ResourceUtils.getString(R.string.chat_sdk_try_again));
        // The chat SDK theme colour is read on each call, so the button always takes the current
        // theme.
        button.setColor(AppHelper.INSTANCE.getChatSdkTheme());
        return new ChatSDKNoContentViewData(null, richTextData, errorImage, button, null, null);
    }
}
