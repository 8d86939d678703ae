package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import com.elsator.android.R;
import com.elsator.android.home.HomeFeedVideosView;

/**
 * The feed view is both layout root and only bound view. getRoot returns it typed as a plain View.
 * view_home_feed_videos is merged into it: its video row, the header that opens the show and the
 * tabs that follow the row's scrolling.
 */
public final class HomeFeedVideosBinding implements ViewBinding {
  @NonNull
  public final HomeFeedVideosView rootView;

  @NonNull
  public final AppCompatImageView chevronRight;

  @NonNull
  public final AppCompatTextView openShow;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TabLayout tabLayout;

  public HomeFeedVideosBinding(@NonNull HomeFeedVideosView rootView) {
    this.rootView = rootView;
    this.chevronRight = rootView.findViewById(R.id.chevronRight);
    this.openShow = rootView.findViewById(R.id.openShow);
    this.rcv = rootView.findViewById(R.id.rcv);
    this.tabLayout = rootView.findViewById(R.id.tabLayout);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds the feed view after view_home_feed_videos has been inflated into it. */
  @NonNull
  public static HomeFeedVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevronRight;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.openShow;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rcv;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new HomeFeedVideosBinding((HomeFeedVideosView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
