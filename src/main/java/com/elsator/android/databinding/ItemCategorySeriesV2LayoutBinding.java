/*
 * Holds typed references to the views of the item_category_series_v2_layout layout. inflate
 * creates the tree from that layout and hands it to bind. bind looks up nine required children in
 * a fixed order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Any absent child ends bind with a NullPointerException carrying that child's
 * resource name, so no partly filled binding is ever returned.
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
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemCategorySeriesV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerCont;

  @NonNull
  public final AppCompatImageView ivCatIcon;

  @NonNull
  public final AppCompatImageView ivNewReleaseTag;

  @NonNull
  public final AppCompatImageView ivViewAll;

  @NonNull
  public final MaterialCardView mCard;

  /**
   * Typed as the app's CustomRecyclerView, so the view declared under this id must be that class;
   * the generic lookup result is cast on assignment and a different type throws
   * ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView rcvCategorySeriesV2;

  /**
   * Held as a plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final AppCompatTextView tvCategoryV2Title;

  @NonNull
  public final ConstraintLayout viewAllCont;

  private ItemCategorySeriesV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerCont, @NonNull AppCompatImageView ivCatIcon,
      @NonNull AppCompatImageView ivNewReleaseTag, @NonNull AppCompatImageView ivViewAll,
      @NonNull MaterialCardView mCard, @NonNull CustomRecyclerView rcvCategorySeriesV2,
      @NonNull View seperator, @NonNull AppCompatTextView tvCategoryV2Title,
      @NonNull ConstraintLayout viewAllCont) {
    this.rootView = rootView;
    this.headerCont = headerCont;
    this.ivCatIcon = ivCatIcon;
    this.ivNewReleaseTag = ivNewReleaseTag;
    this.ivViewAll = ivViewAll;
    this.mCard = mCard;
    this.rcvCategorySeriesV2 = rcvCategorySeriesV2;
    this.seperator = seperator;
    this.tvCategoryV2Title = tvCategoryV2Title;
    this.viewAllCont = viewAllCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySeriesV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySeriesV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params suited to the
    // parent. addView then attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_category_series_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySeriesV2LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups share one id variable, and each assignment comes before its lookup. After a
    // break, id is left on the view that was null, and the views already found go out of scope
    // with the block.
    missingId: {
      id = R.id.headerCont;
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivCatIcon;
      AppCompatImageView ivCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }

      id = R.id.ivNewReleaseTag;
      AppCompatImageView ivNewReleaseTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewReleaseTag == null) {
        break missingId;
      }

      id = R.id.ivViewAll;
      AppCompatImageView ivViewAll = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAll == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.rcvCategorySeriesV2;
      CustomRecyclerView rcvCategorySeriesV2 = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategorySeriesV2 == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.tvCategoryV2Title;
      AppCompatTextView tvCategoryV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryV2Title == null) {
        break missingId;
      }

      id = R.id.viewAllCont;
      ConstraintLayout viewAllCont = ViewBindings.findChildViewById(rootView, id);
      if (viewAllCont == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is noticed only after
      // all nine children were found, and then as a ClassCastException.
      return new ItemCategorySeriesV2LayoutBinding((ConstraintLayout) rootView, headerCont,
          ivCatIcon, ivNewReleaseTag, ivViewAll, mCard, rcvCategorySeriesV2, seperator,
          tvCategoryV2Title, viewAllCont);
    }
    // Example message: "Missing required view with ID: com.elsator.android:id/mCard".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract: callers never receive null from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
