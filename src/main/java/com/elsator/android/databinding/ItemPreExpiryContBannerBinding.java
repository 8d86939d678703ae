/*
 * Binds the views of the item_pre_expiry_cont_banner layout, a ViewPager2 and five text views, to
 * typed fields. inflate creates the view tree from the layout resource and passes its root to
 * bind. bind looks up the required children in a fixed order and builds the binding only if every
 * one is present. The root doubles as rootContainer. A missing child stops binding with a
 * NullPointerException that names that view's resource.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elsator.android.R;

public final class ItemPreExpiryContBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID during bind. The binding only stores the reference, so callers must set up the
   * adapter and pages.
   */
  @NonNull
  public final ViewPager2 bannerViewPager;

  /**
   * The same instance as rootView, because the layout root carries this ID.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvExpiredOn;

  @NonNull
  public final AppCompatTextView tvExpiredOnLabel;

  @NonNull
  public final AppCompatTextView tvPackage;

  @NonNull
  public final AppCompatTextView tvPackageLabel;

  @NonNull
  public final AppCompatTextView tvPostExpiryInfo;

  private ItemPreExpiryContBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvExpiredOn, @NonNull AppCompatTextView tvExpiredOnLabel,
      @NonNull AppCompatTextView tvPackage, @NonNull AppCompatTextView tvPackageLabel,
      @NonNull AppCompatTextView tvPostExpiryInfo) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.rootContainer = rootContainer;
    this.tvExpiredOn = tvExpiredOn;
    this.tvExpiredOnLabel = tvExpiredOnLabel;
    this.tvPackage = tvPackage;
    this.tvPackageLabel = tvPackageLabel;
    this.tvPostExpiryInfo = tvPostExpiryInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreExpiryContBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreExpiryContBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pre_expiry_cont_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreExpiryContBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. The root cast for rootContainer sits
    // between them but assigns no id, so a failure there is a ClassCastException, not the
    // missing-view exception.
    missingId: {
      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvExpiredOn;
      AppCompatTextView tvExpiredOn = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredOn == null) {
        break missingId;
      }

      id = R.id.tvExpiredOnLabel;
      AppCompatTextView tvExpiredOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredOnLabel == null) {
        break missingId;
      }

      id = R.id.tvPackage;
      AppCompatTextView tvPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tvPackageLabel;
      AppCompatTextView tvPackageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageLabel == null) {
        break missingId;
      }

      id = R.id.tvPostExpiryInfo;
      AppCompatTextView tvPostExpiryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostExpiryInfo == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts refer to the same object, so rootContainer
      // and getRoot() always match.
      return new ItemPreExpiryContBannerBinding((ConstraintLayout) rootView, bannerViewPager,
          rootContainer, tvExpiredOn, tvExpiredOnLabel, tvPackage, tvPackageLabel,
          tvPostExpiryInfo);
    }
    // getResourceName gives a qualified name of the form package:id/entry, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
