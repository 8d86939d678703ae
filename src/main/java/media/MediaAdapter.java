/*
 * Recycler adapter whose holders each wrap a new SelectAlbumView built with the current
 * adapterConfig. The view type argument is ignored, so every row gets the same kind of view.
 */
package media;

import android.view.ViewGroup;

import app.mediapicker2.MediaPickerConfig;
import app.mediapicker2.MediaPreviewViewHolderFactory;
import app.media4.SelectAlbumView;

import recycler.BaseRecyclerAdapter;
import listing.ListItem;

import popup.ui.ViewHolder;

public final class MediaAdapter extends BaseRecyclerAdapter<ListItem> {
    public MediaPickerConfig adapterConfig;

    @Override
    public final ViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(new SelectAlbumView(viewGroup.getContext(), this.adapterConfig), new MediaPreviewViewHolderFactory());
    }
}
