/*
 * Binds a layout built around a UIComponentVideoPlayer4 with a thumbnail image, a replay icon, a
 * title, a close icon, an inner ConstraintLayout and a MaterialButton. inflate inflates the layout
 * and passes its root to bind, which finds all seven views before the private constructor runs, so
 * an instance never holds a null view. There is no one-argument inflate, so callers always pass
 * parent and attachToParent. A missing view raises a NullPointerException carrying the resource
 * name of the first id not found.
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

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;
import com.google.android.material.button.MaterialButton;

/**
 * Binds autoplay_video, the autopay info sheet (AutopayInfoDialog, AutoplayVideoListener): the
 * explainer video with its thumbnail and replay button, title, close button and CTA.
 */
public final class AutoplayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIComponentVideoPlayer4 videoPlayer;

  /**
   * Parameter order must match bind's argument list. With three AppCompatImageView parameters and
   * two ConstraintLayout ones, a swap would still compile but bind the wrong view.
   */
  private AutoplayVideoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCta, @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivReplay, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView tvTitle, @NonNull UIComponentVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.container = container;
    this.ivClose = ivClose;
    this.ivReplay = ivReplay;
    this.thumbnail = thumbnail;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. When
    // attachToParent is true, the root is added by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.autoplay_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoplayVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still naming the failed view, which skips
    // the constructor.
    missingId: {
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.container;
      // container is a ConstraintLayout found by id below the root and is distinct from rootView,
      // since findChildViewById never matches rootView itself.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivReplay;
      AppCompatImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      UIComponentVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView itself is cast to ConstraintLayout without a check; a root of another class
      // throws ClassCastException after all lookups pass.
      return new AutoplayVideoBinding((ConstraintLayout) rootView, btnCta, container, ivClose, ivReplay, thumbnail, tvTitle, videoPlayer);
    }
    // Example: if ivReplay is missing, the first three lookups pass, id is left at R.id.ivReplay,
    // and its name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
