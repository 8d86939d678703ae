/*
 * Binds the views of the activity_course_details layout to typed final fields, so callers reach
 * each view without looking it up. A caller either uses inflate, which builds the view tree from
 * the layout and hands it to bind, or calls bind directly on a tree that is already inflated. bind
 * looks up all 27 child views by id and constructs the object only once every one of them is
 * found. Otherwise it throws, naming the first view that was missing. The resulting object holds
 * the root CoordinatorLayout, returned by getRoot, next to direct references to each child, so it
 * stays tied to that one tree.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Holds one reference per required child view of a single inflated tree. An instance never
 * rebinds, so a tree inflated again needs a new binding from bind.
 */
public final class ActivityCourseDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout certCont;

  @NonNull
  public final ProgressBar certiProgressBar;

  @NonNull
  public final View certificateFader;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final MaterialCardView ctaDownload;

  @NonNull
  public final MaterialButton ctaShare;

  @NonNull
  public final MaterialButton ctaStart;

  @NonNull
  public final LinearLayout downloadCont;

  @NonNull
  public final FrameLayout editNameCont;

  @NonNull
  public final View gradientBg;

  @NonNull
  public final AppCompatImageView ivCertifcateImage;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final FrameLayout statusCont;

  @NonNull
  public final LinearLayout subtitleCont;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCertificateMess;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvListTitle;

  @NonNull
  public final AppCompatTextView tvMins;

  @NonNull
  public final AppCompatTextView tvStatus1;

  @NonNull
  public final AppCompatTextView tvStatus2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument unchanged and
   * does no checks of its own, relying on bind having found every view.
   */
  private ActivityCourseDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout certCont,
      @NonNull ProgressBar certiProgressBar, @NonNull View certificateFader,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout ctaCont,
      @NonNull MaterialCardView ctaDownload, @NonNull MaterialButton ctaShare,
      @NonNull MaterialButton ctaStart, @NonNull LinearLayout downloadCont,
      @NonNull FrameLayout editNameCont, @NonNull View gradientBg,
      @NonNull AppCompatImageView ivCertifcateImage, @NonNull RecyclerView rcvItems,
      @NonNull UIComponentEmptyStates states, @NonNull FrameLayout statusCont,
      @NonNull LinearLayout subtitleCont, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvCertificateMess, @NonNull AppCompatTextView tvDays,
      @NonNull AppCompatTextView tvDownload, @NonNull AppCompatTextView tvListTitle,
      @NonNull AppCompatTextView tvMins, @NonNull AppCompatTextView tvStatus1,
      @NonNull AppCompatTextView tvStatus2, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.certCont = certCont;
    this.certiProgressBar = certiProgressBar;
    this.certificateFader = certificateFader;
    this.collapsingToolbar = collapsingToolbar;
    this.ctaCont = ctaCont;
    this.ctaDownload = ctaDownload;
    this.ctaShare = ctaShare;
    this.ctaStart = ctaStart;
    this.downloadCont = downloadCont;
    this.editNameCont = editNameCont;
    this.gradientBg = gradientBg;
    this.ivCertifcateImage = ivCertifcateImage;
    this.rcvItems = rcvItems;
    this.states = states;
    this.statusCont = statusCont;
    this.subtitleCont = subtitleCont;
    this.toolbar = toolbar;
    this.tvCertificateMess = tvCertificateMess;
    this.tvDays = tvDays;
    this.tvDownload = tvDownload;
    this.tvListTitle = tvListTitle;
    this.tvMins = tvMins;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, for callers that place the root themselves.
   * With no parent, LayoutInflater has nothing to build LayoutParams for the root from.
   */
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root rather than
    // parent. When a parent is given it still supplies the root's LayoutParams, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    // A caller asking to attach must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view check applies to freshly inflated trees
    // and hand-supplied ones alike.
    return bind(root);
  }

  /**
   * Looks up each child under rootView with ViewBindings.findChildViewById, which returns null
   * when no view matches the id. Each id is written to id before its lookup, so when a lookup
   * fails, id already names the missing view.
   */
  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order and stop at the first miss. For example, if appBar is found but
      // certCont is not, the break leaves id equal to R.id.certCont and the later views are never
      // searched.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.certCont;
      ConstraintLayout certCont = ViewBindings.findChildViewById(rootView, id);
      if (certCont == null) {
        break missingId;
      }

      id = R.id.certiProgressBar;
      ProgressBar certiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (certiProgressBar == null) {
        break missingId;
      }

      id = R.id.certificateFader;
      View certificateFader = ViewBindings.findChildViewById(rootView, id);
      if (certificateFader == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.ctaDownload;
      MaterialCardView ctaDownload = ViewBindings.findChildViewById(rootView, id);
      if (ctaDownload == null) {
        break missingId;
      }

      id = R.id.ctaShare;
      MaterialButton ctaShare = ViewBindings.findChildViewById(rootView, id);
      if (ctaShare == null) {
        break missingId;
      }

      id = R.id.ctaStart;
      MaterialButton ctaStart = ViewBindings.findChildViewById(rootView, id);
      if (ctaStart == null) {
        break missingId;
      }

      id = R.id.downloadCont;
      LinearLayout downloadCont = ViewBindings.findChildViewById(rootView, id);
      if (downloadCont == null) {
        break missingId;
      }

      id = R.id.editNameCont;
      FrameLayout editNameCont = ViewBindings.findChildViewById(rootView, id);
      if (editNameCont == null) {
        break missingId;
      }

      id = R.id.gradientBg;
      View gradientBg = ViewBindings.findChildViewById(rootView, id);
      if (gradientBg == null) {
        break missingId;
      }

      id = R.id.ivCertifcateImage;
      AppCompatImageView ivCertifcateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCertifcateImage == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.statusCont;
      FrameLayout statusCont = ViewBindings.findChildViewById(rootView, id);
      if (statusCont == null) {
        break missingId;
      }

      id = R.id.subtitleCont;
      LinearLayout subtitleCont = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCertificateMess;
      AppCompatTextView tvCertificateMess = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateMess == null) {
        break missingId;
      }

      id = R.id.tvDays;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      AppCompatTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvMins;
      AppCompatTextView tvMins = ViewBindings.findChildViewById(rootView, id);
      if (tvMins == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      AppCompatTextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvStatus2;
      AppCompatTextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root of the tree to be a
      // CoordinatorLayout, and any other root type fails here with a ClassCastException.
      return new ActivityCourseDetailsBinding((CoordinatorLayout) rootView, appBar, certCont,
          certiProgressBar, certificateFader, collapsingToolbar, ctaCont, ctaDownload, ctaShare,
          ctaStart, downloadCont, editNameCont, gradientBg, ivCertifcateImage, rcvItems, states,
          statusCont, subtitleCont, toolbar, tvCertificateMess, tvDays, tvDownload, tvListTitle,
          tvMins, tvStatus1, tvStatus2, tvTitle, tvUserName);
    }
    // Resources.getResourceName turns the numeric id into its readable package:type/entry form, so
    // the message names the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never receives a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
