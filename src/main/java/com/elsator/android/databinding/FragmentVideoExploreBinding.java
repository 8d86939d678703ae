/*
 * Gives typed access to the fragment_video_explore layout's root and six child views, following
 * the same inflate-then-bind path: inflate creates the tree, and bind looks up each required child
 * by id in a fixed order and throws, naming the first one absent. The root is stored both as
 * rootView and as detailContainer, so those two fields name one ConstraintLayout.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

public final class FragmentVideoExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class at this id satisfies bind; the same holds for
   * supportView.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final UIComponentVideoPlayerView mPlayer;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final View supportView;

  @NonNull
  public final AppCompatImageView topGradient;

  private FragmentVideoExploreBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull ConstraintLayout detailContainer, @NonNull AppCompatImageView ivMute,
      @NonNull UIComponentVideoPlayerView mPlayer, @NonNull LinearProgressIndicator progressBar,
      @NonNull View supportView, @NonNull AppCompatImageView topGradient) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.detailContainer = detailContainer;
    this.ivMute = ivMute;
    this.mPlayer = mPlayer;
    this.progressBar = progressBar;
    this.supportView = supportView;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate path, attachToRoot stays false so the returned root is the layout's
    // own; a true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_video_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoExploreBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported by the exception below.
    int id;
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // Reuses the root rather than a child lookup, so the cast to ConstraintLayout runs here,
      // after clickView is found, and a root of another type fails with a ClassCastException.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.ivMute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.mPlayer;
      UIComponentVideoPlayerView mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.supportView;
      View supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
        break missingId;
      }

      id = R.id.topGradient;
      AppCompatImageView topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the root is cast a second time for the private
      // field.
      return new FragmentVideoExploreBinding((ConstraintLayout) rootView, clickView, detailContainer,
          ivMute, mPlayer, progressBar, supportView, topGradient);
    }
    // id holds the id whose lookup failed, since each step sets it before searching; with
    // supportView and topGradient both absent, for example, the message names supportView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
