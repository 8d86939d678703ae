/*
 * Wraps the inflated series paywall layout in typed references so callers reach its views without
 * repeated lookups. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind looks up each required child by id, wraps the three included sub-layouts in their own
 * binding objects, and constructs an instance only after every lookup succeeds. The first id that
 * is not found ends the search and is reported by resource name in a NullPointerException. Every
 * field is final and set once in the private constructor, so each instance refers to exactly one
 * view tree.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayer;

public final class FragmentSeriesPaywall3Binding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind passes the same object as
     * detailContainer, so both fields point at one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView buyNowBtnColor;

    /**
     * Holds the nested binding of an included layout rather than a plain View, so that layout's
     * children are reached through this object.
     */
    @NonNull
    public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

    @NonNull
    public final CouponsLayoutBinding couponLayout;

    /**
     * Not found by id: bind assigns the cast root view here, so changing the layout's root type
     * also changes this field's type.
     */
    @NonNull
    public final ConstraintLayout detailContainer;

    @NonNull
    public final LinearLayout logoCont;

    @NonNull
    public final UIComponentVideoPlayer mPlayer;

    @NonNull
    public final RecyclerView rcvPlans;

    @NonNull
    public final LinearLayout titleCont;

    @NonNull
    public final TopImgLayoutBinding topImgCont;

    @NonNull
    public final AppCompatTextView tvAllSeries;

    @NonNull
    public final AppCompatTextView tvBuyNowAmountColor;

    @NonNull
    public final AppCompatTextView tvBuyNowColor;

    @NonNull
    public final AppCompatTextView tvSeriesTitlePart2;

    private FragmentSeriesPaywall3Binding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView buyNowBtnColor,
            @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
            @NonNull CouponsLayoutBinding couponLayout, @NonNull ConstraintLayout detailContainer,
            @NonNull LinearLayout logoCont, @NonNull UIComponentVideoPlayer mPlayer,
            @NonNull RecyclerView rcvPlans, @NonNull LinearLayout titleCont,
            @NonNull TopImgLayoutBinding topImgCont, @NonNull AppCompatTextView tvAllSeries,
            @NonNull AppCompatTextView tvBuyNowAmountColor,
            @NonNull AppCompatTextView tvBuyNowColor,
            @NonNull AppCompatTextView tvSeriesTitlePart2) {
        this.rootView = rootView;
        this.buyNowBtnColor = buyNowBtnColor;
        this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
        this.couponLayout = couponLayout;
        this.detailContainer = detailContainer;
        this.logoCont = logoCont;
        this.mPlayer = mPlayer;
        this.rcvPlans = rcvPlans;
        this.titleCont = titleCont;
        this.topImgCont = topImgCont;
        this.tvAllSeries = tvAllSeries;
        this.tvBuyNowAmountColor = tvBuyNowAmountColor;
        this.tvBuyNowColor = tvBuyNowColor;
        this.tvSeriesTitlePart2 = tvSeriesTitlePart2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeriesPaywall3Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without parent layout params and left
        // detached; the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeriesPaywall3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches manually afterwards, because
        // LayoutInflater returns the parent instead of the new view when asked to attach, and bind
        // needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_series_paywall_3, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeriesPaywall3Binding bind(@NonNull View rootView) {
        // Always holds the id of the lookup being tried, so the code after the labeled block can
        // name the view that failed.
        int id;
        // Each break jumps past the return to the throw below; for example, if rcvPlans is absent,
        // id is still R.id.rcvPlans when the break runs, and the message names that resource.
        missingId: {
            id = R.id.buyNowBtnColor;
            MaterialCardView buyNowBtnColor = ViewBindings.findChildViewById(rootView, id);
            if (buyNowBtnColor == null) {
                break missingId;
            }

            id = R.id.couponAppliedSuccessDialog;
            View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
            if (couponAppliedSuccessDialog == null) {
                break missingId;
            }
            // The found view is the root of an included layout; its own bind repeats the lookups
            // inside it and can itself throw for a missing child there.
            CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

            id = R.id.couponLayout;
            View couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }
            CouponsLayoutBinding binding_couponLayout = CouponsLayoutBinding.bind(couponLayout);

            // Casts the root with no check, so a layout whose root is not a ConstraintLayout fails
            // here with ClassCastException rather than the missing-view message.
            ConstraintLayout detailContainer = (ConstraintLayout) rootView;

            id = R.id.logoCont;
            LinearLayout logoCont = ViewBindings.findChildViewById(rootView, id);
            if (logoCont == null) {
                break missingId;
            }

            id = R.id.mPlayer;
            UIComponentVideoPlayer mPlayer = ViewBindings.findChildViewById(rootView, id);
            if (mPlayer == null) {
                break missingId;
            }

            id = R.id.rcvPlans;
            RecyclerView rcvPlans = ViewBindings.findChildViewById(rootView, id);
            if (rcvPlans == null) {
                break missingId;
            }

            id = R.id.titleCont;
            LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
            if (titleCont == null) {
                break missingId;
            }

            id = R.id.topImgCont;
            View topImgCont = ViewBindings.findChildViewById(rootView, id);
            if (topImgCont == null) {
                break missingId;
            }
            TopImgLayoutBinding binding_topImgCont = TopImgLayoutBinding.bind(topImgCont);

            id = R.id.tvAllSeries;
            AppCompatTextView tvAllSeries = ViewBindings.findChildViewById(rootView, id);
            if (tvAllSeries == null) {
                break missingId;
            }

            id = R.id.tvBuyNowAmountColor;
            AppCompatTextView tvBuyNowAmountColor = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNowAmountColor == null) {
                break missingId;
            }

            id = R.id.tvBuyNowColor;
            AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyNowColor == null) {
                break missingId;
            }

            id = R.id.tvSeriesTitlePart2;
            AppCompatTextView tvSeriesTitlePart2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesTitlePart2 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the root is cast a second time
            // here for the rootView field.
            return new FragmentSeriesPaywall3Binding((ConstraintLayout) rootView, buyNowBtnColor,
                    binding_couponAppliedSuccessDialog, binding_couponLayout, detailContainer,
                    logoCont, mPlayer, rcvPlans, titleCont, binding_topImgCont, tvAllSeries,
                    tvBuyNowAmountColor, tvBuyNowColor, tvSeriesTitlePart2);
        }
        // getResourceName yields the package-qualified "type/entry" name, which is easier to trace
        // back to the layout than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
