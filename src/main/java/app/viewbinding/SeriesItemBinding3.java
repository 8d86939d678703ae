/*
 * Holds the views of one recommendation item under a ConstraintLayout root: a clickable overlay,
 * the cover image, a premium icon and a released-today badge. It has no lookup of its own; the
 * public constructor stores whatever views it is given.
 */
package app.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_series_player_recommendation that SeriesRecommendationAdapter keeps; the adapter
 * inflates the layout and looks the views up itself. The root doubles as rootLayout.
 */
public final class SeriesItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatTextView releasedTodayBadge;

  @NonNull
  public final ConstraintLayout rootLayout;

  public SeriesItemBinding3(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatTextView releasedTodayBadge, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.releasedTodayBadge = releasedTodayBadge;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
