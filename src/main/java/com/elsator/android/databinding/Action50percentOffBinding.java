/*
 * Inflates the action_50percent_off layout and exposes its root ConstraintLayout and the
 * tvOffPerct text view as typed fields. inflate always inflates without attaching and adds the
 * view to the parent afterward only when asked. It then hands the root to bind, which looks up the
 * child by ID and fails fast if it is missing.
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

import com.elsator.android.R;

public final class Action50percentOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  private Action50percentOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull AppCompatTextView tvOffPerct) {
    this.rootView = rootView;
    this.cont = cont;
    this.tvOffPerct = tvOffPerct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Action50percentOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Action50percentOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately keeps bind's argument the inflated root
    // itself; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.action_50percent_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Action50percentOffBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the labeled block and its ID is reported.
    int id;
    missingId: {
      // The root itself is the cont field, so rootView must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      return new Action50percentOffBinding((ConstraintLayout) rootView, cont, tvOffPerct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
