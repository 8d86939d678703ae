/*
 * Gives typed access to four child views of a card layout and to its root card. The inflate
 * overloads build the tree and hand it to bind, which looks each child up by ID in a fixed order.
 * It either constructs the binding or throws, naming the first ID it could not find. Instances
 * come only from bind through the private constructor, and their fields are final.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPreviewLinkWhiteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView imgLinkCardWhite;

  @NonNull
  public final AppCompatImageView ivLinkImageWhite;

  @NonNull
  public final AppCompatTextView tvLinkDomainWhite;

  @NonNull
  public final AppCompatTextView tvLinkTitleWhite;

  private ItemPreviewLinkWhiteBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView imgLinkCardWhite, @NonNull AppCompatImageView ivLinkImageWhite,
      @NonNull AppCompatTextView tvLinkDomainWhite, @NonNull AppCompatTextView tvLinkTitleWhite) {
    this.rootView = rootView;
    this.imgLinkCardWhite = imgLinkCardWhite;
    this.ivLinkImageWhite = ivLinkImageWhite;
    this.tvLinkDomainWhite = tvLinkDomainWhite;
    this.tvLinkTitleWhite = tvLinkTitleWhite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewLinkWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewLinkWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so inflate returns the
    // card itself for bind to cast.
    View root = inflater.inflate(R.layout.item_preview_link_white, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewLinkWhiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so the break leaves it at the ID that came back null; with
    // imgLinkCardWhite present and ivLinkImageWhite absent, the message names ivLinkImageWhite and
    // the last two are never searched.
    missingId: {
      id = R.id.imgLinkCardWhite;
      MaterialCardView imgLinkCardWhite = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkCardWhite == null) {
        break missingId;
      }

      id = R.id.ivLinkImageWhite;
      AppCompatImageView ivLinkImageWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkImageWhite == null) {
        break missingId;
      }

      id = R.id.tvLinkDomainWhite;
      AppCompatTextView tvLinkDomainWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDomainWhite == null) {
        break missingId;
      }

      id = R.id.tvLinkTitleWhite;
      AppCompatTextView tvLinkTitleWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitleWhite == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new ItemPreviewLinkWhiteBinding((MaterialCardView) rootView, imgLinkCardWhite,
          ivLinkImageWhite, tvLinkDomainWhite, tvLinkTitleWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
