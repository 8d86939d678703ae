/*
 * Wraps the grid_series layout's root FrameLayout and its two image views so callers reach them as
 * fields instead of repeated lookups. Callers get an instance from an inflate overload, which
 * builds the view tree and hands it to bind, or call bind directly on a tree they already have.
 * The constructor is private, so bind is the only path, and any instance it returns has both image
 * fields set.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Views of grid_series (GridSeriesView's content): the series cover and the lock icon over it.
 */
public final class GridSeriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView lockIcon;

  private GridSeriesBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView lockIcon) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static GridSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.grid_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSeriesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried. When a lookup returns null and breaks out of this block,
    // the message below names that first missing view, and the ids after it are never looked up.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      return new GridSeriesBinding((FrameLayout) rootView, ivImage, lockIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
