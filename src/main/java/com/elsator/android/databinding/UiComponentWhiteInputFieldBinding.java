/*
 * Binds the ui_component_white_input_field layout, a FrameLayout root holding a card, a
 * TextInputEditText, an icon and four text views. inflate parses the layout, adds it to a parent
 * when asked, and passes the root to bind. bind resolves the seven ids in a fixed order and
 * returns a binding whose public final fields point at those views. A missing id ends the lookup
 * with a NullPointerException carrying the resource name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;

public final class UiComponentWhiteInputFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a descendant of the root. findChildViewById only searches below rootView, so the
   * FrameLayout root itself can never match this id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView mandatory;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCharLimit;

  private UiComponentWhiteInputFieldBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextInputEditText input,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView mandatory,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvCharLimit) {
    this.rootView = rootView;
    this.card = card;
    this.input = input;
    this.ivIcon = ivIcon;
    this.mandatory = mandatory;
    this.subTitle = subTitle;
    this.title = title;
    this.tvCharLimit = tvCharLimit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentWhiteInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied against a container and
    // the field is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentWhiteInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns this layout's root. Attaching, if requested, is
    // done by addView. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ui_component_white_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentWhiteInputFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mandatory;
      AppCompatTextView mandatory = ViewBindings.findChildViewById(rootView, id);
      if (mandatory == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Lookups stop at the first missing view, so when title and tvCharLimit are both absent,
      // only title is reported.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCharLimit;
      AppCompatTextView tvCharLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCharLimit == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout or a subclass, otherwise it throws
      // ClassCastException.
      return new UiComponentWhiteInputFieldBinding((FrameLayout) rootView, card, input, ivIcon,
          mandatory, subTitle, title, tvCharLimit);
    }
    // The message uses the resource name, e.g. "com.elsator.android:id/tvCharLimit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
