/*
 * Holds typed references to the views of the item_upi_app layout, so callers can reach the button,
 * logo, text views and inner container without their own lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind resolves each child by id and either returns the holder
 * or throws. Callers that already have an inflated view call bind directly. The root is stored
 * twice, as rootView for getRoot and as clRoot.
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
import com.elsator.android.R;

public final class ItemUpiAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton anyUpiBtn;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView imgBankLogo;

  @NonNull
  public final ConstraintLayout miscCont;

  @NonNull
  public final AppCompatTextView tvBankName;

  @NonNull
  public final AppCompatTextView tvPreferred;

  /**
   * Private, so every instance comes from bind after each child lookup has returned non-null.
   */
  private ItemUpiAppBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton anyUpiBtn,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView imgBankLogo,
      @NonNull ConstraintLayout miscCont, @NonNull AppCompatTextView tvBankName,
      @NonNull AppCompatTextView tvPreferred) {
    this.rootView = rootView;
    this.anyUpiBtn = anyUpiBtn;
    this.clRoot = clRoot;
    this.imgBankLogo = imgBankLogo;
    this.miscCont = miscCont;
    this.tvBankName = tvBankName;
    this.tvPreferred = tvPreferred;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpiAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached, with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpiAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, which
    // bind needs; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.item_upi_app, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpiAppBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block to the throw below, with id still set to the
    // view that failed; reaching the return means all five lookups succeeded.
    missingId: {
      id = R.id.anyUpiBtn;
      MaterialButton anyUpiBtn = ViewBindings.findChildViewById(rootView, id);
      if (anyUpiBtn == null) {
        break missingId;
      }

      // clRoot is the root itself, cast rather than looked up, so id is not updated and this step
      // never takes the missing-id path; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.imgBankLogo;
      AppCompatImageView imgBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBankLogo == null) {
        break missingId;
      }

      id = R.id.miscCont;
      ConstraintLayout miscCont = ViewBindings.findChildViewById(rootView, id);
      if (miscCont == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvPreferred;
      AppCompatTextView tvPreferred = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferred == null) {
        break missingId;
      }

      return new ItemUpiAppBinding((ConstraintLayout) rootView, anyUpiBtn, clRoot, imgBankLogo,
          miscCont, tvBankName, tvPreferred);
    }
    // Turns the numeric id into its resource name, so a missing tvBankName is reported by name
    // rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
