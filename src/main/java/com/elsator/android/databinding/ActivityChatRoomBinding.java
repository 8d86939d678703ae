/*
 * Gives typed access to the views of the chat room layout, so callers need not look each one up by
 * id. Either inflate method builds the view tree from R.layout.activity_chat_room and hands its
 * root to bind. bind finds twenty-two views by id in a fixed order and stores them in the final
 * fields of a new instance. If any of them is absent, bind stops at the first one and throws
 * rather than returning a partly filled binding. getRoot returns the top ConstraintLayout that
 * holds them all.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentPreviewTransparent;

/**
 * All fields are final and set once in the private constructor, so a binding's view references
 * never change after bind returns.
 */
public final class ActivityChatRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCtaCont;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final FrameLayout inputCont;

  @NonNull
  public final TextInputEditText inputEt;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final MaterialButton joinGroup;

  @NonNull
  public final ConstraintLayout lockCont;

  /**
   * Declared with an app widget type, so the layout's view under this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final UIComponentPreviewTransparent previewLinkLayout;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView subscribeCont;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topGradient;

  @NonNull
  public final AppCompatTextView tvAskQuestion;

  /**
   * Typed as AppCompatImageView, so only image view methods are available on it.
   */
  @NonNull
  public final AppCompatImageView tvMic;

  @NonNull
  public final AppCompatTextView tvSpeech;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it; bind has checked every argument for null before this runs.
   */
  private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCtaCont, @NonNull ConstraintLayout headerCont,
      @NonNull MaterialCardView inputCard, @NonNull FrameLayout inputCont,
      @NonNull TextInputEditText inputEt, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivVerified, @NonNull MaterialButton joinGroup,
      @NonNull ConstraintLayout lockCont,
      @NonNull UIComponentPreviewTransparent previewLinkLayout, @NonNull RecyclerView rcvAll,
      @NonNull UIComponentEmptyStates states, @NonNull MaterialCardView subscribeCont,
      @NonNull LinearLayout toolbar, @NonNull View topGradient,
      @NonNull AppCompatTextView tvAskQuestion, @NonNull AppCompatImageView tvMic,
      @NonNull AppCompatTextView tvSpeech, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomCtaCont = bottomCtaCont;
    this.headerCont = headerCont;
    this.inputCard = inputCard;
    this.inputCont = inputCont;
    this.inputEt = inputEt;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivSend = ivSend;
    this.ivVerified = ivVerified;
    this.joinGroup = joinGroup;
    this.lockCont = lockCont;
    this.previewLinkLayout = previewLinkLayout;
    this.rcvAll = rcvAll;
    this.states = states;
    this.subscribeCont = subscribeCont;
    this.toolbar = toolbar;
    this.topGradient = topGradient;
    this.tvAskQuestion = tvAskQuestion;
    this.tvMic = tvMic;
    this.tvSpeech = tvSpeech;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached,
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate would otherwise return the parent instead
    // of the inflated root that bind needs. The parent is used only to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up after attaching, so an attached root whose ids are missing stays in
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is set before each lookup so that, when the labeled block
    // is left early, it still names the view that was not found.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception, so
    // every lookup shares one failure path.
    missingId: {
      id = R.id.bottomCtaCont;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The result is assigned to the declared type, so a view of another class fails here with a
      // ClassCastException rather than returning null.
      ConstraintLayout bottomCtaCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCtaCont == null) {
        break missingId;
      }

      id = R.id.headerCont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.inputCard;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.inputCont;
      FrameLayout inputCont = ViewBindings.findChildViewById(rootView, id);
      if (inputCont == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      AppCompatImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.joinGroup;
      MaterialButton joinGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinGroup == null) {
        break missingId;
      }

      id = R.id.lockCont;
      ConstraintLayout lockCont = ViewBindings.findChildViewById(rootView, id);
      if (lockCont == null) {
        break missingId;
      }

      id = R.id.previewLinkLayout;
      UIComponentPreviewTransparent previewLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkLayout == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.subscribeCont;
      MaterialCardView subscribeCont = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topGradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      id = R.id.tvAskQuestion;
      AppCompatTextView tvAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAskQuestion == null) {
        break missingId;
      }

      id = R.id.tvMic;
      AppCompatImageView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tvSpeech;
      AppCompatTextView tvSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeech == null) {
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

      // Reached only when all twenty-two lookups have succeeded. The cast requires the root itself
      // to be a ConstraintLayout, or it throws a ClassCastException.
      return new ActivityChatRoomBinding((ConstraintLayout) rootView, bottomCtaCont, headerCont,
          inputCard, inputCont, inputEt, ivBack, ivImage, ivSend, ivVerified, joinGroup, lockCont,
          previewLinkLayout, rcvAll, states, subscribeCont, toolbar, topGradient, tvAskQuestion,
          tvMic, tvSpeech, tvSubtitle, tvTitle);
    }
    // For example, if inputEt is absent, id still holds R.id.inputEt after the break. The four
    // lookups before it have succeeded, none after it ran, and the name resolved here is that id's
    // full resource name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name in the message, so a layout lacking any
    // required view fails on the first bind rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
