/*
 * Inflates or wraps the fragment_paywall_video layout and exposes its ConstraintLayout root and
 * one video player view. inflate builds the view tree and passes its root to bind. bind creates
 * the binding only when the player is found and otherwise throws with the id's resource name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;

public final class FragmentPaywallVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIComponentVideoPlayer4 videoPlayer;

  /**
   * Private: bind, which has already checked videoPlayer for null, is the only caller.
   */
  private FragmentPaywallVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIComponentVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paywall_video, parent, false);
    // attachToParent true requires a non-null parent; addView runs before bind, so the view stays
    // attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.videoPlayer;
      // A view with this id that is not a UIComponentVideoPlayer4 fails here with
      // ClassCastException rather than reaching the missing-view message.
      UIComponentVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentPaywallVideoBinding((ConstraintLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
