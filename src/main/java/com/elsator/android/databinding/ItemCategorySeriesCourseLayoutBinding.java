/*
 * Binds the item_category_series_course_layout: a ConstraintLayout section with a header row,
 * category icon, title and card, plus one embedded series-course item. bind first finds the course
 * view and binds it through ItemCategorySeriesCourseBinding.bind. It then resolves headerCont,
 * ivCatIcon, mCard and tvTitle in that order and keeps all of them in final fields. Any missing
 * view, at either level, ends binding with a NullPointerException that names its resource id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemCategorySeriesCourseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the raw view; getRoot() on it returns the embedded LinearLayout.
   */
  @NonNull
  public final ItemCategorySeriesCourseBinding course;

  @NonNull
  public final LinearLayout headerCont;

  @NonNull
  public final AppCompatImageView ivCatIcon;

  @NonNull
  public final MaterialCardView mCard;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemCategorySeriesCourseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCategorySeriesCourseBinding course, @NonNull LinearLayout headerCont,
      @NonNull AppCompatImageView ivCatIcon, @NonNull MaterialCardView mCard,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.course = course;
    this.headerCont = headerCont;
    this.ivCatIcon = ivCatIcon;
    this.mCard = mCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySeriesCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySeriesCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_series_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySeriesCourseLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.course;
      // Found as a plain View; the nested bind below casts it to LinearLayout and checks its own
      // children.
      View course = ViewBindings.findChildViewById(rootView, id);
      if (course == null) {
        break missingId;
      }
      // Must run before the header lookups. If course lacks card or courseRoot, the nested bind
      // throws with that inner id, so a missing headerCont is not reported in the same run.
      ItemCategorySeriesCourseBinding binding_course = ItemCategorySeriesCourseBinding.bind(course);

      id = R.id.headerCont;
      // id moves to the next view only after the nested bind returns, so a break here names
      // headerCont.
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivCatIcon;
      AppCompatImageView ivCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }

      // This is the section's own card, looked up by R.id.mCard, and so a different view from
      // course.card, which is found by R.id.card.
      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root cast last: a non-ConstraintLayout root throws ClassCastException only once every
      // child, nested ones included, has been found.
      return new ItemCategorySeriesCourseLayoutBinding((ConstraintLayout) rootView,
          binding_course, headerCont, ivCatIcon, mCard, tvTitle);
    }
    // Only the outer lookups reach here; failures inside the nested bind throw from that method
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
