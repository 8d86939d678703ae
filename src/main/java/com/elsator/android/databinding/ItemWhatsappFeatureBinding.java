/*
 * Binds the icon and title views of a small list item from its layout resource, whose root is a
 * LinearLayout. inflate builds the view tree and hands it to bind, which finds ivIcon and then
 * tvTitle by id and throws naming whichever is missing first. The root is also exposed as
 * rootContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemWhatsappFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Same object as the private root, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemWhatsappFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout rootContainer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsappFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachment, when requested, happens through addView on the next
    // line, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_whatsapp_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappFeatureBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, for example when bind
      // is given a view from another layout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWhatsappFeatureBinding((LinearLayout) rootView, ivIcon, rootContainer, tvTitle);
    }
    // Reached only through a break, so when both children are missing, id names ivIcon, because
    // ivIcon is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
