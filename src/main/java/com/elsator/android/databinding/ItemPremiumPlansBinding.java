/*
 * Binds the item_premium_plans layout, whose root is a LinearLayout, to typed fields. inflate
 * passes the inflated root to bind, which exposes that root as rootContainer and requires a single
 * child view with id tvBenefit, throwing when it is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemPremiumPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvBenefit;

  private ItemPremiumPlansBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull AppCompatTextView tvBenefit) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any id is set: a root of another type fails with ClassCastException, and id is
      // always assigned before the only break can run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvBenefit;
      AppCompatTextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      return new ItemPremiumPlansBinding((LinearLayout) rootView, rootContainer, tvBenefit);
    }
    // Reached only when tvBenefit is missing, so id is always R.id.tvBenefit here and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
