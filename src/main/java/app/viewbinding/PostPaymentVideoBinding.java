/*
 * Binds fragment_post_payment_video, a FrameLayout screen with a video container, a video player,
 * an image, three texts and a close icon. inflate creates the root, adds it to a parent only on
 * request, and passes it to bind. bind finds the seven children in constructor order before
 * calling the private constructor. Every child is required, and the first one that is not found
 * ends bind with a NullPointerException naming its id.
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
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;

/** View binding for the fragment_post_payment_video layout (the welcome-to-Plus intro video). */
public final class PostPaymentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final UIComponentVideoPlayer4 videoPlayer;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvPlanType;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatImageView ivClose;

  private PostPaymentVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoContainer, @NonNull UIComponentVideoPlayer4 videoPlayer, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvPlanType, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
    this.ivImage = ivImage;
    this.tvPlanType = tvPlanType;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPaymentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this layout's root rather than the parent; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_post_payment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostPaymentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // videoContainer and videoPlayer are looked up separately, each by its own id under
      // rootView, so each only has to exist somewhere in the layout.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      UIComponentVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvPlanType;
      AppCompatTextView tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // ivClose comes last, so a layout missing both the close icon and any earlier child reports
      // the earlier one.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type throws ClassCastException here.
      return new PostPaymentVideoBinding((FrameLayout) rootView, videoContainer, videoPlayer, ivImage, tvPlanType, tvTitle, tvSubtitle, ivClose);
    }
    // Runs only after a break; getResourceName turns the stored int into the full name, e.g. a
    // missing tvPlanType is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
