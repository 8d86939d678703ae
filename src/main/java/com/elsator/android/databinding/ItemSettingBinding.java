/*
 * Binds the image, radio, switch and text views of the item_setting layout into public final
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind resolves each
 * id in a fixed order and throws on the first absent one, so a returned instance never has a null
 * field. The root ConstraintLayout is also exposed as container. Every widget listed in bind must
 * exist in the layout, and one missing view makes bind fail for the whole row.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView dayMode;

  @NonNull
  public final RadioButton english;

  @NonNull
  public final RadioButton hindi;

  @NonNull
  public final RadioGroup langRadio;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Assigns each looked-up view once; the fields are final and public, so callers read them
   * directly but cannot replace them.
   */
  private ItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView dayMode,
      @NonNull RadioButton english, @NonNull RadioButton hindi, @NonNull RadioGroup langRadio,
      @NonNull AppCompatTextView subtitle, @NonNull SwitchCompat switcher,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.dayMode = dayMode;
    this.english = english;
    this.hindi = hindi;
    this.langRadio = langRadio;
    this.subtitle = subtitle;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, when given, only shapes the root's
    // layout params. With attachToParent true the root is then added with addView, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Lookups run arrow, dayMode, english, hindi, langRadio, subtitle, switcher, title; when
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The container is the root itself rather than a child found by id; the cast throws
      // ClassCastException if the layout root is another view type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dayMode;
      AppCompatImageView dayMode = ViewBindings.findChildViewById(rootView, id);
      if (dayMode == null) {
        break missingId;
      }

      id = R.id.english;
      RadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.hindi;
      RadioButton hindi = ViewBindings.findChildViewById(rootView, id);
      if (hindi == null) {
        break missingId;
      }

      // langRadio is looked up separately from the two radio buttons, so all three ids must be
      // present.
      id = R.id.langRadio;
      RadioGroup langRadio = ViewBindings.findChildViewById(rootView, id);
      if (langRadio == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSettingBinding((ConstraintLayout) rootView, arrow, container, dayMode, english,
          hindi, langRadio, subtitle, switcher, title);
    }
    // For example, if switcher is missing after subtitle was found, id still holds R.id.switcher,
    // so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
