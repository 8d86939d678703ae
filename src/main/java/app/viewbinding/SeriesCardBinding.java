/*
 * Binds an already inflated series card with a ConstraintLayout root, exposing its image, a
 * minutes text, a new-videos text and the series title. bind walks seven descendant IDs in order
 * inside a labeled block. The first one missing ends the block and becomes an exception naming it.
 * Only when every ID resolves is the binding built.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class SeriesCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView minText;

  @NonNull
  public final AppCompatTextView newVideosText;

  @NonNull
  public final AppCompatTextView seriesTitleText;

  public SeriesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView minText,
      @NonNull AppCompatTextView newVideosText, @NonNull AppCompatTextView seriesTitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.minText = minText;
    this.newVideosText = newVideosText;
    this.seriesTitleText = seriesTitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgSeriesCard;
      // imgSeriesCard, ivStateIcon and titleCont are required for bind to succeed, but none of
      // them gets a field in the binding.
      MaterialCardView imgSeriesCard = ViewBindings.findChildViewById(rootView, id);
      if (imgSeriesCard == null) {
        break missingId;
      }

      id = R.id.ivSeriesImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivStateIcon;
      AppCompatImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      // The cast happens after three lookups, so a missing card, image or state icon is reported
      // before a wrong root type raises ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      // tv_min is exposed as minText; each underscore ID maps to a camel-case field.
      id = R.id.tv_min;
      AppCompatTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.tv_new_videos;
      AppCompatTextView newVideosText = ViewBindings.findChildViewById(rootView, id);
      if (newVideosText == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      AppCompatTextView seriesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleText == null) {
        break missingId;
      }

      return new SeriesCardBinding(rootLayout, imageView, minText, newVideosText,
          seriesTitleText);
    }
    // For example, with every view up to tv_new_videos present but tv_series_title absent, id is
    // R.id.tv_series_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
