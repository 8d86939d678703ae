/*
 * Holds the ConstraintLayout root of the trial offer screen and thirteen other references: three
 * layouts, the steps list, a states widget, a video player, six texts and a plain view. Nothing
 * here inflates or searches. The caller finds each view and passes them all to the public
 * constructor, and the object keeps them and returns the root from getRoot.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.WelvaNorVideoPlayer;

/**
 * Views of fragment_trial_offer that the trial paywall (WelvaNorFragment) uses. The fragment looks
 * every view up itself and builds this with them; mainRoot is the layout's root again.
 */
public final class PaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnStartTrial;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final RecyclerView rvTrialSteps;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final WelvaNorVideoPlayer welvaNorVideoPlayer;

  @NonNull
  public final AppCompatTextView tvCancellationPolicy;

  @NonNull
  public final AppCompatTextView tvHowTrialWorksTitle;

  @NonNull
  public final AppCompatTextView tvOfferBadge;

  @NonNull
  public final AppCompatTextView tvStartTrial;

  @NonNull
  public final AppCompatTextView tvWelvaNorText;

  @NonNull
  public final AppCompatTextView tvTrialPrice;

  @NonNull
  public final View view5;

  /**
   * Parameters are positional and several share a type (three ConstraintLayouts, six
   * AppCompatTextViews), so swapped arguments still compile; the call must follow this order.
   */
  public PaywallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnStartTrial,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout mainRoot,
      @NonNull RecyclerView rvTrialSteps, @NonNull UIComponentEmptyStates states,
      @NonNull WelvaNorVideoPlayer welvaNorVideoPlayer,
      @NonNull AppCompatTextView tvCancellationPolicy,
      @NonNull AppCompatTextView tvHowTrialWorksTitle, @NonNull AppCompatTextView tvOfferBadge,
      @NonNull AppCompatTextView tvStartTrial, @NonNull AppCompatTextView tvWelvaNorText,
      @NonNull AppCompatTextView tvTrialPrice, @NonNull View view5) {
    this.rootView = rootView;
    this.btnStartTrial = btnStartTrial;
    this.contentLayout = contentLayout;
    // getRoot reads rootView, never mainRoot, so the two agree only if the caller passes the same
    // view for both.
    this.mainRoot = mainRoot;
    this.rvTrialSteps = rvTrialSteps;
    this.states = states;
    this.welvaNorVideoPlayer = welvaNorVideoPlayer;
    this.tvCancellationPolicy = tvCancellationPolicy;
    this.tvHowTrialWorksTitle = tvHowTrialWorksTitle;
    this.tvOfferBadge = tvOfferBadge;
    this.tvStartTrial = tvStartTrial;
    this.tvWelvaNorText = tvWelvaNorText;
    this.tvTrialPrice = tvTrialPrice;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
