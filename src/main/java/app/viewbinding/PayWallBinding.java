/*
 * Builds a typed holder of view references for the pay-wall layout resource activity_pay_wall_v10.
 * inflate expands that layout without attaching it, then looks up required views one id at a time
 * in a fixed chain of nested null checks and stops at the first one that is absent. Four nested
 * sections (the FAQ block, the two seven-day blocks and the star-rating block) are wrapped into
 * their own binding objects from the views found under them, and all results go to one
 * constructor. After construction, bindExtras fills two optional, non-final fields that may stay
 * null. A shared int, i, records which id is being sought, so a broken chain reports that exact
 * view's resource name in a NullPointerException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.GradientPriceTextView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;
import com.elsator.android.views.widgets.ratingbar.ScaleRatingBar;

/**
 * Holds references to the views of one inflated hierarchy. The final fields are fixed when the
 * object is built and the tree is never searched again, so a view replaced or removed after
 * inflate leaves a stale reference here. Only an instance from inflate guarantees that every final
 * field is non-null. The public constructor checks nothing and stores whatever it is given, nulls
 * included.
 */
public final class PayWallBinding implements ViewBinding {
    /**
     * The inflated top-level view, cast to ConstraintLayout in inflate, and the value getRoot
     * returns. inflate does not attach it to the parent it receives, so it is shown only once the
     * caller adds it to a parent itself.
     */
    public final ConstraintLayout root;
    /**
     * The first id inflate looks for. A layout without it fails before any other lookup runs, and
     * the error message names benefitsCont.
     */
    public final MaterialCardView benefitsCont;
    /**
     * Required LinearLayout. If the view carrying this id is another class, the assignment in
     * inflate throws ClassCastException instead of the missing-view NullPointerException.
     */
    public final LinearLayout bottomCtaCont;
    /**
     * The lookup for buyNowBtnInnerCont that comes next starts from the layout root, not from
     * inside this card. So that id passes the check wherever it sits in the tree, not only inside
     * buyNowBtn.
     */
    public final MaterialCardView buyNowBtn;
    /**
     * The celebrity-banner overlay and the second limited-offer title that PaywallFragment shows;
     * looked up after construction (bindExtras), null when the layout lacks them.
     */
    public AppCompatImageView ivBannerOverlay;
    /**
     * Like ivBannerOverlay above, this field is filled only by bindExtras, which is why it is not
     * final. It is null whenever the layout has no R.id.tvLimited2, and also on any instance built
     * by calling the constructor directly, so readers must null-check it before use.
     */
    public AppCompatTextView tvLimited2;
    /**
     * Required container, looked up from root right after the buyNowBtnInnerCont check passes.
     */
    public final ConstraintLayout ctaCancelledAmountCont;
    public final LinearLayout ctaCont;
    /**
     * A nested binding rather than a view. inflate finds the view with id faqLayout and turns it
     * into this object through FaqsBinding.bind, so the FAQ section's child views are reached
     * through it.
     */
    public final FaqsBinding faqLayout;
    public final ConstraintLayout headerCont;
    /**
     * Found by R.id.ic_lock. The field name is a camel-case form of that id, so searching the
     * layout XML for "icLock" will not find the view.
     */
    public final AppCompatImageView icLock;
    /**
     * Found by R.id.iv_banner, in the snake-case form, unlike most ids in this chain.
     */
    public final AppCompatImageView ivBanner;
    /**
     * ivClose and ivClose1 come from two distinct ids and are both required. Removing either from
     * the layout makes inflate throw, even if only one is used.
     */
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivClose1;
    public final AppCompatImageView ivLimited;
    /**
     * Found by R.id.iv_mandar_close and checked right after ivLimited.
     */
    public final AppCompatImageView ivMandarClose;
    /**
     * Found by the camel-case R.id.ivPlusLogo, while ivPlusLogo1 below comes from the snake-case
     * R.id.iv_plus_logo1. Renaming either id means updating the matching lookup in inflate
     * separately.
     */
    public final AppCompatImageView ivPlusLogo;
    public final AppCompatImageView ivPlusLogo1;
    public final AppCompatImageView ivTopImg;
    /**
     * Kept as a field, while the similarly named limitedOffCont is only required to exist. A
     * usable layout must contain limitedOffCont, limitedOffCont1 and limitedOffContainer, in any
     * places in the tree.
     */
    public final ConstraintLayout limitedOffCont1;
    public final ConstraintLayout limitedOffContainer;
    /**
     * Held as a plain View, so any widget class with this id passes the lookup and no cast can
     * fail for it.
     */
    public final View limitedOfferSpace;
    /**
     * The scroll container. inflate only locates it; scroll position and listeners are not touched
     * here.
     */
    public final NestedScrollView mainCont;
    /**
     * A descendant with id main_root, distinct from root. findChildViewById searches only below
     * the view it is given, so the top-level view can never come back for this id even if it
     * carries it.
     */
    public final ConstraintLayout mainRoot;
    public final ConstraintLayout mandarView;
    /**
     * rcvBenefits, rcvOptions and rcvTrailDetails are only located. No adapter or layout manager
     * is set here, so each starts with whatever the layout XML gives it.
     */
    public final RecyclerView rcvBenefits;
    public final RecyclerView rcvOptions;
    public final RecyclerView rcvTrailDetails;
    /**
     * Built directly in inflate from the sevenDaysCommCont container and the tvAmount and tvTitle
     * found inside that container, not from views elsewhere in the layout with the same ids.
     */
    public final SevenDaysCommBinding sevenDaysCommCont;
    /**
     * Built from the container plus four text views found inside it. offerStrikeCont must also
     * exist there, but it is not part of this binding.
     */
    public final SevenDaysCommV2Binding sevenDaysCommContV2;
    public final LinearLayoutCompat sliderParent;
    /**
     * Plain View, like limitedOfferSpace, so the lookup cannot fail on class.
     */
    public final View space1;
    /**
     * Built from the views found under the view with id starRatingLayout. leaf1, leaf2, ratingBar,
     * ratingCont, tvRating, tvReview and ratingHeader must all exist inside it for inflate to
     * succeed.
     */
    public final StarRatingBinding starRatingLayout;
    /**
     * A custom widget class. The view with id states must be a UIComponentEmptyStates, or the
     * assignment in inflate throws ClassCastException.
     */
    public final UIComponentEmptyStates states;
    /**
     * Located on its own. inflate does not link this TabLayout to testimonialSlider.
     */
    public final TabLayout testimonialIndicator;
    /**
     * A ViewPager from the support library's androidx.viewpager package, not ViewPager2. The
     * layout must use that class for the implicit cast to succeed.
     */
    public final ViewPager testimonialSlider;
    public final MaterialCardView trialDetailCont;
    /**
     * Filled from the local tvAmount12, which comes from R.id.tvAmount1. That id differs from the
     * three R.id.tvAmount lookups in inflate.
     */
    public final AppCompatTextView tvAmount1;
    public final AppCompatTextView tvAutoPay;
    /**
     * Typed ConstraintLayout, so the view with id tvAutopayChip must be a ConstraintLayout, or
     * inflate throws ClassCastException when it is assigned.
     */
    public final ConstraintLayout tvAutopayChip;
    public final AppCompatTextView tvBenefits;
    public final AppCompatTextView tvBottomCta;
    public final AppCompatTextView tvBuyNow;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvCancelInfo;
    public final AppCompatTextView tvCancelSubscription;
    public final AppCompatTextView tvCancelTitle;
    /**
     * From R.id.tvCanceledAmount1 under root. It is separate from tvCanceledAmount, which is read
     * inside sevenDaysCommContV2 and stored only in that nested binding.
     */
    public final AppCompatTextView tvCanceledAmount1;
    /**
     * From R.id.tvLimited1. R.id.tvLimited must also be present but is not stored, and
     * R.id.tvLimited2 is optional and filled by bindExtras.
     */
    public final AppCompatTextView tvLimited1;
    public final AppCompatTextView tvLimitedTime1;
    /**
     * Holds the view with id tv_title, searched from root. The view with id tvTitle inside the
     * sevenDaysCommCont block goes into sevenDaysCommCont instead, so the two ids must stay
     * distinct when the layout is edited.
     */
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTrailDetails;
    /**
     * v through v4 are plain View references from the ids v, v1, v2, v3 and v4. Any widget class
     * passes their lookups, and all five must be present.
     */
    public final View v;
    public final View v1;
    public final View v2;
    public final View v3;
    public final View v4;
    /**
     * Required container, checked right after v4, just before videoPlayer.
     */
    public final ConstraintLayout videoCont;
    /**
     * A custom video widget. The view with id videoPlayer must be a UIComponentVideoPlayer2 for
     * the assignment in inflate to succeed.
     */
    public final UIComponentVideoPlayer2 videoPlayer;
    /**
     * view2, view3 and view4 are the last three ids in inflate. A layout missing only one of them
     * still runs every earlier lookup before failing.
     */
    public final View view2;
    public final View view3;
    public final View view4;

