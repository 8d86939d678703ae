/*
 * Binds the create video form layout's ten named views to typed final fields. inflate builds the
 * tree from R.layout.activity_create_video_form and passes its root to bind. bind looks up the
 * views from activityTitleEt through toolbar in order and constructs the binding only once all of
 * them are found. The first missing view ends the lookups with an exception naming it, and getRoot
 * hands back the top FrameLayout.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentAddVideoPhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.elsator.android.views.widgets.UIComponentInputFieldDescription;

public final class ActivityCreateVideoFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Five of the fields share this input field type, and bind matches them to views only by id. If
   * two of these ids were swapped in the layout, the views would be bound crossed without any
   * error.
   */
  @NonNull
  public final UIComponentInputField activityTitleEt;

  @NonNull
  public final UIComponentInputField activityTypeEt;

  @NonNull
  public final UIComponentAddVideoPhoto addPhoto;

  @NonNull
  public final UIComponentInputField categoryEt;

  /**
   * descEt uses a separate description widget type, so the view with this id must be that class or
   * a subclass.
   */
  @NonNull
  public final UIComponentInputFieldDescription descEt;

  @NonNull
  public final UIComponentInputField nameEt;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIComponentInputField seriesEt;

  /**
   * This is the androidx appcompat Toolbar, so the layout's toolbar view must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityCreateVideoFormBinding(@NonNull FrameLayout rootView,
      @NonNull UIComponentInputField activityTitleEt,
      @NonNull UIComponentInputField activityTypeEt, @NonNull UIComponentAddVideoPhoto addPhoto,
      @NonNull UIComponentInputField categoryEt, @NonNull UIComponentInputFieldDescription descEt,
      @NonNull UIComponentInputField nameEt, @NonNull MaterialButton nextBtn,
      @NonNull ProgressBar progressBar, @NonNull UIComponentInputField seriesEt,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityTitleEt = activityTitleEt;
    this.activityTypeEt = activityTypeEt;
    this.addPhoto = addPhoto;
    this.categoryEt = categoryEt;
    this.descEt = descEt;
    this.nameEt = nameEt;
    this.nextBtn = nextBtn;
    this.progressBar = progressBar;
    this.seriesEt = seriesEt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateVideoFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVideoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the root view itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_create_video_form, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVideoFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so an early break leaves the failing id for the message below.
    missingId: {
      id = R.id.activityTitleEt;
      UIComponentInputField activityTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleEt == null) {
        break missingId;
      }

      id = R.id.activityTypeEt;
      UIComponentInputField activityTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeEt == null) {
        break missingId;
      }

      id = R.id.addPhoto;
      UIComponentAddVideoPhoto addPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.categoryEt;
      UIComponentInputField categoryEt = ViewBindings.findChildViewById(rootView, id);
      if (categoryEt == null) {
        break missingId;
      }

      id = R.id.descEt;
      UIComponentInputFieldDescription descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seriesEt;
      UIComponentInputField seriesEt = ViewBindings.findChildViewById(rootView, id);
      if (seriesEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind fails with a ClassCastException when given a root
      // of any other class.
      return new ActivityCreateVideoFormBinding((FrameLayout) rootView, activityTitleEt,
          activityTypeEt, addPhoto, categoryEt, descEt, nameEt, nextBtn, progressBar, seriesEt,
          toolbar);
    }
    // If, say, progressBar is not found, the first seven lookups have passed, seriesEt and toolbar
    // are never checked, and the message names the progressBar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
