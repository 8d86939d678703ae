/*
 * Passes a tap on a home category item to the holder's item click listener, with the item and the
 * holder's current absolute adapter position. Both kinds make the same call, with the fixed values
 * 0, -1010 and 0 around the position.
 */
package home;

import android.view.View;

import com.elsator.android.data.model.HomeDataItem;
import com.elsator.android.views.commonAdapter.CommonSeriesAdapter;

public final class HomeItemClickListener implements View.OnClickListener {
    public final CategoryItemViewHolder holder;
    public final HomeDataItem item;

    // Selects which branch of the shared click handler runs.
    public final int kind;

    public HomeItemClickListener(CategoryItemViewHolder categoryItemViewHolder, HomeDataItem homeDataItem, int kind) {
        this.kind = kind;
        this.holder = categoryItemViewHolder;
        this.item = homeDataItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Position is looked up on each click, and a holder no longer attached reports
                // RecyclerView.NO_POSITION (-1).
                CategoryItemViewHolder categoryItemViewHolder = this.holder;
                // The listener is not null-checked, so it must be set before the row can be
                // tapped.
                CommonSeriesAdapter.ItemClickListener itemClickListener = categoryItemViewHolder.listener;
                // The last argument (extra) is its default, 0.
                itemClickListener.onItemClick(this.item, 0, categoryItemViewHolder.getAbsoluteAdapterPosition(), -1010, 0);
                return;
            default:
                CategoryItemViewHolder categoryItemViewHolder2 = this.holder;
                CommonSeriesAdapter.ItemClickListener itemClickListener2 = categoryItemViewHolder2.listener;
                itemClickListener2.onItemClick(this.item, 0, categoryItemViewHolder2.getAbsoluteAdapterPosition(), -1010, 0);
                return;
        }
    }
}
