/*
 * Gives typed access to the views of the activity_pay_wall_v11 layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id, wraps the faqLayout subtree in its own binding and hands everything
 * to the private constructor. The constructor is private, so instances come only from bind, and
 * each looked-up view has been null-checked by then. If any required view is absent, bind stops at
 * the first one in lookup order and throws instead of returning a partial binding.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;

public final class ActivityPayWallV11Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds the same object as rootContainer, because
   * bind passes the same root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout benefitsCont;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout ctaCont;

  /**
   * This field holds a nested binding rather than a view, so the FAQ section's own children are
   * reached through it.
   */
  @NonNull
  public final ItemPremiumTopQuestionsLayoutBinding faqLayout;

  /**
   * gc1, gc2 and gc3 are typed as plain View, so a caller needs a cast before using any narrower
   * widget API.
   */
  @NonNull
  public final View gc1;

  @NonNull
  public final View gc2;

  @NonNull
  public final View gc3;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView mainCont;

  @NonNull
  public final RecyclerView rcvBenefits;

  /**
   * Refers to the root itself, not a child, and is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ConstraintLayout step1Cont;

  @NonNull
  public final ConstraintLayout step2Cont;

  @NonNull
  public final ConstraintLayout step3Cont;

  @NonNull
  public final ConstraintLayout stepsCont;

  @NonNull
  public final AppCompatTextView tvBenefits;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  @NonNull
  public final AppCompatTextView tvCancelTitle;

  @NonNull
  public final AppCompatTextView tvStep1Subtitle;

  @NonNull
  public final AppCompatTextView tvStep1Title;

  @NonNull
  public final AppCompatTextView tvStep2Subtitle;

  @NonNull
  public final AppCompatTextView tvStep2Title;

  @NonNull
  public final AppCompatTextView tvStep3Subtitle;

  @NonNull
  public final AppCompatTextView tvStep3Title;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Stores the references without checking them; the non-null guarantee rests on bind having
   * checked each lookup first.
   */
  private ActivityPayWallV11Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout benefitsCont, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout ctaCont, @NonNull ItemPremiumTopQuestionsLayoutBinding faqLayout,
      @NonNull View gc1, @NonNull View gc2, @NonNull View gc3, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull NestedScrollView mainCont,
      @NonNull RecyclerView rcvBenefits, @NonNull ConstraintLayout rootContainer,
      @NonNull UIComponentEmptyStates states, @NonNull ConstraintLayout step1Cont,
      @NonNull ConstraintLayout step2Cont, @NonNull ConstraintLayout step3Cont,
      @NonNull ConstraintLayout stepsCont, @NonNull AppCompatTextView tvBenefits,
      @NonNull AppCompatTextView tvBuyNow, @NonNull AppCompatTextView tvCancelTitle,
      @NonNull AppCompatTextView tvStep1Subtitle, @NonNull AppCompatTextView tvStep1Title,
      @NonNull AppCompatTextView tvStep2Subtitle, @NonNull AppCompatTextView tvStep2Title,
      @NonNull AppCompatTextView tvStep3Subtitle, @NonNull AppCompatTextView tvStep3Title,
      @NonNull AppCompatTextView tvTitle, @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.benefitsCont = benefitsCont;
    this.buyNowBtn = buyNowBtn;
    this.ctaCont = ctaCont;
    this.faqLayout = faqLayout;
    this.gc1 = gc1;
    this.gc2 = gc2;
    this.gc3 = gc3;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.mainCont = mainCont;
    this.rcvBenefits = rcvBenefits;
    this.rootContainer = rootContainer;
    this.states = states;
    this.step1Cont = step1Cont;
    this.step2Cont = step2Cont;
    this.step3Cont = step3Cont;
    this.stepsCont = stepsCont;
    this.tvBenefits = tvBenefits;
    this.tvBuyNow = tvBuyNow;
    this.tvCancelTitle = tvCancelTitle;
    this.tvStep1Subtitle = tvStep1Subtitle;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Subtitle = tvStep2Subtitle;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Subtitle = tvStep3Subtitle;
    this.tvStep3Title = tvStep3Title;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallV11Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes take no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallV11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here; the attach happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_pay_wall_v11, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallV11Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    // The only way to leave this block normally is the return at its end, so control reaches the
    // code after it only through a break.
    missingId: {
      id = R.id.benefitsCont;
      LinearLayout benefitsCont = ViewBindings.findChildViewById(rootView, id);
      if (benefitsCont == null) {
        break missingId;
      }

      id = R.id.buyNowBtn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Looked up as a plain View because it is wrapped as a nested binding next rather than
      // stored directly.
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // gc1 through videoPlayer are checked.
      ItemPremiumTopQuestionsLayoutBinding binding_faqLayout = ItemPremiumTopQuestionsLayoutBinding.bind(faqLayout);

      id = R.id.gc1;
      View gc1 = ViewBindings.findChildViewById(rootView, id);
      if (gc1 == null) {
        break missingId;
      }

      id = R.id.gc2;
      View gc2 = ViewBindings.findChildViewById(rootView, id);
      if (gc2 == null) {
        break missingId;
      }

      id = R.id.gc3;
      View gc3 = ViewBindings.findChildViewById(rootView, id);
      if (gc3 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mainCont;
      NestedScrollView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.rcvBenefits;
      RecyclerView rcvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefits == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, not rootView itself, so the root is taken by
      // cast rather than by id.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.step1Cont;
      ConstraintLayout step1Cont = ViewBindings.findChildViewById(rootView, id);
      if (step1Cont == null) {
        break missingId;
      }

      id = R.id.step2Cont;
      ConstraintLayout step2Cont = ViewBindings.findChildViewById(rootView, id);
      if (step2Cont == null) {
        break missingId;
      }

      id = R.id.step3Cont;
      ConstraintLayout step3Cont = ViewBindings.findChildViewById(rootView, id);
      if (step3Cont == null) {
        break missingId;
      }

      id = R.id.stepsCont;
      ConstraintLayout stepsCont = ViewBindings.findChildViewById(rootView, id);
      if (stepsCont == null) {
        break missingId;
      }

      id = R.id.tvBenefits;
      AppCompatTextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvCancelTitle;
      AppCompatTextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      id = R.id.tvStep1Subtitle;
      AppCompatTextView tvStep1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Subtitle == null) {
        break missingId;
      }

      id = R.id.tvStep1Title;
      AppCompatTextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tvStep2Subtitle;
      AppCompatTextView tvStep2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Subtitle == null) {
        break missingId;
      }

      id = R.id.tvStep2Title;
      AppCompatTextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tvStep3Subtitle;
      AppCompatTextView tvStep3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Subtitle == null) {
        break missingId;
      }

      id = R.id.tvStep3Title;
      AppCompatTextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Checks run in the order above, so when several views are missing only the first is
      // reported; with both ivBg and tvTitle absent, the message names ivBg.
      return new ActivityPayWallV11Binding((ConstraintLayout) rootView, benefitsCont, buyNowBtn,
          ctaCont, binding_faqLayout, gc1, gc2, gc3, ivBg, ivClose, mainCont, rcvBenefits,
          rootContainer, states, step1Cont, step2Cont, step3Cont, stepsCont, tvBenefits, tvBuyNow,
          tvCancelTitle, tvStep1Subtitle, tvStep1Title, tvStep2Subtitle, tvStep2Title,
          tvStep3Subtitle, tvStep3Title, tvTitle, videoPlayer);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.elsator.android:id/tvTitle", so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than returning null, so callers never receive a
    // binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
