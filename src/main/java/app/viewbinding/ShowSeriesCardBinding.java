/*
 * Binds one series card under a ConstraintLayout root: its image, its title, a minText label and a
 * new-videos text. It has only bind, which ShowSeriesBinding2 calls once per included card,
 * passing that card's root. bind looks up the child ids in order and throws a NullPointerException
 * naming the first missing one.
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

/**
 * Typed view references for R.layout.view_show_series_card. rootLayout is the card's root, which
 * an include may give another id.
 */
public final class ShowSeriesCardBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from casting the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final AppCompatTextView minText;

  @NonNull
  public final AppCompatTextView newVideosText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView seriesTitleText;

  private ShowSeriesCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSeriesImage, @NonNull AppCompatTextView minText,
      @NonNull AppCompatTextView newVideosText, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView seriesTitleText) {
    this.rootView = rootView;
    this.ivSeriesImage = ivSeriesImage;
    this.minText = minText;
    this.newVideosText = newVideosText;
    this.rootLayout = rootLayout;
    this.seriesTitleText = seriesTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSeriesCardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id naming the missing view, for the message below.
    missingId: {
      id = R.id.ivSeriesImage;
      AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesImage == null) {
        break missingId;
      }

      id = R.id.minText;
      AppCompatTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.newVideosText;
      AppCompatTextView newVideosText = ViewBindings.findChildViewById(rootView, id);
      if (newVideosText == null) {
        break missingId;
      }

      // rootLayout is not looked up by id, because findChildViewById searches only below the root;
      // the root itself is used instead. The cast happens before seriesTitleText is checked. So a
      // root of the wrong type throws ClassCastException even when a later id is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.seriesTitleText;
      AppCompatTextView seriesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleText == null) {
        break missingId;
      }

      return new ShowSeriesCardBinding((ConstraintLayout) rootView, ivSeriesImage, minText,
          newVideosText, rootLayout, seriesTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
