/*
 * Binds the views of the bs_upi_collect layout to typed fields. Both inflate overloads build the
 * view tree and hand it to bind, which can also take a view inflated elsewhere. bind finds five
 * children by id, and the first one not found ends binding with a NullPointerException naming that
 * id, so a binding is only ever built with every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCardInputField;

public final class BsUpiCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final AppCompatTextView planTv;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final UIComponentCardInputField vpaTv;

  /**
   * Private, so instances come only from bind, which calls this only after all five lookups
   * returned views.
   */
  private BsUpiCollectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView downArrow,
      @NonNull AppCompatTextView planTv, @NonNull MaterialButton submitBtn,
      @NonNull AppCompatTextView title, @NonNull UIComponentCardInputField vpaTv) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.planTv = planTv;
    this.submitBtn = submitBtn;
    this.title = title;
    this.vpaTv = vpaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsUpiCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsUpiCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout parameters;
    // attaching is done by hand below, so the returned root is always the inflated layout itself.
    View root = inflater.inflate(R.layout.bs_upi_collect, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsUpiCollectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.downArrow;
      AppCompatImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.plan_tv;
      AppCompatTextView planTv = ViewBindings.findChildViewById(rootView, id);
      if (planTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vpa_tv;
      UIComponentCardInputField vpaTv = ViewBindings.findChildViewById(rootView, id);
      if (vpaTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BsUpiCollectBinding((LinearLayout) rootView, downArrow, planTv, submitBtn, title,
          vpaTv);
    }
    // getResourceName turns the id into its full resource name (package:type/entry) for the
    // message, and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
