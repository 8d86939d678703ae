/*
 * View binding that holds a SelectAlbumView root with two text views and an image view, and
 * returns that root from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.media4.SelectAlbumView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CardBinding implements ViewBinding {
    public final SelectAlbumView rootView;
    public final ZTextView subtitleView;
    public final ZTextView titleView;
    public final ImageView iconView;

    /**
     * Only stores the references and performs no lookup or null check, so the caller must supply
     * all of the views.
     */
    public CardBinding(SelectAlbumView rootView, ZTextView subtitleView, ZTextView titleView, ImageView iconView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
