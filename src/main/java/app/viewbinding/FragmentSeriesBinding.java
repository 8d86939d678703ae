/*
 * Binds one page of the series pager's layout, whose root is a FrameLayout, to typed fields for
 * the sidebar, images, player, titles, show strip and play/pause control. bind requires eleven ids
 * and throws on the first one missing. The private constructor then fills five more fields itself
 * by calling findViewById on the root. Those five are looked up after the required ones and
 * without the missing-id check, so the two groups follow different rules when the layout changes.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.videoActivity.SeriesActionsView;
import com.elsator.android.views.widgets.ElsatorVideoPlayerV2;

/** View binding for the fragment_discovery_series layout (one page of the shorts pager: SeriesFragment). */
public final class FragmentSeriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeriesActionsView seriesActionsSidebar;

  @NonNull
  public final AppCompatImageView ivSeries;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final ElsatorVideoPlayerV2 mPlayer;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView showTitle;

  @NonNull
  public final LinearLayout showParent;

  @NonNull
  public final AppCompatImageView showImage;

  @NonNull
  public final AppCompatTextView showVideosCount;

  @NonNull
  public final View rootContainer;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  /** Player pieces ElsatorVideoPlayerV2 and ListenerAdapter drive (looked up in the constructor). */
  @NonNull
  public final View playOverlay;

  @NonNull
  public final AppCompatImageView ivYtPlaceholder;

  @NonNull
  public final androidx.media3.ui.DefaultTimeBar seekBar;

  @NonNull
  public final AppCompatTextView tvOpenApplyButton;

  @NonNull
  public final View controllerOverlay;

  /**
   * Takes only the eleven views that bind verified; the other five fields are not parameters, so
   * only the eleven arguments in bind's call have to stay in step with this signature.
   */
  private FragmentSeriesBinding(@NonNull FrameLayout rootView,
      @NonNull SeriesActionsView seriesActionsSidebar,
      @NonNull AppCompatImageView ivSeries,
      @NonNull AppCompatImageView ivLock,
      @NonNull ElsatorVideoPlayerV2 mPlayer,
      @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull AppCompatTextView showTitle,
      @NonNull LinearLayout showParent,
      @NonNull AppCompatImageView showImage,
      @NonNull AppCompatTextView showVideosCount,
      @NonNull View rootContainer,
      @NonNull AppCompatImageView ivPlayPause) {
    this.rootView = rootView;
    this.seriesActionsSidebar = seriesActionsSidebar;
    this.ivSeries = ivSeries;
    this.ivLock = ivLock;
    this.mPlayer = mPlayer;
    this.tvSeriesTitle = tvSeriesTitle;
    this.showTitle = showTitle;
    this.showParent = showParent;
    this.showImage = showImage;
    this.showVideosCount = showVideosCount;
    this.rootContainer = rootContainer;
    this.ivPlayPause = ivPlayPause;
    // View.findViewById matches the root itself or any descendant and returns null instead of
    // throwing. If the layout lacks one of these five ids, the field is left null rather than
    // failing the way bind does.
    this.playOverlay = rootView.findViewById(R.id.playOverlay);
    this.ivYtPlaceholder = rootView.findViewById(R.id.ivYtPlaceholder);
    // The generic findViewById result is cast to DefaultTimeBar on assignment, so a view of
    // another class under this id throws ClassCastException while the binding is being
    // constructed.
    this.seekBar = rootView.findViewById(R.id.seekBar);
    this.tvOpenApplyButton = rootView.findViewById(R.id.tvOpenApplyButton);
    this.controllerOverlay = rootView.findViewById(R.id.controllerOverlay);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params, because attachToRoot is false;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_discovery_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view and the throw
    // below names that view.
    missingId: {
      id = R.id.seriesActionsSidebar;
      SeriesActionsView seriesActionsSidebar = ViewBindings.findChildViewById(rootView, id);
      if (seriesActionsSidebar == null) {
        break missingId;
      }
      id = R.id.ivSeries;
      AppCompatImageView ivSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivSeries == null) {
        break missingId;
      }
      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }
      id = R.id.mPlayer;
      ElsatorVideoPlayerV2 mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }
      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }
      id = R.id.showTitle;
      AppCompatTextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }
      id = R.id.showParent;
      LinearLayout showParent = ViewBindings.findChildViewById(rootView, id);
      if (showParent == null) {
        break missingId;
      }
      id = R.id.showImage;
      AppCompatImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }
      id = R.id.showVideosCount;
      AppCompatTextView showVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (showVideosCount == null) {
        break missingId;
      }
      id = R.id.rootContainer;
      // rootContainer is typed as plain View, so any view class under this id passes; only its
      // presence is checked.
      View rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }
      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }
      // Casts to FrameLayout; a root of another class throws ClassCastException here, after all
      // eleven lookups succeeded. The constructor's own five lookups run next.
      return new FragmentSeriesBinding((FrameLayout) rootView, seriesActionsSidebar, ivSeries, ivLock, mPlayer, tvSeriesTitle, showTitle, showParent, showImage, showVideosCount, rootContainer, ivPlayPause);
    }
    // Example: if ivLock is missing, the sidebar and ivSeries were already found, id holds
    // R.id.ivLock at the break, and the message ends with that id's resource name in the form
    // <package>:id/ivLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
