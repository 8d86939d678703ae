package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.home.HomeFeedVideosView;

/**
 * The feed view is both layout root and only bound view. getRoot returns it typed as a plain View.
 */
public final class HomeFeedVideosBinding implements ViewBinding {
  @NonNull
  public final HomeFeedVideosView rootView;

  public HomeFeedVideosBinding(@NonNull HomeFeedVideosView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
