/*
 * Binds twenty-two views of the paywall layout, plus a nested binding for its included block, to
 * final fields typed as the layout declares them. inflate turns the layout into a detached tree,
 * optionally adds it to the given parent, and passes its root to bind. bind walks the ids in
 * alphabetical order. It resolves faqLayout in two steps: a lookup by id for the include root,
 * then FaqsBinding.bind on that root. Any id not found stops the walk and throws with that id's
 * resource name, so the constructor only ever runs with a complete set of views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.WelvaNorVideoPlayer;

/**
 * View binding for the fragment_paywall layout (the Plus trial paywall, ElsatorPlusPaywallFragment).
 * faqLayout is the included FAQ block, bound through FaqsBinding.
 */
public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout btnStartTrial;

  @NonNull
  public final AppCompatTextView buyCtaTv;

  @NonNull
  public final AppCompatTextView cancelTitleTv;

  /**
   * content and contentLayout are two distinct ConstraintLayouts resolved by different ids, and
   * neither is the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView durationSubtitleTv;

  @NonNull
  public final AppCompatTextView durationTv;

  @NonNull
  public final FaqsBinding faqLayout;

  @NonNull
  public final AppCompatImageView ivseekhoImg;

  @NonNull
  public final AppCompatTextView limitedOfferBoldTitleTv;

  @NonNull
  public final AppCompatTextView limitedOfferSubtitleTv;

  @NonNull
  public final AppCompatTextView limitedOfferTitleTv;

  @NonNull
  public final LinearLayout mainCont;

  @NonNull
  public final AppCompatTextView planTypeTv;

  @NonNull
  public final NestedScrollView scrollableContent;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final LinearLayout stickyCta;

  @NonNull
  public final LinearLayout textSection;

  @NonNull
  public final AppCompatTextView trialPriceTv;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * The container and the player are bound separately by id. Nothing checks that
   * welvaNorVideoPlayer actually sits inside videoPlayerContainer.
   */
  @NonNull
  public final FrameLayout videoPlayerContainer;

  @NonNull
  public final WelvaNorVideoPlayer welvaNorVideoPlayer;

  /**
   * Twenty-four parameters, many of the same type. bind passes them positionally, so reordering
   * one list without the other would still compile but wire views to the wrong fields.
   */
  private FragmentPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose,
      @NonNull ConstraintLayout btnStartTrial,
      @NonNull AppCompatTextView buyCtaTv,
      @NonNull AppCompatTextView cancelTitleTv,
      @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView durationSubtitleTv,
      @NonNull AppCompatTextView durationTv,
      @NonNull FaqsBinding faqLayout,
      @NonNull AppCompatImageView ivseekhoImg,
      @NonNull AppCompatTextView limitedOfferBoldTitleTv,
      @NonNull AppCompatTextView limitedOfferSubtitleTv,
      @NonNull AppCompatTextView limitedOfferTitleTv,
      @NonNull LinearLayout mainCont,
      @NonNull AppCompatTextView planTypeTv,
      @NonNull NestedScrollView scrollableContent,
      @NonNull UIComponentEmptyStates states,
      @NonNull LinearLayout stickyCta,
      @NonNull LinearLayout textSection,
      @NonNull AppCompatTextView trialPriceTv,
      @NonNull AppCompatTextView tvCancel,
      @NonNull FrameLayout videoPlayerContainer,
      @NonNull WelvaNorVideoPlayer welvaNorVideoPlayer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStartTrial = btnStartTrial;
    this.buyCtaTv = buyCtaTv;
    this.cancelTitleTv = cancelTitleTv;
    this.content = content;
    this.contentLayout = contentLayout;
    this.durationSubtitleTv = durationSubtitleTv;
    this.durationTv = durationTv;
    this.faqLayout = faqLayout;
    this.ivseekhoImg = ivseekhoImg;
    this.limitedOfferBoldTitleTv = limitedOfferBoldTitleTv;
    this.limitedOfferSubtitleTv = limitedOfferSubtitleTv;
    this.limitedOfferTitleTv = limitedOfferTitleTv;
    this.mainCont = mainCont;
    this.planTypeTv = planTypeTv;
    this.scrollableContent = scrollableContent;
    this.states = states;
    this.stickyCta = stickyCta;
    this.textSection = textSection;
    this.trialPriceTv = trialPriceTv;
    this.tvCancel = tvCancel;
    this.videoPlayerContainer = videoPlayerContainer;
    this.welvaNorVideoPlayer = welvaNorVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout root. The parent only lends layout params
    // unless attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. For example, in a layout lacking both durationTv and
    // tvCancel, the break happens at durationTv and tvCancel is never searched for.
    missingId: {
      // Each R.id constant used here must exist in the layout. If an id is renamed there, the
      // constant changes and these references stop compiling until updated.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnStartTrial;
      ConstraintLayout btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.buyCtaTv;
      AppCompatTextView buyCtaTv = ViewBindings.findChildViewById(rootView, id);
      if (buyCtaTv == null) {
        break missingId;
      }

      id = R.id.cancelTitleTv;
      AppCompatTextView cancelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitleTv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.durationSubtitleTv;
      AppCompatTextView durationSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (durationSubtitleTv == null) {
        break missingId;
      }

      id = R.id.durationTv;
      AppCompatTextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // At this step only the include's root is required to exist. Whether its own children are
      // present is left to FaqsBinding.bind on the next line.
      View faqLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (faqLayoutView == null) {
        break missingId;
      }
      // Called before ivseekhoImg and every later id are looked up, so an exception from the
      // nested bind surfaces even if later ids are also absent.
      FaqsBinding faqLayout = FaqsBinding.bind(faqLayoutView);

      id = R.id.ivseekhoImg;
      AppCompatImageView ivseekhoImg = ViewBindings.findChildViewById(rootView, id);
      if (ivseekhoImg == null) {
        break missingId;
      }

      id = R.id.limitedOfferBoldTitleTv;
      AppCompatTextView limitedOfferBoldTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (limitedOfferBoldTitleTv == null) {
        break missingId;
      }

      id = R.id.limitedOfferSubtitleTv;
      AppCompatTextView limitedOfferSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (limitedOfferSubtitleTv == null) {
        break missingId;
      }

      id = R.id.limitedOfferTitleTv;
      AppCompatTextView limitedOfferTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (limitedOfferTitleTv == null) {
        break missingId;
      }

      id = R.id.mainCont;
      LinearLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.planTypeTv;
      AppCompatTextView planTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (planTypeTv == null) {
        break missingId;
      }

      id = R.id.scrollableContent;
      NestedScrollView scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.stickyCta;
      LinearLayout stickyCta = ViewBindings.findChildViewById(rootView, id);
      if (stickyCta == null) {
        break missingId;
      }

      id = R.id.textSection;
      LinearLayout textSection = ViewBindings.findChildViewById(rootView, id);
      if (textSection == null) {
        break missingId;
      }

      id = R.id.trialPriceTv;
      AppCompatTextView trialPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (trialPriceTv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.videoPlayerContainer;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.welvaNorVideoPlayer;
      WelvaNorVideoPlayer welvaNorVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (welvaNorVideoPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. This check happens
      // only after all twenty-three lookups pass.
      return new FragmentPaywallBinding((ConstraintLayout) rootView, btnClose, btnStartTrial, buyCtaTv, cancelTitleTv, content, contentLayout, durationSubtitleTv, durationTv, faqLayout, ivseekhoImg, limitedOfferBoldTitleTv, limitedOfferSubtitleTv, limitedOfferTitleTv, mainCont, planTypeTv, scrollableContent, states, stickyCta, textSection, trialPriceTv, tvCancel, videoPlayerContainer, welvaNorVideoPlayer);
    }
    // For the example above, the message is the fixed prefix followed by a resource name ending in
    // id/durationTv. The exception type is NullPointerException even though no null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
