package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * A view binding class for the layout file bs_unlimited_content.xml.
 */
public final class BsUnlimitedContentBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is non-null once construction succeeds, because bind throws before
     * calling the constructor if any of these ids is absent. The fields are final, so one binding
     * always refers to the views of a single inflation.
     */
    @NonNull
    public final MaterialCardView buyNowBtnColor;

    @NonNull
    public final ConstraintLayout innerCouponAppliedLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rcvPoints;

    @NonNull
    public final RecyclerView rcvSeries;

    @NonNull
    public final View seperator;

    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final AppCompatTextView tvBuyNowAmountColor;

    @NonNull
    public final AppCompatTextView tvBuyNowColor;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Constructor for the view binding class.
     *
     * @param rootView The root view of the layout.
     * @param buyNowBtnColor The view with ID buyNowBtnColor.
     * @param innerCouponAppliedLayout The view with ID innerCouponAppliedLayout.
     * @param ivClose The view with ID ivClose.
     * @param rcvPoints The view with ID rcvPoints.
     * @param rcvSeries The view with ID rcvSeries.
     * @param seperator The view with ID seperator.
     * @param topContainer The view with ID topContainer.
     * @param tvBuyNowAmountColor The view with ID tvBuyNowAmountColor.
     * @param tvBuyNowColor The view with ID tvBuyNowColor.
     * @param tvSubtitle The view with ID tvSubtitle.
     * @param tvTitle The view with ID tvTitle.
     */
    private BsUnlimitedContentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView buyNowBtnColor,
            @NonNull ConstraintLayout innerCouponAppliedLayout, @NonNull AppCompatImageView ivClose,
            @NonNull RecyclerView rcvPoints, @NonNull RecyclerView rcvSeries, @NonNull View seperator,
            @NonNull ConstraintLayout topContainer, @NonNull AppCompatTextView tvBuyNowAmountColor,
            @NonNull AppCompatTextView tvBuyNowColor, @NonNull AppCompatTextView tvSubtitle,
            @NonNull AppCompatTextView tvTitle) {
        // Private, so instances come only from bind, which has already null-checked every view
        // passed in here.
        this.rootView = rootView;
        this.buyNowBtnColor = buyNowBtnColor;
        this.innerCouponAppliedLayout = innerCouponAppliedLayout;
        this.ivClose = ivClose;
        this.rcvPoints = rcvPoints;
        this.rcvSeries = rcvSeries;
        this.seperator = seperator;
        this.topContainer = topContainer;
        this.tvBuyNowAmountColor = tvBuyNowAmountColor;
        this.tvBuyNowColor = tvBuyNowColor;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Get the root view of the layout.
     *
     * @return The root view of the layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same view that was passed to bind. A root that is not a ConstraintLayout
        // passes every child lookup and then fails with ClassCastException when the binding is
        // built.
        return rootView;
    }

    /**
     * Inflate a view binding from the given LayoutInflater.
     *
     * @param inflater The LayoutInflater used to inflate the view binding.
     * @return A view binding for the layout file bs_unlimited_content.xml.
     */
    @NonNull
    public static BsUnlimitedContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container. Callers that
        // rely on the root's width, height or margins from the XML should use the overload that
        // takes a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view binding from the given LayoutInflater and ViewGroup.
     *
     * @param inflater The LayoutInflater used to inflate the view binding.
     * @param parent The parent ViewGroup to which the inflated view will be added.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return A view binding for the layout file bs_unlimited_content.xml.
     */
    @NonNull
    public static BsUnlimitedContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent generate the root's layout params
        // from the XML without attaching it. Attaching separately below keeps the returned view
        // the layout root rather than the parent.
        View view = inflater.inflate(R.layout.bs_unlimited_content, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind a view binding to the given view.
     *
     * @param view The view to which the view binding will be bound.
     * @return A view binding for the layout file bs_unlimited_content.xml.
     * @throws NullPointerException If any of the required views are not found in the layout.
     */
    @NonNull
    public static BsUnlimitedContentBinding bind(@NonNull View view) {
        // The id of the missing view, if any.
        int missingId;

        // Find each view in the layout using its ID.
        MaterialCardView buyNowBtnColor = ViewBindings.findChildViewById(view, R.id.buyNowBtnColor);
        // Views are checked in field order and only the first missing id is reported, so a layout
        // missing several ids needs several runs to show them all. findChildViewById searches only
        // the root's descendants, never the root itself. A root that is not a ViewGroup therefore
        // fails on this first check. The message holds the resource name, for example
        // package:id/buyNowBtnColor.
        if (buyNowBtnColor == null) {
            missingId = R.id.buyNowBtnColor;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        ConstraintLayout innerCouponAppliedLayout = ViewBindings.findChildViewById(view, R.id.innerCouponAppliedLayout);
        if (innerCouponAppliedLayout == null) {
            missingId = R.id.innerCouponAppliedLayout;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        AppCompatImageView ivClose = ViewBindings.findChildViewById(view, R.id.ivClose);
        if (ivClose == null) {
            missingId = R.id.ivClose;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        RecyclerView rcvPoints = ViewBindings.findChildViewById(view, R.id.rcvPoints);
        if (rcvPoints == null) {
            missingId = R.id.rcvPoints;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        RecyclerView rcvSeries = ViewBindings.findChildViewById(view, R.id.rcvSeries);
        if (rcvSeries == null) {
            missingId = R.id.rcvSeries;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        View seperator = ViewBindings.findChildViewById(view, R.id.seperator);
        if (seperator == null) {
            missingId = R.id.seperator;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        ConstraintLayout topContainer = ViewBindings.findChildViewById(view, R.id.topContainer);
        if (topContainer == null) {
            missingId = R.id.topContainer;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        AppCompatTextView tvBuyNowAmountColor = ViewBindings.findChildViewById(view, R.id.tvBuyNowAmountColor);
        if (tvBuyNowAmountColor == null) {
            missingId = R.id.tvBuyNowAmountColor;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(view, R.id.tvBuyNowColor);
        if (tvBuyNowColor == null) {
            missingId = R.id.tvBuyNowColor;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(view, R.id.tvSubtitle);
        if (tvSubtitle == null) {
            missingId = R.id.tvSubtitle;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
        if (tvTitle == null) {
            missingId = R.id.tvTitle;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }

        // Create a new view binding instance and return it.
        return new BsUnlimitedContentBinding((ConstraintLayout) view, buyNowBtnColor,
                innerCouponAppliedLayout, ivClose, rcvPoints, rcvSeries,
                seperator, topContainer, tvBuyNowAmountColor,
                tvBuyNowColor, tvSubtitle, tvTitle);
    }
}
