/*
 * Binds the item_common_course_ui layout, whose root is a LinearLayout. inflate builds the tree
 * and passes the root to bind. bind looks up twelve child views by id in fixed order and stores
 * them with the root in final fields. No field here points at the root itself, so getRoot() is the
 * only way to reach it. The first lookup that returns null breaks out of a labeled block, and bind
 * then throws a NullPointerException naming that id. Otherwise the root is cast and the holder is
 * built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;

public final class ItemCommonCourseUiBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after every lookup succeeds; returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, not the root, so it can be absent and make bind throw.
   */
  @NonNull
  public final ConstraintLayout bgCont;

  @NonNull
  public final ConstraintLayout certificateCont;

  @NonNull
  public final MaterialButton ctaStart;

  @NonNull
  public final AppCompatImageView ivCertificate;

  @NonNull
  public final RecyclerView rcvItems;

  /**
   * Typed as the Material LinearProgressIndicator, so the layout must place that class, or a
   * subclass, under this id.
   */
  @NonNull
  public final LinearProgressIndicator seriesProgress;

  @NonNull
  public final LinearLayout subtitleCont;

  /**
   * Kept as a plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View topBarBg;

  @NonNull
  public final AppCompatTextView tvBadge;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvMins;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind after all twelve lookups have returned non-null
   * views.
   */
  private ItemCommonCourseUiBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bgCont, @NonNull ConstraintLayout certificateCont,
      @NonNull MaterialButton ctaStart, @NonNull AppCompatImageView ivCertificate,
      @NonNull RecyclerView rcvItems, @NonNull LinearProgressIndicator seriesProgress,
      @NonNull LinearLayout subtitleCont, @NonNull View topBarBg, @NonNull AppCompatTextView tvBadge,
      @NonNull AppCompatTextView tvDays, @NonNull AppCompatTextView tvMins,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgCont = bgCont;
    this.certificateCont = certificateCont;
    this.ctaStart = ctaStart;
    this.ivCertificate = ivCertificate;
    this.rcvItems = rcvItems;
    this.seriesProgress = seriesProgress;
    this.subtitleCont = subtitleCont;
    this.topBarBg = topBarBg;
    this.tvBadge = tvBadge;
    this.tvDays = tvDays;
    this.tvMins = tvMins;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonCourseUiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_* attributes are not turned into
    // LayoutParams until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCourseUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns this layout's root and not the parent. When
    // attachToParent is true the root is added by hand below, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.item_common_course_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCourseUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each break skips the return and falls through to the throw, and id names the first missing
    // view. For example, a layout without tvDays passes the first nine lookups, stops at
    // R.id.tvDays, and never checks tvMins or tvTitle.
    missingId: {
      id = R.id.bgCont;
      ConstraintLayout bgCont = ViewBindings.findChildViewById(rootView, id);
      if (bgCont == null) {
        break missingId;
      }

      id = R.id.certificateCont;
      ConstraintLayout certificateCont = ViewBindings.findChildViewById(rootView, id);
      if (certificateCont == null) {
        break missingId;
      }

      id = R.id.ctaStart;
      MaterialButton ctaStart = ViewBindings.findChildViewById(rootView, id);
      if (ctaStart == null) {
        break missingId;
      }

      id = R.id.ivCertificate;
      AppCompatImageView ivCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificate == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.seriesProgress;
      LinearProgressIndicator seriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgress == null) {
        break missingId;
      }

      id = R.id.subtitleCont;
      LinearLayout subtitleCont = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCont == null) {
        break missingId;
      }

      id = R.id.topBarBg;
      View topBarBg = ViewBindings.findChildViewById(rootView, id);
      if (topBarBg == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      AppCompatTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDays;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvMins;
      AppCompatTextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // only after all twelve lookups pass. If a lookup fails first, the NullPointerException is
      // thrown instead.
      return new ItemCommonCourseUiBinding((LinearLayout) rootView, bgCont, certificateCont,
          ctaStart, ivCertificate, rcvItems, seriesProgress, subtitleCont, topBarBg, tvBadge,
          tvDays, tvMins, tvTitle);
    }
    // Reached only through a break. Resolves the stored id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
