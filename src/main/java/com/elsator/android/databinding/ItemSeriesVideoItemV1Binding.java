/*
 * Binds an item_series_video_item_v1 tree: a ConstraintLayout root holding an icon, a separator,
 * an inner text container and three text views. inflate builds the tree and calls bind. bind looks
 * up each child in order, takes rootCont from the root itself, and either returns a fully
 * populated binding or throws naming the first missing id.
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

import com.elsator.android.R;

/**
 * All fields are set by bind before construction, so none is null on a live instance.
 */
public final class ItemSeriesVideoItemV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The root view itself, not a child. It is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootCont;

  @NonNull
  public final View seperator;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final AppCompatTextView tvPart;

  @NonNull
  public final AppCompatTextView tvPartNo;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; reached only after bind has found every child.
   */
  private ItemSeriesVideoItemV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout rootCont,
      @NonNull View seperator, @NonNull ConstraintLayout textContainer,
      @NonNull AppCompatTextView tvPart, @NonNull AppCompatTextView tvPartNo,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rootCont = rootCont;
    this.seperator = seperator;
    this.textContainer = textContainer;
    this.tvPart = tvPart;
    this.tvPartNo = tvPartNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root to a container.
   */
  @NonNull
  public static ItemSeriesVideoItemV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesVideoItemV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_series_video_item_v1, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesVideoItemV1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // If the first lookup fails, id holds R.id.ivIcon. Later failures overwrite id with their own
    // value, so the message always names the view that broke the chain.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Cast from the root, with no lookup or null check, so no id is assigned here. A
      // non-ConstraintLayout root throws ClassCastException at this step.
      ConstraintLayout rootCont = (ConstraintLayout) rootView;

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      // textContainer is a child ConstraintLayout found by id, separate from rootCont, which is
      // the root.
      id = R.id.textContainer;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvPart;
      AppCompatTextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tvPartNo;
      AppCompatTextView tvPartNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPartNo == null) {
        break missingId;
      }

      // The last lookup; when tvTitle is found, every field is ready for the constructor.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSeriesVideoItemV1Binding((ConstraintLayout) rootView, ivIcon, rootCont,
          seperator, textContainer, tvPart, tvPartNo, tvTitle);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
