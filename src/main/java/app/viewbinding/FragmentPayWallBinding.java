/*
 * Exposes the trial paywall screen's twenty-one views as final fields. One of these fields is
 * itself a binding, not a View. inflate builds the tree from the layout, adds it to the parent
 * only when asked, and calls bind. bind looks each id up in turn. For faqLayout it works in two
 * steps: it finds the include's root view by id, then forms the nested binding against that
 * subtree. The first id not found ends the lookups with a NullPointerException naming it, so a
 * returned binding has every field set.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elsator.android.views.widgets.UIComponentVideoPlayer4;
import com.elsator.android.views.widgets.ratingbar.ScaleRatingBar;

/**
 * View binding for the fragment_pay_wall layout (the trial paywall with its banner video, rating,
 * benefit and user images, buy CTA and FAQ list). The FAQ include is bound with FaqsBinding.
 */
public final class FragmentPayWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout ctaCont;
  @NonNull
  public final ConstraintLayout cta;
  /**
   * Holds a nested binding rather than a View, so callers reach the included block through this
   * object.
   */
  @NonNull
  public final FaqsBinding faqLayout;
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final AppCompatImageView ivImage;
  @NonNull
  public final AppCompatImageView ivImg1;
  @NonNull
  public final AppCompatImageView ivImg2;
  @NonNull
  public final AppCompatImageView ivImg3;
  @NonNull
  public final AppCompatImageView ivUser1;
  @NonNull
  public final AppCompatImageView ivUser2;
  @NonNull
  public final AppCompatImageView ivUser3;
  @NonNull
  public final NestedScrollView mainCont;
  @NonNull
  public final ScaleRatingBar ratingBar;
  @NonNull
  public final AppCompatTextView skipCta;
  @NonNull
  public final UIComponentEmptyStates states;
  @NonNull
  public final AppCompatTextView tvBottomCta;
  @NonNull
  public final AppCompatTextView tvBuyCta;
  @NonNull
  public final AppCompatTextView tvCtaDetail;
  @NonNull
  public final AppCompatTextView tvRating;
  @NonNull
  public final AppCompatTextView tvReview;
  @NonNull
  public final UIComponentVideoPlayer4 videoPlayer;
  /**
   * Private and unchecked: the only caller is bind, which has already verified every argument,
   * including the nested FaqsBinding, before calling here.
   */
  private FragmentPayWallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctaCont, @NonNull ConstraintLayout cta, @NonNull FaqsBinding faqLayout, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImg1, @NonNull AppCompatImageView ivImg2, @NonNull AppCompatImageView ivImg3, @NonNull AppCompatImageView ivUser1, @NonNull AppCompatImageView ivUser2, @NonNull AppCompatImageView ivUser3, @NonNull NestedScrollView mainCont, @NonNull ScaleRatingBar ratingBar, @NonNull AppCompatTextView skipCta, @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView tvBottomCta, @NonNull AppCompatTextView tvBuyCta, @NonNull AppCompatTextView tvCtaDetail, @NonNull AppCompatTextView tvRating, @NonNull AppCompatTextView tvReview, @NonNull UIComponentVideoPlayer4 videoPlayer) {
    this.rootView = rootView;
    this.ctaCont = ctaCont;
    this.cta = cta;
    this.faqLayout = faqLayout;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivUser1 = ivUser1;
    this.ivUser2 = ivUser2;
    this.ivUser3 = ivUser3;
    this.mainCont = mainCont;
    this.ratingBar = ratingBar;
    this.skipCta = skipCta;
    this.states = states;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyCta = tvBuyCta;
    this.tvCtaDetail = tvCtaDetail;
    this.tvRating = tvRating;
    this.tvReview = tvReview;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. A true attachToParent
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_pay_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayWallBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the throw below can name whichever view broke the
    // chain.
    missingId: {
      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.cta;
      ConstraintLayout cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.faqLayout;
      // Looked up as a plain View first. Only the presence of the include's root is checked here;
      // its children are not.
      View faqLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (faqLayoutView == null) {
        break missingId;
      }
      // Runs only once the include root exists, and anything FaqsBinding.bind throws propagates
      // from here unchanged. Because this call comes before ivClose is looked up, a broken FAQ
      // block is reported ahead of any later missing id.
      FaqsBinding faqLayout = FaqsBinding.bind(faqLayoutView);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImg1;
      AppCompatImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.ivImg2;
      AppCompatImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.ivImg3;
      AppCompatImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.ivUser1;
      AppCompatImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.ivUser2;
      AppCompatImageView ivUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser2 == null) {
        break missingId;
      }

      id = R.id.ivUser3;
      AppCompatImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.mainCont;
      NestedScrollView mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.skipCta;
      AppCompatTextView skipCta = ViewBindings.findChildViewById(rootView, id);
      if (skipCta == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvBottomCta;
      AppCompatTextView tvBottomCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCta == null) {
        break missingId;
      }

      id = R.id.tvBuyCta;
      AppCompatTextView tvBuyCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCta == null) {
        break missingId;
      }

      id = R.id.tvCtaDetail;
      AppCompatTextView tvCtaDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaDetail == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvReview;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // This is the last lookup; reaching the return below means all twenty-one entries resolved.
      UIComponentVideoPlayer4 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. A different root
      // throws ClassCastException, and only after all lookups have succeeded.
      return new FragmentPayWallBinding((ConstraintLayout) rootView, ctaCont, cta, faqLayout, ivClose, ivImage, ivImg1, ivImg2, ivImg3, ivUser1, ivUser2, ivUser3, mainCont, ratingBar, skipCta, states, tvBottomCta, tvBuyCta, tvCtaDetail, tvRating, tvReview, videoPlayer);
    }
    // Example: with every view present except tvRating, id is R.id.tvRating here and the message
    // ends in id/tvRating; tvReview and videoPlayer are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
