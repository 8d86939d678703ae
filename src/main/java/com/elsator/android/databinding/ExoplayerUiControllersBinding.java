/*
 * Binds the exoplayer_ui_controllers layout to typed references for its playback controls, with a
 * ConstraintLayout root. inflate creates the tree and defers to bind. bind resolves each required
 * child by ID in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID it could not find.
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
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ExoplayerUiControllersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel-case forms of the layout IDs: exoDuration is found by R.id.exo_duration,
   * while topGradient uses R.id.topGradient unchanged.
   */
  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatImageView exoNext;

  @NonNull
  public final AppCompatImageView exoPlayPause;

  @NonNull
  public final AppCompatTextView exoPosition;

  @NonNull
  public final AppCompatImageView exoPrev;

  /**
   * The element with R.id.exo_progress must be a media3 DefaultTimeBar or a subclass. Any other
   * class fails with ClassCastException in bind when the lookup result is assigned.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatTextView exoSlash;

  @NonNull
  public final AppCompatImageView topGradient;

  /**
   * Private and reached only from bind after all eight null checks. Several parameters share
   * AppCompatImageView or AppCompatTextView, so the argument order at the call must match this
   * list exactly.
   */
  private ExoplayerUiControllersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView exoDuration, @NonNull AppCompatImageView exoNext,
      @NonNull AppCompatImageView exoPlayPause, @NonNull AppCompatTextView exoPosition,
      @NonNull AppCompatImageView exoPrev, @NonNull DefaultTimeBar exoProgress,
      @NonNull AppCompatTextView exoSlash, @NonNull AppCompatImageView topGradient) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoSlash = exoSlash;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerUiControllersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerUiControllersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root rather than the
    // parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.exoplayer_ui_controllers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerUiControllersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the view being sought, so a break reports
      // that view. With exo_next and exo_prev both missing, only exo_next is named, as it is
      // checked first.
      id = R.id.exo_duration;
      AppCompatTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_next;
      AppCompatImageView exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      AppCompatImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      AppCompatTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      AppCompatImageView exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_slash;
      AppCompatTextView exoSlash = ViewBindings.findChildViewById(rootView, id);
      if (exoSlash == null) {
        break missingId;
      }

      id = R.id.topGradient;
      AppCompatImageView topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all eight children are found. A root of another
      // type with complete children fails with ClassCastException rather than the missing-view
      // exception.
      return new ExoplayerUiControllersBinding((ConstraintLayout) rootView, exoDuration, exoNext,
          exoPlayPause, exoPosition, exoPrev, exoProgress, exoSlash, topGradient);
    }
    // getResourceName yields a package:id/entry string, e.g. one ending in id/exo_slash when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
