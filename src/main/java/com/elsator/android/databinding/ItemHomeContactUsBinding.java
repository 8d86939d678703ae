/*
 * Binds a home contact-us item whose FrameLayout root has six child views reached by id, one of
 * them a ConstraintLayout named rootContainer. The inflate methods create the layout and pass the
 * root to bind. bind looks up all six views in a fixed order and builds an immutable holder. The
 * first missing view makes bind throw a NullPointerException naming it.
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

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class ItemHomeContactUsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final MaterialButton contactUs;

  @NonNull
  public final AppCompatImageView ivMedium;

  /**
   * Found by id under the root rather than taken from the root itself, so it is not the object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout textCont;

  @NonNull
  public final AppCompatTextView tvContactUsSubTitle;

  /**
   * Callable only from bind, after every argument has been checked for null.
   */
  private ItemHomeContactUsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView badge,
      @NonNull MaterialButton contactUs, @NonNull AppCompatImageView ivMedium,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout textCont,
      @NonNull AppCompatTextView tvContactUsSubTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.contactUs = contactUs;
    this.ivMedium = ivMedium;
    this.rootContainer = rootContainer;
    this.textCont = textCont;
    this.tvContactUsSubTitle = tvContactUsSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the return value at this layout's root, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.item_home_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all six ids resolve. Otherwise id holds the first one that did
   * not, and the shared error path below throws.
   */
  @NonNull
  public static ItemHomeContactUsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.contactUs;
      MaterialButton contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.ivMedium;
      AppCompatImageView ivMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivMedium == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      // rootContainer is looked up like any other child, so a missing container is reported by its
      // own id.
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.textCont;
      LinearLayout textCont = ViewBindings.findChildViewById(rootView, id);
      if (textCont == null) {
        break missingId;
      }

      id = R.id.tvContactUsSubTitle;
      AppCompatTextView tvContactUsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsSubTitle == null) {
        break missingId;
      }

      return new ItemHomeContactUsBinding((FrameLayout) rootView, badge, contactUs, ivMedium,
          rootContainer, textCont, tvContactUsSubTitle);
    }
    // For example, if badge and contactUs are both present but ivMedium is absent, the message
    // names the ivMedium resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
