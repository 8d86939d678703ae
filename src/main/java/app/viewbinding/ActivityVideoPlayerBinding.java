/*
 * Exposes a layout whose root is a FragmentContainerView as both getRoot and
 * fragmentContainerView. inflate inflates the layout and hands the root to bind, which performs a
 * cast and no child lookups. A missing view therefore cannot be reported here, but a root of
 * another class throws ClassCastException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

/**
 * Layout of VideoPlayerActivity: its root is the FragmentContainerView (id fragment_container_view)
 * that holds the PlayerFragment.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityVideoPlayerBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
    // Alias of rootView rather than a separate lookup; both names refer to one view.
    this.fragmentContainerView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root and not parent; attaching, when
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    return new ActivityVideoPlayerBinding((FragmentContainerView) rootView);
  }
}
