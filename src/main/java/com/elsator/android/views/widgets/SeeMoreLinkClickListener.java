/*
 * Routes a link tapped in a SeeMoreTextView. Text matching the see-more or see-less strings,
 * ignoring case, toggles the view. Any other link, given both a URL context and a URL click
 * listener, goes by scheme or host to a dialer, a mail app, an OPEN_URI event on RxBus, a matching
 * external activity, or back to the listener.
 */
package com.elsator.android.views.widgets;

import android.content.Intent;
import android.net.Uri;

import com.elsator.android.R;

import java.net.URISyntaxException;

import com.elsator.android.enums.RxEventType;
import com.elsator.android.rx.RxBus;
import com.elsator.android.rx.RxEvent;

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
        // For non-URL spans the value is the span's text, so the toggle labels arrive as their
        // visible wording.
        if (!url.equalsIgnoreCase(textView.getContext().getString(R.string.see_less))
                && !url.equalsIgnoreCase(textView.getContext().getString(R.string.see_more))) {

            // Without both a context and a listener, other links do nothing.
            if (textView.getUrlContext() != null && textView.getUrlClickListener() != null) {
                Uri uri = Uri.parse(url);
                // A null scheme or host becomes empty, so the contains checks cannot throw and
                // match nothing.
                String scheme = uri.getScheme() != null ? uri.getScheme() : "";
                String host = uri.getHost() != null ? uri.getHost() : "";
                // Uses contains rather than equality, so any scheme containing "tel" opens the
                // dialer.
                if (scheme.contains("tel")) {
                    Intent telIntent = new Intent(Intent.ACTION_DIAL, uri);
                    textView.getUrlContext().startActivity(telIntent);
                } else if (scheme.contains("mailto")) {
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    textView.getUrlContext().startActivity(mailIntent);
                } else if (host.contains("elsator.page.link")) {
                    RxBus.INSTANCE.publish(new RxEvent.Action(RxEventType.OPEN_URI, url));
                } else if (host.contains("api.whatsapp.com") || host.contains("wa.me")) {
                    try {
                        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing component and selector stops the parsed
                        // URI from naming a specific target activity.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent.resolveActivity(textView.getUrlContext().getPackageManager()) != null) {
                            textView.getUrlContext().startActivity(intent);
                        } else {
                            // When no activity resolves, or parsing fails below, the listener gets
                            // the original string.
                            textView.getUrlClickListener().onUrlClick(url);
                        }
                    } catch (URISyntaxException e) {
                        textView.getUrlClickListener().onUrlClick(url);
                    }
                } else {
                    // All remaining links, such as ordinary web addresses, go to the listener.
                    textView.getUrlClickListener().onUrlClick(url);
                }
            }
        } else {
            textView.toggle();
        }
    }

}
