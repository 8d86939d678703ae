/*
 * Lists lesson steps from a caller-owned ArrayList of LessonItem, one item_steps row per entry.
 * Binding writes the title and appends a formatted duration when the duration is positive. It then
 * turns web addresses, emails and similar text in the title into clickable links. Each link tap
 * opens WebViewActivity through the hosting FragmentActivity with the tapped URL.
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
import com.elsator.android.data.model.LessonItem;
import com.elsator.android.data.model.WebViewData;
import com.elsator.android.utils.TimeUtils;
import com.elsator.android.views.WebViewActivity;
import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import java.util.ArrayList;

import kotlinx.android.extensions.LayoutContainer;

public final class LessonsItemsAdapter extends RecyclerView.Adapter<LessonsItemsAdapter.ViewHolder> {
    private final FragmentActivity context;
    /**
     * The caller's list itself is kept, not a copy, so getItemCount and binding see whatever the
     * caller has put in it.
     */
    private final ArrayList<LessonItem> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_steps, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LessonItem item = items.get(position);
        // A null, zero or negative duration shows the bare title; for example, a duration of 90
        // shows the title, then " - ", then TimeUtils.getTotalDuration(context, 90). A null title
        // prints as "null" in either branch.
        if (item.getDuration() != null && item.getDuration().intValue() > 0) {
            TextView titleTv = (TextView) holder.getContainerView().findViewById(R.id.titleTv);
            if (titleTv != null) {
                titleTv.setText(item.getTitle() + " - "
                        + TimeUtils.getTotalDuration(context, item.getDuration().intValue()));
            }
        } else {
            TextView titleTv = (TextView) holder.getContainerView().findViewById(R.id.titleTv);
            if (titleTv != null) {
                titleTv.setText(String.valueOf(item.getTitle()));
            }
        }
        ((TextView) holder.getContainerView().findViewById(R.id.titleTv))
                .setMovementMethod(BetterLinkMovementMethod.newInstance());
        // Linkify.ALL marks URLs, email addresses, phone numbers and map addresses as spans; the
        // movement method set just before makes those spans respond to taps.
        Linkify.addLinks((TextView) holder.getContainerView().findViewById(R.id.titleTv), Linkify.ALL);
        // Links in the title open inside the in-app web view
        BetterLinkMovementMethod.linkify(Linkify.ALL, (TextView) holder.getContainerView().findViewById(R.id.titleTv))
                .setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                    @Override
                    public boolean onClick(TextView textView, String url) {
                        // Returning true reports the click as handled, so the tapped URL goes only
                        // to the in-app WebViewActivity.
                        getContext().startActivity(WebViewActivity.Companion.newInstance(getContext(),
                                new WebViewData(url, "")));
                        return true;
                    }
                });
    }

    public final FragmentActivity getContext() {
        return context;
    }

    public final ArrayList<LessonItem> getItems() {
        return items;
    }

    public LessonsItemsAdapter(FragmentActivity context, ArrayList<LessonItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Holds the row's root view to satisfy LayoutContainer; every bind looks up its child views
     * through getContainerView.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;

        @Override
        public View getContainerView() {
            return containerView;
        }

        public ViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }
}
