/*
 * Binds the four required children of the fragment_tts layout, whose root must be a
 * ConstraintLayout, to typed fields. inflate builds the tree, and bind either returns a complete
 * binding or throws. A failed bind leaves no partly filled binding.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class FragmentTtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnplay;

  @NonNull
  public final MaterialCardView guruji;

  @NonNull
  public final MaterialCardView micBtn;

  @NonNull
  public final AppCompatEditText outputText;

  /**
   * Reached only through bind, after all four views have been found.
   */
  private FragmentTtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnplay, @NonNull MaterialCardView guruji,
      @NonNull MaterialCardView micBtn, @NonNull AppCompatEditText outputText) {
    this.rootView = rootView;
    this.btnplay = btnplay;
    this.guruji = guruji;
    this.micBtn = micBtn;
    this.outputText = outputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only sets the root's layout params during inflation; attaching is a separate addView
   * call, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The four lookups run in order btnplay, guruji, micBtn, outputText, and the first null ends
    // the block with id still set. For example, if only micBtn is absent, id holds R.id.micBtn and
    // the throw below names it.
    missingId: {
      id = R.id.btnplay;
      AppCompatImageView btnplay = ViewBindings.findChildViewById(rootView, id);
      if (btnplay == null) {
        break missingId;
      }

      id = R.id.guruji;
      MaterialCardView guruji = ViewBindings.findChildViewById(rootView, id);
      if (guruji == null) {
        break missingId;
      }

      id = R.id.micBtn;
      MaterialCardView micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.outputText;
      AppCompatEditText outputText = ViewBindings.findChildViewById(rootView, id);
      if (outputText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentTtsBinding((ConstraintLayout) rootView, btnplay, guruji, micBtn,
          outputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
