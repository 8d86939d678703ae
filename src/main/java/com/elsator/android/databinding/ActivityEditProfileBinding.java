/*
 * Holds typed references to the views of the activity_edit_profile layout, so callers avoid
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind. bind can
 * also be called directly on a view already inflated from this layout. It finds each of the
 * fifteen required children by id and hands them to the private constructor. The root must be a
 * FrameLayout and every child id must be present; otherwise bind throws instead of returning a
 * binding with gaps.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentAddProfilePhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.elsator.android.views.widgets.UIComponentInputFieldBio;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The FrameLayout cast in bind runs only after all
   * child lookups succeed, so a root of another type fails with a ClassCastException at that
   * point.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UIComponentAddProfilePhoto addPhoto;

  @NonNull
  public final CheckBox chbWhatsapp;

  @NonNull
  public final CheckBox chbUserAge;

  @NonNull
  public final UIComponentInputField emailEt;

  @NonNull
  public final UIComponentInputField firstNameEt;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final UIComponentInputField lastNameEt;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final UIComponentInputField mobileNo;

  @NonNull
  public final UIComponentInputField nameEt;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final UIComponentInputField occupationIF;

  @NonNull
  public final MaterialButton skipBtn;

  @NonNull
  public final UIComponentInputFieldBio statusEt;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already checked every argument for null.
   */
  private ActivityEditProfileBinding(@NonNull FrameLayout rootView,
      @NonNull UIComponentAddProfilePhoto addPhoto, @NonNull CheckBox chbWhatsapp,
      @NonNull CheckBox chbUserAge, @NonNull UIComponentInputField emailEt, @NonNull UIComponentInputField firstNameEt,
      @NonNull AppCompatImageView ivBack, @NonNull UIComponentInputField lastNameEt,
      @NonNull ProgressBar loaderProgressBar, @NonNull UIComponentInputField mobileNo,
      @NonNull UIComponentInputField nameEt, @NonNull MaterialButton nextBtn,
      @NonNull UIComponentInputField occupationIF, @NonNull MaterialButton skipBtn,
      @NonNull UIComponentInputFieldBio statusEt, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.chbWhatsapp = chbWhatsapp;
    this.chbUserAge = chbUserAge;
    this.emailEt = emailEt;
    this.firstNameEt = firstNameEt;
    this.ivBack = ivBack;
    this.lastNameEt = lastNameEt;
    this.loaderProgressBar = loaderProgressBar;
    this.mobileNo = mobileNo;
    this.nameEt = nameEt;
    this.nextBtn = nextBtn;
    this.occupationIF = occupationIF;
    this.skipBtn = skipBtn;
    this.statusEt = statusEt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attaching, so the inflater returns the layout's
    // own root rather than the parent. Passing the parent still lets the inflater build layout
    // params that fit it.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Attaching by hand after inflation keeps root, not parent, as the view handed to bind. The
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message reports.
    int id;
    // Each null lookup breaks out of this block and skips the return. Lookups run in field order,
    // so if both chbWhatsapp and emailEt are absent, only chbWhatsapp is named.
    missingId: {
      id = R.id.addPhoto;
      UIComponentAddProfilePhoto addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.chbWhatsapp;
      CheckBox chbWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (chbWhatsapp == null) {
        break missingId;
      }

      id = R.id.chbUserAge;
      CheckBox chbUserAge = ViewBindings.findChildViewById(rootView, id);
      if (chbUserAge == null) {
        break missingId;
      }

      id = R.id.emailEt;
      UIComponentInputField emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      UIComponentInputField firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      UIComponentInputField lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      UIComponentInputField mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.nameEt;
      UIComponentInputField nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.occupationIF;
      UIComponentInputField occupationIF = ViewBindings.findChildViewById(rootView, id);
      if (occupationIF == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      MaterialButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.statusEt;
      UIComponentInputFieldBio statusEt = ViewBindings.findChildViewById(rootView, id);
      if (statusEt == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the FrameLayout cast of the root
      // happens here.
      return new ActivityEditProfileBinding((FrameLayout) rootView, addPhoto, chbWhatsapp, chbUserAge, emailEt,
          firstNameEt, ivBack, lastNameEt, loaderProgressBar, mobileNo, nameEt, nextBtn,
          occupationIF, skipBtn, statusEt, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tvTitle is reported by a name ending in id/tvTitle rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
