/*
 * Shows step strings with links made tappable and routes each tapped link by its host. Each bind
 * sets the text, runs Linkify with all patterns, and installs a link listener. That listener logs
 * a steps_to_access_clicked event carrying the adapter's source and the URL. It then opens hosts
 * containing "calendly" in WebViewActivity and other links through an ACTION_VIEW intent, provided
 * some app can handle it. The constructor supplies the source, which is used only in that event.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;
import com.elsator.android.data.model.WebViewData;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.views.WebViewActivity;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import java.util.ArrayList;

import kotlinx.android.extensions.LayoutContainer;

public final class StepsToAccessItemsAdapter
        extends RecyclerView.Adapter<StepsToAccessItemsAdapter.ViewHolder> {

    /**
     * Sent as the "source" property of each click event.
     */
    private final String source;
    private final FragmentActivity context;
    private final ArrayList<String> items;

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_steps, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String dataItem = items.get(position);
        final String item = dataItem;
        TextView titleTV = holder.getContainerView().findViewById(R.id.titleTv);
        if (titleTV != null) {
            titleTV.setText(item);
        }
        ((TextView) holder.getContainerView().findViewById(R.id.titleTv)).setMovementMethod(BetterLinkMovementMethod.newInstance());
        Linkify.addLinks((TextView) holder.getContainerView().findViewById(R.id.titleTv), Linkify.ALL);
        // BetterLinkMovementMethod.linkify returns the movement method it attaches to the view,
        // and the click listener is set on that instance.
        BetterLinkMovementMethod.linkify(Linkify.ALL, (TextView) holder.getContainerView().findViewById(R.id.titleTv))
                .setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                    @Override
                    public final boolean onClick(TextView textview, String url) {
                        CommonUtil commonUtil = CommonUtil.INSTANCE;
                        // The URL is handled only when textIsNotEmpty passes; otherwise the tap
                        // does nothing but is still reported as handled.
                        if (commonUtil.textIsNotEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            // An opaque URI such as "tel:123" or "mailto:a@b" has no host, so
                            // getHost returns null; that becomes "" and the tap is ignored with no
                            // event.
                            String host = uri.getHost();
                            if (host != null) {
                                // Lowercasing makes the match below case-insensitive:
                                // "Calendly.com" becomes "calendly.com".
                                host = host.toLowerCase();
                            } else {
                                host = "";
                            }
                            if (commonUtil.textIsNotEmpty(host)) {
                                // The event is sent before routing, so it is logged for both the
                                // web-view branch and the intent branch.
                                EventsManager.INSTANCE.setEventName("steps_to_access_clicked")
                                        .addProperty("source", getSource())
                                        .addProperty("uri", url)
                                        .send();
                                // calendly links open in the in-app web view
                                if (host.contains("calendly")) {
                                    // The test is a substring match, so any host containing the
                                    // word, including subdomains, takes this branch.
                                    context.startActivity(WebViewActivity.Companion.newInstance(
                                            context, new WebViewData(url, "")));
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // resolveActivity returns null when no installed app handles
                                    // the URI; the tap is then dropped without starting anything,
                                    // which avoids ActivityNotFoundException.
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                        // Returning true marks every click as handled, including skipped ones, so
                        // BetterLinkMovementMethod does not also run its default link opening.
                        return true;
                    }
                });
    }

    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

        private final View containerView;

        public View getContainerView() {
            return this.containerView;
        }

        public ViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }

    public final String getSource() {
        return this.source;
    }

    public final FragmentActivity getContext() {
        return this.context;
    }

    public final ArrayList<String> getItems() {
        return this.items;
    }

    public StepsToAccessItemsAdapter(String source, FragmentActivity context, ArrayList<String> items) {
        super();
        this.source = source;
        this.context = context;
        this.items = items;
    }

}
