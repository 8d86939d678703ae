/*
 * Shows a list of strings with links found by Linkify, using the item_steps row layout, and opens
 * any tapped link in WebViewActivity. There is no host check, empty check or event logging: every
 * URL is passed unchanged to the web view, together with an empty second WebViewData argument. The
 * constructor stores the caller's list reference, and getItemCount and onBindViewHolder read from
 * it.
 */
package com.elsator.android.views.commonAdapter;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;
import com.elsator.android.data.model.WebViewData;
import com.elsator.android.views.WebViewActivity;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import java.util.ArrayList;

import kotlinx.android.extensions.LayoutContainer;

public final class TopicsItemsAdapter extends RecyclerView.Adapter<TopicsItemsAdapter.ViewHolder> {

    private final FragmentActivity context;
    private final ArrayList<String> items;

    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String dataItem = items.get(position);
        final String item = dataItem;
        // The text is set only when the row has a titleTv view.
        TextView titleTV = holder.getContainerView().findViewById(R.id.titleTv);
        if (titleTV != null) {
            titleTV.setText(item);
        }

        ((TextView) holder.getContainerView().findViewById(R.id.titleTv)).setMovementMethod(BetterLinkMovementMethod.newInstance());
        // All Linkify patterns are applied, so web, email and phone matches all become links.
        Linkify.addLinks((TextView) holder.getContainerView().findViewById(R.id.titleTv), Linkify.ALL);
        // Linkify is given the row's text view, so its movement method carries the listener.
        BetterLinkMovementMethod.linkify(Linkify.ALL, (TextView) holder.getContainerView().findViewById(R.id.titleTv)).setOnLinkClickListener(
                new BetterLinkMovementMethod.OnLinkClickListener() {
                    public final boolean onClick(TextView textview, String url) {
                        // Every tapped link, whatever its scheme, goes to the in-app web view,
                        // including tel: and mailto: links.
                        context.startActivity(WebViewActivity.Companion.newInstance(
                                context, new WebViewData(url, "")));
                        // Returning true stops BetterLinkMovementMethod from also opening the link
                        // its default way.
                        return true;
                    }
                });
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every row uses this layout regardless of viewType.
        view = LayoutInflater.from(context).inflate(R.layout.item_steps, parent, false);
        return new ViewHolder(view);
    }

    public int getItemCount() {
        return items.size();
    }

    public final FragmentActivity getContext() {
        return this.context;
    }

    public final ArrayList<String> getItems() {
        return this.items;
    }

    public TopicsItemsAdapter(FragmentActivity context, ArrayList<String> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the inflated row, which onBindViewHolder searches for titleTv on each bind.
     */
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

}
