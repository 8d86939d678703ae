/*
 * Binds view_new_release, a FrameLayout tile with an image, a premium icon, a released-today badge
 * and a title. inflate creates the view, attaching it to a parent only on request. bind finds the
 * four children in that order and then calls the private constructor. An absent child raises a
 * NullPointerException naming its id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** Typed view references for R.layout.view_new_release. */
public final class NewReleaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView releasedTodayBadge;

  @NonNull
  public final AppCompatTextView tvTitle;

  private NewReleaseBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium, @NonNull AppCompatImageView releasedTodayBadge, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.releasedTodayBadge = releasedTodayBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the tile itself; a true flag leads to
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.view_new_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReleaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // The badge is as required as the title; bind checks only that a view with this id exists,
      // not its visibility.
      id = R.id.releasedTodayBadge;
      AppCompatImageView releasedTodayBadge = ViewBindings.findChildViewById(rootView, id);
      if (releasedTodayBadge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the root is a FrameLayout; another root type throws ClassCastException.
      return new NewReleaseBinding((FrameLayout) rootView, ivImage, ivPremium, releasedTodayBadge, tvTitle);
    }
    // Reached only after a break, so id names the first child that was not found, e.g.
    // R.id.ivPremium when the image exists but the premium icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
