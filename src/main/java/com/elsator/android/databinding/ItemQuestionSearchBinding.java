/*
 * Gives typed access to the views of one list-item layout rooted at a ConstraintLayout:
 * containers, icons, text views and a SeeMoreTextView. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves sixteen children by ID in a fixed order, takes
 * mainContainer from the root itself, and either returns a fully filled binding or throws, naming
 * the first missing ID. Instances come only from bind through the private constructor, and every
 * field is final, so callers can hold a binding for as long as they hold its views.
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
import com.elsator.android.views.widgets.SeeMoreTextView;

public final class ItemQuestionSearchBinding implements ViewBinding {
  /**
   * The same object as mainContainer, since bind fills both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCont;

  @NonNull
  public final LinearLayout followCont;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivWhatsappShare;

  @NonNull
  public final AppCompatImageView ivWrite;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout middleCont;

  @NonNull
  public final LinearLayout shareCont;

  @NonNull
  public final AppCompatTextView tvCreatedTime;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvFollowing;

  @NonNull
  public final AppCompatTextView tvNAnswers;

  @NonNull
  public final AppCompatTextView tvShareCount;

  @NonNull
  public final SeeMoreTextView tvTextQuestion;

  @NonNull
  public final AppCompatTextView tvWrite;

  @NonNull
  public final LinearLayout writeCont;

  /**
   * Private, so instances exist only after bind has found every child; arguments are stored
   * unchanged.
   */
  private ItemQuestionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCont, @NonNull LinearLayout followCont,
      @NonNull AppCompatImageView ivFollow, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivWhatsappShare, @NonNull AppCompatImageView ivWrite,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout middleCont,
      @NonNull LinearLayout shareCont, @NonNull AppCompatTextView tvCreatedTime,
      @NonNull AppCompatTextView tvDot, @NonNull AppCompatTextView tvFollowing,
      @NonNull AppCompatTextView tvNAnswers, @NonNull AppCompatTextView tvShareCount,
      @NonNull SeeMoreTextView tvTextQuestion, @NonNull AppCompatTextView tvWrite,
      @NonNull LinearLayout writeCont) {
    this.rootView = rootView;
    this.bottomCont = bottomCont;
    this.followCont = followCont;
    this.ivFollow = ivFollow;
    this.ivMenu = ivMenu;
    this.ivWhatsappShare = ivWhatsappShare;
    this.ivWrite = ivWrite;
    this.mainContainer = mainContainer;
    this.middleCont = middleCont;
    this.shareCont = shareCont;
    this.tvCreatedTime = tvCreatedTime;
    this.tvDot = tvDot;
    this.tvFollowing = tvFollowing;
    this.tvNAnswers = tvNAnswers;
    this.tvShareCount = tvShareCount;
    this.tvTextQuestion = tvTextQuestion;
    this.tvWrite = tvWrite;
    this.writeCont = writeCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params, and the caller adds getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent lets the inflater create layout params for the root, and attachToRoot false
    // keeps the returned view the root rather than the parent.
    View root = inflater.inflate(R.layout.item_question_search, parent, false);
    // parent must be non-null here, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search first stores its ID in id, so a break leaves id on the first child that came
    // back null and skips every later search; the block returns normally only when all sixteen are
    // found.
    missingId: {
      id = R.id.bottomCont;
      ConstraintLayout bottomCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCont == null) {
        break missingId;
      }

      id = R.id.followCont;
      LinearLayout followCont = ViewBindings.findChildViewById(rootView, id);
      if (followCont == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivWhatsappShare;
      AppCompatImageView ivWhatsappShare = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappShare == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      AppCompatImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      // The root is cast instead of searched, because ViewBindings.findChildViewById skips the
      // view it is given. Because the cast sits between lookups, a missing bottomCont is reported
      // even when the root has the wrong type, but if the first six lookups succeed a wrong root
      // type throws ClassCastException before middleCont is checked.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.middleCont;
      ConstraintLayout middleCont = ViewBindings.findChildViewById(rootView, id);
      if (middleCont == null) {
        break missingId;
      }

      id = R.id.shareCont;
      LinearLayout shareCont = ViewBindings.findChildViewById(rootView, id);
      if (shareCont == null) {
        break missingId;
      }

      id = R.id.tvCreatedTime;
      AppCompatTextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tvDot;
      AppCompatTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      AppCompatTextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvNAnswers;
      AppCompatTextView tvNAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvNAnswers == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      AppCompatTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tvTextQuestion;
      // The result is cast to SeeMoreTextView on assignment, so a view with this ID of another
      // class throws ClassCastException rather than being treated as missing.
      SeeMoreTextView tvTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTextQuestion == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      AppCompatTextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.writeCont;
      LinearLayout writeCont = ViewBindings.findChildViewById(rootView, id);
      if (writeCont == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, making rootView and mainContainer the same
      // ConstraintLayout.
      return new ItemQuestionSearchBinding((ConstraintLayout) rootView, bottomCont, followCont,
          ivFollow, ivMenu, ivWhatsappShare, ivWrite, mainContainer, middleCont, shareCont,
          tvCreatedTime, tvDot, tvFollowing, tvNAnswers, tvShareCount, tvTextQuestion, tvWrite,
          writeCont);
    }
    // For example, a missing writeCont yields "Missing required view with ID:
    // com.elsator.android:id/writeCont".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so no partly filled binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
