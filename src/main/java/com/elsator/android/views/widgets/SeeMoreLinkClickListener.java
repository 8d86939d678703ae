package com.elsator.android.views.widgets;

import android.content.Intent;
import android.net.Uri;

import com.elsator.android.R;

import java.net.URISyntaxException;

import bus.AppBus;
import bus.BusEvent;
import events.EventType;

/**
 * {@link HighlightLinkMovementMethod.OnLinkClickListener} attached to a {@link SeeMoreTextView}.
 */
class SeeMoreLinkClickListener implements HighlightLinkMovementMethod.OnLinkClickListener {

    public final SeeMoreTextView textView;

    public SeeMoreLinkClickListener(final SeeMoreTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onLinkClick(final String url) {
        // Non-URL spans arrive as their text, so the see more and see less links are matched by
        // their label. The match ignores case, and those links toggle the text instead of opening
        // anything.
        if (!url.equalsIgnoreCase(textView.getContext().getString(R.string.see_less))
                && !url.equalsIgnoreCase(textView.getContext().getString(R.string.see_more))) {

            // Without both an activity and a listener, other links do nothing.
            if (textView.activity != null && textView.linkClickListener != null) {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().contains("tel")) {
                    Intent telIntent = new Intent(Intent.ACTION_DIAL, uri);
                    textView.activity.startActivity(telIntent);
                } else if (uri.getScheme().contains("mailto")) {
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    textView.activity.startActivity(mailIntent);
                } else if (uri.getHost().contains("elsator.page.link")) {
                    AppBus.post(new BusEvent(EventType.OPEN_URI, url));
                } else if (uri.getHost().contains("api.whatsapp.com") || uri.getHost().contains("wa.me")) {
                    try {
                        // The URI is parsed as an intent with BROWSABLE added and component and
                        // selector cleared. This way it can only reach activities that accept
                        // browsable links, never a component named inside the URI.
                        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent.resolveActivity(textView.activity.getPackageManager()) != null) {
                            textView.activity.startActivity(intent);
                        } else {
                            // If no app handles the link, or the URI fails to parse, the view's
                            // listener gets the original URL.
                            textView.linkClickListener.onLinkClick(url);
                        }
                    } catch (URISyntaxException e) {
                        textView.linkClickListener.onLinkClick(url);
                    }
                } else {
                    textView.linkClickListener.onLinkClick(url);
                }
            }
        } else {
            textView.toggleSeeMore();
        }
    }

}
