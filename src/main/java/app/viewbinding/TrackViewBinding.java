/*
 * Wraps one already inflated track tile. bind finds the image, title and selection mark under the
 * given root, casts the root to LinearLayout, and keeps all four in final public fields. Since
 * there is no inflate, whoever builds the tile inflates the layout and calls bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * Binding for view_track: one onboarding track tile (image, title, selected mark).
 */
public final class TrackViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivSelected;

  private TrackViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTrack,
      @NonNull TextView tvTitle, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivTrack = ivTrack;
    this.tvTitle = tvTitle;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivTrack, tvTitle, ivSelected in that order. The first one that returns null
    // breaks out with id set to it, and the message below names only that view.
    missingId: {
      id = R.id.ivTrack;
      ImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view message.
      return new TrackViewBinding((LinearLayout) rootView, ivTrack, tvTitle, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
