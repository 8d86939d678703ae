/*
 * Wraps an already inflated header view. bind looks up the image and the two texts under the given
 * root and stores them in final fields that callers read directly, together with the root cast to
 * ConstraintLayout. There is no inflate here, so the caller supplies the view, and getRoot hands
 * back that same root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/** Typed view references for R.layout.view_show_series_header (the show row's header). */
public final class ShowSeriesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private ShowSeriesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSeriesImage, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ivSeriesImage = ivSeriesImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSeriesHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup last tried, so when a break leaves the block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ShowSeriesHeaderBinding((ConstraintLayout) rootView, ivSeriesImage, subtitleText,
          titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. If only the
    // subtitle is absent, the message ends with the subtitleText entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
