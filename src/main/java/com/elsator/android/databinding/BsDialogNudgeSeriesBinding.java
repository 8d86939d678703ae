/*
 * Binds the views of the bs_dialog_nudge_series layout: a LinearLayout root holding a
 * call-to-action button, a close image, a CustomRecyclerView, a card and two text views. A caller
 * either inflates the layout through one of the two inflate overloads or passes an already
 * inflated root to bind. Both paths end in bind, which looks up each child by id and fills a
 * holder whose fields never change afterwards. If any required child is absent, bind throws rather
 * than returning a partly filled binding, so every public field is non-null once an instance
 * exists.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class BsDialogNudgeSeriesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as LinearLayout because bind casts the
   * supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CustomRecyclerView rcvShows;

  @NonNull
  public final MaterialCardView topCont;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsDialogNudgeSeriesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCta,
      @NonNull AppCompatImageView ivClose, @NonNull CustomRecyclerView rcvShows,
      @NonNull MaterialCardView topCont, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.ivClose = ivClose;
    this.rcvShows = rcvShows;
    this.topCont = topCont;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogNudgeSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached;
    // the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogNudgeSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view yet, and the explicit addView below then attaches it. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.bs_dialog_nudge_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogNudgeSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcvShows;
      CustomRecyclerView rcvShows = ViewBindings.findChildViewById(rootView, id);
      if (rcvShows == null) {
        break missingId;
      }

      id = R.id.topCont;
      MaterialCardView topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new BsDialogNudgeSeriesBinding((LinearLayout) rootView, btnCta, ivClose, rcvShows,
          topCont, tvSubtitle, tvTitle);
    }
    // getResourceName returns the full package:type/name form, so with only tvTitle absent the
    // message ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
