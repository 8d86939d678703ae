/*
 * Binds the activity_chat_experts layout, whose root is itself a FragmentContainerView, so no
 * child view is looked up by ID. Both inflate overloads end in bind, which casts the root and
 * stores the same object twice, as rootView and as fragmentContainerView.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

public final class ActivityChatExpertsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityChatExpertsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatExpertsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with a ClassCastException; getRoot and the public
    // field always return this one object.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new ActivityChatExpertsBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
