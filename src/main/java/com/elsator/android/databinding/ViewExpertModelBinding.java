/*
 * Wraps the view_expert_model layout, whose root is an ExpertView, in a binding with no child
 * fields. Inflation only produces the root, and bind only checks and casts it, so any inner view
 * is reached through getRoot.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.expertschat.ui.ExpertView;

public final class ViewExpertModelBinding implements ViewBinding {
  @NonNull
  private final ExpertView rootView;

  private ViewExpertModelBinding(@NonNull ExpertView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExpertView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpertModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpertModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; if attachToParent is true it must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_expert_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpertModelBinding bind(@NonNull View rootView) {
    // @NonNull does not block null at run time, so this check gives a NullPointerException that
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ExpertView; no child lookup takes place.
    return new ViewExpertModelBinding((ExpertView) rootView);
  }
}
