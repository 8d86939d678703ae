/*
 * Binds the item_home_trial_strip_v2 layout, whose ConstraintLayout root holds a close icon, an
 * image, two inner ConstraintLayout and LinearLayout containers, and day, hour, minute and second
 * text views besides a title and subtitle. The inflate overloads create the tree and hand it to
 * bind. bind checks eleven child ids in a fixed order and fails on the first one absent, so a
 * successful instance always carries every reference. The fields are final and public, so callers
 * update the views directly but cannot swap them for other views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemHomeTrialStripV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout leftCont;

  /**
   * Points at the same ConstraintLayout as rootView; bind casts the root instead of searching for
   * it by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout timerCont;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvHourTimer;

  @NonNull
  public final AppCompatTextView tvMinTimer;

  @NonNull
  public final AppCompatTextView tvSecTimer;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after all thirteen references have been checked or
   * cast; it only stores them.
   */
  private ItemHomeTrialStripV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout leftCont, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout timerCont, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvDay, @NonNull AppCompatTextView tvHourTimer,
      @NonNull AppCompatTextView tvMinTimer, @NonNull AppCompatTextView tvSecTimer,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.leftCont = leftCont;
    this.rootContainer = rootContainer;
    this.timerCont = timerCont;
    this.titleCont = titleCont;
    this.tvDay = tvDay;
    this.tvHourTimer = tvHourTimer;
    this.tvMinTimer = tvMinTimer;
    this.tvSecTimer = tvSecTimer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTrialStripV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params come from the layout alone
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTrialStripV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root itself; when attachToParent is
    // true the add is done by hand below, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_trial_strip_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTrialStripV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order of the constructor's parameters, which sets which id is named
    // when several are absent. If leftCont exists but timerCont does not, the root has already
    // been cast, id holds R.id.timerCont, and the day and timer texts are never looked up.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.leftCont;
      // The typed local forces a runtime cast of the found view; if the view with this id is not a
      // ConstraintLayout, a ClassCastException is thrown instead of the missing-view error.
      ConstraintLayout leftCont = ViewBindings.findChildViewById(rootView, id);
      if (leftCont == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view of another type, even
      // when every child id exists.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.timerCont;
      LinearLayout timerCont = ViewBindings.findChildViewById(rootView, id);
      if (timerCont == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvDay;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvHourTimer;
      AppCompatTextView tvHourTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTimer == null) {
        break missingId;
      }

      id = R.id.tvMinTimer;
      AppCompatTextView tvMinTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTimer == null) {
        break missingId;
      }

      id = R.id.tvSecTimer;
      AppCompatTextView tvSecTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTimer == null) {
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

      return new ItemHomeTrialStripV2Binding((ConstraintLayout) rootView, ivClose, ivImage, leftCont,
          rootContainer, timerCont, titleCont, tvDay, tvHourTimer, tvMinTimer, tvSecTimer,
          tvSubtitle, tvTitle);
    }
    // Only a break reaches here, so id always holds a real lookup target whose resource name can
    // be put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
