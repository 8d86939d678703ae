/*
 * Gives typed access to the sixteen required child views of the community post form layout, so
 * callers read fields instead of looking views up by id. inflate builds the view tree and passes
 * its root to bind. bind looks up every view under that root, in field order, and calls the
 * private constructor only once all of them are found. Otherwise it throws, naming the first id
 * that was not found.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;

/**
 * Holds one view tree's references in final fields, which do not change after construction.
 */
public final class FragmentCommunityForm1Binding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind requires the layout's top element to be a
   * ConstraintLayout because it casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addPhoto;

  @NonNull
  public final MaterialCardView addPhoto1;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final MaterialCardView mcImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvLengthCount;

  @NonNull
  public final AppCompatTextView tvPost;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Private, so instances exist only through bind, with every argument already checked for null.
   */
  private FragmentCommunityForm1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addPhoto, @NonNull MaterialCardView addPhoto1,
      @NonNull TextInputEditText etInput, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLine,
      @NonNull AppCompatImageView ivUser, @NonNull MaterialCardView mcImage,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvLengthCount, @NonNull AppCompatTextView tvPost,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.addPhoto1 = addPhoto1;
    this.etInput = etInput;
    this.header = header;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivLine = ivLine;
    this.ivUser = ivUser;
    this.mcImage = mcImage;
    this.progressBar = progressBar;
    this.tvCategory = tvCategory;
    this.tvLengthCount = tvLengthCount;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the view a caller attaches or displays.
    return rootView;
  }

  @NonNull
  public static FragmentCommunityForm1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityForm1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives this layout's own root; when
    // attachToParent is true, the root is added afterwards, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_community_form1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view throws only after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityForm1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was being
    // searched for.
    missingId: {
      id = R.id.addPhoto;
      // Each result is cast to its declared type; an id that points at a view of another class
      // fails with a ClassCastException instead of the missing-view exception.
      MaterialButton addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.addPhoto1;
      MaterialCardView addPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto1 == null) {
        break missingId;
      }

      id = R.id.etInput;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLine;
      AppCompatImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivUser;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.mcImage;
      MaterialCardView mcImage = ViewBindings.findChildViewById(rootView, id);
      if (mcImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvLengthCount;
      AppCompatTextView tvLengthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthCount == null) {
        break missingId;
      }

      id = R.id.tvPost;
      AppCompatTextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups found a view; a root that is not a ConstraintLayout
      // fails this cast.
      return new FragmentCommunityForm1Binding((ConstraintLayout) rootView, addPhoto, addPhoto1,
          etInput, header, ivBack, ivDelete, ivImage, ivLine, ivUser, mcImage, progressBar,
          tvCategory, tvLengthCount, tvPost, tvTitle, tvUserName);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so a missing tvUserName,
    // for instance, is reported by that name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
