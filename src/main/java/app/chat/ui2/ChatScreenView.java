/*
 * Contract for a chat screen that shows loaders, banners, retry and no-content error states, plus
 * a static helper that decides which state to show. The helper reads the view's counters and ids
 * and builds ChatSDKNoContentViewData from ChatSdkInit.errorResources when that is set, or from
 * built-in strings and drawables when it is not. It then pushes the result back through the
 * interface. Every path that shows a no-content state calls showNoContent before onErrorShown.
 * Loader and retry visibility changes also log analytics events keyed by the screen's journey and
 * page ids.
 */
package app.chat.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.elsator.android.R;
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView;

import java.lang.ref.Reference;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics3.Analytics;
import app.alert.data.ColorData;
import app.chat.model3.ChatHeaderData;
import app.chat.model5.ChatSDKNoContentViewData;
import app.chat.sdk.ChatErrorState;
import app.zalvozo.ChatErrorResources;
import app.zalvozo.ChatSdkInit;
import app.config3.LayoutConfigData;
import app.theme.AppHelper;
import app.ui.label.RichTextData;
import symelix.TextData;

public interface ChatScreenView {

    /**
     * May return null; updateRetryScreen checks for that before logging and before changing
     * visibility.
     */
    ChatSDKNoContentView getNoContentView();

    AppBarLayout getAppBar();

    String getPageId();

    String getJourneyId();

    boolean isLoaderVisible();
    /**
     * updateLoader compares against isLoaderVisible before calling this, so its calls always
     * change the state.
     */
    void setLoaderVisible(boolean visible);

    void setRetryVisible(boolean retryVisible, boolean isServerError);

    void clearContent();

    void showNoContent(ChatSDKNoContentViewData data);

    void showBanner(ChatHeaderData data);

    void updateUi();

    /**
     * Compared in handleHttpError with ChatConfig.INSTANCE.getMaxRetries() to decide whether retry
     * shows.
     */
    int getErrorCount();

    void onErrorShown();

    void resetState();

    /**
     * Stateless static helpers; each takes the view it acts on as its first argument and keeps
     * nothing between calls.
     */
    abstract class ScreenStateHelper {

        /**
         * Picks one of three outcomes from errorCode. A -1 while offline gives the no-internet
         * state with a try-again button, and 403 gives a forbidden page with no button. Anything
         * else, including -1 while online, clears content and sets retry visibility. updateUi runs
         * after every branch.
         */
        public static void handleHttpError(ChatScreenView view, int errorCode) {
            // Both conditions are needed: a -1 with a live connection skips this branch and
            // reaches the generic retry path.
            if (errorCode == -1 && !ResourceUtils.isNetworkConnected()) {
                ChatErrorResources errorResources = ChatSdkInit.errorResources;
                // A configured resource set supplies its own message id for the state, and the
                // built-in string is used only when ChatSdkInit.errorResources is null. The image
                // makes the same choice separately.
                String text = ResourceUtils.getString(errorResources != null
                        ? errorResources.getErrorMessage(ChatErrorState.NO_INTERNET_STATE)
                        : R.string.chat_sdk_no_internet_retry_text);
                ChatErrorResources imageResources = ChatSdkInit.errorResources;
                Integer image = imageResources != null
                        ? imageResources.getErrorImage(ChatErrorState.NO_INTERNET_STATE)
                        : R.drawable.no_internet_error_state;
                TextData button = new TextData();
                button.setText(ResourceUtils.getString(R.string.chat_sdk_try_again));
                button.setColor(AppHelper.INSTANCE.getChatSdkTheme());
                ChatSDKNoContentViewData data = new ChatSDKNoContentViewData(
                        null,
                        new RichTextData(text, null, null, null, null, 1),
                        image,
                        button,
                        null, null
                );
                view.showNoContent(data);
                view.onErrorShown();
            } else if (errorCode == 403) {
                ChatErrorResources errorResources = ChatSdkInit.errorResources;
                int resId = errorResources != null
                        ? errorResources.getErrorMessage(ChatErrorState.FORBIDDEN_PAGE)
                        : R.string.chat_sdk_forbidden_page_text;
                // Text is resolved from the weakly held screen context first and the application
                // context second. If neither exists, the message is empty rather than failing.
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
                if (context == null || (resources = context.getResources()) == null
                        || (text = resources.getString(resId)) == null) {
                    text = "";
                }
                ChatErrorResources imageResources = ChatSdkInit.errorResources;
                Integer image = imageResources != null
                        ? imageResources.getErrorImage(ChatErrorState.FORBIDDEN_PAGE)
                        : R.drawable.ncv_something_went_wrong;
                // No button is passed, so the forbidden state offers no retry action.
                ChatSDKNoContentViewData data = new ChatSDKNoContentViewData(
                        null,
                        new RichTextData(text, null, null, null, null, 1),
                        image,
                        null, null, null
                );
                view.showNoContent(data);
                view.onErrorShown();
            } else {
                view.clearContent();
                // Retry shows only when the error count is strictly above ChatConfig.maxRetries;
                // with a maximum of 3 it first shows on the fourth error. isServerError needs a
                // 5xx code and configured error resources, so 503 without resources gives false.
                view.setRetryVisible(view.getErrorCount() > ChatConfig.INSTANCE.getMaxRetries(),
                        500 <= errorCode && errorCode < 600 && ChatSdkInit.errorResources != null);
            }
            view.updateUi();
        }

