/*
 * Holds a ConstraintLayout root with an image and a title. There is no inflate or bind, so whoever
 * creates it passes already-found views to the public constructor. getRoot returns that root
 * unchanged.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Typed view references for R.layout.view_intent_card; IntentCardView looks the views up. */
public final class IntentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The NonNull annotations are not checked here; the arguments are stored exactly as given.
   */
  public IntentCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
