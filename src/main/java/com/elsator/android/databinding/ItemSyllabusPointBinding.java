/*
 * Binds item_syllabus_point to a separator View, an inner text_container ConstraintLayout, three
 * text views and the root ConstraintLayout, which appears both as the private rootView and as
 * rootCont. Inflation builds a detached tree and passes it to bind. bind casts the root, then
 * checks five children in turn, throwing with the first missing id's name, so every field of a
 * returned binding is set.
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

public final class ItemSyllabusPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootCont;

  /**
   * Typed as plain View, so the lookup accepts any view type with this id and cannot fail on a
   * cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final AppCompatTextView tvPart;

  @NonNull
  public final AppCompatTextView tvPartNo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSyllabusPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootCont, @NonNull View seperator,
      @NonNull ConstraintLayout textContainer, @NonNull AppCompatTextView tvPart,
      @NonNull AppCompatTextView tvPartNo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rootCont = rootCont;
    this.seperator = seperator;
    this.textContainer = textContainer;
    this.tvPart = tvPart;
    this.tvPartNo = tvPartNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyllabusPointBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyllabusPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; a non-null parent is required if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_syllabus_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyllabusPointBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Lookup order is seperator, text_container, tv_part, tv_part_no, tv_title; if tv_part and
    // tv_title are both missing, the message names tv_part.
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
      // any child is checked.
      ConstraintLayout rootCont = (ConstraintLayout) rootView;

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tv_part;
      AppCompatTextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = R.id.tv_part_no;
      AppCompatTextView tvPartNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPartNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSyllabusPointBinding((ConstraintLayout) rootView, rootCont, seperator,
          textContainer, tvPart, tvPartNo, tvTitle);
    }
    // Converts the id left by the break into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