    /**
     * Stores each argument in the field of the same name, with no null checks and no copying, so
     * the binding and the view tree share the same objects. The order of arguments in inflate's
     * call must match this list exactly. Many neighbouring parameters share a type
     * (AppCompatTextView, View, ConstraintLayout), so swapping two of them would compile and bind
     * the wrong view without error.
     */
    public PayWallBinding(ConstraintLayout root, MaterialCardView benefitsCont,
            LinearLayout bottomCtaCont, MaterialCardView buyNowBtn,
            ConstraintLayout ctaCancelledAmountCont, LinearLayout ctaCont, FaqsBinding faqLayout,
            ConstraintLayout headerCont, AppCompatImageView icLock,
            AppCompatImageView ivBanner, AppCompatImageView ivClose,
            AppCompatImageView ivClose1, AppCompatImageView ivLimited,
            AppCompatImageView ivMandarClose, AppCompatImageView ivPlusLogo,
            AppCompatImageView ivPlusLogo1, AppCompatImageView ivTopImg,
            ConstraintLayout limitedOffCont1, ConstraintLayout limitedOffContainer,
            View limitedOfferSpace, NestedScrollView mainCont, ConstraintLayout mainRoot,
            ConstraintLayout mandarView, RecyclerView rcvBenefits, RecyclerView rcvOptions,
            RecyclerView rcvTrailDetails, SevenDaysCommBinding sevenDaysCommCont,
            SevenDaysCommV2Binding sevenDaysCommContV2, LinearLayoutCompat sliderParent,
            View space1, StarRatingBinding starRatingLayout, UIComponentEmptyStates states,
            TabLayout testimonialIndicator, ViewPager testimonialSlider,
            MaterialCardView trialDetailCont, AppCompatTextView tvAmount1,
            AppCompatTextView tvAutoPay, ConstraintLayout tvAutopayChip,
            AppCompatTextView tvBenefits, AppCompatTextView tvBottomCta,
            AppCompatTextView tvBuyNow, AppCompatTextView tvCancel,
            AppCompatTextView tvCancelInfo, AppCompatTextView tvCancelSubscription,
            AppCompatTextView tvCancelTitle, AppCompatTextView tvCanceledAmount1,
            AppCompatTextView tvLimited1, AppCompatTextView tvLimitedTime1, AppCompatTextView tvTitle,
            AppCompatTextView tvTrailDetails, View v, View v1, View v2,
            View v3, View v4, ConstraintLayout videoCont,
            UIComponentVideoPlayer2 videoPlayer, View view2, View view3, View view4) {
        // Taken as given. inflate passes the same inflated view, already cast to ConstraintLayout.
        this.root = root;
        this.benefitsCont = benefitsCont;
        this.bottomCtaCont = bottomCtaCont;
        this.buyNowBtn = buyNowBtn;
        this.ctaCancelledAmountCont = ctaCancelledAmountCont;
        this.ctaCont = ctaCont;
        // Stores the nested binding built by FaqsBinding.bind, not the raw faqLayout view.
        this.faqLayout = faqLayout;
        this.headerCont = headerCont;
        this.icLock = icLock;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.ivClose1 = ivClose1;
        this.ivLimited = ivLimited;
        this.ivMandarClose = ivMandarClose;
        this.ivPlusLogo = ivPlusLogo;
        this.ivPlusLogo1 = ivPlusLogo1;
        this.ivTopImg = ivTopImg;
        this.limitedOffCont1 = limitedOffCont1;
        this.limitedOffContainer = limitedOffContainer;
        this.limitedOfferSpace = limitedOfferSpace;
        this.mainCont = mainCont;
        this.mainRoot = mainRoot;
        this.mandarView = mandarView;
        this.rcvBenefits = rcvBenefits;
        this.rcvOptions = rcvOptions;
        this.rcvTrailDetails = rcvTrailDetails;
        // sevenDaysCommCont and sevenDaysCommContV2 receive bindings that inflate built with their
        // constructors from views found inside each block.
        this.sevenDaysCommCont = sevenDaysCommCont;
        this.sevenDaysCommContV2 = sevenDaysCommContV2;
        this.sliderParent = sliderParent;
        this.space1 = space1;
        // Receives the StarRatingBinding that inflate assembled from the views under
        // starRatingLayout.
        this.starRatingLayout = starRatingLayout;
        this.states = states;
        this.testimonialIndicator = testimonialIndicator;
        this.testimonialSlider = testimonialSlider;
        this.trialDetailCont = trialDetailCont;
        // inflate passes the view found by R.id.tvAmount1 in this slot.
        this.tvAmount1 = tvAmount1;
        this.tvAutoPay = tvAutoPay;
        this.tvAutopayChip = tvAutopayChip;
        this.tvBenefits = tvBenefits;
        this.tvBottomCta = tvBottomCta;
        this.tvBuyNow = tvBuyNow;
        this.tvCancel = tvCancel;
        this.tvCancelInfo = tvCancelInfo;
        this.tvCancelSubscription = tvCancelSubscription;
        this.tvCancelTitle = tvCancelTitle;
        this.tvCanceledAmount1 = tvCanceledAmount1;
        this.tvLimited1 = tvLimited1;
        this.tvLimitedTime1 = tvLimitedTime1;
        // inflate passes the view found by R.id.tv_title in this slot, not any view with id
        // tvTitle.
        this.tvTitle = tvTitle;
        this.tvTrailDetails = tvTrailDetails;
        this.v = v;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
        this.videoCont = videoCont;
        this.videoPlayer = videoPlayer;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * Fulfils the ViewBinding contract by returning root, the top-level inflated view, not
     * mainRoot, which sits below it.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Looks up the two optional views once the binding exists and writes them into its non-final
     * fields. Unlike in inflate, a null result is accepted and stored, so a layout without
     * R.id.ivBannerOverlay or R.id.tvLimited2 still yields a binding. It returns the instance it
     * was given, which lets inflate wrap the constructor call directly in it.
     */
    private static PayWallBinding bindExtras(PayWallBinding binding, View root) {
        // Searches below root, not root itself. If a view with this id exists but is not an
        // AppCompatImageView, the implicit cast on assignment throws ClassCastException instead of
        // leaving the field null.
        binding.ivBannerOverlay = ViewBindings.findChildViewById(root, R.id.ivBannerOverlay);
        // Same rules as the line above: an absent id leaves the field null, and a view of the
        // wrong class throws ClassCastException.
        binding.tvLimited2 = ViewBindings.findChildViewById(root, R.id.tvLimited2);
        return binding;
    }

    /**
     * Inflates the layout and returns a binding with every final field non-null, or throws. The
     * nested ifs check ids in a fixed order. The first null result skips all remaining checks, and
     * control falls to the throw at the end of the method. A view of the wrong class fails
     * differently: the generic lookup's result is cast on assignment, so a ClassCastException
     * escapes and i plays no part.
     */
    public static PayWallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent, which may be null, only supplies layout parameters for
        // the root, and the returned view is not added to it. Every lookup below starts from this
        // view.
        View root = inflater.inflate(R.layout.activity_pay_wall_v10, parent, false);
        // i is set just before each lookup, so on failure it names the id that was missing.
        // Example: if benefitsCont and bottomCtaCont are found but buyNowBtn is not, i equals
        // R.id.buyNowBtn when control leaves the chain, and the message ends with that resource's
        // entry name. Moving a lookup without its i assignment would make the error name the wrong
        // view.
        int i = R.id.benefitsCont;
        // ViewBindings.findChildViewById asks each child of root in turn to find the id in its
        // subtree and returns the first hit, or null. It never matches root itself.
        MaterialCardView benefitsCont = ViewBindings.findChildViewById(root, R.id.benefitsCont);
        if (benefitsCont != null) {
            i = R.id.bottomCtaCont;
            // Each later check sits inside the previous one's if, so a lookup runs only when every
            // earlier id was found.
            LinearLayout bottomCtaCont = ViewBindings.findChildViewById(root, R.id.bottomCtaCont);
            if (bottomCtaCont != null) {
                i = R.id.buyNowBtn;
                MaterialCardView buyNowBtn = ViewBindings.findChildViewById(root, R.id.buyNowBtn);
                if (buyNowBtn != null) {
                    i = R.id.buyNowBtnInnerCont;
                    // Only checked for; ActivityPayWallV10Binding, the layout's own binding, casts it to LinearLayout.
                    View buyNowBtnInnerCont = ViewBindings.findChildViewById(root, R.id.buyNowBtnInnerCont);
                    if (buyNowBtnInnerCont != null) {
                        // Searched from root once buyNowBtnInnerCont has passed its presence
                        // check.
                        i = R.id.ctaCancelledAmountCont;
                        ConstraintLayout ctaCancelledAmountCont = ViewBindings.findChildViewById(root, R.id.ctaCancelledAmountCont);
                        if (ctaCancelledAmountCont != null) {
                            i = R.id.ctaCont;
                            LinearLayout ctaCont = ViewBindings.findChildViewById(root, R.id.ctaCont);
                            if (ctaCont != null) {
                                i = R.id.faqLayout;
                                // Held as a plain View because only FaqsBinding.bind needs it. The
                                // null check comes before bind, so a missing FAQ include is
                                // reported under R.id.faqLayout rather than as a failure inside
                                // bind.
                                View faqLayout = ViewBindings.findChildViewById(root, R.id.faqLayout);
                                if (faqLayout != null) {
                                    // Runs before headerCont is sought. Any exception thrown by
                                    // bind therefore ends inflate at this point, and it is bind's
                                    // own exception, not the message built at the end of this
                                    // method.
                                    FaqsBinding faqLayoutBinding = FaqsBinding.bind(faqLayout);
                                    i = R.id.headerCont;
                                    ConstraintLayout headerCont = ViewBindings.findChildViewById(root, R.id.headerCont);
                                    if (headerCont != null) {
                                        // The id has the snake-case form ic_lock. A rename in the
                                        // layout must change this lookup and the i assignment
                                        // together.
                                        i = R.id.ic_lock;
                                        AppCompatImageView icLock = ViewBindings.findChildViewById(root, R.id.ic_lock);
                                        if (icLock != null) {
                                            // infoCont must exist for inflate to succeed, but it
                                            // stays a local and never reaches the binding.
                                            i = R.id.infoCont;
                                            ConstraintLayout infoCont = ViewBindings.findChildViewById(root, R.id.infoCont);
                                            if (infoCont != null) {
                                                // ivAutopayIcon, like infoCont, counts only as a
                                                // presence check. Its absence produces a "Missing
                                                // required view" error naming ivAutopayIcon.
                                                i = R.id.ivAutopayIcon;
                                                AppCompatImageView ivAutopayIcon = ViewBindings.findChildViewById(root, R.id.ivAutopayIcon);
                                                if (ivAutopayIcon != null) {
                                                    i = R.id.iv_banner;
                                                    AppCompatImageView ivBanner = ViewBindings.findChildViewById(root, R.id.iv_banner);
                                                    if (ivBanner != null) {
                                                        // ivClose and ivClose1 are looked up one after the
                                                        // other. If both are absent, only ivClose is named,
                                                        // because the chain stops at the first failure.
                                                        i = R.id.ivClose;
                                                        AppCompatImageView ivClose = ViewBindings.findChildViewById(root, R.id.ivClose);
                                                        if (ivClose != null) {
                                                            i = R.id.ivClose1;
                                                            AppCompatImageView ivClose1 = ViewBindings.findChildViewById(root, R.id.ivClose1);
                                                            if (ivClose1 != null) {
                                                                i = R.id.ivLimited;
                                                                AppCompatImageView ivLimited = ViewBindings.findChildViewById(root, R.id.ivLimited);
                                                                if (ivLimited != null) {
                                                                    // Looked up under the snake-case id iv_mandar_close
                                                                    // and stored as ivMandarClose.
                                                                    i = R.id.iv_mandar_close;
                                                                    AppCompatImageView ivMandarClose = ViewBindings.findChildViewById(root, R.id.iv_mandar_close);
                                                                    if (ivMandarClose != null) {
                                                                        i = R.id.ivPlusLogo;
                                                                        AppCompatImageView ivPlusLogo = ViewBindings.findChildViewById(root, R.id.ivPlusLogo);
                                                                        if (ivPlusLogo != null) {
                                                                            i = R.id.iv_plus_logo1;
                                                                            AppCompatImageView ivPlusLogo1 = ViewBindings.findChildViewById(root, R.id.iv_plus_logo1);
                                                                            if (ivPlusLogo1 != null) {
                                                                                i = R.id.ivTopImg;
                                                                                AppCompatImageView ivTopImg = ViewBindings.findChildViewById(root, R.id.ivTopImg);
                                                                                if (ivTopImg != null) {
                                                                                    // limitedOffCont is required here but, unlike
                                                                                    // limitedOffCont1 and limitedOffContainer just
                                                                                    // below, it is not passed to the constructor.
                                                                                    i = R.id.limitedOffCont;
                                                                                    ConstraintLayout limitedOffCont = ViewBindings.findChildViewById(root, R.id.limitedOffCont);
                                                                                    if (limitedOffCont != null) {
                                                                                        i = R.id.limitedOffCont1;
                                                                                        ConstraintLayout limitedOffCont1 = ViewBindings.findChildViewById(root, R.id.limitedOffCont1);
                                                                                        if (limitedOffCont1 != null) {
                                                                                            i = R.id.limitedOffContainer;
                                                                                            ConstraintLayout limitedOffContainer = ViewBindings.findChildViewById(root, R.id.limitedOffContainer);
                                                                                            if (limitedOffContainer != null) {
                                                                                                // Found as a plain View, so only its presence is
                                                                                                // tested.
                                                                                                i = R.id.limitedOfferSpace;
                                                                                                View limitedOfferSpace = ViewBindings.findChildViewById(root, R.id.limitedOfferSpace);
                                                                                                if (limitedOfferSpace != null) {
                                                                                                    // The view with id ll must exist, and it must be a
                                                                                                    // LinearLayout or the assignment throws
                                                                                                    // ClassCastException, though the binding does not
                                                                                                    // keep it.
                                                                                                    i = R.id.ll;
                                                                                                    LinearLayout ll = ViewBindings.findChildViewById(root, R.id.ll);
                                                                                                    if (ll != null) {
                                                                                                        i = R.id.mainCont;
                                                                                                        NestedScrollView mainCont = ViewBindings.findChildViewById(root, R.id.mainCont);
                                                                                                        if (mainCont != null) {
                                                                                                            // Looked up by main_root from root. The match is
                                                                                                            // some descendant carrying that id, never the
                                                                                                            // inflated root itself.
                                                                                                            i = R.id.main_root;
                                                                                                            ConstraintLayout mainRoot = ViewBindings.findChildViewById(root, R.id.main_root);
                                                                                                            if (mainRoot != null) {
                                                                                                                i = R.id.mandar_view;
                                                                                                                ConstraintLayout mandarView = ViewBindings.findChildViewById(root, R.id.mandar_view);
                                                                                                                if (mandarView != null) {
                                                                                                                    // planInfoCont1 and planInfoCont2 are both required
                                                                                                                    // ConstraintLayouts that are checked and then
                                                                                                                    // dropped. Deleting either from the layout breaks
                                                                                                                    // inflate.
                                                                                                                    i = R.id.planInfoCont1;
                                                                                                                    ConstraintLayout planInfoCont1 = ViewBindings.findChildViewById(root, R.id.planInfoCont1);
                                                                                                                    if (planInfoCont1 != null) {
                                                                                                                        i = R.id.planInfoCont2;
                                                                                                                        ConstraintLayout planInfoCont2 = ViewBindings.findChildViewById(root, R.id.planInfoCont2);
                                                                                                                        if (planInfoCont2 != null) {
                                                                                                                            i = R.id.rcvBenefits;
                                                                                                                            RecyclerView rcvBenefits = ViewBindings.findChildViewById(root, R.id.rcvBenefits);
                                                                                                                            if (rcvBenefits != null) {
                                                                                                                                i = R.id.rcvOptions;
                                                                                                                                RecyclerView rcvOptions = ViewBindings.findChildViewById(root, R.id.rcvOptions);
                                                                                                                                if (rcvOptions != null) {
                                                                                                                                    // The last of three RecyclerView lookups. Each must
                                                                                                                                    // find a RecyclerView or subclass for its assignment
                                                                                                                                    // to succeed.
                                                                                                                                    i = R.id.rcvTrailDetails;
                                                                                                                                    RecyclerView rcvTrailDetails = ViewBindings.findChildViewById(root, R.id.rcvTrailDetails);
                                                                                                                                    if (rcvTrailDetails != null) {
                                                                                                                                        // The cast comes here, after the rcvTrailDetails
                                                                                                                                        // check, and throws ClassCastException if the
                                                                                                                                        // layout's top element is not a ConstraintLayout.
                                                                                                                                        // The searches that follow keep using the uncast
                                                                                                                                        // root, so nothing else depends on this variable
                                                                                                                                        // until the constructor call.
                                                                                                                                        ConstraintLayout root2 = (ConstraintLayout) root;
                                                                                                                                        i = R.id.sevenDaysCommCont;
                                                                                                                                        // This block's view is found from root, and the next
                                                                                                                                        // two lookups search only inside it. So tvAmount and
                                                                                                                                        // tvTitle come from this block, even though views
                                                                                                                                        // with those same ids exist elsewhere in the layout.
                                                                                                                                        View sevenDaysCommCont = ViewBindings.findChildViewById(root, R.id.sevenDaysCommCont);
                                                                                                                                        if (sevenDaysCommCont != null) {
                                                                                                                                            // The cast precedes the child checks. If
                                                                                                                                            // sevenDaysCommCont is not a ConstraintLayout,
                                                                                                                                            // ClassCastException is thrown before tvAmount is
                                                                                                                                            // ever sought.
                                                                                                                                            ConstraintLayout sevenDaysCommCont2 = (ConstraintLayout) sevenDaysCommCont;
                                                                                                                                            // R.id.tvAmount is used in three searches: here it
                                                                                                                                            // must be a GradientPriceTextView, inside
                                                                                                                                            // sevenDaysCommContV2 an AppCompatTextView, and once
                                                                                                                                            // more from root as a GradientPriceTextView. Scope
                                                                                                                                            // and expected class differ each time.
                                                                                                                                            i = R.id.tvAmount;
                                                                                                                                            GradientPriceTextView tvAmount = ViewBindings.findChildViewById(sevenDaysCommCont, R.id.tvAmount);
                                                                                                                                            if (tvAmount != null) {
                                                                                                                                                i = R.id.tvTitle;
                                                                                                                                                // This tvTitle belongs to the seven-day block and
                                                                                                                                                // goes only into its nested binding. The binding's
                                                                                                                                                // own tvTitle field is filled later from
                                                                                                                                                // R.id.tv_title.
                                                                                                                                                AppCompatTextView tvTitle = ViewBindings.findChildViewById(sevenDaysCommCont, R.id.tvTitle);
                                                                                                                                                if (tvTitle != null) {
                                                                                                                                                    // The nested binding is made with its constructor
                                                                                                                                                    // from the container and the two views just found,
                                                                                                                                                    // so its parts come only from this block's subtree.
                                                                                                                                                    SevenDaysCommBinding sevenDaysCommBinding = new SevenDaysCommBinding(sevenDaysCommCont2, tvAmount, tvTitle);
                                                                                                                                                    i = R.id.sevenDaysCommContV2;
                                                                                                                                                    // Found from root and then used as the search scope
                                                                                                                                                    // for the next five lookups, which all look inside
                                                                                                                                                    // this view.
                                                                                                                                                    View sevenDaysCommContV2 = ViewBindings.findChildViewById(root, R.id.sevenDaysCommContV2);
                                                                                                                                                    if (sevenDaysCommContV2 != null) {
                                                                                                                                                        i = R.id.offerStrikeCont;
                                                                                                                                                        // offerStrikeCont must exist inside the V2 block as
                                                                                                                                                        // a MaterialCardView, but it is not among the views
                                                                                                                                                        // handed to SevenDaysCommV2Binding.
                                                                                                                                                        MaterialCardView offerStrikeCont = ViewBindings.findChildViewById(sevenDaysCommContV2, R.id.offerStrikeCont);
                                                                                                                                                        if (offerStrikeCont != null) {
                                                                                                                                                            // The cast happens only after offerStrikeCont is
                                                                                                                                                            // found. A missing offerStrikeCont is therefore
                                                                                                                                                            // reported by name even when this view is not a
                                                                                                                                                            // ConstraintLayout; the ClassCastException can only
                                                                                                                                                            // occur once that check has passed.
                                                                                                                                                            ConstraintLayout sevenDaysCommContV22 = (ConstraintLayout) sevenDaysCommContV2;
                                                                                                                                                            i = R.id.tvAmount;
                                                                                                                                                            // Same id as the earlier tvAmount, but searched
                                                                                                                                                            // inside sevenDaysCommContV2, so it is a different
                                                                                                                                                            // view, held as AppCompatTextView.
                                                                                                                                                            AppCompatTextView tvAmount2 = ViewBindings.findChildViewById(sevenDaysCommContV2, R.id.tvAmount);
                                                                                                                                                            if (tvAmount2 != null) {
                                                                                                                                                                i = R.id.tvAmountDays;
                                                                                                                                                                // tvAmountDays, tvCanceledAmount and tvDaysLabel are
                                                                                                                                                                // all searched inside the V2 block only. Views with
                                                                                                                                                                // the same ids outside it do not satisfy these
                                                                                                                                                                // checks.
                                                                                                                                                                AppCompatTextView tvAmountDays = ViewBindings.findChildViewById(sevenDaysCommContV2, R.id.tvAmountDays);
                                                                                                                                                                if (tvAmountDays != null) {
                                                                                                                                                                    i = R.id.tvCanceledAmount;
                                                                                                                                                                    AppCompatTextView tvCanceledAmount = ViewBindings.findChildViewById(sevenDaysCommContV2, R.id.tvCanceledAmount);
                                                                                                                                                                    if (tvCanceledAmount != null) {
                                                                                                                                                                        i = R.id.tvDaysLabel;
                                                                                                                                                                        AppCompatTextView tvDaysLabel = ViewBindings.findChildViewById(sevenDaysCommContV2, R.id.tvDaysLabel);
                                                                                                                                                                        if (tvDaysLabel != null) {
                                                                                                                                                                            // Assembled from the V2 container and its four text
                                                                                                                                                                            // views, in the order amount, amount-days, canceled
                                                                                                                                                                            // amount, days label, which must match
                                                                                                                                                                            // SevenDaysCommV2Binding's constructor.
                                                                                                                                                                            SevenDaysCommV2Binding sevenDaysCommV2Binding = new SevenDaysCommV2Binding(sevenDaysCommContV22, tvAmount2, tvAmountDays, tvCanceledAmount, tvDaysLabel);
                                                                                                                                                                            i = R.id.sliderParent;
                                                                                                                                                                            LinearLayoutCompat sliderParent = ViewBindings.findChildViewById(root, R.id.sliderParent);
                                                                                                                                                                            if (sliderParent != null) {
                                                                                                                                                                                i = R.id.space1;
                                                                                                                                                                                View space1 = ViewBindings.findChildViewById(root, R.id.space1);
                                                                                                                                                                                if (space1 != null) {
                                                                                                                                                                                    i = R.id.starRatingLayout;
                                                                                                                                                                                    // The star-rating section's view, found from root.
                                                                                                                                                                                    // Every lookup up to ratingHeader then searches
                                                                                                                                                                                    // inside it.
                                                                                                                                                                                    View starRatingLayout = ViewBindings.findChildViewById(root, R.id.starRatingLayout);
                                                                                                                                                                                    if (starRatingLayout != null) {
                                                                                                                                                                                        i = R.id.leaf1;
                                                                                                                                                                                        // leaf1 and leaf2 must be AppCompatImageViews inside
                                                                                                                                                                                        // starRatingLayout. They are required but not passed
                                                                                                                                                                                        // to StarRatingBinding.
                                                                                                                                                                                        AppCompatImageView leaf1 = ViewBindings.findChildViewById(starRatingLayout, R.id.leaf1);
                                                                                                                                                                                        if (leaf1 != null) {
                                                                                                                                                                                            i = R.id.leaf2;
                                                                                                                                                                                            AppCompatImageView leaf2 = ViewBindings.findChildViewById(starRatingLayout, R.id.leaf2);
                                                                                                                                                                                            if (leaf2 != null) {
                                                                                                                                                                                                // Cast after both leaves are found and before
                                                                                                                                                                                                // ratingBar is sought. A wrong class for
                                                                                                                                                                                                // starRatingLayout surfaces here as
                                                                                                                                                                                                // ClassCastException.
                                                                                                                                                                                                ConstraintLayout root3 = (ConstraintLayout) starRatingLayout;
                                                                                                                                                                                                i = R.id.ratingBar;
                                                                                                                                                                                                // ScaleRatingBar is a custom widget. The view with
                                                                                                                                                                                                // id ratingBar inside this section must be one or a
                                                                                                                                                                                                // subclass.
                                                                                                                                                                                                ScaleRatingBar ratingBar = ViewBindings.findChildViewById(starRatingLayout, R.id.ratingBar);
                                                                                                                                                                                                if (ratingBar != null) {
                                                                                                                                                                                                    i = R.id.ratingCont;
                                                                                                                                                                                                    // ratingCont must exist inside starRatingLayout for
                                                                                                                                                                                                    // the chain to continue.
                                                                                                                                                                                                    ConstraintLayout ratingCont = ViewBindings.findChildViewById(starRatingLayout, R.id.ratingCont);
                                                                                                                                                                                                    if (ratingCont != null) {
                                                                                                                                                                                                        i = R.id.tvRating;
                                                                                                                                                                                                        AppCompatTextView tvRating = ViewBindings.findChildViewById(starRatingLayout, R.id.tvRating);
                                                                                                                                                                                                        if (tvRating != null) {
                                                                                                                                                                                                            // tvRating and tvReview are both AppCompatTextViews
                                                                                                                                                                                                            // searched only inside starRatingLayout.
                                                                                                                                                                                                            i = R.id.tvReview;
                                                                                                                                                                                                            AppCompatTextView tvReview = ViewBindings.findChildViewById(starRatingLayout, R.id.tvReview);
                                                                                                                                                                                                            if (tvReview != null) {
                                                                                                                                                                                                                i = R.id.ratingHeader;
                                                                                                                                                                                                                AppCompatTextView ratingHeader = ViewBindings.findChildViewById(starRatingLayout, R.id.ratingHeader);
                                                                                                                                                                                                                // This check is written the other way round from the
                                                                                                                                                                                                                // rest: a missing ratingHeader throws right here,
                                                                                                                                                                                                                // with the same message format, instead of falling
                                                                                                                                                                                                                // through to the final throw. So this one id never
                                                                                                                                                                                                                // reaches the end of the method.
                                                                                                                                                                                                                if (ratingHeader == null) {
                                                                                                                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // Built from the views found under starRatingLayout,
                                                                                                                                                                                                                // with root3, the cast section view, filling the
                                                                                                                                                                                                                // first two constructor arguments.
                                                                                                                                                                                                                StarRatingBinding starRatingBinding = new StarRatingBinding(
                                                                                                                                                                                                                        root3, root3, ratingBar, tvRating, tvReview, ratingHeader
                                                                                                                                                                                                                );
                                                                                                                                                                                                                i = R.id.states;
                                                                                                                                                                                                                // Searched from root again now that the star-rating
                                                                                                                                                                                                                // section is done. The view with this id must be a
                                                                                                                                                                                                                // UIComponentEmptyStates.
                                                                                                                                                                                                                UIComponentEmptyStates states = ViewBindings.findChildViewById(root, R.id.states);
                                                                                                                                                                                                                if (states != null) {
                                                                                                                                                                                                                    // subscriptionAutopayContainer is required as a
                                                                                                                                                                                                                    // ConstraintLayout but is kept neither in a field
                                                                                                                                                                                                                    // nor in any nested binding.
                                                                                                                                                                                                                    i = R.id.subscriptionAutopayContainer;
                                                                                                                                                                                                                    ConstraintLayout subscriptionAutopayContainer = ViewBindings.findChildViewById(root, R.id.subscriptionAutopayContainer);
                                                                                                                                                                                                                    if (subscriptionAutopayContainer != null) {
                                                                                                                                                                                                                        i = R.id.testimonialIndicator;
                                                                                                                                                                                                                        TabLayout testimonialIndicator = ViewBindings.findChildViewById(root, R.id.testimonialIndicator);
                                                                                                                                                                                                                        if (testimonialIndicator != null) {
                                                                                                                                                                                                                            // Checked right after testimonialIndicator. Both
                                                                                                                                                                                                                            // must exist, but inflate does not connect them.
                                                                                                                                                                                                                            i = R.id.testimonialSlider;
                                                                                                                                                                                                                            ViewPager testimonialSlider = ViewBindings.findChildViewById(root, R.id.testimonialSlider);
                                                                                                                                                                                                                            if (testimonialSlider != null) {
                                                                                                                                                                                                                                i = R.id.trialDetailCont;
                                                                                                                                                                                                                                MaterialCardView trialDetailCont = ViewBindings.findChildViewById(root, R.id.trialDetailCont);
                                                                                                                                                                                                                                if (trialDetailCont != null) {
                                                                                                                                                                                                                                    i = R.id.tvAmount;
                                                                                                                                                                                                                                    // Searched from root, so it returns the first view
                                                                                                                                                                                                                                    // with id tvAmount in the order of root's children,
                                                                                                                                                                                                                                    // which can be one inside the seven-day blocks.
                                                                                                                                                                                                                                    // Whatever is found must be a GradientPriceTextView,
                                                                                                                                                                                                                                    // or the assignment throws ClassCastException. The
                                                                                                                                                                                                                                    // result is not stored.
                                                                                                                                                                                                                                    GradientPriceTextView tvAmount3 = ViewBindings.findChildViewById(root, R.id.tvAmount);
                                                                                                                                                                                                                                    if (tvAmount3 != null) {
                                                                                                                                                                                                                                        i = R.id.tvAmount1;
                                                                                                                                                                                                                                        // Named tvAmount12 to avoid clashing with earlier
                                                                                                                                                                                                                                        // locals. It becomes the binding's tvAmount1 field.
                                                                                                                                                                                                                                        AppCompatTextView tvAmount12 = ViewBindings.findChildViewById(root, R.id.tvAmount1);
                                                                                                                                                                                                                                        if (tvAmount12 != null) {
                                                                                                                                                                                                                                            // The id is tv_autoPay, mixing snake and camel case.
                                                                                                                                                                                                                                            // The lookup must match that spelling exactly.
                                                                                                                                                                                                                                            i = R.id.tv_autoPay;
                                                                                                                                                                                                                                            AppCompatTextView tvAutoPay = ViewBindings.findChildViewById(root, R.id.tv_autoPay);
                                                                                                                                                                                                                                            if (tvAutoPay != null) {
                                                                                                                                                                                                                                                // A ConstraintLayout despite the tv prefix.
                                                                                                                                                                                                                                                // Declaring it as a text view would fail the cast at
                                                                                                                                                                                                                                                // run time, not at compile time.
                                                                                                                                                                                                                                                i = R.id.tvAutopayChip;
                                                                                                                                                                                                                                                ConstraintLayout tvAutopayChip = ViewBindings.findChildViewById(root, R.id.tvAutopayChip);
                                                                                                                                                                                                                                                if (tvAutopayChip != null) {
                                                                                                                                                                                                                                                    i = R.id.tvBenefits;
                                                                                                                                                                                                                                                    AppCompatTextView tvBenefits = ViewBindings.findChildViewById(root, R.id.tvBenefits);
                                                                                                                                                                                                                                                    if (tvBenefits != null) {
                                                                                                                                                                                                                                                        i = R.id.tvBottomCta;
                                                                                                                                                                                                                                                        // tvBottomCta, tvBuyNow, tvCancel and the cancel
                                                                                                                                                                                                                                                        // texts that follow are each searched from root and
                                                                                                                                                                                                                                                        // each must be an AppCompatTextView.
                                                                                                                                                                                                                                                        AppCompatTextView tvBottomCta = ViewBindings.findChildViewById(root, R.id.tvBottomCta);
                                                                                                                                                                                                                                                        if (tvBottomCta != null) {
                                                                                                                                                                                                                                                            i = R.id.tvBuyNow;
                                                                                                                                                                                                                                                            AppCompatTextView tvBuyNow = ViewBindings.findChildViewById(root, R.id.tvBuyNow);
                                                                                                                                                                                                                                                            if (tvBuyNow != null) {
                                                                                                                                                                                                                                                                i = R.id.tvCancel;
                                                                                                                                                                                                                                                                AppCompatTextView tvCancel = ViewBindings.findChildViewById(root, R.id.tvCancel);
                                                                                                                                                                                                                                                                if (tvCancel != null) {
                                                                                                                                                                                                                                                                    i = R.id.tvCancelInfo;
                                                                                                                                                                                                                                                                    AppCompatTextView tvCancelInfo = ViewBindings.findChildViewById(root, R.id.tvCancelInfo);
                                                                                                                                                                                                                                                                    if (tvCancelInfo != null) {
                                                                                                                                                                                                                                                                        i = R.id.tvCancelSubscription;
                                                                                                                                                                                                                                                                        AppCompatTextView tvCancelSubscription = ViewBindings.findChildViewById(root, R.id.tvCancelSubscription);
                                                                                                                                                                                                                                                                        if (tvCancelSubscription != null) {
                                                                                                                                                                                                                                                                            i = R.id.tvCancelTitle;
                                                                                                                                                                                                                                                                            AppCompatTextView tvCancelTitle = ViewBindings.findChildViewById(root, R.id.tvCancelTitle);
                                                                                                                                                                                                                                                                            if (tvCancelTitle != null) {
                                                                                                                                                                                                                                                                                // tvCanceledAmount1 from root, distinct from the
                                                                                                                                                                                                                                                                                // tvCanceledAmount already read inside the V2 block.
                                                                                                                                                                                                                                                                                i = R.id.tvCanceledAmount1;
                                                                                                                                                                                                                                                                                AppCompatTextView tvCanceledAmount1 = ViewBindings.findChildViewById(root, R.id.tvCanceledAmount1);
                                                                                                                                                                                                                                                                                if (tvCanceledAmount1 != null) {
                                                                                                                                                                                                                                                                                    // tvLimited must be present, but only tvLimited1 and
                                                                                                                                                                                                                                                                                    // tvLimitedTime1 from the next two lookups are
                                                                                                                                                                                                                                                                                    // stored.
                                                                                                                                                                                                                                                                                    i = R.id.tvLimited;
                                                                                                                                                                                                                                                                                    AppCompatTextView tvLimited = ViewBindings.findChildViewById(root, R.id.tvLimited);
                                                                                                                                                                                                                                                                                    if (tvLimited != null) {
                                                                                                                                                                                                                                                                                        i = R.id.tvLimited1;
                                                                                                                                                                                                                                                                                        AppCompatTextView tvLimited1 = ViewBindings.findChildViewById(root, R.id.tvLimited1);
                                                                                                                                                                                                                                                                                        if (tvLimited1 != null) {
                                                                                                                                                                                                                                                                                            i = R.id.tvLimitedTime1;
                                                                                                                                                                                                                                                                                            AppCompatTextView tvLimitedTime1 = ViewBindings.findChildViewById(root, R.id.tvLimitedTime1);
                                                                                                                                                                                                                                                                                            if (tvLimitedTime1 != null) {
                                                                                                                                                                                                                                                                                                // The local is named tv_title after its id. It is
                                                                                                                                                                                                                                                                                                // passed in the tvTitle slot of the constructor.
                                                                                                                                                                                                                                                                                                i = R.id.tv_title;
                                                                                                                                                                                                                                                                                                AppCompatTextView tv_title = ViewBindings.findChildViewById(root, R.id.tv_title);
                                                                                                                                                                                                                                                                                                if (tv_title != null) {
                                                                                                                                                                                                                                                                                                    // tvTitle1 is checked and then dropped. Inflation
                                                                                                                                                                                                                                                                                                    // still fails without it.
                                                                                                                                                                                                                                                                                                    i = R.id.tvTitle1;
                                                                                                                                                                                                                                                                                                    AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(root, R.id.tvTitle1);
                                                                                                                                                                                                                                                                                                    if (tvTitle1 != null) {
                                                                                                                                                                                                                                                                                                        i = R.id.tvTrailDetails;
                                                                                                                                                                                                                                                                                                        AppCompatTextView tvTrailDetails = ViewBindings.findChildViewById(root, R.id.tvTrailDetails);
                                                                                                                                                                                                                                                                                                        if (tvTrailDetails != null) {
                                                                                                                                                                                                                                                                                                            i = R.id.v;
                                                                                                                                                                                                                                                                                                            // Held as a plain View. Only the absence of the id
                                                                                                                                                                                                                                                                                                            // can stop the chain here, not its class.
                                                                                                                                                                                                                                                                                                            View v = ViewBindings.findChildViewById(root, R.id.v);
                                                                                                                                                                                                                                                                                                            if (v != null) {
                                                                                                                                                                                                                                                                                                                i = R.id.v1;
                                                                                                                                                                                                                                                                                                                View v1 = ViewBindings.findChildViewById(root, R.id.v1);
                                                                                                                                                                                                                                                                                                                if (v1 != null) {
                                                                                                                                                                                                                                                                                                                    i = R.id.v2;
                                                                                                                                                                                                                                                                                                                    View v2 = ViewBindings.findChildViewById(root, R.id.v2);
                                                                                                                                                                                                                                                                                                                    if (v2 != null) {
                                                                                                                                                                                                                                                                                                                        i = R.id.v3;
                                                                                                                                                                                                                                                                                                                        View v3 = ViewBindings.findChildViewById(root, R.id.v3);
                                                                                                                                                                                                                                                                                                                        if (v3 != null) {
                                                                                                                                                                                                                                                                                                                            i = R.id.v4;
                                                                                                                                                                                                                                                                                                                            View v4 = ViewBindings.findChildViewById(root, R.id.v4);
                                                                                                                                                                                                                                                                                                                            if (v4 != null) {
                                                                                                                                                                                                                                                                                                                                i = R.id.videoCont;
                                                                                                                                                                                                                                                                                                                                // videoCont and videoPlayer are looked up separately
                                                                                                                                                                                                                                                                                                                                // from root. The code does not require the player to
                                                                                                                                                                                                                                                                                                                                // sit inside the container.
                                                                                                                                                                                                                                                                                                                                ConstraintLayout videoCont = ViewBindings.findChildViewById(root, R.id.videoCont);
                                                                                                                                                                                                                                                                                                                                if (videoCont != null) {
                                                                                                                                                                                                                                                                                                                                    i = R.id.videoPlayer;
                                                                                                                                                                                                                                                                                                                                    // The view with id videoPlayer must be a
                                                                                                                                                                                                                                                                                                                                    // UIComponentVideoPlayer2, or ClassCastException
                                                                                                                                                                                                                                                                                                                                    // escapes.
                                                                                                                                                                                                                                                                                                                                    UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(root, R.id.videoPlayer);
                                                                                                                                                                                                                                                                                                                                    if (videoPlayer != null) {
                                                                                                                                                                                                                                                                                                                                        i = R.id.view2;
                                                                                                                                                                                                                                                                                                                                        View view2 = ViewBindings.findChildViewById(root, R.id.view2);
                                                                                                                                                                                                                                                                                                                                        if (view2 != null) {
                                                                                                                                                                                                                                                                                                                                            i = R.id.view3;
                                                                                                                                                                                                                                                                                                                                            View view3 = ViewBindings.findChildViewById(root, R.id.view3);
                                                                                                                                                                                                                                                                                                                                            if (view3 != null) {
                                                                                                                                                                                                                                                                                                                                                i = R.id.view4;
                                                                                                                                                                                                                                                                                                                                                // The last required lookup. Reaching the next line
                                                                                                                                                                                                                                                                                                                                                // means every checked id was found.
                                                                                                                                                                                                                                                                                                                                                View view4 = ViewBindings.findChildViewById(root, R.id.view4);
                                                                                                                                                                                                                                                                                                                                                if (view4 != null) {
                                                                                                                                                                                                                                                                                                                                                    // bindExtras runs on the fully built binding and
                                                                                                                                                                                                                                                                                                                                                    // returns it. The arguments must follow the
                                                                                                                                                                                                                                                                                                                                                    // constructor's parameter order: tv_title goes in
                                                                                                                                                                                                                                                                                                                                                    // the tvTitle slot and tvAmount12 in the tvAmount1
                                                                                                                                                                                                                                                                                                                                                    // slot. Views that were only checked, such as
                                                                                                                                                                                                                                                                                                                                                    // infoCont or ll, do not appear.
                                                                                                                                                                                                                                                                                                                                                    return bindExtras(new PayWallBinding(root2, benefitsCont, bottomCtaCont, buyNowBtn, ctaCancelledAmountCont, ctaCont, faqLayoutBinding, headerCont, icLock, ivBanner, ivClose, ivClose1, ivLimited, ivMandarClose, ivPlusLogo, ivPlusLogo1, ivTopImg, limitedOffCont1, limitedOffContainer, limitedOfferSpace, mainCont, mainRoot, mandarView, rcvBenefits, rcvOptions, rcvTrailDetails, sevenDaysCommBinding, sevenDaysCommV2Binding, sliderParent, space1, starRatingBinding, states, testimonialIndicator, testimonialSlider, trialDetailCont, tvAmount12, tvAutoPay, tvAutopayChip, tvBenefits, tvBottomCta, tvBuyNow, tvCancel, tvCancelInfo, tvCancelSubscription, tvCancelTitle, tvCanceledAmount1, tvLimited1, tvLimitedTime1, tv_title, tvTrailDetails, v, v1, v2, v3, v4, videoCont, videoPlayer, view2, view3, view4), root);
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i holds the id of the first required view that was not found
        String missingId = root.getResources().getResourceName(i);
        // Reached from every failed null check in the chain except ratingHeader's. getResourceName
        // returns the full resource name, such as one ending in id/buyNowBtn, and itself throws
        // Resources.NotFoundException if i is not a known resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
