/*
 * Binds one contact row layout holding an image, a text label and a button, looking up these three
 * children by id in that order. A missing child stops bind at that point with a
 * NullPointerException that names its resource. The root itself is only cast, so it must be a
 * ConstraintLayout.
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

public final class ItemContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView contactimage;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final MaterialButton whatsApp;

  /**
   * Stores the three views that bind has already found. Only bind calls this.
   */
  private ItemContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView contactimage, @NonNull AppCompatTextView textView,
      @NonNull MaterialButton whatsApp) {
    this.rootView = rootView;
    this.contactimage = contactimage;
    this.textView = textView;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row itself even when a parent is
    // given.
    View root = inflater.inflate(R.layout.item_contacts, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent reaches addView on null, so callers must supply a
      // parent when they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Because id is set just before each lookup, a break carries the failing id. For example, if
    // textView is absent, contactimage is found first and id is R.id.textView at the throw.
    missingId: {
      id = R.id.contactimage;
      AppCompatImageView contactimage = ViewBindings.findChildViewById(rootView, id);
      if (contactimage == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.whatsApp;
      MaterialButton whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // The root is cast here after all three lookups pass. A non-ConstraintLayout root therefore
      // throws ClassCastException only when every child exists.
      return new ItemContactsBinding((ConstraintLayout) rootView, contactimage, textView, whatsApp);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
