/*
 * Holds typed references to the views of the activity_series_feedback_v3 layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind searches that tree for each required id in a fixed order and builds the holder
 * only when every view is found. A missing view stops bind with a NullPointerException naming the
 * resource, so a constructed instance never carries a null field. The root must be a
 * ConstraintLayout, and it is stored twice: as the private root that getRoot returns, and as
 * detailContainer.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.ratingbar.ScaleRatingBar;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads reach
 * it through bind as well.
 */
public final class ActivitySeriesFeedbackV3Binding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout; it is final and is what getRoot
     * returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and assigned once from a view that bind has already checked for
     * null, so callers can use any of them without null checks for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout bottomCont;

    @NonNull
    public final ConstraintLayout chooseCont;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot() refer to
     * the same ConstraintLayout object.
     */
    @NonNull
    public final ConstraintLayout detailContainer;

    @NonNull
    public final AppCompatEditText etFeedbackInput;

    @NonNull
    public final RecyclerView feedbackRcv;

    @NonNull
    public final ConstraintLayout firstRatingCont;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final MaterialCardView imageCard;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final MaterialButton ivPlayNext;

    @NonNull
    public final AppCompatImageView ivSkipNow;

    @NonNull
    public final FrameLayout lottieCont;

    @NonNull
    public final LottieAnimationView lottieFive;

    @NonNull
    public final LottieAnimationView lottieFour;

    @NonNull
    public final LottieAnimationView lottieOne;

    @NonNull
    public final LottieAnimationView lottieThree;

    @NonNull
    public final LottieAnimationView lottieTwo;

    @NonNull
    public final LottieAnimationView ltSuccess;

    @NonNull
    public final LottieAnimationView ltThankyou;

    @NonNull
    public final ConstraintLayout rateCont;

    @NonNull
    public final ScaleRatingBar ratingBar2;

    @NonNull
    public final ConstraintLayout ratingCont;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Declared as plain View, so the lookup in bind accepts a view of any class under this id and
     * callers get only View methods without a cast.
     */
    @NonNull
    public final View seperator;

    @NonNull
    public final View seperator1;

    @NonNull
    public final View seperator2;

    @NonNull
    public final ScaleRatingBar simpleRatingBar;

    @NonNull
    public final UIComponentEmptyStates states;

    @NonNull
    public final MaterialCardView submitCard;

    @NonNull
    public final ConstraintLayout thankYouCont;

    @NonNull
    public final AppCompatTextView tvCongrats;

    @NonNull
    public final AppCompatTextView tvExperience;

    @NonNull
    public final AppCompatTextView tvFeedbackDesc;

    @NonNull
    public final AppCompatTextView tvFeedbackTitle;

    @NonNull
    public final AppCompatTextView tvRatingTitle;

    @NonNull
    public final AppCompatTextView tvSeries;

    @NonNull
    public final AppCompatTextView tvSeriesCompleted;

    @NonNull
    public final AppCompatTextView tvTellUs;

    @NonNull
    public final AppCompatTextView tvThankYou;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Takes the views in exactly the order bind passes them. Many parameters share a type, such as
     * the ten AppCompatTextView ones from tvCongrats to tvTitle, so swapping two in either place
     * would still compile but bind the wrong view to a field.
     */
    private ActivitySeriesFeedbackV3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomCont, @NonNull ConstraintLayout chooseCont,
            @NonNull ConstraintLayout detailContainer, @NonNull AppCompatEditText etFeedbackInput,
            @NonNull RecyclerView feedbackRcv, @NonNull ConstraintLayout firstRatingCont,
            @NonNull LinearLayout headerLayout, @NonNull MaterialCardView imageCard,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivImage,
            @NonNull MaterialButton ivPlayNext, @NonNull AppCompatImageView ivSkipNow,
            @NonNull FrameLayout lottieCont, @NonNull LottieAnimationView lottieFive,
            @NonNull LottieAnimationView lottieFour, @NonNull LottieAnimationView lottieOne,
            @NonNull LottieAnimationView lottieThree, @NonNull LottieAnimationView lottieTwo,
            @NonNull LottieAnimationView ltSuccess, @NonNull LottieAnimationView ltThankyou,
            @NonNull ConstraintLayout rateCont, @NonNull ScaleRatingBar ratingBar2,
            @NonNull ConstraintLayout ratingCont, @NonNull NestedScrollView scrollView,
            @NonNull View seperator, @NonNull View seperator1, @NonNull View seperator2,
            @NonNull ScaleRatingBar simpleRatingBar, @NonNull UIComponentEmptyStates states,
            @NonNull MaterialCardView submitCard, @NonNull ConstraintLayout thankYouCont,
            @NonNull AppCompatTextView tvCongrats, @NonNull AppCompatTextView tvExperience,
            @NonNull AppCompatTextView tvFeedbackDesc, @NonNull AppCompatTextView tvFeedbackTitle,
            @NonNull AppCompatTextView tvRatingTitle, @NonNull AppCompatTextView tvSeries,
            @NonNull AppCompatTextView tvSeriesCompleted, @NonNull AppCompatTextView tvTellUs,
            @NonNull AppCompatTextView tvThankYou, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bottomCont = bottomCont;
        this.chooseCont = chooseCont;
        this.detailContainer = detailContainer;
        this.etFeedbackInput = etFeedbackInput;
        this.feedbackRcv = feedbackRcv;
        this.firstRatingCont = firstRatingCont;
        this.headerLayout = headerLayout;
        this.imageCard = imageCard;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.ivPlayNext = ivPlayNext;
        this.ivSkipNow = ivSkipNow;
        this.lottieCont = lottieCont;
        this.lottieFive = lottieFive;
        this.lottieFour = lottieFour;
        this.lottieOne = lottieOne;
        this.lottieThree = lottieThree;
        this.lottieTwo = lottieTwo;
        this.ltSuccess = ltSuccess;
        this.ltThankyou = ltThankyou;
        this.rateCont = rateCont;
        this.ratingBar2 = ratingBar2;
        this.ratingCont = ratingCont;
        this.scrollView = scrollView;
        this.seperator = seperator;
        this.seperator1 = seperator1;
        this.seperator2 = seperator2;
        this.simpleRatingBar = simpleRatingBar;
        this.states = states;
        this.submitCard = submitCard;
        this.thankYouCont = thankYouCont;
        this.tvCongrats = tvCongrats;
        this.tvExperience = tvExperience;
        this.tvFeedbackDesc = tvFeedbackDesc;
        this.tvFeedbackTitle = tvFeedbackTitle;
        this.tvRatingTitle = tvRatingTitle;
        this.tvSeries = tvSeries;
        this.tvSeriesCompleted = tvSeriesCompleted;
        this.tvTellUs = tvTellUs;
        this.tvThankYou = tvThankYou;
        this.tvTitle = tvTitle;
    }

    /**
     * Fulfils ViewBinding by returning the outermost view, with the return type narrowed from View
     * to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Form without a parent: nothing is attached, and with no container to build them, the root's
     * own layout_ attributes are not turned into layout params.
     */
    @NonNull
    public static ActivitySeriesFeedbackV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, lets the inflater build layout params for the root from its layout_
     * attributes. Attaching is a separate step controlled by attachToParent.
     */
    @NonNull
    public static ActivitySeriesFeedbackV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and that root is the view bind needs.
        View root = inflater.inflate(R.layout.activity_series_feedback_v3, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at this call,
            // so true must be paired with a non-null parent.
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required view is missing, the exception from bind
        // comes after the root has already been added to the parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a tree inflated elsewhere; it neither inflates nor attaches
     * anything. The view must be a ConstraintLayout, or the cast for detailContainer throws
     * ClassCastException.
     */
    @NonNull
    public static ActivitySeriesFeedbackV3Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before its lookup, so breaking out leaves id holding the first
        // view not found, and the code after the block turns it into the error. For example, if
        // both ivBack and ivImage are absent, only ivBack is reported because it is checked first.
        missingId: {
            id = R.id.bottomCont;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // generic result is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of breaking out.
            ConstraintLayout bottomCont = ViewBindings.findChildViewById(rootView, id);
            if (bottomCont == null) {
                break missingId;
            }

            id = R.id.chooseCont;
            ConstraintLayout chooseCont = ViewBindings.findChildViewById(rootView, id);
            if (chooseCont == null) {
                break missingId;
            }

            // This cast runs before any later lookup, so a root of another type fails here even if
            // later views are also missing.
            ConstraintLayout detailContainer = (ConstraintLayout) rootView;

            id = R.id.etFeedbackInput;
            AppCompatEditText etFeedbackInput = ViewBindings.findChildViewById(rootView, id);
            if (etFeedbackInput == null) {
                break missingId;
            }

            id = R.id.feedbackRcv;
            RecyclerView feedbackRcv = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRcv == null) {
                break missingId;
            }

            id = R.id.firstRatingCont;
            ConstraintLayout firstRatingCont = ViewBindings.findChildViewById(rootView, id);
            if (firstRatingCont == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.imageCard;
            MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivPlayNext;
            MaterialButton ivPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayNext == null) {
                break missingId;
            }

            id = R.id.ivSkipNow;
            AppCompatImageView ivSkipNow = ViewBindings.findChildViewById(rootView, id);
            if (ivSkipNow == null) {
                break missingId;
            }

            id = R.id.lottieCont;
            FrameLayout lottieCont = ViewBindings.findChildViewById(rootView, id);
            if (lottieCont == null) {
                break missingId;
            }

            id = R.id.lottieFive;
            LottieAnimationView lottieFive = ViewBindings.findChildViewById(rootView, id);
            if (lottieFive == null) {
                break missingId;
            }

            id = R.id.lottieFour;
            LottieAnimationView lottieFour = ViewBindings.findChildViewById(rootView, id);
            if (lottieFour == null) {
                break missingId;
            }

            id = R.id.lottieOne;
            LottieAnimationView lottieOne = ViewBindings.findChildViewById(rootView, id);
            if (lottieOne == null) {
                break missingId;
            }

            id = R.id.lottieThree;
            LottieAnimationView lottieThree = ViewBindings.findChildViewById(rootView, id);
            if (lottieThree == null) {
                break missingId;
            }

            id = R.id.lottieTwo;
            LottieAnimationView lottieTwo = ViewBindings.findChildViewById(rootView, id);
            if (lottieTwo == null) {
                break missingId;
            }

            id = R.id.ltSuccess;
            LottieAnimationView ltSuccess = ViewBindings.findChildViewById(rootView, id);
            if (ltSuccess == null) {
                break missingId;
            }

            id = R.id.ltThankyou;
            LottieAnimationView ltThankyou = ViewBindings.findChildViewById(rootView, id);
            if (ltThankyou == null) {
                break missingId;
            }

            id = R.id.rateCont;
            ConstraintLayout rateCont = ViewBindings.findChildViewById(rootView, id);
            if (rateCont == null) {
                break missingId;
            }

            // ratingBar2 and simpleRatingBar are both ScaleRatingBar, told apart only by id; the
            // order of their checks decides which one is reported when both are absent.
            id = R.id.ratingBar2;
            ScaleRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar2 == null) {
                break missingId;
            }

            id = R.id.ratingCont;
            ConstraintLayout ratingCont = ViewBindings.findChildViewById(rootView, id);
            if (ratingCont == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seperator;
            View seperator = ViewBindings.findChildViewById(rootView, id);
            if (seperator == null) {
                break missingId;
            }

            id = R.id.seperator1;
            View seperator1 = ViewBindings.findChildViewById(rootView, id);
            if (seperator1 == null) {
                break missingId;
            }

            id = R.id.seperator2;
            View seperator2 = ViewBindings.findChildViewById(rootView, id);
            if (seperator2 == null) {
                break missingId;
            }

            id = R.id.simpleRatingBar;
            ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleRatingBar == null) {
                break missingId;
            }

            // A project widget, found the same way as the platform views; the binding only stores
            // the reference and calls nothing on it.
            id = R.id.states;
            UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
            if (states == null) {
                break missingId;
            }

            id = R.id.submitCard;
            MaterialCardView submitCard = ViewBindings.findChildViewById(rootView, id);
            if (submitCard == null) {
                break missingId;
            }

            id = R.id.thankYouCont;
            ConstraintLayout thankYouCont = ViewBindings.findChildViewById(rootView, id);
            if (thankYouCont == null) {
                break missingId;
            }

            id = R.id.tvCongrats;
            AppCompatTextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
            if (tvCongrats == null) {
                break missingId;
            }

            id = R.id.tvExperience;
            AppCompatTextView tvExperience = ViewBindings.findChildViewById(rootView, id);
            if (tvExperience == null) {
                break missingId;
            }

            id = R.id.tvFeedbackDesc;
            AppCompatTextView tvFeedbackDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackDesc == null) {
                break missingId;
            }

            id = R.id.tvFeedbackTitle;
            AppCompatTextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackTitle == null) {
                break missingId;
            }

            id = R.id.tvRatingTitle;
            AppCompatTextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingTitle == null) {
                break missingId;
            }

            id = R.id.tvSeries;
            AppCompatTextView tvSeries = ViewBindings.findChildViewById(rootView, id);
            if (tvSeries == null) {
                break missingId;
            }

            id = R.id.tvSeriesCompleted;
            AppCompatTextView tvSeriesCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesCompleted == null) {
                break missingId;
            }

            id = R.id.tvTellUs;
            AppCompatTextView tvTellUs = ViewBindings.findChildViewById(rootView, id);
            if (tvTellUs == null) {
                break missingId;
            }

            id = R.id.tvThankYou;
            AppCompatTextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
            if (tvThankYou == null) {
                break missingId;
            }

            // This is the final check; once it passes, every local is non-null, so the constructor
            // below never receives a null view.
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is passed again, cast once more, as the private root, while detailContainer
            // carries the earlier cast of the same object.
            return new ActivitySeriesFeedbackV3Binding((ConstraintLayout) rootView, bottomCont,
                    chooseCont, detailContainer, etFeedbackInput, feedbackRcv, firstRatingCont,
                    headerLayout, imageCard, ivBack, ivImage, ivPlayNext, ivSkipNow, lottieCont,
                    lottieFive, lottieFour, lottieOne, lottieThree, lottieTwo, ltSuccess,
                    ltThankyou, rateCont, ratingBar2, ratingCont, scrollView, seperator, seperator1,
                    seperator2, simpleRatingBar, states, submitCard, thankYouCont, tvCongrats,
                    tvExperience, tvFeedbackDesc, tvFeedbackTitle, tvRatingTitle, tvSeries,
                    tvSeriesCompleted, tvTellUs, tvThankYou, tvTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id left in id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, makes a layout that lacks a required view fail
        // at bind time rather than later, at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
