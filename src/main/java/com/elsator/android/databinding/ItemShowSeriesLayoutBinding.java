/*
 * Binds a ConstraintLayout row with a follow card, two icons, a CustomRecyclerView, a separator, a
 * nested top container and three text views, and exposes each as a final field. Either inflate
 * method builds the view tree and passes it to bind. bind can also wrap a root inflated elsewhere.
 * bind looks up the nine children one by one, in the order the fields are declared, and builds the
 * binding only when all nine exist. Otherwise it throws a NullPointerException that names the
 * first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemShowSeriesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnFollow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final CustomRecyclerView rcvSeries;

  @NonNull
  public final View seperator;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvFollowing;

  @NonNull
  public final AppCompatTextView tvNFollowing;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemShowSeriesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnFollow, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivTick, @NonNull CustomRecyclerView rcvSeries,
      @NonNull View seperator, @NonNull ConstraintLayout topCont,
      @NonNull AppCompatTextView tvFollowing, @NonNull AppCompatTextView tvNFollowing,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivIcon = ivIcon;
    this.ivTick = ivTick;
    this.rcvSeries = rcvSeries;
    this.seperator = seperator;
    this.topCont = topCont;
    this.tvFollowing = tvFollowing;
    this.tvNFollowing = tvNFollowing;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand so the returned root is
    // the inflated view itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_series_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowSeriesLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step stores the id before looking it up. That way the message after the block names
      // the view that failed. For example, if ivTick and tvTitle are both absent, the lookup stops
      // at ivTick and only ivTick is reported.
      id = R.id.btnFollow;
      MaterialCardView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTick;
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.rcvSeries;
      CustomRecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.seperator;
      // Typed as plain View, so this id matches whatever widget the layout uses for it.
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topCont;
      // topCont is a child container found by id, so it is a different object from rootView even
      // though both are ConstraintLayouts.
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      AppCompatTextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvNFollowing;
      AppCompatTextView tvNFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvNFollowing == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root is checked last, so a root of the wrong type fails with
      // ClassCastException only after all nine children were found.
      return new ItemShowSeriesLayoutBinding((ConstraintLayout) rootView, btnFollow, ivIcon, ivTick,
          rcvSeries, seperator, topCont, tvFollowing, tvNFollowing, tvTitle);
    }
    // getResourceName returns a package:type/entry name. A missing tvFollowing therefore gives a
    // message ending in id/tvFollowing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
