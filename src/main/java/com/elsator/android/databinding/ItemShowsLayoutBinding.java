/*
 * Binds a ConstraintLayout shows section holding a LinearLayout container, a section title text
 * view and a ViewPager2, with the root also exposed as rootBannerCont. The inflate methods pass
 * the new root to bind. bind casts the root first and then looks up the three children in order,
 * so a wrong root type fails before any child lookup. It returns a binding only when all three
 * children exist; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elsator.android.R;

public final class ItemShowsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootBannerCont;

  @NonNull
  public final LinearLayout topFreeCont;

  @NonNull
  public final AppCompatTextView tvEndlessSectionTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemShowsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootBannerCont, @NonNull LinearLayout topFreeCont,
      @NonNull AppCompatTextView tvEndlessSectionTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rootBannerCont = rootBannerCont;
    this.topFreeCont = topFreeCont;
    this.tvEndlessSectionTitle = tvEndlessSectionTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand so bind sees the inflated
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_shows_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowsLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // rootBannerCont is the root itself, so it and getRoot return the same view. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout rootBannerCont = (ConstraintLayout) rootView;

      // Children are checked in the order topFreeCont, tvEndlessSectionTitle, viewPager. If the
      // last two are both missing, only tvEndlessSectionTitle is named.
      id = R.id.topFreeCont;
      LinearLayout topFreeCont = ViewBindings.findChildViewById(rootView, id);
      if (topFreeCont == null) {
        break missingId;
      }

      id = R.id.tvEndlessSectionTitle;
      AppCompatTextView tvEndlessSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndlessSectionTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemShowsLayoutBinding((ConstraintLayout) rootView, rootBannerCont, topFreeCont,
          tvEndlessSectionTitle, viewPager);
    }
    // getResourceName yields a package:type/entry name, so a missing viewPager gives a message
    // ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
