/*
 * Binds the item_select_series_video_item layout to typed fields. inflate creates the views and
 * passes the root to bind, which resolves the children and builds the binding. cont is the root
 * itself, obtained by cast, while rootContainer is a separate ConstraintLayout found by id beneath
 * it. getRoot and cont therefore return the same object and rootContainer does not.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemSelectSeriesVideoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cont;

    @NonNull
    public final MaterialCardView imgCard;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemSelectSeriesVideoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cont, @NonNull MaterialCardView imgCard,
            @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout rootContainer,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cont = cont;
        this.imgCard = imgCard;
        this.ivImage = ivImage;
        this.rootContainer = rootContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectSeriesVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectSeriesVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; a true attachToParent then
        // adds the view and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_series_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectSeriesVideoItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds that child's id.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is looked up and before id is assigned; the cast
            // at construction then cannot fail.
            ConstraintLayout cont = (ConstraintLayout) rootView;

            // The remaining children are looked up in field order; if imgCard and tvTitle are both
            // missing, the error names imgCard.
            id = R.id.imgCard;
            MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // Found by id among the root's descendants, so this is a different view from cont and
            // from getRoot.
            id = R.id.rootContainer;
            ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSelectSeriesVideoItemBinding((ConstraintLayout) rootView, cont, imgCard,
                    ivImage, rootContainer, tvTitle);
        }
        // The resource name has the form package:id/entry, so a missing ivImage gives a message
        // ending in id/ivImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
