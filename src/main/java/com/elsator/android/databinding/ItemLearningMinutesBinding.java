/*
 * Binds the views of the item_learning_minutes layout to typed final fields, so callers can reach
 * them without repeated id lookups. The two inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up each required view below the root in a fixed order. It
 * either returns a binding with every field filled or throws for the first view it cannot find.
 * The binding only holds references to the views and never changes them, and the layout's root
 * must be a FrameLayout because bind casts it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Every public field is final and is set once by the private constructor, so an instance either
 * holds all sixteen views or does not exist at all.
 */
public final class ItemLearningMinutesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cat1Cont;

  @NonNull
  public final LinearLayout cat2Cont;

  @NonNull
  public final LinearLayout cat3Cont;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivCat1;

  @NonNull
  public final AppCompatImageView ivCat2;

  @NonNull
  public final AppCompatImageView ivCat3;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialCardView parentMatCard;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvCat1;

  @NonNull
  public final AppCompatTextView tvCat2;

  @NonNull
  public final AppCompatTextView tvCat3;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private ItemLearningMinutesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cat1Cont,
      @NonNull LinearLayout cat2Cont, @NonNull LinearLayout cat3Cont,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView ivCat1,
      @NonNull AppCompatImageView ivCat2, @NonNull AppCompatImageView ivCat3,
      @NonNull AppCompatImageView ivImage, @NonNull MaterialCardView parentMatCard,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvCat1, @NonNull AppCompatTextView tvCat2,
      @NonNull AppCompatTextView tvCat3, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cat1Cont = cat1Cont;
    this.cat2Cont = cat2Cont;
    this.cat3Cont = cat3Cont;
    this.innerLayout = innerLayout;
    this.ivCat1 = ivCat1;
    this.ivCat2 = ivCat2;
    this.ivCat3 = ivCat3;
    this.ivImage = ivImage;
    this.parentMatCard = parentMatCard;
    this.rootContainer = rootContainer;
    this.titleCont = titleCont;
    this.tvCat1 = tvCat1;
    this.tvCat2 = tvCat2;
    this.tvCat3 = tvCat3;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false); with no container, the inflated root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ItemLearningMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so bind always
   * receives the layout's own root rather than the parent. A non-null parent still lets the
   * inflater build layout params suited to that container. If attachToParent is true, parent must
   * not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemLearningMinutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_learning_minutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids below rootView, whether just inflated or already
   * on screen. Each id is stored in the shared local id before its lookup, so when a lookup
   * returns null and control leaves the labeled block, id still names the missing view. Example:
   * if cat1Cont and cat2Cont are found but cat3Cont is not, the break happens with id equal to
   * R.id.cat3Cont, and the later views are never searched.
   */
  @NonNull
  public static ItemLearningMinutesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cat1Cont;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view has the id.
      LinearLayout cat1Cont = ViewBindings.findChildViewById(rootView, id);
      if (cat1Cont == null) {
        break missingId;
      }

      id = R.id.cat2Cont;
      LinearLayout cat2Cont = ViewBindings.findChildViewById(rootView, id);
      if (cat2Cont == null) {
        break missingId;
      }

      id = R.id.cat3Cont;
      LinearLayout cat3Cont = ViewBindings.findChildViewById(rootView, id);
      if (cat3Cont == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivCat1;
      AppCompatImageView ivCat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat1 == null) {
        break missingId;
      }

      id = R.id.ivCat2;
      AppCompatImageView ivCat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat2 == null) {
        break missingId;
      }

      id = R.id.ivCat3;
      AppCompatImageView ivCat3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat3 == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      // A cast, not a lookup, so it never breaks out of the block; if the root is not a
      // FrameLayout it throws ClassCastException instead.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvCat1;
      AppCompatTextView tvCat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat1 == null) {
        break missingId;
      }

      id = R.id.tvCat2;
      AppCompatTextView tvCat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat2 == null) {
        break missingId;
      }

      id = R.id.tvCat3;
      AppCompatTextView tvCat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat3 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded; the root is passed twice, once as
      // rootView and once as rootContainer.
      return new ItemLearningMinutesBinding((FrameLayout) rootView, cat1Cont, cat2Cont, cat3Cont,
          innerLayout, ivCat1, ivCat2, ivCat3, ivImage, parentMatCard, rootContainer, titleCont,
          tvCat1, tvCat2, tvCat3, tvSubTitle, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" name, e.g.
    // "com.elsator.android:id/tvTitle", so the message points at the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers of inflate or bind need no try block, but
    // the layout must contain every id this method looks up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
