/*
 * Binds the item_select_elsator_community layout to typed fields for a card holding a title, a
 * status card with its text, an image view and an inner ConstraintLayout. inflate inflates the
 * layout and passes its root to bind. bind finds each required child by id in field order and
 * hands them to the private constructor, or throws naming the first child it could not find. The
 * private root and the public rootContainer field end up holding one view, so callers may use
 * either.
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

/**
 * Binding for item_select_elsator_community. Its root is a MaterialCardView, and rootContainer is
 * that same root object.
 */
public final class ItemSelectElsatorCommunityBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout cont;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final MaterialCardView mcStatus;

    @NonNull
    public final MaterialCardView rootContainer;

    @NonNull
    public final AppCompatTextView tvStatus;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemSelectElsatorCommunityBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout cont, @NonNull AppCompatImageView ivSelected,
            @NonNull MaterialCardView mcStatus, @NonNull MaterialCardView rootContainer,
            @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cont = cont;
        this.ivSelected = ivSelected;
        this.mcStatus = mcStatus;
        this.rootContainer = rootContainer;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectElsatorCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectElsatorCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater only takes layout params from parent; the view is
        // added afterwards when attachToParent is set, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_select_elsator_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectElsatorCommunityBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds that child's id.
        int id;
        // Lookups follow field order; the first null ends the block with id still naming that
        // child, e.g. a missing ivSelected with a present cont reports ivSelected.
        missingId: {
            id = R.id.cont;
            ConstraintLayout cont = ViewBindings.findChildViewById(rootView, id);
            if (cont == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.mcStatus;
            MaterialCardView mcStatus = ViewBindings.findChildViewById(rootView, id);
            if (mcStatus == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by id lookup, so id is not changed here and
            // a later failure still names tvStatus or tvTitle. A root that is not a
            // MaterialCardView throws ClassCastException at this point, after cont, ivSelected and
            // mcStatus were found but before tvStatus and tvTitle are checked.
            MaterialCardView rootContainer = (MaterialCardView) rootView;

            id = R.id.tvStatus;
            AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every argument is non-null here, since each lookup above leaves the block on null.
            return new ItemSelectElsatorCommunityBinding((MaterialCardView) rootView, cont,
                    ivSelected, mcStatus, rootContainer, tvStatus, tvTitle);
        }
        // The resource name has the form package:id/entry, so a missing tvStatus gives a message
        // ending in id/tvStatus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
