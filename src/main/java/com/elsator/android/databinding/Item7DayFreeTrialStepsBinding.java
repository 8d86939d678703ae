/*
 * Wraps the item_7_day_free_trial_steps layout, a FrameLayout root holding a card, a list, an
 * autopay text and further frames, in an object with one typed field per view. Each inflate
 * overload builds the tree and passes the root to bind. bind looks up the required children by id
 * one at a time and records the current id before each search. At the first miss it leaves its
 * labelled block, so the thrown message names that id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class Item7DayFreeTrialStepsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout innerLayout;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final FrameLayout planTopLayout;

  @NonNull
  public final RecyclerView rcvItems;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than from
   * a search.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAutopay;

  private Item7DayFreeTrialStepsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout innerLayout, @NonNull MaterialCardView parentMatCard,
      @NonNull FrameLayout planTopLayout, @NonNull RecyclerView rcvItems,
      @NonNull FrameLayout rootContainer, @NonNull AppCompatTextView tvAutopay) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.parentMatCard = parentMatCard;
    this.planTopLayout = planTopLayout;
    this.rcvItems = rcvItems;
    this.rootContainer = rootContainer;
    this.tvAutopay = tvAutopay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item7DayFreeTrialStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item7DayFreeTrialStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the root's layout params;
    // adding it to the parent is left to the step below.
    View root = inflater.inflate(R.layout.item_7_day_free_trial_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item7DayFreeTrialStepsBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; its id is reported.
    int id;
    missingId: {
      id = R.id.innerLayout;
      // findChildViewById searches below the root, so a child is found at any depth, but the root
      // itself never matches.
      FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.planTopLayout;
      FrameLayout planTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTopLayout == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so it cannot cause a missing-id exception; a root that
      // is not a FrameLayout throws ClassCastException instead.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvAutopay;
      AppCompatTextView tvAutopay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutopay == null) {
        break missingId;
      }

      return new Item7DayFreeTrialStepsBinding((FrameLayout) rootView, innerLayout, parentMatCard,
          planTopLayout, rcvItems, rootContainer, tvAutopay);
    }
    // id still holds the last id tried. For example, it is R.id.rcvItems if the first three views
    // were found and the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
