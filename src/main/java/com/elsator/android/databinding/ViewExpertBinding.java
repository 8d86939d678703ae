/*
 * Inflates or wraps the view_expert layout and exposes its ConstraintLayout root, one image view
 * and five text views as final fields. The inflate overloads feed the root into bind, which
 * resolves the six children one at a time. A single missing child aborts the whole binding with a
 * NullPointerException naming that id, so a binding is either complete or never created.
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

public final class ViewExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatCta;

  @NonNull
  public final AppCompatTextView expertCategory;

  @NonNull
  public final AppCompatTextView expertFollowers;

  @NonNull
  public final AppCompatImageView expertImage;

  @NonNull
  public final AppCompatTextView expertName;

  @NonNull
  public final AppCompatTextView price;

  private ViewExpertBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView chatCta,
      @NonNull AppCompatTextView expertCategory, @NonNull AppCompatTextView expertFollowers,
      @NonNull AppCompatImageView expertImage, @NonNull AppCompatTextView expertName,
      @NonNull AppCompatTextView price) {
    this.rootView = rootView;
    this.chatCta = chatCta;
    this.expertCategory = expertCategory;
    this.expertFollowers = expertFollowers;
    this.expertImage = expertImage;
    this.expertName = expertName;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without parent layout params and left
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the new root instead of parent, which
    // bind needs; attaching happens separately, and it fails with NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.view_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported: if expertName and price are both missing,
    // id still holds expertName when the break happens, because price is never reached.
    missingId: {
      id = R.id.chatCta;
      AppCompatTextView chatCta = ViewBindings.findChildViewById(rootView, id);
      if (chatCta == null) {
        break missingId;
      }

      id = R.id.expertCategory;
      AppCompatTextView expertCategory = ViewBindings.findChildViewById(rootView, id);
      if (expertCategory == null) {
        break missingId;
      }

      id = R.id.expertFollowers;
      AppCompatTextView expertFollowers = ViewBindings.findChildViewById(rootView, id);
      if (expertFollowers == null) {
        break missingId;
      }

      id = R.id.expertImage;
      AppCompatImageView expertImage = ViewBindings.findChildViewById(rootView, id);
      if (expertImage == null) {
        break missingId;
      }

      id = R.id.expertName;
      AppCompatTextView expertName = ViewBindings.findChildViewById(rootView, id);
      if (expertName == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewExpertBinding((ConstraintLayout) rootView, chatCta, expertCategory,
          expertFollowers, expertImage, expertName, price);
    }
    // Throws with the resource name of the first missing child rather than with the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
