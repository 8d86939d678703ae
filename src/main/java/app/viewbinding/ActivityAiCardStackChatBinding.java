/*
 * Holds typed references to the AI card stack chat layout's views. inflate builds the layout
 * without attaching it, adds it to the parent when asked, and then calls bind. bind looks up every
 * required child by id in a fixed order. It stops at the first missing child and throws with that
 * id's resource name, so a binding only exists when all seventeen child views were found;
 * otherwise it passes them to the private constructor. The root is reachable both through
 * getRoot() and through the rootCont field.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout <code>activity_ai_card_stack_chat.xml</code>: the AI card
 * stack chat screen (one answer card at a time, its prompts, the audio controls and the query row).
 */
public final class ActivityAiCardStackChatBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the passed view to LinearLayout, so binding a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout rootCont;

  /**
   * This field and every child view field after it comes from a successful lookup in bind, so none
   * of them is null in a built binding.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvCardCount;

  @NonNull
  public final AppCompatTextView tvQuery;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView rcvPrompts;

  @NonNull
  public final MaterialButton playAudioButton;

  @NonNull
  public final LinearLayout audioControls;

  @NonNull
  public final AppCompatImageView playPauseIcon;

  @NonNull
  public final ProgressBar audioLoader;

  @NonNull
  public final ProgressBar audioProgress;

  @NonNull
  public final AppCompatTextView audioTimeText;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final AppCompatEditText editTextQuery;

  @NonNull
  public final MaterialButton buttonSend;

  /**
   * Private, so every instance comes from bind after all seventeen lookups succeeded; the
   * arguments follow the field order.
   */
  private ActivityAiCardStackChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvCardCount,
      @NonNull AppCompatTextView tvQuery,
      @NonNull AppCompatTextView tvMessage,
      @NonNull ProgressBar loader,
      @NonNull RecyclerView rcvPrompts,
      @NonNull MaterialButton playAudioButton,
      @NonNull LinearLayout audioControls,
      @NonNull AppCompatImageView playPauseIcon,
      @NonNull ProgressBar audioLoader,
      @NonNull ProgressBar audioProgress,
      @NonNull AppCompatTextView audioTimeText,
      @NonNull MaterialButton btnPrevious,
      @NonNull MaterialButton btnReport,
      @NonNull MaterialButton btnNext,
      @NonNull AppCompatEditText editTextQuery,
      @NonNull MaterialButton buttonSend) {
    this.rootView = rootView;
    // rootCont gets the root itself, not a child view.
    this.rootCont = rootView;
    this.ivBack = ivBack;
    this.tvCardCount = tvCardCount;
    this.tvQuery = tvQuery;
    this.tvMessage = tvMessage;
    this.loader = loader;
    this.rcvPrompts = rcvPrompts;
    this.playAudioButton = playAudioButton;
    this.audioControls = audioControls;
    this.playPauseIcon = playPauseIcon;
    this.audioLoader = audioLoader;
    this.audioProgress = audioProgress;
    this.audioTimeText = audioTimeText;
    this.btnPrevious = btnPrevious;
    this.btnReport = btnReport;
    this.btnNext = btnNext;
    this.editTextQuery = editTextQuery;
    this.buttonSend = buttonSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's XML layout params are not turned
   * into LayoutParams.
   */
  @NonNull
  public static ActivityAiCardStackChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCardStackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent only supplies LayoutParams here, and
    // the view is added explicitly below.
    View root = inflater.inflate(R.layout.activity_ai_card_stack_chat, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception leaves the root already
    // attached to the parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView with ViewBindings.findChildViewById; the root itself is
   * not matched against the ids.
   */
  @NonNull
  public static ActivityAiCardStackChatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The labeled block ends in a return, so control reaches the throw only through a break.
    missingId: {
      // Lookups follow field order and the first miss wins: if tvQuery and loader were both
      // absent, the error names tvQuery, and the later views are never searched.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvCardCount;
      AppCompatTextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCount == null) {
        break missingId;
      }
      id = R.id.tvQuery;
      AppCompatTextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }
      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.rcvPrompts;
      RecyclerView rcvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (rcvPrompts == null) {
        break missingId;
      }
      id = R.id.playAudioButton;
      MaterialButton playAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (playAudioButton == null) {
        break missingId;
      }
      id = R.id.audioControls;
      LinearLayout audioControls = ViewBindings.findChildViewById(rootView, id);
      if (audioControls == null) {
        break missingId;
      }
      id = R.id.playPauseIcon;
      AppCompatImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }
      id = R.id.audioLoader;
      ProgressBar audioLoader = ViewBindings.findChildViewById(rootView, id);
      if (audioLoader == null) {
        break missingId;
      }
      id = R.id.audioProgress;
      ProgressBar audioProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioProgress == null) {
        break missingId;
      }
      id = R.id.audioTimeText;
      AppCompatTextView audioTimeText = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeText == null) {
        break missingId;
      }
      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }
      id = R.id.btnReport;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.editTextQuery;
      AppCompatEditText editTextQuery = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuery == null) {
        break missingId;
      }
      id = R.id.buttonSend;
      MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }
      // Reached only when all seventeen lookups returned views.
      return new ActivityAiCardStackChatBinding((LinearLayout) rootView, ivBack, tvCardCount, tvQuery, tvMessage, loader, rcvPrompts, playAudioButton, audioControls, playPauseIcon, audioLoader, audioProgress, audioTimeText, btnPrevious, btnReport, btnNext, editTextQuery, buttonSend);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
