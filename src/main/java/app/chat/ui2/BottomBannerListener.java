/*
 * Callback for a custom bottom banner snippet that keeps the chat fragment and the banner data it
 * was made for; it declares no behaviour of its own.
 */
package app.chat.ui2;

import com.zomato.chatsdk.chatuikit.snippets.CustomBottomBannerSnippet;

import app.chat.model3.CustomBottomBannerData;
import app.chat2.ChatFragment;

public final class BottomBannerListener implements CustomBottomBannerSnippet.BottomBannerCallback {
    public final ChatFragment chatFragment;
    public final CustomBottomBannerData bannerData;

    public BottomBannerListener(ChatFragment chatFragment, CustomBottomBannerData customBottomBannerData) {
        this.chatFragment = chatFragment;
        this.bannerData = customBottomBannerData;
    }
}
