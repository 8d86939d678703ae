/*
 * Binds the item_series_player_actions layout. It inflates the layout or takes an existing view
 * tree, finds sixteen descendants by id and exposes them as final fields beside the
 * ConstraintLayout root. Both inflate overloads end in bind, the only caller of the private
 * constructor, so an instance exists only when every lookup succeeded. bind checks ids in a fixed
 * order and throws a NullPointerException naming the first absent one instead of returning a
 * partly filled binding. The fields are final and the tree is never searched again, so the
 * references stay those found at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/** A view binding representing the item_series_player_actions.xml layout resource. */
public final class ItemSeriesPlayerActionsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDisLike;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final LinearLayout likeCont;

  @NonNull
  public final LinearLayout likeDislikeCont;

  @NonNull
  public final RecyclerView rcvVideos;

  @NonNull
  public final LinearLayout seriesActions;

  @NonNull
  public final LinearLayout seriesTitleCont;

  @NonNull
  public final LinearLayout shareCont;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvNLikes;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSave1;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvSeriesTitleProgress;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvShare1;

  /**
   * Only bind calls this, after every lookup has succeeded. Two image views, five LinearLayouts
   * and eight text views share types, so swapped arguments would still compile but wire the wrong
   * view to a field. The call in bind must follow this parameter order exactly.
   */
  private ItemSeriesPlayerActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDisLike_, @NonNull AppCompatImageView ivLike_,
      @NonNull LinearLayout likeCont_, @NonNull LinearLayout likeDislikeCont_,
      @NonNull RecyclerView rcvVideos_, @NonNull LinearLayout seriesActions_,
      @NonNull LinearLayout seriesTitleCont_, @NonNull LinearLayout shareCont_,
      @NonNull AppCompatTextView tvComment_, @NonNull AppCompatTextView tvNLikes_,
      @NonNull AppCompatTextView tvSave_, @NonNull AppCompatTextView tvSave1_,
      @NonNull AppCompatTextView tvSeriesTitle_, @NonNull AppCompatTextView tvSeriesTitleProgress_,
      @NonNull AppCompatTextView tvShare_, @NonNull AppCompatTextView tvShare1_) {
    this.rootView = rootView;
    this.ivDisLike = ivDisLike_;
    this.ivLike = ivLike_;
    this.likeCont = likeCont_;
    this.likeDislikeCont = likeDislikeCont_;
    this.rcvVideos = rcvVideos_;
    this.seriesActions = seriesActions_;
    this.seriesTitleCont = seriesTitleCont_;
    this.shareCont = shareCont_;
    this.tvComment = tvComment_;
    this.tvNLikes = tvNLikes_;
    this.tvSave = tvSave_;
    this.tvSave1 = tvSave1_;
    this.tvSeriesTitle = tvSeriesTitle_;
    this.tvSeriesTitleProgress = tvSeriesTitleProgress_;
    this.tvShare = tvShare_;
    this.tvShare1 = tvShare1_;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root for the life of the binding; after inflate it is the freshly inflated
    // view.
    return rootView;
  }

  @NonNull
  public static ItemSeriesPlayerActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container from which to build LayoutParams for
    // the root, and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesPlayerActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attach stays
    // false because an attaching inflate returns the parent, and bind needs this layout's own
    // root.
    View root = inflater.inflate(R.layout.item_series_player_actions, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesPlayerActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id holds the id that came back null,
    // and later ids are never searched.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and skips the root itself.
      id = R.id.ivDisLike;
      AppCompatImageView ivDisLike_ = ViewBindings.findChildViewById(rootView, id);
      if (ivDisLike_ == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike_ = ViewBindings.findChildViewById(rootView, id);
      if (ivLike_ == null) {
        break missingId;
      }

      id = R.id.likeCont;
      LinearLayout likeCont_ = ViewBindings.findChildViewById(rootView, id);
      if (likeCont_ == null) {
        break missingId;
      }

      id = R.id.likeDislikeCont;
      LinearLayout likeDislikeCont_ = ViewBindings.findChildViewById(rootView, id);
      if (likeDislikeCont_ == null) {
        break missingId;
      }

      id = R.id.rcvVideos;
      RecyclerView rcvVideos_ = ViewBindings.findChildViewById(rootView, id);
      if (rcvVideos_ == null) {
        break missingId;
      }

      id = R.id.seriesActions;
      LinearLayout seriesActions_ = ViewBindings.findChildViewById(rootView, id);
      if (seriesActions_ == null) {
        break missingId;
      }

      id = R.id.seriesTitleCont;
      LinearLayout seriesTitleCont_ = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleCont_ == null) {
        break missingId;
      }

      id = R.id.shareCont;
      LinearLayout shareCont_ = ViewBindings.findChildViewById(rootView, id);
      if (shareCont_ == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AppCompatTextView tvComment_ = ViewBindings.findChildViewById(rootView, id);
      if (tvComment_ == null) {
        break missingId;
      }

      id = R.id.tvNLikes;
      AppCompatTextView tvNLikes_ = ViewBindings.findChildViewById(rootView, id);
      if (tvNLikes_ == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave_ = ViewBindings.findChildViewById(rootView, id);
      if (tvSave_ == null) {
        break missingId;
      }

      id = R.id.tvSave1;
      AppCompatTextView tvSave1_ = ViewBindings.findChildViewById(rootView, id);
      if (tvSave1_ == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle_ = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle_ == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitleProgress;
      AppCompatTextView tvSeriesTitleProgress_ = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitleProgress_ == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare_ = ViewBindings.findChildViewById(rootView, id);
      if (tvShare_ == null) {
        break missingId;
      }

      id = R.id.tvShare1;
      AppCompatTextView tvShare1_ = ViewBindings.findChildViewById(rootView, id);
      if (tvShare1_ == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, even when
      // all sixteen children were found.
      return new ItemSeriesPlayerActionsBinding((ConstraintLayout) rootView, ivDisLike_, ivLike_,
          likeCont_, likeDislikeCont_, rcvVideos_, seriesActions_, seriesTitleCont_, shareCont_,
          tvComment_, tvNLikes_, tvSave_, tvSave1_, tvSeriesTitle_, tvSeriesTitleProgress_,
          tvShare_, tvShare1_);
    }
    // Turns the numeric id into its resource name for the message. If tvSave and tvShare1 were
    // both absent, only tvSave would be named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
