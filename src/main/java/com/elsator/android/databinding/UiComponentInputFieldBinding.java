/*
 * Binds the ui_component_input_field layout, a FrameLayout root holding a card with a text input,
 * title, subtitle, mandatory label, character-limit text, delete icon and a colour view inside its
 * own card. bind finds all nine views by id in a fixed order and throws a NullPointerException
 * naming the first one missing. The inflate overloads build the tree and call bind, and the
 * resulting instance keeps final references to that tree.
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

public final class UiComponentInputFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nine public view fields follow; bind guarantees that each was present beneath rootView before
   * the instance exists.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView mandatory;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCharLimit;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View viewColor;

  @NonNull
  public final MaterialCardView viewColorCard;

  /**
   * Private; bind is the only caller, and it passes arguments in the same order as the lookups.
   */
  private UiComponentInputFieldBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextInputEditText input,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView mandatory,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvCharLimit, @NonNull View viewColor,
      @NonNull MaterialCardView viewColorCard) {
    this.rootView = rootView;
    this.card = card;
    this.input = input;
    this.ivDelete = ivDelete;
    this.mandatory = mandatory;
    this.subTitle = subTitle;
    this.title = title;
    this.tvCharLimit = tvCharLimit;
    this.viewColor = viewColor;
    this.viewColorCard = viewColorCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up at each step; the first null result exits the block with id
    // left on that view.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.input;
      // The local is typed TextInputEditText, so a plain EditText or another class under this id
      // throws ClassCastException here.
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      id = R.id.viewColor;
      // Any View matches here, so this lookup can fail only when the id is absent, not because of
      // a class mismatch.
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = R.id.viewColorCard;
      MaterialCardView viewColorCard = ViewBindings.findChildViewById(rootView, id);
      if (viewColorCard == null) {
        break missingId;
      }

      return new UiComponentInputFieldBinding((FrameLayout) rootView, card, input, ivDelete,
          mandatory, subTitle, title, tvCharLimit, viewColor, viewColorCard);
    }
    // For example, if card, input and ivDelete are found but mandatory is not, the break happens
    // right after the mandatory lookup and the message ends in :id/mandatory, even if later views
    // are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
