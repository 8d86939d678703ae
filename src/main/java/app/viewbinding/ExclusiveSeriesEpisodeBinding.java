/*
 * Inflates the exclusive series episode item and exposes its episode image, lock icon and title
 * text as fields. inflate builds the view tree without attaching it, then checks each required
 * child in a fixed order inside a labeled block. It either builds the binding from the found views
 * or throws with the name of the first ID that was absent; the root is taken as a
 * ConstraintLayout.
 */
package app.viewbinding;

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

public final class ExclusiveSeriesEpisodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView episodeImage;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatTextView showTitle;

  public ExclusiveSeriesEpisodeBinding(@NonNull AppCompatImageView episodeImage,
      @NonNull AppCompatImageView lockIcon, @NonNull AppCompatTextView showTitle,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.episodeImage = episodeImage;
    this.lockIcon = lockIcon;
    this.showTitle = showTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveSeriesEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attach lets parent supply layout parameters while leaving the step of
    // adding the view to parent to the caller.
    View rootView = inflater.inflate(R.layout.item_exclusive_series_episode, parent, false);
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Any break leaves id holding the view that failed, so the code after the block runs only on
    // failure, and the return inside is reached only when all four lookups succeed.
    missingId: {
      id = R.id.cardEpisodeImage;
      MaterialCardView cardEpisodeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardEpisodeImage == null) {
        break missingId;
      }

      id = R.id.ivEpisodeImage;
      AppCompatImageView ivEpisodeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeImage == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvShowTitle;
      AppCompatTextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with a different root type fails
      // with ClassCastException even after every child was found.
      return new ExclusiveSeriesEpisodeBinding(ivEpisodeImage, ivLock, tvShowTitle,
          (ConstraintLayout) rootView);
    }
    // getResourceName yields the full package:type/entry form, so a missing ivLock is reported as
    // id/ivLock after the package prefix rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
