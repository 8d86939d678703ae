/*
 * Holds the views of a quiz section under a ConstraintLayout root: a card, a progress bar, a
 * RecyclerView for the options and the question title. Inflation and binding follow one path: the
 * layout is built, each child is found by id in turn, and a missing one stops binding with a
 * NullPointerException naming its resource. The root can be reached both through getRoot and as
 * rootContainer.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class LayoutQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final ProgressBar quizProgressBar;

  /**
   * Only the view is bound here; this class does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvQuestionTitle;

  private LayoutQuizBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView imgCard,
      @NonNull ProgressBar quizProgressBar, @NonNull RecyclerView rcvOptions,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.quizProgressBar = quizProgressBar;
    this.rcvOptions = rcvOptions;
    // Assigned the same instance as rootView, so changes made through either field affect one
    // view.
    this.rootContainer = rootContainer;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quiz, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; inflation above used attachToRoot
      // false, so this is the only attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuizBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child below.
    int id;
    missingId: {
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.quizProgressBar;
      ProgressBar quizProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (quizProgressBar == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by lookup, so it can never be the cause of the
      // missing-id exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvQuestionTitle;
      AppCompatTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      return new LayoutQuizBinding((ConstraintLayout) rootView, imgCard, quizProgressBar, rcvOptions,
          rootContainer, tvQuestionTitle);
    }
    // Example: with imgCard, quizProgressBar and rcvOptions present but tvQuestionTitle absent, id
    // holds R.id.tvQuestionTitle and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
