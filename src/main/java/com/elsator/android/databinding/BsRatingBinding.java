/*
 * Wraps an inflated bs_rating layout whose top view is a ScrollView. It exposes five descendant
 * views, among them a RatingBar and a RecyclerView, as typed public final fields. inflate creates
 * the tree and passes it to bind. bind finds each child by ID and builds the instance only when
 * all five are present; otherwise it throws with the missing ID's name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BsRatingBinding implements ViewBinding {
  /**
   * Typed as ScrollView, and getRoot narrows its return type to match, so callers need no cast to
   * use scrolling methods.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView feedbackRcv;

  @NonNull
  public final MaterialButton giveFeedbackBtn;

  @NonNull
  public final AppCompatTextView laterBtn;

  @NonNull
  public final RatingBar rtBar;

  @NonNull
  public final AppCompatTextView tvWhatWeCanDo;

  private BsRatingBinding(@NonNull ScrollView rootView, @NonNull RecyclerView feedbackRcv,
      @NonNull MaterialButton giveFeedbackBtn, @NonNull AppCompatTextView laterBtn,
      @NonNull RatingBar rtBar, @NonNull AppCompatTextView tvWhatWeCanDo) {
    this.rootView = rootView;
    this.feedbackRcv = feedbackRcv;
    this.giveFeedbackBtn = giveFeedbackBtn;
    this.laterBtn = laterBtn;
    this.rtBar = rtBar;
    this.tvWhatWeCanDo = tvWhatWeCanDo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only for layout params and never attaches. The manual addView
    // below handles attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bs_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run from feedbackRcv to tvWhatWeCanDo. The first null breaks out with id still
    // set to that view's ID, so only one missing view is ever reported.
    missingId: {
      id = R.id.feedbackRcv;
      RecyclerView feedbackRcv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRcv == null) {
        break missingId;
      }

      id = R.id.giveFeedbackBtn;
      MaterialButton giveFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.laterBtn;
      AppCompatTextView laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.rtBar;
      RatingBar rtBar = ViewBindings.findChildViewById(rootView, id);
      if (rtBar == null) {
        break missingId;
      }

      id = R.id.tvWhatWeCanDo;
      AppCompatTextView tvWhatWeCanDo = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatWeCanDo == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView. Any other root type throws
      // ClassCastException here, even after all five children were found.
      return new BsRatingBinding((ScrollView) rootView, feedbackRcv, giveFeedbackBtn, laterBtn,
          rtBar, tvWhatWeCanDo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
