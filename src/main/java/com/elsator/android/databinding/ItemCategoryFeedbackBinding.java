/*
 * Binds the item_category_feedback layout: a ConstraintLayout root with a submit button, three
 * text views and a ViewPager. inflate builds the tree from the layout and passes its root to bind.
 * bind looks up the five children in a fixed order and keeps them in public final fields alongside
 * the private root. Every field is required: the first child not found stops binding with a
 * NullPointerException naming its id, and no partial binding is returned.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class ItemCategoryFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatTextView etInput;

  /**
   * The lookup result is typed by this field, so a view of another type under this id fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final ViewPager ivSpace;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemCategoryFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull AppCompatTextView etInput,
      @NonNull ViewPager ivSpace, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.ivSpace = ivSpace;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent, when given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.item_category_feedback, parent, false);
    // Attaching needs a non-null parent; a null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      // Each lookup reassigns id first, so a break leaves id pointing at the view that was
      // missing.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivSpace;
      ViewPager ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // This is the last check. For example, with tvDesc and tvTitle both absent, the break at
      // tvDesc fires first and only tvDesc is named.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a non-ConstraintLayout root
      // then throws ClassCastException rather than the missing-view error.
      return new ItemCategoryFeedbackBinding((ConstraintLayout) rootView, btnSubmit, etInput,
          ivSpace, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
