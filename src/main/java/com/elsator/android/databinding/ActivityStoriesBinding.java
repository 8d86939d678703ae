/*
 * Gives typed access to the views of the stories screen. inflate builds the view tree from
 * R.layout.activity_stories and passes its root to bind. bind finds seven required children by id
 * and hands them, with the root, to the private constructor. bind can also be called on a tree
 * inflated elsewhere. Fields are final and set once, so each binding keeps the views found at bind
 * time, and a missing view ends in an exception instead of a partly filled object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityStoriesBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it
     * without a cast because it narrows the ViewBinding return type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView buyNowBtn;

    @NonNull
    public final LinearLayout buyNowBtnInnerCont;

    @NonNull
    public final FrameLayout ctaCont;

    @NonNull
    public final UIComponentEmptyStates states;

    @NonNull
    public final AppCompatTextView tvCtaSubTitle;

    @NonNull
    public final AppCompatTextView tvCtaTitle;

    /**
     * A ViewPager2, which takes a RecyclerView.Adapter for its pages.
     */
    @NonNull
    public final ViewPager2 viewPagerStories;

    private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView buyNowBtn,
            @NonNull LinearLayout buyNowBtnInnerCont, @NonNull FrameLayout ctaCont,
            @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView tvCtaSubTitle,
            @NonNull AppCompatTextView tvCtaTitle, @NonNull ViewPager2 viewPagerStories) {
        this.rootView = rootView;
        this.buyNowBtn = buyNowBtn;
        this.buyNowBtnInnerCont = buyNowBtnInnerCont;
        this.ctaCont = ctaCont;
        this.states = states;
        this.tvCtaSubTitle = tvCtaSubTitle;
        this.tvCtaTitle = tvCtaTitle;
        this.viewPagerStories = viewPagerStories;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is not attached anywhere and the caller must add
     * getRoot() to a window or hierarchy itself.
     */
    @NonNull
    public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root and not
        // parent; parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_stories, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoriesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.buyNowBtn;
            // The generic return is cast to the declared local type, so a view with this id of
            // another class throws ClassCastException here instead of reaching the break.
            MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
            if (buyNowBtn == null) {
                break missingId;
            }

            id = R.id.buyNowBtnInnerCont;
            LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
            if (buyNowBtnInnerCont == null) {
                break missingId;
            }

            id = R.id.ctaCont;
            FrameLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
            if (ctaCont == null) {
                break missingId;
            }

            id = R.id.states;
            UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
            if (states == null) {
                break missingId;
            }

            id = R.id.tvCtaSubTitle;
            AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCtaSubTitle == null) {
                break missingId;
            }

            id = R.id.tvCtaTitle;
            AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCtaTitle == null) {
                break missingId;
            }

            id = R.id.viewPagerStories;
            ViewPager2 viewPagerStories = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerStories == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root cast needs the layout's top
            // view to be a ConstraintLayout.
            return new ActivityStoriesBinding((ConstraintLayout) rootView, buyNowBtn, buyNowBtnInnerCont, ctaCont,
                    states, tvCtaSubTitle, tvCtaTitle, viewPagerStories);
        }
        // Only a break reaches this line, and id still holds the failed lookup's id; a missing
        // ctaCont gives a name such as package:id/ctaCont.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
