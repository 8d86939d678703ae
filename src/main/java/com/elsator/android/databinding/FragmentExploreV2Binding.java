/*
 * Wraps one inflated fragment_explore_v2 layout and hands out ten of its descendant views as
 * typed, non-null fields. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind looks the views up by id in a fixed order and runs the private
 * constructor only when all ten are found. The first absent view aborts binding with an exception
 * naming its id. The fields are final, so a binding stays tied to the tree it was built from.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class FragmentExploreV2Binding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as the ConstraintLayout that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final LottieAnimationView swipeGesture;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 videoViewPager;

  private FragmentExploreV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtn, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull AppCompatImageView ivSearch, @NonNull ProgressBar progressBar,
      @NonNull UIComponentErrorStates states, @NonNull LottieAnimationView swipeGesture,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 videoViewPager) {
    this.rootView = rootView;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ivSearch = ivSearch;
    this.progressBar = progressBar;
    this.states = states;
    this.swipeGesture = swipeGesture;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvTitle = tvTitle;
    this.videoViewPager = videoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, and the view
   * is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentExploreV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here, since attachToRoot is always false. Adding the view
   * by hand afterwards keeps root as the layout's own top view instead of parent. attachToParent
   * set to true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentExploreV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, but it must be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentExploreV2Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a miss can be reported by name.
    int id;
    // The block ends only in the return, so control reaches the code after it solely through a
    // break from a failed lookup.
    missingId: {
      // Order matters for the report: if buyNowBtn and buyNowBtnInnerCont are found but ivSearch
      // is not, id still holds R.id.ivSearch when the block is left, and that id is the one named.
      id = R.id.buyNowBtn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.buyNowBtnInnerCont;
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.swipeGesture;
      LottieAnimationView swipeGesture = ViewBindings.findChildViewById(rootView, id);
      if (swipeGesture == null) {
        break missingId;
      }

      id = R.id.tvCtaSubTitle;
      AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoViewPager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      return new FragmentExploreV2Binding((ConstraintLayout) rootView, buyNowBtn,
          buyNowBtnInnerCont, ivSearch, progressBar, states, swipeGesture, tvCtaSubTitle,
          tvCtaTitle, tvTitle, videoViewPager);
    }
    // Turns the id kept from the failed lookup into its full resource name, so the message points
    // at the view in the layout rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
