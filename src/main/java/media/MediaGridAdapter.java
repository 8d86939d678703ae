/*
 * Builds view holders for a media picker grid by view type: a camera tile that opens the camera
 * through MediaPickerClickListener, media item tiles, and a bottom spacer. itemHeight and
 * mediaState are set from outside and read only when a holder is created, so later changes reach
 * only new holders.
 */
package media;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elsator.android.R;

import app.mediapicker2.MediaGridViewHolderFactory;
import app.mediapicker2.MediaSelectionAdapter;
import app.media4.MediaItemView;

import recycler.BaseRecyclerAdapter;

import app.resources.AppGlobals;

import popup.ui.ViewHolder;

public final class MediaGridAdapter extends BaseRecyclerAdapter<Object> {
    public final int gridDividerPadding = AppGlobals.getDimensionSize(R.dimen.grid_divider);
    public int itemHeight;
    public MediaSelectionAdapter mediaState;
    public final int sidePadding = AppGlobals.getDimensionSize(R.dimen.nitro_side_padding);

    // Type 0 is the camera tile, 1 and 5 are media items, 3 is the bottom spacer
    @Override
    public final ViewHolder createHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            View view = new View(viewGroup.getContext());
            // The tile is full width and itemHeight tall, so the camera tile lines up with a media
            // cell.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, this.itemHeight));
            view.setOnClickListener(new MediaPickerClickListener(this));
            return new ViewHolder(view);
        } else if (i == 1 || i == 5) {
            // A media view gets itemHeight plus sidePadding, which matches the bottom padding
            // added on bind. For example, 100 + 16 gives a 116 px view with 16 px padding below.
            return new ViewHolder(new MediaItemView(viewGroup.getContext(), this.mediaState, this.itemHeight + this.sidePadding), new MediaGridViewHolderFactory());
        } else {
            if (i != 3) {
                // Types other than 0, 1, 3 and 5 get a null holder, so the adapter must never
                // report them.
                return null;
            }
            View spacer = new View(viewGroup.getContext());
            spacer.setLayoutParams(new ViewGroup.LayoutParams(-1, AppGlobals.getDimensionOffset(R.dimen.nitro_dummy_bottom_space)));
            return new ViewHolder(spacer);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        if (viewHolder.getItemViewType() == 1 || viewHolder.getItemViewType() == 5) {
            // Padding is set again on every bind, after the base bind, so recycled holders keep
            // divider padding on both sides and side padding at the bottom.
            viewHolder.itemView.setPadding(this.gridDividerPadding, 0, this.gridDividerPadding, this.sidePadding);
        }
    }
}
