/*
 * Holds typed references to seventeen child views of view_home_feed_video plus its root
 * FrameLayout: preview image, player surface, gradient, title, audio, fullscreen and replay
 * controls, call-to-action, thumbnail, controls, mute icon, progress bar and an end card of title,
 * duration and info. inflate builds the tree and passes it to bind, which resolves each view in a
 * fixed order. bind either returns a fully populated instance or throws. Because the constructor
 * is private, every public field is non-null once an instance exists.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** Typed view references for R.layout.view_home_feed_video (HomeFeedVideoView's content). */
public final class HomeFeedVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final PlayerView playerView;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView audioBtn;

  @NonNull
  public final AppCompatImageView fullscreenBtn;

  /**
   * Separate from replayButton below; the two are resolved from different ids.
   */
  @NonNull
  public final AppCompatImageView replayBtn;

  /**
   * Resolved from its own id; nothing here ties its text to the replay buttons.
   */
  @NonNull
  public final AppCompatTextView replayText;

  @NonNull
  public final AppCompatTextView ctaBtn;

  @NonNull
  public final AppCompatImageView thumbnailView;

  /**
   * Also a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View controlsView;

  @NonNull
  public final AppCompatImageView muteIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not the same field as replayBtn; bind looks it up under its own id.
   */
  @NonNull
  public final AppCompatImageView replayButton;

  /**
   * Together with endDurationView and endInfoView this forms the end-card text. Each is checked
   * separately, so any one of them missing fails the whole bind.
   */
  @NonNull
  public final AppCompatTextView endTitleView;

  @NonNull
  public final AppCompatTextView endDurationView;

  @NonNull
  public final AppCompatTextView endInfoView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private HomeFeedVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPreview,
      @NonNull PlayerView playerView,
      @NonNull View backgroundGradient,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView audioBtn,
      @NonNull AppCompatImageView fullscreenBtn,
      @NonNull AppCompatImageView replayBtn,
      @NonNull AppCompatTextView replayText,
      @NonNull AppCompatTextView ctaBtn,
      @NonNull AppCompatImageView thumbnailView,
      @NonNull View controlsView,
      @NonNull AppCompatImageView muteIcon,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView replayButton,
      @NonNull AppCompatTextView endTitleView,
      @NonNull AppCompatTextView endDurationView,
      @NonNull AppCompatTextView endInfoView) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.playerView = playerView;
    this.backgroundGradient = backgroundGradient;
    this.title = title;
    this.audioBtn = audioBtn;
    this.fullscreenBtn = fullscreenBtn;
    this.replayBtn = replayBtn;
    this.replayText = replayText;
    this.ctaBtn = ctaBtn;
    this.thumbnailView = thumbnailView;
    this.controlsView = controlsView;
    this.muteIcon = muteIcon;
    this.progressBar = progressBar;
    this.replayButton = replayButton;
    this.endTitleView = endTitleView;
    this.endDurationView = endDurationView;
    this.endInfoView = endInfoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only lends layout params. attachToParent then
    // adds the root with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedVideoBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in declaration order, and id is updated before each one. For
    // example, if ivPreview and playerView are found but backgroundGradient is absent, the break
    // leaves id equal to R.id.backgroundGradient, so the message names it and title onward are
    // never looked up.
    missingId: {
      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.backgroundGradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.audioBtn;
      AppCompatImageView audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }
      id = R.id.fullscreenBtn;
      AppCompatImageView fullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBtn == null) {
        break missingId;
      }
      id = R.id.replayBtn;
      AppCompatImageView replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }
      id = R.id.replayText;
      AppCompatTextView replayText = ViewBindings.findChildViewById(rootView, id);
      if (replayText == null) {
        break missingId;
      }
      id = R.id.ctaBtn;
      AppCompatTextView ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }
      id = R.id.thumbnailView;
      AppCompatImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }
      id = R.id.controlsView;
      View controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }
      id = R.id.muteIcon;
      AppCompatImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.replayButton;
      AppCompatImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }
      id = R.id.endTitleView;
      AppCompatTextView endTitleView = ViewBindings.findChildViewById(rootView, id);
      if (endTitleView == null) {
        break missingId;
      }
      id = R.id.endDurationView;
      AppCompatTextView endDurationView = ViewBindings.findChildViewById(rootView, id);
      if (endDurationView == null) {
        break missingId;
      }
      id = R.id.endInfoView;
      AppCompatTextView endInfoView = ViewBindings.findChildViewById(rootView, id);
      if (endInfoView == null) {
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new HomeFeedVideoBinding((FrameLayout) rootView, ivPreview, playerView, backgroundGradient, title, audioBtn, fullscreenBtn, replayBtn, replayText, ctaBtn, thumbnailView, controlsView, muteIcon, progressBar, replayButton, endTitleView, endDurationView, endInfoView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name
    // (package:type/entry), which is what the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
