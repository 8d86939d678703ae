/*
 * Wraps the inflated refer-and-earn home layout and holds typed references to its child views, so
 * callers use fields instead of repeated id lookups. Both inflate methods inflate
 * R.layout.fragment_refer_n_earn_home and hand the root to bind. bind finds each required child by
 * id and wraps seven included sub-layouts in their own binding classes before it calls the private
 * constructor. A missing child stops binding with a NullPointerException that names the first
 * absent id in lookup order, so any instance that exists has all its fields set.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Every field is final and assigned once in the constructor, so an instance reflects the view tree
 * as it stood at bind time. Views added or replaced afterwards are not picked up by these fields.
 */
public final class FragmentReferNEarnHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow1;

  @NonNull
  public final AppCompatImageView arrow2;

  @NonNull
  public final LinearLayout codeCont;

  @NonNull
  public final ConstraintLayout contSteps;

  /**
   * A nested binding for an included layout rather than a raw view. The included layout's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final ItemPremiumTopQuestionsLayoutBinding faqsCont;

  @NonNull
  public final AppCompatImageView ivRightImage;

  /**
   * Holds a ConstraintLayout, not an image view, so image-view calls are not available on this
   * field's type.
   */
  @NonNull
  public final ConstraintLayout ivShare;

  @NonNull
  public final AppCompatImageView ivVectorBig;

  @NonNull
  public final AppCompatImageView ivVectorSmall;

  @NonNull
  public final ItemRankReferNEarnBinding rankCont;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UIComponentEmptyStates states;

  /**
   * step1, step2 and step3 share one binding class, ItemReferNEarnStepBinding. Each wraps a
   * separate included view found under its own id.
   */
  @NonNull
  public final ItemReferNEarnStepBinding step1;

  @NonNull
  public final ItemReferNEarnStepBinding step2;

  @NonNull
  public final ItemReferNEarnStepBinding step3;

  @NonNull
  public final ItemReferNEarnStepsBinding steps2Cont;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final MaterialCardView topCont;

  @NonNull
  public final ConstraintLayout topMainCont;

  @NonNull
  public final ItemReferNEarnTrackerBinding trackerCont;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvHelp;

  /**
   * Holds a MaterialButton, unlike the other tv fields, which are AppCompatTextView.
   */
  @NonNull
  public final MaterialButton tvInvite;

  @NonNull
  public final AppCompatTextView tvReferralCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvWinner;

  @NonNull
  public final AppCompatTextView tvYourCodeLabel;

  @NonNull
  public final ConstraintLayout winnerLabelCont;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor just stores them.
   */
  private FragmentReferNEarnHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow1, @NonNull AppCompatImageView arrow2,
      @NonNull LinearLayout codeCont, @NonNull ConstraintLayout contSteps,
      @NonNull ItemPremiumTopQuestionsLayoutBinding faqsCont,
      @NonNull AppCompatImageView ivRightImage, @NonNull ConstraintLayout ivShare,
      @NonNull AppCompatImageView ivVectorBig, @NonNull AppCompatImageView ivVectorSmall,
      @NonNull ItemRankReferNEarnBinding rankCont, @NonNull NestedScrollView scrollView,
      @NonNull UIComponentEmptyStates states, @NonNull ItemReferNEarnStepBinding step1,
      @NonNull ItemReferNEarnStepBinding step2, @NonNull ItemReferNEarnStepBinding step3,
      @NonNull ItemReferNEarnStepsBinding steps2Cont, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull MaterialCardView topCont, @NonNull ConstraintLayout topMainCont,
      @NonNull ItemReferNEarnTrackerBinding trackerCont, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvHelp, @NonNull MaterialButton tvInvite,
      @NonNull AppCompatTextView tvReferralCode, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvWinner,
      @NonNull AppCompatTextView tvYourCodeLabel, @NonNull ConstraintLayout winnerLabelCont) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.codeCont = codeCont;
    this.contSteps = contSteps;
    this.faqsCont = faqsCont;
    this.ivRightImage = ivRightImage;
    this.ivShare = ivShare;
    this.ivVectorBig = ivVectorBig;
    this.ivVectorSmall = ivVectorSmall;
    this.rankCont = rankCont;
    this.scrollView = scrollView;
    this.states = states;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.steps2Cont = steps2Cont;
    this.swipeToRefresh = swipeToRefresh;
    this.topCont = topCont;
    this.topMainCont = topMainCont;
    this.trackerCont = trackerCont;
    this.tvAmount = tvAmount;
    this.tvHelp = tvHelp;
    this.tvInvite = tvInvite;
    this.tvReferralCode = tvReferralCode;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvWinner = tvWinner;
    this.tvYourCodeLabel = tvYourCodeLabel;
    this.winnerLabelCont = winnerLabelCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferNEarnHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root gets layout params from it, but always passes false
   * for attaching. Attaching is done afterwards with addView, and only when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentReferNEarnHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_refer_n_earn_home, parent, false);
    // With attachToParent true and parent null, this calls addView on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById in a fixed order, keeping the
   * current id in id so a failed lookup can break out of the labeled block with that id still set.
   * Included layouts are found as plain Views and then passed to their own bind. Example: if
   * arrow1 is found but arrow2 is not, id still equals R.id.arrow2 when the block exits, and the
   * thrown message names arrow2's resource.
   */
  @NonNull
  public static FragmentReferNEarnHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and reaches the
    // error path below.
    int id;
    missingId: {
      id = R.id.arrow1;
      // Searches the descendants of rootView, not rootView itself, and returns null rather than
      // throwing when nothing matches. The null check turns that result into a jump to the error
      // path.
      AppCompatImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      AppCompatImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.codeCont;
      LinearLayout codeCont = ViewBindings.findChildViewById(rootView, id);
      if (codeCont == null) {
        break missingId;
      }

      id = R.id.contSteps;
      ConstraintLayout contSteps = ViewBindings.findChildViewById(rootView, id);
      if (contSteps == null) {
        break missingId;
      }

      id = R.id.faqsCont;
      // Looked up as a plain View, because its typed access comes from wrapping it in its binding
      // class on the next statement.
      View faqsCont = ViewBindings.findChildViewById(rootView, id);
      if (faqsCont == null) {
        break missingId;
      }
      ItemPremiumTopQuestionsLayoutBinding binding_faqsCont = ItemPremiumTopQuestionsLayoutBinding.bind(faqsCont);

      id = R.id.ivRightImage;
      AppCompatImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ConstraintLayout ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivVectorBig;
      AppCompatImageView ivVectorBig = ViewBindings.findChildViewById(rootView, id);
      if (ivVectorBig == null) {
        break missingId;
      }

      id = R.id.ivVectorSmall;
      AppCompatImageView ivVectorSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivVectorSmall == null) {
        break missingId;
      }

      id = R.id.rankCont;
      View rankCont = ViewBindings.findChildViewById(rootView, id);
      if (rankCont == null) {
        break missingId;
      }
      ItemRankReferNEarnBinding binding_rankCont = ItemRankReferNEarnBinding.bind(rankCont);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      // The three step views are found under distinct ids but wrapped by the same
      // ItemReferNEarnStepBinding class.
      id = R.id.step1;
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }
      ItemReferNEarnStepBinding binding_step1 = ItemReferNEarnStepBinding.bind(step1);

      id = R.id.step2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }
      ItemReferNEarnStepBinding binding_step2 = ItemReferNEarnStepBinding.bind(step2);

      id = R.id.step3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }
      ItemReferNEarnStepBinding binding_step3 = ItemReferNEarnStepBinding.bind(step3);

      id = R.id.steps2Cont;
      View steps2Cont = ViewBindings.findChildViewById(rootView, id);
      if (steps2Cont == null) {
        break missingId;
      }
      // steps2Cont uses ItemReferNEarnStepsBinding, a different class from the one that wraps
      // step1 to step3.
      ItemReferNEarnStepsBinding binding_steps2Cont = ItemReferNEarnStepsBinding.bind(steps2Cont);

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.topCont;
      MaterialCardView topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.topMainCont;
      ConstraintLayout topMainCont = ViewBindings.findChildViewById(rootView, id);
      if (topMainCont == null) {
        break missingId;
      }

      id = R.id.trackerCont;
      View trackerCont = ViewBindings.findChildViewById(rootView, id);
      if (trackerCont == null) {
        break missingId;
      }
      ItemReferNEarnTrackerBinding binding_trackerCont = ItemReferNEarnTrackerBinding.bind(trackerCont);

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      MaterialButton tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      AppCompatTextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvWinner;
      AppCompatTextView tvWinner = ViewBindings.findChildViewById(rootView, id);
      if (tvWinner == null) {
        break missingId;
      }

      id = R.id.tvYourCodeLabel;
      AppCompatTextView tvYourCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCodeLabel == null) {
        break missingId;
      }

      id = R.id.winnerLabelCont;
      ConstraintLayout winnerLabelCont = ViewBindings.findChildViewById(rootView, id);
      if (winnerLabelCont == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here even though all
      // children were found.
      return new FragmentReferNEarnHomeBinding((ConstraintLayout) rootView, arrow1, arrow2,
          codeCont, contSteps, binding_faqsCont, ivRightImage, ivShare, ivVectorBig, ivVectorSmall,
          binding_rankCont, scrollView, states, binding_step1, binding_step2, binding_step3,
          binding_steps2Cont, swipeToRefresh, topCont, topMainCont, binding_trackerCont, tvAmount,
          tvHelp, tvInvite, tvReferralCode, tvTitle, tvTitle1, tvWinner, tvYourCodeLabel,
          winnerLabelCont);
    }
    // Reached only through a break. getResourceName turns the failed id into a name of the form
    // package:id/entry for the message, and it throws Resources.NotFoundException if the id is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly bound instance is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
