/*
 * Wraps a view tree inflated from R.layout.coupons_layout and gives typed access to fourteen of
 * its views by ID, with the ConstraintLayout root held privately and returned by getRoot. Both
 * inflate overloads end in bind, which looks up each view in a fixed order and only then calls the
 * private constructor, so every instance holds all fourteen views. If any lookup fails, bind
 * throws a NullPointerException naming the first missing ID instead of returning a partial object.
 * The class keeps no other state, and each call builds a fresh, independent binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class CouponsLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private so callers reach it through getRoot, which returns
     * it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields below are final and are set once by the constructor from views that bind
     * has already checked for null, so callers can use them without null checks.
     */
    @NonNull
    public final LinearLayout couponCodeCont;

    @NonNull
    public final LinearLayout couponContBg;

    @NonNull
    public final LinearLayout couponFailedAppliedState;

    @NonNull
    public final FrameLayout couponSuccessAppliedState;

    @NonNull
    public final LinearLayout enterCouponCodeCont;

    @NonNull
    public final AppCompatEditText etCouponCode;

    @NonNull
    public final RecyclerView itemsCouponRcv;

    @NonNull
    public final AppCompatImageView ivApplied;

    @NonNull
    public final AppCompatTextView ivRemoveCouponCode;

    @NonNull
    public final AppCompatTextView ivRemoveCouponWrong;

    @NonNull
    public final AppCompatTextView tvAmountSaved;

    @NonNull
    public final AppCompatTextView tvAppliedCoupon;

    @NonNull
    public final AppCompatTextView tvApply;

    @NonNull
    public final AppCompatTextView tvDeniedCoupon;

    /**
     * Private so that bind is the only way to create an instance; it stores the views as given,
     * with no lookups or checks of its own.
     */
    private CouponsLayoutBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final LinearLayout couponCodeCont, @NonNull final LinearLayout couponContBg,
            @NonNull final LinearLayout couponFailedAppliedState,
            @NonNull final FrameLayout couponSuccessAppliedState,
            @NonNull final LinearLayout enterCouponCodeCont,
            @NonNull final AppCompatEditText etCouponCode,
            @NonNull final RecyclerView itemsCouponRcv, @NonNull final AppCompatImageView ivApplied,
            @NonNull final AppCompatTextView ivRemoveCouponCode,
            @NonNull final AppCompatTextView ivRemoveCouponWrong,
            @NonNull final AppCompatTextView tvAmountSaved,
            @NonNull final AppCompatTextView tvAppliedCoupon,
            @NonNull final AppCompatTextView tvApply,
            @NonNull final AppCompatTextView tvDeniedCoupon) {
        this.rootView = rootView;
        this.couponCodeCont = couponCodeCont;
        this.couponContBg = couponContBg;
        this.couponFailedAppliedState = couponFailedAppliedState;
        this.couponSuccessAppliedState = couponSuccessAppliedState;
        this.enterCouponCodeCont = enterCouponCodeCont;
        this.etCouponCode = etCouponCode;
        this.itemsCouponRcv = itemsCouponRcv;
        this.ivApplied = ivApplied;
        this.ivRemoveCouponCode = ivRemoveCouponCode;
        this.ivRemoveCouponWrong = ivRemoveCouponWrong;
        this.tvAmountSaved = tvAmountSaved;
        this.tvAppliedCoupon = tvAppliedCoupon;
        this.tvApply = tvApply;
        this.tvDeniedCoupon = tvDeniedCoupon;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container and placing it is left to the caller.
     */
    @NonNull
    public static CouponsLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponsLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false here and is done by hand below, so root is the inflated layout
        // itself rather than the parent, which is the view bind needs.
        final View root = inflater.inflate(R.layout.coupons_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponsLayoutBinding bind(@NonNull final View rootView) {
        // id always holds the ID currently being looked up, so when a lookup returns null and
        // control leaves the labeled block, id names the view that was missing.
        int id;
        // Each check nests inside the previous one, so lookups stop at the first missing view.
        // Falling out of this block at any depth means a view was not found: if tvAmountSaved is
        // absent, for example, id is R.id.tvAmountSaved and the last three views are never
        // searched.
        missingId: {
            id = R.id.couponCodeCont;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has the ID. Its result is assigned to the declared type
            // without a check, so a view of another class with this ID fails with a
            // ClassCastException.
            final LinearLayout couponCodeCont = ViewBindings.findChildViewById(rootView, id);
            if (couponCodeCont != null) {
                id = R.id.couponContBg;
                final LinearLayout couponContBg = ViewBindings.findChildViewById(rootView, id);
                if (couponContBg != null) {
                    id = R.id.couponFailedAppliedState;
                    final LinearLayout couponFailedAppliedState = ViewBindings.findChildViewById(rootView, id);
                    if (couponFailedAppliedState != null) {
                        id = R.id.couponSuccessAppliedState;
                        final FrameLayout couponSuccessAppliedState = ViewBindings.findChildViewById(rootView, id);
                        if (couponSuccessAppliedState != null) {
                            id = R.id.enterCouponCodeCont;
                            final LinearLayout enterCouponCodeCont = ViewBindings.findChildViewById(rootView, id);
                            if (enterCouponCodeCont != null) {
                                id = R.id.etCouponCode;
                                final AppCompatEditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
                                if (etCouponCode != null) {
                                    id = R.id.itemsCouponRcv;
                                    final RecyclerView itemsCouponRcv = ViewBindings.findChildViewById(rootView, id);
                                    if (itemsCouponRcv != null) {
                                        id = R.id.ivApplied;
                                        final AppCompatImageView ivApplied = ViewBindings.findChildViewById(rootView, id);
                                        if (ivApplied != null) {
                                            id = R.id.ivRemoveCouponCode;
                                            final AppCompatTextView ivRemoveCouponCode = ViewBindings.findChildViewById(rootView, id);
                                            if (ivRemoveCouponCode != null) {
                                                id = R.id.ivRemoveCouponWrong;
                                                final AppCompatTextView ivRemoveCouponWrong = ViewBindings.findChildViewById(rootView, id);
                                                if (ivRemoveCouponWrong != null) {
                                                    id = R.id.tvAmountSaved;
                                                    final AppCompatTextView tvAmountSaved = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvAmountSaved != null) {
                                                        id = R.id.tvAppliedCoupon;
                                                        final AppCompatTextView tvAppliedCoupon = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvAppliedCoupon != null) {
                                                            id = R.id.tvApply;
                                                            final AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvApply != null) {
                                                                id = R.id.tvDeniedCoupon;
                                                                final AppCompatTextView tvDeniedCoupon = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvDeniedCoupon != null) {
                                                                    // Reached only once all fourteen views are found;
                                                                    // the cast requires the root to be a
                                                                    // ConstraintLayout and throws ClassCastException
                                                                    // otherwise.
                                                                    return new CouponsLayoutBinding((ConstraintLayout) rootView, couponCodeCont, couponContBg, couponFailedAppliedState, couponSuccessAppliedState, enterCouponCodeCont, etCouponCode, itemsCouponRcv, ivApplied, ivRemoveCouponCode, ivRemoveCouponWrong, tvAmountSaved, tvAppliedCoupon, tvApply, tvDeniedCoupon);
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
        // Turns the numeric ID into its resource name so the message names the missing view, in
        // the form package:id/name, such as com.elsator.android:id/tvApply.
        final String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so no caller ever receives a binding with absent
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
