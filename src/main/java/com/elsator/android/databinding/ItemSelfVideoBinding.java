/*
 * Gives typed access to the eleven required child views of R.layout.item_self_video: text views,
 * image views, a card, two LinearLayouts and a FrameLayout. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id and either returns a fully filled
 * instance or throws, naming the first id it could not find. The private constructor sets every
 * field once, and all fields are final, so an instance does not change after bind returns.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemSelfVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as the layout's
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionCont;

  @NonNull
  public final FrameLayout checked;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final AppCompatImageView retry;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvSeries;

  @NonNull
  public final AppCompatTextView videoUploadStatusTv;

  private ItemSelfVideoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionCont,
      @NonNull FrameLayout checked, @NonNull AppCompatImageView delete,
      @NonNull AppCompatTextView descTv, @NonNull MaterialCardView imageCard,
      @NonNull AppCompatImageView imageIv, @NonNull AppCompatImageView retry,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView tvSeries, @NonNull AppCompatTextView videoUploadStatusTv) {
    this.rootView = rootView;
    this.actionCont = actionCont;
    this.checked = checked;
    this.delete = delete;
    this.descTv = descTv;
    this.imageCard = imageCard;
    this.imageIv = imageIv;
    this.retry = retry;
    this.titleCont = titleCont;
    this.titleTv = titleTv;
    this.tvSeries = tvSeries;
    this.videoUploadStatusTv = videoUploadStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout width and height are not turned into params until the view is added to one.
   */
  @NonNull
  public static ItemSelfVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies matching layout params. Attaching is done separately below, so bind receives this
    // layout's own root; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_self_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated. rootView must be a ConstraintLayout that contains
   * all eleven ids, or the method ends in a NullPointerException or a ClassCastException.
   */
  @NonNull
  public static ItemSelfVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. A null result breaks out of this labeled block, which skips the
    // constructor call, and id still holds the id that failed. For example, if both delete and
    // retry are missing, id equals R.id.delete and only that name is reported.
    missingId: {
      id = R.id.actionCont;
      LinearLayout actionCont = ViewBindings.findChildViewById(rootView, id);
      if (actionCont == null) {
        break missingId;
      }

      id = R.id.checked;
      FrameLayout checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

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

      id = R.id.retry;
      AppCompatImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvSeries;
      AppCompatTextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.videoUploadStatusTv;
      AppCompatTextView videoUploadStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (videoUploadStatusTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ItemSelfVideoBinding((ConstraintLayout) rootView, actionCont, checked, delete,
          descTv, imageCard, imageIv, retry, titleCont, titleTv, tvSeries, videoUploadStatusTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
