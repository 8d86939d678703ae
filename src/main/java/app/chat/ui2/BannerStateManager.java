/*
 * Keeps every active error-state banner in a map keyed by its priority and publishes the one with
 * the highest positive priority through currentBanner. addBanner and removeBanner change the map,
 * pick the winner again by a full scan, post it, and log an analytics event listing the keys held
 * before the change. updateFailedMessageBanner and showRetryBanner only build banner data and pass
 * it to those two methods, which keeps the map and the live value in step. currentBanner is set
 * with postValue, so observers see the winner on the main thread, and several posts made before
 * that runs collapse to the last one.
 */
package app.chat.ui2;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.elsator.android.R;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.alert.data.ColorData;
import app.alert.data.IconData;
import app.analytics3.Analytics;
import app.chat.model3.ChatWindowConfig;
import app.chat.model3.DisableSendMessageBannerData;
import app.chat.model5.ErrorStateBannerData;
import app.zalvozo.ChatSdkInit;
import app.ui.label.RichTextData;
import symelix.TextData;

public final class BannerStateManager {
    /**
     * Null when no stored banner has a key above 0.
     */
    public final MutableLiveData<ErrorStateBannerData> currentBanner = new MutableLiveData<>();
    /**
     * The map key is the banner's own key field, which is also its priority, so adding a banner
     * with a key already present replaces the old banner.
     */
    public final HashMap<Integer, ErrorStateBannerData> banners = new HashMap<>();

