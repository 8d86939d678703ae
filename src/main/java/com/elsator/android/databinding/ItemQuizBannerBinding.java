/*
 * Binds the views of the item_quiz_banner layout to typed fields, so callers reach the image,
 * button, card and two text views without looking them up themselves. Callers either inflate the
 * layout, which hands the new root to bind, or pass an existing root to bind directly. bind finds
 * each child by id and throws at the first one absent, so a binding exists only when every field
 * is set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemQuizBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBumper;

  @NonNull
  public final MaterialButton playBtn;

  @NonNull
  public final MaterialCardView rootProfileContainer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemQuizBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBumper, @NonNull MaterialButton playBtn,
      @NonNull MaterialCardView rootProfileContainer, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBumper = ivBumper;
    this.playBtn = playBtn;
    this.rootProfileContainer = rootProfileContainer;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added to parent below instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_quiz_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still holding the id just searched.
    // Reaching the return means all five views were found.
    missingId: {
      id = R.id.ivBumper;
      AppCompatImageView ivBumper = ViewBindings.findChildViewById(rootView, id);
      if (ivBumper == null) {
        break missingId;
      }

      id = R.id.playBtn;
      MaterialButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.rootProfileContainer;
      MaterialCardView rootProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootProfileContainer == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ItemQuizBannerBinding((ConstraintLayout) rootView, ivBumper, playBtn,
          rootProfileContainer, tvAmount, tvTitle);
    }
    // Converts the numeric id to its resource name for the message; for example, a layout without
    // playBtn fails naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
