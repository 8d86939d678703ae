/*
 * View binding that keeps a MediaItemView root together with its image, icon-font text, text and
 * LinearLayout container, so callers can reach the child views without looking them up again.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.media4.MediaItemView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ItemIconBinding implements ViewBinding {
    public final MediaItemView rootView;
    public final ImageView imageView;
    public final ZIconFontTextView iconView;
    public final ZTextView textView;
    public final LinearLayout container;

    /**
     * Only stores the given views, checking none of them for null, and getRoot returns the stored
     * MediaItemView.
     */
    public ItemIconBinding(MediaItemView rootView, ImageView imageView, ZIconFontTextView zIconFontTextView, ZTextView textView, LinearLayout container) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.iconView = zIconFontTextView;
        this.textView = textView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
