/*
 * Binds a layout holding a title and a CustomRecyclerView under a ConstraintLayout root. inflate
 * builds the tree from the layout resource and hands the root to bind. bind finds the two children
 * by ID and throws a NullPointerException naming the first absent one, or returns a binding whose
 * fields are fixed from then on.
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

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemPremiumTopQuestionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvQuestions;

  @NonNull
  public final AppCompatTextView tvFaqsTitle;

  /**
   * Private; bind calls it only once both children have been found.
   */
  private ItemPremiumTopQuestionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvQuestions, @NonNull AppCompatTextView tvFaqsTitle) {
    this.rootView = rootView;
    this.rcvQuestions = rcvQuestions;
    this.tvFaqsTitle = tvFaqsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumTopQuestionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumTopQuestionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the only attach is the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_premium_top_questions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumTopQuestionsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Looked up before the title, so when both are missing the message names rcvQuestions.
      id = R.id.rcvQuestions;
      CustomRecyclerView rcvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rcvQuestions == null) {
        break missingId;
      }

      id = R.id.tvFaqsTitle;
      AppCompatTextView tvFaqsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqsTitle == null) {
        break missingId;
      }

      // Casting the root here means a root of another type throws ClassCastException at this
      // point.
      return new ItemPremiumTopQuestionsLayoutBinding((ConstraintLayout) rootView, rcvQuestions,
          tvFaqsTitle);
    }
    // id still holds the ID of the failed lookup because every assignment precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
