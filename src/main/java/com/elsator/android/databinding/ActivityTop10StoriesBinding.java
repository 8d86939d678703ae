/*
 * Gives typed access to the views of the top-10 stories screen. inflate builds the tree from
 * R.layout.activity_top_10_stories and passes it to bind. bind looks up nine required children in
 * a fixed order and passes them with the root to a private constructor that only stores them. The
 * fields are public and final, so callers read views directly and never see a half-built binding.
 * If any view is missing, bind throws with the name of the first missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * A view binding class for the layout file {@code activity_top_10_stories}.
 */
public final class ActivityTop10StoriesBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBuyNow;

    /**
     * A ConstraintLayout found by its own id, stored apart from the root even though it shares the
     * root's type.
     */
    @NonNull
    public final ConstraintLayout headerCont;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final MaterialCardView matCard;

    @NonNull
    public final UIComponentEmptyStates states;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * An androidx.viewpager ViewPager, not ViewPager2, so it takes a PagerAdapter and not a
     * RecyclerView adapter.
     */
    @NonNull
    public final ViewPager viewPagerBites;

    /**
     * The parameters follow the lookup order in bind; swapping two of the same type still compiles
     * but binds the wrong views.
     */
    private ActivityTop10StoriesBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnBuyNow, @NonNull ConstraintLayout headerCont,
            @NonNull AppCompatImageView ivImage, @NonNull MaterialCardView matCard,
            @NonNull UIComponentEmptyStates states, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView tvTitle, @NonNull ViewPager viewPagerBites) {
        this.rootView = rootView;
        this.btnBuyNow = btnBuyNow;
        this.headerCont = headerCont;
        this.ivImage = ivImage;
        this.matCard = matCard;
        this.states = states;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewPagerBites = viewPagerBites;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTop10StoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTop10StoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_top_10_stories, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTop10StoriesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnBuyNow;
            // A view with this id that is not a MaterialButton throws ClassCastException here
            // instead of breaking out.
            MaterialButton btnBuyNow = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyNow == null) {
                break missingId;
            }

            id = R.id.headerCont;
            ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
            if (headerCont == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.matCard;
            MaterialCardView matCard = ViewBindings.findChildViewById(rootView, id);
            if (matCard == null) {
                break missingId;
            }

            id = R.id.states;
            UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
            if (states == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPagerBites;
            // The last lookup; its failure, like any earlier one, skips the return and leaves id
            // set to this value.
            ViewPager viewPagerBites = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerBites == null) {
                break missingId;
            }

            // Built only after all nine lookups succeed; the root cast needs the layout's top view
            // to be a ConstraintLayout.
            return new ActivityTop10StoriesBinding((ConstraintLayout) rootView, btnBuyNow, headerCont, ivImage,
                    matCard, states, tabs, toolbar, tvTitle, viewPagerBites);
        }
        // Reached only by a break; a missing tabs view gives a name ending in id/tabs in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