        /**
         * Returns early when the requested visibility matches the current one, so repeated calls
         * with the same value neither touch the view nor log duplicate ACTIVITY_LOADER events.
         */
        public static void updateLoader(ChatScreenView view, boolean visible) {
            if (visible == view.isLoaderVisible()) {
                return;
            }
            view.setLoaderVisible(visible);

            String actionName = visible ? "ACTIVITY_LOADER_VISIBLE" : "ACTIVITY_LOADER_GONE";
            Analytics.INSTANCE.logEventWithParams(actionName, null, view.getJourneyId(), view.getPageId(), null);

        }

        /**
         * Shows something-went-wrong when offline, the downtime state when online and isDowntime
         * is set, and retry-exceeded otherwise. hasInternet is checked first, so being offline
         * wins even during downtime.
         */
        public static void showDowntimeOrError(
                ChatScreenView view,
                boolean hasInternet,
                boolean isDowntime
        ) {
            if (!hasInternet) {
                view.showNoContent(ErrorStates.somethingWentWrongState());
                view.onErrorShown();
                return;
            }

            if (isDowntime) {
                view.resetState();

                // getAppBar may return null, in which case only the banner and the no-content
                // state are shown.
                AppBarLayout appBarLayout = view.getAppBar();
                if (appBarLayout != null) {
                    appBarLayout.setVisibility(View.VISIBLE);
                }

                // The header title stays null unless error resources are configured
                ChatErrorResources errorResources = ChatSdkInit.errorResources;
                String headerTitle = null;
                Context context = null;
                if (errorResources != null) {
                    Reference contextRef = AppContextHolder.contextRef;
                    if (contextRef != null) {
                        context = (Context) contextRef.get();
                    }
                    if (context == null) {
                        context = ChatSdkInit.appContext;
                    }
                    Resources resources;
                    if (context == null || (resources = context.getResources()) == null
                            || (headerTitle = resources.getString(R.string.chat_sdk_os_downtime_header_title)) == null) {
                        headerTitle = "";
                    }
                }
                view.showBanner(new ChatHeaderData(new RichTextData(headerTitle, null, null, null, null, 1), null, null, null, null, null, null));

                ChatErrorResources textResources = ChatSdkInit.errorResources;
                String text = ResourceUtils.getString(textResources != null
                        ? textResources.getErrorMessage(ChatErrorState.OS_DOWNTIME)
                        : R.string.chat_sdk_os_downtime_error);
                ChatErrorResources imageResources = ChatSdkInit.errorResources;
                Integer image = imageResources != null
                        ? imageResources.getErrorImage(ChatErrorState.OS_DOWNTIME)
                        : R.drawable.no_internet_error_state;
                TextData button = new TextData();
                button.setText(ResourceUtils.getString(R.string.chat_sdk_os_downtime));
                // The downtime button is solid, medium and white 500, unlike the themed try-again
                // buttons. Its layout config leaves every entry zero except the two set to
                // R.dimen.sushi_spacing_base.
                button.setColor(new ColorData("white", "500", null, null, null, null, null, null, null, null));
                button.setType("solid");
                button.setSize("medium");
                button.layoutConfig = new LayoutConfigData(
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        R.dimen.sushi_spacing_base, 0, R.dimen.sushi_spacing_base, 0, 0, 0);
                view.showNoContent(new ChatSDKNoContentViewData(
                        null,
                        new RichTextData(text, null, null, null, null, 1),
                        image,
                        button,
                        null,
                        null
                ));

                view.onErrorShown();
            } else {
                view.showNoContent(ErrorStates.retryExceededState());
                view.onErrorShown();
            }
        }

        /**
         * Logs only when the no-content view is missing or its retry visibility differs from the
         * request, so the log reads the old state before it changes below. Blocker mode logs
         * BLOCKER_SCREEN_VISIBLE whatever isVisible is. Otherwise it logs RETRY_SCREEN_VISIBLE or
         * RETRY_SCREEN_GONE with the page id and the refresh-button visibility as a string, which
         * is "null" when the view is missing.
         */
        public static void updateRetryScreen(ChatScreenView view, boolean isVisible, boolean isBlocker) {
            ChatSDKNoContentView noContentView = view.getNoContentView();

            if (noContentView == null || noContentView.getRetryScreenVisibility() != isVisible) {
                Analytics analytics = Analytics.INSTANCE;

                if (isBlocker) {
                    Analytics.INSTANCE.logEventWithParams("BLOCKER_SCREEN_VISIBLE", null, null, null, null);
                } else {
                    String eventName = isVisible ? "RETRY_SCREEN_VISIBLE" : "RETRY_SCREEN_GONE";
                    Pair<String, String> pair = new Pair<>("screen_name", view.getPageId());
                    ChatSDKNoContentView internetRetryScreen = view.getNoContentView();
                    analytics.logEvent(eventName, MapsKt.hashMapOf(
                            pair,
                            new Pair<>("retryButtonEnabled",
                                    String.valueOf(internetRetryScreen != null
                                            ? internetRetryScreen.getRefreshButtonVisibility()
                                            : null))
                    ));
                }
            }

            // Read again rather than reusing noContentView; when it is null, nothing is shown or
            // hidden.
            View retryScreen = view.getNoContentView();
            if (retryScreen != null) {
                retryScreen.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
