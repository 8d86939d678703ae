/*
 * Wraps the activity_app_update layout, whose root is a ConstraintLayout holding two
 * MaterialButtons and two text views, in a binding object with one final field per view. inflate
 * creates the tree without attaching it, optionally adds it to a parent, and passes the root to
 * bind. bind finds each child by ID and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton updateCancelBtn;

  @NonNull
  public final AppCompatTextView updateDescriptionTv;

  @NonNull
  public final AppCompatTextView updateHeaderTv;

  @NonNull
  public final MaterialButton updateNowBtn;

  /**
   * Private so that instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private ActivityAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton updateCancelBtn, @NonNull AppCompatTextView updateDescriptionTv,
      @NonNull AppCompatTextView updateHeaderTv, @NonNull MaterialButton updateNowBtn) {
    this.rootView = rootView;
    this.updateCancelBtn = updateCancelBtn;
    this.updateDescriptionTv = updateDescriptionTv;
    this.updateHeaderTv = updateHeaderTv;
    this.updateNowBtn = updateNowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the view is already in the parent when bind runs. bind searches
    // only inside root, so the parent's other children are never matched.
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the labeled block and its ID is reported.
    int id;
    missingId: {
      id = R.id.updateCancelBtn;
      MaterialButton updateCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateCancelBtn == null) {
        break missingId;
      }

      id = R.id.updateDescriptionTv;
      AppCompatTextView updateDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (updateDescriptionTv == null) {
        break missingId;
      }

      id = R.id.updateHeaderTv;
      AppCompatTextView updateHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (updateHeaderTv == null) {
        break missingId;
      }

      // Lookups run in field order, so if both buttons are missing the error names
      // updateCancelBtn, the first one checked.
      id = R.id.updateNowBtn;
      MaterialButton updateNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateNowBtn == null) {
        break missingId;
      }

      return new ActivityAppUpdateBinding((ConstraintLayout) rootView, updateCancelBtn,
          updateDescriptionTv, updateHeaderTv, updateNowBtn);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
