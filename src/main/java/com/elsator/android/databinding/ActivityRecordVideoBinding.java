/*
 * Inflates the video recording layout and exposes its image icons, frame layouts, text views,
 * progress bars, a recycler view, a nested ConstraintLayout and a PortraitFrameLayout as typed
 * fields. Both inflate overloads end in bind, which checks every id in the order listed and
 * constructs the binding only once all are found. A single missing view aborts the whole binding
 * with a NullPointerException naming that view. The ids and view classes used here must therefore
 * match the layout exactly.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.camera.PortraitFrameLayout;

/**
 * Holds the root plus twenty-three child views as final fields, each assigned once by the private
 * constructor. An instance is therefore only ever produced by bind and never carries a null view.
 */
public final class ActivityRecordVideoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contStopWatches;

  @NonNull
  public final ProgressBar fakeLoader;

  @NonNull
  public final FrameLayout flRecord;

  @NonNull
  public final AppCompatImageView icSpeed;

  @NonNull
  public final AppCompatImageView icStopwatch;

  /**
   * Typed as FrameLayout, like iv3Seconds and iv5Seconds, not as an image view, so only
   * FrameLayout methods are available on it without a cast.
   */
  @NonNull
  public final FrameLayout iv0Seconds;

  @NonNull
  public final FrameLayout iv3Seconds;

  @NonNull
  public final FrameLayout iv5Seconds;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivRecordStop;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AppCompatImageView ivTorch;

  @NonNull
  public final RecyclerView rcvItems;

  /**
   * A descendant ConstraintLayout found by id, distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout recordCont;

  @NonNull
  public final LinearLayout rightControls;

  @NonNull
  public final TextView tvStopwatchTimer;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final PortraitFrameLayout wrapView;

  @NonNull
  public final AppCompatImageView doneButton;

  @NonNull
  public final AppCompatImageView galleryButton;

  /**
   * Private so instances come only from bind. Parameter order follows the field order and the
   * lookup order in bind, so adding a view means changing all three together.
   */
  private ActivityRecordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contStopWatches, @NonNull ProgressBar fakeLoader,
      @NonNull FrameLayout flRecord, @NonNull AppCompatImageView icSpeed,
      @NonNull AppCompatImageView icStopwatch, @NonNull FrameLayout iv0Seconds,
      @NonNull FrameLayout iv3Seconds, @NonNull FrameLayout iv5Seconds,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFilter,
      @NonNull AppCompatImageView ivRecordStop, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivSwitchCamera, @NonNull AppCompatImageView ivTorch,
      @NonNull RecyclerView rcvItems, @NonNull ConstraintLayout recordCont,
      @NonNull LinearLayout rightControls, @NonNull TextView tvStopwatchTimer,
      @NonNull AppCompatTextView tvTimer, @NonNull ProgressBar videoProgress,
      @NonNull PortraitFrameLayout wrapView, @NonNull AppCompatImageView doneButton,
      @NonNull AppCompatImageView galleryButton) {
    this.rootView = rootView;
    this.contStopWatches = contStopWatches;
    this.fakeLoader = fakeLoader;
    this.flRecord = flRecord;
    this.icSpeed = icSpeed;
    this.icStopwatch = icStopwatch;
    this.iv0Seconds = iv0Seconds;
    this.iv3Seconds = iv3Seconds;
    this.iv5Seconds = iv5Seconds;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.ivRecordStop = ivRecordStop;
    this.ivSend = ivSend;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivTorch = ivTorch;
    this.rcvItems = rcvItems;
    this.recordCont = recordCont;
    this.rightControls = rightControls;
    this.tvStopwatchTimer = tvStopwatchTimer;
    this.tvTimer = tvTimer;
    this.videoProgress = videoProgress;
    this.wrapView = wrapView;
    this.doneButton = doneButton;
    this.galleryButton = galleryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, because attaching during
    // inflate would make inflate return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.activity_record_video, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The sequence below only decides which id is reported when several are missing; the
      // earliest one in this order is the one named.
      id = R.id.contStopWatches;
      LinearLayout contStopWatches = ViewBindings.findChildViewById(rootView, id);
      if (contStopWatches == null) {
        break missingId;
      }

      id = R.id.fakeLoader;
      ProgressBar fakeLoader = ViewBindings.findChildViewById(rootView, id);
      if (fakeLoader == null) {
        break missingId;
      }

      id = R.id.flRecord;
      FrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.icSpeed;
      AppCompatImageView icSpeed = ViewBindings.findChildViewById(rootView, id);
      if (icSpeed == null) {
        break missingId;
      }

      id = R.id.icStopwatch;
      AppCompatImageView icStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (icStopwatch == null) {
        break missingId;
      }

      id = R.id.iv0Seconds;
      FrameLayout iv0Seconds = ViewBindings.findChildViewById(rootView, id);
      if (iv0Seconds == null) {
        break missingId;
      }

      id = R.id.iv3Seconds;
      FrameLayout iv3Seconds = ViewBindings.findChildViewById(rootView, id);
      if (iv3Seconds == null) {
        break missingId;
      }

      id = R.id.iv5Seconds;
      FrameLayout iv5Seconds = ViewBindings.findChildViewById(rootView, id);
      if (iv5Seconds == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivRecordStop;
      AppCompatImageView ivRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStop == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSwitchCamera;
      AppCompatImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivTorch;
      AppCompatImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.recordCont;
      ConstraintLayout recordCont = ViewBindings.findChildViewById(rootView, id);
      if (recordCont == null) {
        break missingId;
      }

      id = R.id.rightControls;
      LinearLayout rightControls = ViewBindings.findChildViewById(rootView, id);
      if (rightControls == null) {
        break missingId;
      }

      id = R.id.tvStopwatchTimer;
      TextView tvStopwatchTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvStopwatchTimer == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.wrapView;
      // findChildViewById hands back its result through an unchecked generic cast. A view of
      // another class under this id throws ClassCastException at this assignment rather than
      // reaching the null check.
      PortraitFrameLayout wrapView = ViewBindings.findChildViewById(rootView, id);
      if (wrapView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      AppCompatImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      AppCompatImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new ActivityRecordVideoBinding((ConstraintLayout) rootView, contStopWatches,
          fakeLoader, flRecord, icSpeed, icStopwatch, iv0Seconds, iv3Seconds, iv5Seconds, ivClose,
          ivFilter, ivRecordStop, ivSend, ivSwitchCamera, ivTorch, rcvItems, recordCont,
          rightControls, tvStopwatchTimer, tvTimer, videoProgress, wrapView, doneButton, galleryButton);
    }
    // Example: if only galleryButton is missing, all twenty-two earlier lookups succeed and id
    // holds R.id.galleryButton. The exception text then ends with that id's resource name in
    // package:id/galleryButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
