/*
 * Gives typed access to the views of the subscription cancellation screen, including a separate
 * group of confirmation-step views. inflate creates the tree from
 * R.layout.activity_subscription_cancel_flow and passes its root to bind, which finds every
 * required child by id. bind passes them, in a fixed order, to the private constructor, which only
 * stores them. Callers read the public final fields after inflate or bind returns; these fields
 * never change later. If any lookup fails, no binding is built and bind throws with the name of
 * the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * A view binding class for the layout file {@code activity_subscription_cancel_flow}.
 */
public final class ActivitySubscriptionCancelFlowBinding implements ViewBinding {
    /**
     * Stays private; callers reach it through getRoot, which returns this object as given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All twenty-eight child views are required. If a layout edit drops or renames any of them, bind
     * throws instead of leaving a null field.
     */
    @NonNull
    public final LinearLayout amountCont;

    @NonNull
    public final LinearLayout ctaCont;

    @NonNull
    public final MaterialButton ctaContinue;

    @NonNull
    public final AppCompatImageView ivPlanIcon;

    @NonNull
    public final LinearLayout listCont;

    @NonNull
    public final LinearLayout mainCont;

    @NonNull
    public final LinearLayout offCont;

    /**
     * One of two RecyclerViews in this binding, next to rvCancelCancellationReasons; each is found
     * by its own id, so adapters set on one do not affect the other.
     */
    @NonNull
    public final RecyclerView rcvItems;

    @NonNull
    public final AppCompatTextView secondaryCta;

    /**
     * A UIComponentEmptyStates widget from the app's own views package; bind requires it like any
     * other child.
     */
    @NonNull
    public final UIComponentEmptyStates states;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvOffPerct;

    @NonNull
    public final AppCompatTextView tvOrigAmount;

    /**
     * A distinct view from tvOrigAmount with its own id, not an alias of it.
     */
    @NonNull
    public final AppCompatTextView tvOrigAmount1;

    @NonNull
    public final AppCompatTextView tvPlanTitle;

    @NonNull
    public final AppCompatTextView tvReasonTitle;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final MaterialCardView upgradePlanCard;

    /**
     * The eight fields from here to the end of the class are declared, passed and looked up after
     * upgradePlanCard, outside the alphabetical run.
     */
    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final AppCompatImageView ivCancelSubTitle;

    @NonNull
    public final RecyclerView rvCancelCancellationReasons;

