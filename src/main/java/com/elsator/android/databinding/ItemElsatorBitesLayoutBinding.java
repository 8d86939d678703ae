/*
 * Binds the item_elsator_bites_layout layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id and passes them all to the
 * private constructor. Callers that already hold an inflated view can call bind directly. The
 * ConstraintLayout root stays private behind getRoot, while the four children are public final
 * fields read after the binding exists.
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
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Binding for item_elsator_bites_layout. bind fills every field or throws, so no field is ever
 * null.
 */
public final class ItemElsatorBitesLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCatIcon;

    @NonNull
    public final MaterialCardView mCard;

    @NonNull
    public final CustomRecyclerView rcvBites;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemElsatorBitesLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCatIcon, @NonNull MaterialCardView mCard,
            @NonNull CustomRecyclerView rcvBites, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivCatIcon = ivCatIcon;
        this.mCard = mCard;
        this.rcvBites = rcvBites;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemElsatorBitesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemElsatorBitesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so bind always receives the layout's own root. Attaching
        // happens below, and a true attachToParent needs a non-null parent because addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_elsator_bites_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemElsatorBitesLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds that child's id.
        int id;
        // Children are checked in field order, so if both mCard and tvTitle are missing, id holds
        // R.id.mCard and only that name reaches the error.
        missingId: {
            id = R.id.ivCatIcon;
            AppCompatImageView ivCatIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCatIcon == null) {
                break missingId;
            }

            id = R.id.mCard;
            MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
            if (mCard == null) {
                break missingId;
            }

            id = R.id.rcvBites;
            CustomRecyclerView rcvBites = ViewBindings.findChildViewById(rootView, id);
            if (rcvBites == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only after all four children were found, so a root of another type
            // fails with ClassCastException, not the missing-view error.
            return new ItemElsatorBitesLayoutBinding((ConstraintLayout) rootView, ivCatIcon, mCard,
                    rcvBites, tvTitle);
        }
        // getResourceName gives a name of the form package:id/entry, so a missing tvTitle yields a
        // message ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
