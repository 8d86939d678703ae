/*
 * Binds the views of the item_premium_plan layout to typed fields so callers can use them without
 * repeated lookups. Callers either use an inflate overload, which hands the new root to bind, or
 * call bind on a root they already hold. bind finds each required child by id in a fixed order and
 * builds a holder of final references. The first id it cannot find stops the work and raises a
 * NullPointerException that names that id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Each field keeps the view found under the matching id, and the fields are final, so a binding
 * keeps pointing at the views of the root it was built from.
 */
public final class ItemPremiumPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icSuperSaver;

  @NonNull
  public final FrameLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivBottomStroke;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final FrameLayout planTopLayout;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final View vSubtitleSeperator;

  @NonNull
  public final View vSubtitleSeperatorTop;

  /**
   * The constructor is private, so bind is the only way in, and by that point every argument has
   * passed its null check.
   */
  private ItemPremiumPlanBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icSuperSaver, @NonNull FrameLayout innerLayout,
      @NonNull AppCompatImageView ivBottomStroke, @NonNull MaterialCardView parentMatCard,
      @NonNull FrameLayout planTopLayout, @NonNull FrameLayout rootContainer,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvDurationLabel, @NonNull AppCompatTextView tvOffPerct,
      @NonNull AppCompatTextView tvPlanTitle, @NonNull AppCompatTextView tvSubtitle,
      @NonNull View vSubtitleSeperator, @NonNull View vSubtitleSeperatorTop) {
    this.rootView = rootView;
    this.icSuperSaver = icSuperSaver;
    this.innerLayout = innerLayout;
    this.ivBottomStroke = ivBottomStroke;
    this.parentMatCard = parentMatCard;
    this.planTopLayout = planTopLayout;
    this.rootContainer = rootContainer;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvDurationLabel = tvDurationLabel;
    this.tvOffPerct = tvOffPerct;
    this.tvPlanTitle = tvPlanTitle;
    this.tvSubtitle = tvSubtitle;
    this.vSubtitleSeperator = vSubtitleSeperator;
    this.vSubtitleSeperatorTop = vSubtitleSeperatorTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without a parent's layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make inflate return the parent
    // instead of the layout root, so the root is added by hand below. If attachToParent is true
    // and parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_premium_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlanBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the view it was looking for. Only a run where every lookup succeeds returns from inside the
    // block.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first is reported.
      // For example, if innerLayout and tvAmount are both missing, the message names innerLayout.
      id = R.id.icSuperSaver;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // nothing matches.
      AppCompatImageView icSuperSaver = ViewBindings.findChildViewById(rootView, id);
      if (icSuperSaver == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivBottomStroke;
      AppCompatImageView ivBottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomStroke == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.planTopLayout;
      FrameLayout planTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTopLayout == null) {
        break missingId;
      }

      // rootContainer is the root itself, so there is no lookup and id is not changed here. A root
      // that is not a FrameLayout fails at this cast with a ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vSubtitleSeperator;
      View vSubtitleSeperator = ViewBindings.findChildViewById(rootView, id);
      if (vSubtitleSeperator == null) {
        break missingId;
      }

      id = R.id.vSubtitleSeperatorTop;
      View vSubtitleSeperatorTop = ViewBindings.findChildViewById(rootView, id);
      if (vSubtitleSeperatorTop == null) {
        break missingId;
      }

      return new ItemPremiumPlanBinding((FrameLayout) rootView, icSuperSaver, innerLayout,
          ivBottomStroke, parentMatCard, planTopLayout, rootContainer, tvAmount, tvDescription,
          tvDurationLabel, tvOffPerct, tvPlanTitle, tvSubtitle, vSubtitleSeperator,
          vSubtitleSeperatorTop);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message says
    // which layout id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