    /**
     * A ConstraintLayout like the root, but it is found by its own id and stored apart from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clCancelContainer;

    @NonNull
    public final AppCompatTextView tvCancelConfirmTitle;

    @NonNull
    public final AppCompatTextView tvCancelConfirmSubTitle;

    @NonNull
    public final AppCompatTextView tvCancelConfirmCta;

    @NonNull
    public final AppCompatTextView tvBottomBtn;

    /**
     * The parameters follow the alphabetical order of the ids, then the eight confirmation-step
     * views, which is also the lookup order in bind. Six LinearLayouts and thirteen
     * AppCompatTextViews share types, so swapped arguments still compile and bind each field to
     * the wrong view.
     */
    private ActivitySubscriptionCancelFlowBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout amountCont, @NonNull LinearLayout ctaCont,
            @NonNull MaterialButton ctaContinue, @NonNull AppCompatImageView ivPlanIcon,
            @NonNull LinearLayout listCont, @NonNull LinearLayout mainCont, @NonNull LinearLayout offCont,
            @NonNull RecyclerView rcvItems, @NonNull AppCompatTextView secondaryCta,
            @NonNull UIComponentEmptyStates states, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAmount,
            @NonNull AppCompatTextView tvOffPerct, @NonNull AppCompatTextView tvOrigAmount,
            @NonNull AppCompatTextView tvOrigAmount1, @NonNull AppCompatTextView tvPlanTitle,
            @NonNull AppCompatTextView tvReasonTitle, @NonNull AppCompatTextView tvSubTitle,
            @NonNull AppCompatTextView tvTitle, @NonNull MaterialCardView upgradePlanCard,
            @NonNull LinearLayout llBtn, @NonNull AppCompatImageView ivCancelSubTitle, @NonNull RecyclerView rvCancelCancellationReasons, @NonNull ConstraintLayout clCancelContainer, @NonNull AppCompatTextView tvCancelConfirmTitle, @NonNull AppCompatTextView tvCancelConfirmSubTitle, @NonNull AppCompatTextView tvCancelConfirmCta, @NonNull AppCompatTextView tvBottomBtn) {
        // Each parameter goes into the field of the same name; nothing is checked here because
        // bind returns early on any null.
        this.rootView = rootView;
        this.amountCont = amountCont;
        this.ctaCont = ctaCont;
        this.ctaContinue = ctaContinue;
        this.ivPlanIcon = ivPlanIcon;
        this.listCont = listCont;
        this.mainCont = mainCont;
        this.offCont = offCont;
        this.rcvItems = rcvItems;
        this.secondaryCta = secondaryCta;
        this.states = states;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvOffPerct = tvOffPerct;
        this.tvOrigAmount = tvOrigAmount;
        this.tvOrigAmount1 = tvOrigAmount1;
        this.tvPlanTitle = tvPlanTitle;
        this.tvReasonTitle = tvReasonTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.upgradePlanCard = upgradePlanCard;
        this.llBtn = llBtn;
        this.ivCancelSubTitle = ivCancelSubTitle;
        this.rvCancelCancellationReasons = rvCancelCancellationReasons;
        this.clCancelContainer = clCancelContainer;
        this.tvCancelConfirmTitle = tvCancelConfirmTitle;
        this.tvCancelConfirmSubTitle = tvCancelConfirmSubTitle;
        this.tvCancelConfirmCta = tvCancelConfirmCta;
        this.tvBottomBtn = tvBottomBtn;
    }

    /**
     * Returns the stored root, which is also the view given to bind or produced by inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionCancelFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root has no parent until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscriptionCancelFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself; parent, when
        // present, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_subscription_cancel_flow, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root may already be
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySubscriptionCancelFlowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in alphabetical id order, then the confirmation-step views. When several views are missing, only the first
            // one in this order appears in the exception.
            id = R.id.amountCont;
            // The result is cast to LinearLayout; a view with this id of another class throws
            // ClassCastException rather than breaking out.
            LinearLayout amountCont = ViewBindings.findChildViewById(rootView, id);
            if (amountCont == null) {
                break missingId;
            }

            id = R.id.ctaCont;
            LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
            if (ctaCont == null) {
                break missingId;
            }

            id = R.id.ctaContinue;
            MaterialButton ctaContinue = ViewBindings.findChildViewById(rootView, id);
            if (ctaContinue == null) {
                break missingId;
            }

            id = R.id.ivPlanIcon;
            AppCompatImageView ivPlanIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPlanIcon == null) {
                break missingId;
            }

            id = R.id.listCont;
            LinearLayout listCont = ViewBindings.findChildViewById(rootView, id);
            if (listCont == null) {
                break missingId;
            }

            id = R.id.mainCont;
            LinearLayout mainCont = ViewBindings.findChildViewById(rootView, id);
            if (mainCont == null) {
                break missingId;
            }

            id = R.id.offCont;
            LinearLayout offCont = ViewBindings.findChildViewById(rootView, id);
            if (offCont == null) {
                break missingId;
            }

            id = R.id.rcvItems;
            RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
            if (rcvItems == null) {
                break missingId;
            }

            id = R.id.secondaryCta;
            AppCompatTextView secondaryCta = ViewBindings.findChildViewById(rootView, id);
            if (secondaryCta == null) {
                break missingId;
            }

            id = R.id.states;
            // Cast to the custom UIComponentEmptyStates class, so the layout must use that class
            // for this id.
            UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
            if (states == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvOffPerct;
            AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
            if (tvOffPerct == null) {
                break missingId;
            }

            id = R.id.tvOrigAmount;
            AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrigAmount == null) {
                break missingId;
            }

            id = R.id.tvOrigAmount1;
            AppCompatTextView tvOrigAmount1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOrigAmount1 == null) {
                break missingId;
            }

            id = R.id.tvPlanTitle;
            AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanTitle == null) {
                break missingId;
            }

            id = R.id.tvReasonTitle;
            AppCompatTextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReasonTitle == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.upgradePlanCard;
            MaterialCardView upgradePlanCard = ViewBindings.findChildViewById(rootView, id);
            if (upgradePlanCard == null) {
                break missingId;
            }

            // The first confirmation-step lookup; it runs only after all twenty alphabetical
            // lookups succeed.
            id = R.id.llBtn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.ivCancelSubTitle;
            AppCompatImageView ivCancelSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelSubTitle == null) {
                break missingId;
            }

            id = R.id.rvCancelCancellationReasons;
            RecyclerView rvCancelCancellationReasons = ViewBindings.findChildViewById(rootView, id);
            if (rvCancelCancellationReasons == null) {
                break missingId;
            }

            id = R.id.clCancelContainer;
            ConstraintLayout clCancelContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCancelContainer == null) {
                break missingId;
            }

            id = R.id.tvCancelConfirmTitle;
            AppCompatTextView tvCancelConfirmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelConfirmTitle == null) {
                break missingId;
            }

            id = R.id.tvCancelConfirmSubTitle;
            AppCompatTextView tvCancelConfirmSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelConfirmSubTitle == null) {
                break missingId;
            }

            id = R.id.tvCancelConfirmCta;
            AppCompatTextView tvCancelConfirmCta = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelConfirmCta == null) {
                break missingId;
            }

            id = R.id.tvBottomBtn;
            AppCompatTextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
            // After the last lookup, every local is non-null, which meets the constructor's
            // @NonNull parameters.
            if (tvBottomBtn == null) {
                break missingId;
            }

            // The root is cast only after all twenty-eight lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ActivitySubscriptionCancelFlowBinding((ConstraintLayout) rootView, amountCont, ctaCont,
                    ctaContinue, ivPlanIcon, listCont, mainCont, offCont, rcvItems, secondaryCta, states, toolbar,
                    tvAmount, tvOffPerct, tvOrigAmount, tvOrigAmount1, tvPlanTitle, tvReasonTitle, tvSubTitle, tvTitle,
                    upgradePlanCard, llBtn, ivCancelSubTitle, rvCancelCancellationReasons, clCancelContainer, tvCancelConfirmTitle, tvCancelConfirmSubTitle, tvCancelConfirmCta, tvBottomBtn);
        }
        // id holds the value set just before the failing lookup; a missing llBtn produces a name
        // ending in id/llBtn.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, not a checked exception, so callers that inflate this
        // screen get no compile-time prompt to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
