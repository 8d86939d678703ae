/*
 * Binds the item_self_series_video_item layout, which holds an image card, image and info icons, a
 * Lottie animation view and two text views. inflate creates the views and hands the root to bind.
 * bind casts the root into cont, then resolves the other seven children by id in field order and
 * passes everything to the private constructor. getRoot and cont therefore return the same
 * ConstraintLayout, while rootContainer is a separate ConstraintLayout found inside it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemSelfSeriesVideoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cont;

    @NonNull
    public final MaterialCardView imgCard;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatImageView ivInfo;

    /**
     * A LottieAnimationView from the Lottie library; the binding only holds the reference and does
     * not start or configure any animation.
     */
    @NonNull
    public final LottieAnimationView livePulse;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final AppCompatTextView tvDescTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemSelfSeriesVideoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cont, @NonNull MaterialCardView imgCard,
            @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivInfo,
            @NonNull LottieAnimationView livePulse, @NonNull ConstraintLayout rootContainer,
            @NonNull AppCompatTextView tvDescTitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cont = cont;
        this.imgCard = imgCard;
        this.ivImage = ivImage;
        this.ivInfo = ivInfo;
        this.livePulse = livePulse;
        this.rootContainer = rootContainer;
        this.tvDescTitle = tvDescTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelfSeriesVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelfSeriesVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; the view is added
        // afterwards when attachToParent is set, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_self_series_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelfSeriesVideoItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds that child's id.
        int id;
        missingId: {
            // Cast before any lookup, so a root of the wrong type throws ClassCastException while
            // id is still unassigned and no missing-view message is built.
            ConstraintLayout cont = (ConstraintLayout) rootView;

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

            id = R.id.ivInfo;
            AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            // Checked after ivInfo and before rootContainer; if the layout lacks both livePulse
            // and tvDescTitle, the exception names livePulse only.
            id = R.id.livePulse;
            LottieAnimationView livePulse = ViewBindings.findChildViewById(rootView, id);
            if (livePulse == null) {
                break missingId;
            }

            // Searched among the root's descendants, so this cannot resolve to the root that cont
            // holds.
            id = R.id.rootContainer;
            ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.tvDescTitle;
            AppCompatTextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDescTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every argument is non-null here because each lookup above leaves the block on null.
            return new ItemSelfSeriesVideoItemBinding((ConstraintLayout) rootView, cont, imgCard,
                    ivImage, ivInfo, livePulse, rootContainer, tvDescTitle, tvTitle);
        }
        // The name has the form package:id/entry, so a missing tvDescTitle gives a message ending
        // in id/tvDescTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
