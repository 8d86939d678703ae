/*
 * Binds the item_self_video_1 layout to typed fields covering an image card and image, title,
 * description and upload status text, a drag handle image, a LinearLayout, and delete, edit and
 * retry images. inflate creates the views and passes the root to bind. bind looks up all ten
 * children by id in field order and builds the binding only when every one is present, otherwise
 * it throws naming the first absent child. The ConstraintLayout root stays private behind getRoot,
 * and the cast that checks its type runs only after the lookups succeed.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemSelfVideo1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionCont;

    @NonNull
    public final AppCompatImageView delete;

    @NonNull
    public final AppCompatTextView descTv;

    @NonNull
    public final AppCompatImageView edit;

    @NonNull
    public final MaterialCardView imageCard;

    @NonNull
    public final AppCompatImageView imageIv;

    @NonNull
    public final AppCompatImageView ivDragHandle;

    @NonNull
    public final AppCompatImageView retry;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView videoUploadStatusTv;

    private ItemSelfVideo1Binding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionCont, @NonNull AppCompatImageView delete,
            @NonNull AppCompatTextView descTv, @NonNull AppCompatImageView edit,
            @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView imageIv,
            @NonNull AppCompatImageView ivDragHandle, @NonNull AppCompatImageView retry,
            @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView videoUploadStatusTv) {
        this.rootView = rootView;
        this.actionCont = actionCont;
        this.delete = delete;
        this.descTv = descTv;
        this.edit = edit;
        this.imageCard = imageCard;
        this.imageIv = imageIv;
        this.ivDragHandle = ivDragHandle;
        this.retry = retry;
        this.titleTv = titleTv;
        this.videoUploadStatusTv = videoUploadStatusTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelfVideo1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelfVideo1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; when attachToParent is true
        // the view is added here, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_self_video_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelfVideo1Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child; id then holds that child's id.
        int id;
        // Lookups follow field order, which is alphabetical by id name here; with both retry and
        // delete missing, id stops at R.id.delete because delete is checked first.
        missingId: {
            id = R.id.actionCont;
            LinearLayout actionCont = ViewBindings.findChildViewById(rootView, id);
            if (actionCont == null) {
                break missingId;
            }

            // findChildViewById searches each child of the root and that child's descendants, so
            // these views are found however deeply they are nested in the layout.
            id = R.id.delete;
            AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.descTv;
            AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.edit;
            AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.imageCard;
            MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.imageIv;
            AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.ivDragHandle;
            AppCompatImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
            if (ivDragHandle == null) {
                break missingId;
            }

            id = R.id.retry;
            AppCompatImageView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Last lookup: reaching the constructor below means all ten ids resolved to views.
            id = R.id.videoUploadStatusTv;
            AppCompatTextView videoUploadStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (videoUploadStatusTv == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeded, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view error.
            return new ItemSelfVideo1Binding((ConstraintLayout) rootView, actionCont, delete, descTv,
                    edit, imageCard, imageIv, ivDragHandle, retry, titleTv, videoUploadStatusTv);
        }
        // The name has the form package:id/entry, so a missing retry gives a message ending in
        // id/retry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
