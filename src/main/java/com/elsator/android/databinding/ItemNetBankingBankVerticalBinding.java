/*
 * Binds item_net_banking_bank_vertical to final fields: a ConstraintLayout root, a required logo
 * image and a required name text view. The fields and the lookup order are the same as in
 * ItemNetBankingBankBinding, but the views come from a different layout resource. inflate builds
 * the tree, and bind casts the root and then finds both children, throwing for the first one
 * missing.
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

public final class ItemNetBankingBankVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView imgBankLogo;

  @NonNull
  public final AppCompatTextView tvBankName;

  /**
   * Private; bind is the only caller, and it passes views it has already confirmed are present.
   */
  private ItemNetBankingBankVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView imgBankLogo,
      @NonNull AppCompatTextView tvBankName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgBankLogo = imgBankLogo;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetBankingBankVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation; it is added to parent afterwards when asked, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemNetBankingBankVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_net_banking_bank_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetBankingBankVerticalBinding bind(@NonNull View rootView) {
    // Done outside the labeled block, so a root that is not a ConstraintLayout fails with
    // ClassCastException before imgBankLogo or tvBankName is searched.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // Example: if imgBankLogo is missing, id is R.id.imgBankLogo at the break, and tvBankName is
    // never looked up.
    missingId: {
      id = R.id.imgBankLogo;
      AppCompatImageView imgBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBankLogo == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      return new ItemNetBankingBankVerticalBinding((ConstraintLayout) rootView, clRoot, imgBankLogo,
          tvBankName);
    }
    // Full resource name, e.g. "com.elsator.android:id/imgBankLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
