/*
 * Exposes a course card's image, progress indicator and four text views as final fields that bind
 * fills once. inflate builds the card without attaching it, adds it to the parent when
 * attachToParent is true, and calls bind. bind looks up six children in a fixed order and stops at
 * the first absent one, reporting its resource name in a NullPointerException. The card itself is
 * reachable both through getRoot and through the public parentMatCard field.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Typed view references for R.layout.item_learning_journey_small (LearningJourneyAdapter's course card). */
public final class ItemLearningJourneySmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearProgressIndicator seriesProgress;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalVideo;

  @NonNull
  public final AppCompatTextView tvWatchTime;

  @NonNull
  public final AppCompatTextView tvWatched;

  /**
   * Private constructor; parentMatCard is taken from rootView rather than passed in, so the two
   * fields always refer to the same card.
   */
  private ItemLearningJourneySmallBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivImage, @NonNull LinearProgressIndicator seriesProgress,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotalVideo,
      @NonNull AppCompatTextView tvWatchTime, @NonNull AppCompatTextView tvWatched) {
    this.rootView = rootView;
    this.parentMatCard = rootView;
    this.ivImage = ivImage;
    this.seriesProgress = seriesProgress;
    this.tvTitle = tvTitle;
    this.tvTotalVideo = tvTotalVideo;
    this.tvWatchTime = tvWatchTime;
    this.tvWatched = tvWatched;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningJourneySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_learning_journey_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningJourneySmallBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are missing: if tvTitle and
    // tvWatched are both absent, the break happens at tvTitle and only tvTitle is named.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.seriesProgress;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view whose id matches but whose class is not LinearProgressIndicator fails with
      // ClassCastException instead of taking the missing-view path.
      LinearProgressIndicator seriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgress == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvTotalVideo;
      AppCompatTextView tvTotalVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVideo == null) {
        break missingId;
      }
      id = R.id.tvWatchTime;
      AppCompatTextView tvWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTime == null) {
        break missingId;
      }
      id = R.id.tvWatched;
      AppCompatTextView tvWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvWatched == null) {
        break missingId;
      }
      return new ItemLearningJourneySmallBinding((MaterialCardView) rootView, ivImage,
          seriesProgress, tvTitle, tvTotalVideo, tvWatchTime, tvWatched);
    }
    // Reached only through a break, since the block otherwise returns; id therefore holds the id
    // of the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