    /**
     * Does nothing, not even logging, when no banner has key i. Otherwise it removes that banner
     * and picks again: with keys 50 and 100 stored, removeBanner(100) posts the key-50 banner, and
     * a later removeBanner(50) posts null.
     */
    public final void removeBanner(int i) {
        if (this.banners.containsKey(Integer.valueOf(i))) {
            // Copy taken before the removal so the event can report the keys held beforehand.
            HashMap<Integer, ErrorStateBannerData> hashMap = new HashMap<>();
            hashMap.putAll(this.banners);
            this.banners.remove(Integer.valueOf(i));
            Iterator<Map.Entry<Integer, ErrorStateBannerData>> it = this.banners.entrySet().iterator();
            ErrorStateBannerData errorStateBannerData = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<Integer, ErrorStateBannerData> next = it.next();
                ErrorStateBannerData value = next.getValue();
                int priority = value.key;
                // The highest-priority banner wins; priorities of 0 or less are never shown
                if (priority > (errorStateBannerData != null ? errorStateBannerData.key : 0)) {
                    errorStateBannerData = next.getValue();
                }
            }
            this.currentBanner.postValue(errorStateBannerData);
            // bannerCount is the size after the removal.
            HashMap params = MapsKt.hashMapOf(new Pair("beforeState", hashMap.keySet().toString()), new Pair("REMOVED_BANNER", String.valueOf(i)), new Pair("bannerCount", String.valueOf(this.banners.size())));
            Analytics.INSTANCE.logEvent("ERROR_STATE_BANNER_REMOVED", params);
        }
    }

    /**
     * Stores the banner under its key, then picks the winner the same way removeBanner does, so
     * the new banner becomes current only if its key is above 0 and above every other stored key.
     */
    public final void addBanner(ErrorStateBannerData errorStateBannerData) {
        HashMap<Integer, ErrorStateBannerData> hashMap = new HashMap<>();
        hashMap.putAll(this.banners);
        this.banners.put(Integer.valueOf(errorStateBannerData.key), errorStateBannerData);
        Iterator<Map.Entry<Integer, ErrorStateBannerData>> it = this.banners.entrySet().iterator();
        ErrorStateBannerData errorStateBannerData3 = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry<Integer, ErrorStateBannerData> next = it.next();
            ErrorStateBannerData value = next.getValue();
            int priority = value.key;
            if (priority > (errorStateBannerData3 != null ? errorStateBannerData3.key : 0)) {
                errorStateBannerData3 = next.getValue();
            }
        }
        this.currentBanner.postValue(errorStateBannerData3);
        String beforeState = hashMap.keySet().toString();
        Pair pair2 = new Pair("beforeState", beforeState);
        String num = String.valueOf(errorStateBannerData.key);
        Pair pair3 = new Pair("ADDED_BANNER", num);
        String num2 = String.valueOf(this.banners.size());
        Pair pair4 = new Pair("bannerCount", num2);
        // The retry flag describes the winning banner, not always the one just added: adding key
        // 10 while key 50 is stored reports whether the key-50 banner has a right button. With no
        // winner the flag is false.
        TextData retryButton;
        if (errorStateBannerData3 != null) {
            retryButton = errorStateBannerData3.getRightButtonData();
        } else {
            retryButton = null;
        }
        HashMap params = MapsKt.hashMapOf(pair2, pair3, pair4, new Pair("ERROR_STATE_BANNER_RETRY_ENABLED", String.valueOf(retryButton != null)));
        Analytics.INSTANCE.logEvent("ERROR_STATE_BANNER_SHOWN", params);
    }

    /**
     * With z true this builds a failed-message banner and adds it. With z false it removes the
     * banner keyed by errorBannerData's priority, or by 50 when that data or its priority is null.
     */
    public final void updateFailedMessageBanner(boolean z, DisableSendMessageBannerData errorBannerData) {
        int defaultPriority = 50;
        if (z) {
            ErrorStateBannerData errorStateBannerData;
            // Given data is used as it is; only a null priority becomes 50.
            if (errorBannerData != null) {
                Integer intPriority = errorBannerData.getPriority();
                int iIntValue = intPriority != null ? intPriority.intValue() : defaultPriority;
                TextData rightButton = errorBannerData.getRightButton();
                RichTextData title = errorBannerData.getTitle();
                IconData leftIcon = errorBannerData.getLeftIcon();
                ColorData bgColor = errorBannerData.getBgColor();
                errorStateBannerData = new ErrorStateBannerData(iIntValue, title, leftIcon, rightButton, bgColor);
            } else {
                // Without given data, each field falls back on its own: the current user's
                // failed-message banner config is read for each field, and only the fields it
                // lacks are built from string resources and the theme.
                ColorData bgColor2 = null;
                ChatWindowConfig config = ChatConfig.INSTANCE.getCurrentUser();
                DisableSendMessageBannerData failedBanner;
                TextData rightButton2;
                // A right button from the config is used first; otherwise a retry button is made
                // from the chat_sdk_retry_small string.
                if (config == null || (failedBanner = config.getFailedMessageBannerData()) == null || (rightButton2 = failedBanner.getRightButton()) == null) {
                    // Context comes from AppContextHolder's reference, then the app context; with
                    // neither, the label is empty.
                    Reference reference = AppContextHolder.contextRef;
                    Context context;
                    if (reference != null) {
                        context = (Context) reference.get();
                    } else {
                        context = null;
                    }
                    if (context == null) {
                        context = ChatSdkInit.appContext;
                    }
                    Resources resources;
                    String string;
                    if (context == null || (resources = context.getResources()) == null
                            || (string = resources.getString(R.string.chat_sdk_retry_small)) == null) {
                        string = "";
                    }
                    rightButton2 = BannerFactory.createRetryButton(string);
                }
                ChatWindowConfig config2 = ChatConfig.INSTANCE.getCurrentUser();
                DisableSendMessageBannerData failedBanner2;
                RichTextData title2;
                // The fallback title uses the retry-failed-message string, found through the same
                // context lookup as the button, drawn in the theme divider color.
                if (config2 == null || (failedBanner2 = config2.getFailedMessageBannerData()) == null || (title2 = failedBanner2.getTitle()) == null) {
                    Reference reference = AppContextHolder.contextRef;
                    Context context;
                    if (reference != null) {
                        context = (Context) reference.get();
                    } else {
                        context = null;
                    }
                    if (context == null) {
                        context = ChatSdkInit.appContext;
                    }
                    Resources resources;
                    String string;
                    if (context == null || (resources = context.getResources()) == null
                            || (string = resources.getString(R.string.chat_sdk_retry_failed_message)) == null) {
                        string = "";
                    }
                    ColorData dividerColor = ThemeResolver.getDividerColor();
                    title2 = new RichTextData(string, dividerColor, null, null, null, 1);
                }
                ChatWindowConfig config3 = ChatConfig.INSTANCE.getCurrentUser();
                DisableSendMessageBannerData failedBanner3;
                IconData leftIcon2;
                // The fallback icon pairs a fixed icon code with the divider color.
                if (config3 == null || (failedBanner3 = config3.getFailedMessageBannerData()) == null || (leftIcon2 = failedBanner3.getLeftIcon()) == null) {
                    ColorData dividerColor2 = ThemeResolver.getDividerColor();
                    leftIcon2 = new IconData("e82c", dividerColor2);
                }
                // The background color has no fallback and stays null when the config has none.
                ChatWindowConfig config4 = ChatConfig.INSTANCE.getCurrentUser();
                if (config4 != null) {
                    DisableSendMessageBannerData failedBanner4 = config4.getFailedMessageBannerData();
                    if (failedBanner4 != null) {
                        bgColor2 = failedBanner4.getBgColor();
                    }
                }
                // The fallback banner's key is always 50, the same key that a call with z false
                // removes when no data is given.
                errorStateBannerData = new ErrorStateBannerData(50, title2, leftIcon2, rightButton2, bgColor2);
            }
            addBanner(errorStateBannerData);
            return;
        }
        // Removal must use the key the banner was added under. If the priority given here differs
        // from the one used when adding, that banner stays in place.
        if (errorBannerData != null) {
            Integer intPriority2 = errorBannerData.getPriority();
            if (intPriority2 != null) {
                defaultPriority = intPriority2.intValue();
            }
        }
        removeBanner(defaultPriority);
    }

    /**
     * Adds a banner keyed by i that has the retry toast text in the divider color, a try-again
     * retry button, no left icon and the page background. With i of 0 or less it is stored but
     * never becomes current.
     */
    public final void showRetryBanner(int i) {
        String sTR = ResourceUtils.getString(R.string.chat_sdk_retry_toast);
        ColorData dividerColor = ThemeResolver.getDividerColor();
        RichTextData richTextData = new RichTextData(sTR, dividerColor, null, null, null, 1);
        String sTR2 = ResourceUtils.getString(R.string.chat_sdk_try_again);
        addBanner(new ErrorStateBannerData(i, richTextData, null, BannerFactory.createRetryButton(sTR2), ThemeResolver.getPageBackground()));
    }
}
