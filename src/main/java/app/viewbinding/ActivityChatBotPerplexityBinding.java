/*
 * Wraps the chat screen's inflated view tree and holds a typed reference to each of its eighteen
 * named views plus the root. Callers get an instance either from inflate, which inflates the
 * layout and hands its root to bind, or from bind directly on a tree inflated elsewhere. bind
 * looks up every view before the private constructor runs, so an instance never holds a null view,
 * and a missing id ends in an exception that names it. All fields are final and set once, so the
 * binding is a fixed snapshot of the tree it was built from.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout <code>activity_chat_bot_perplexity.xml</code>: the AI chat
 * screen (answers list, suggestion lists, audio player card, voice input and the query row).
 */
public final class ActivityChatBotPerplexityBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and kept private; rootCont is its public alias.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView (the constructor sets both from one argument), so changes made through
   * either name affect one view.
   */
  @NonNull
  public final ConstraintLayout rootCont;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView ivLogout;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final RecyclerView rcvSuggestions;

  @NonNull
  public final LinearLayout autoSuggestionCont;

  @NonNull
  public final RecyclerView rcvAutoSuggestionsItems;

  @NonNull
  public final CardView audioCard;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final TextView tvAudioLabel;

  @NonNull
  public final ProgressBar audioProgressIndicator;

  @NonNull
  public final ProgressBar waveIndicator;

  @NonNull
  public final AppCompatImageView ivAudioClose;

  @NonNull
  public final FrameLayout speechRecognitionView;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final AppCompatEditText editTextQuery;

  @NonNull
  public final AppCompatImageView buttonMicrophone;

  @NonNull
  public final AppCompatImageView buttonSend;

  @NonNull
  public final AppCompatImageView buttonStop;

  /**
   * Only bind calls this, after checking that every argument is non-null. The parameter order must
   * match bind's argument list exactly: there are three RecyclerViews and six AppCompatImageViews,
   * so a swapped argument would still compile but bind the wrong view.
   */
  private ActivityChatBotPerplexityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView ivLogout,
      @NonNull RecyclerView rcvItems,
      @NonNull RecyclerView rcvSuggestions,
      @NonNull LinearLayout autoSuggestionCont,
      @NonNull RecyclerView rcvAutoSuggestionsItems,
      @NonNull CardView audioCard,
      @NonNull AppCompatImageView ivPlayPause,
      @NonNull TextView tvAudioLabel,
      @NonNull ProgressBar audioProgressIndicator,
      @NonNull ProgressBar waveIndicator,
      @NonNull AppCompatImageView ivAudioClose,
      @NonNull FrameLayout speechRecognitionView,
      @NonNull LinearLayout inputContainer,
      @NonNull AppCompatEditText editTextQuery,
      @NonNull AppCompatImageView buttonMicrophone,
      @NonNull AppCompatImageView buttonSend,
      @NonNull AppCompatImageView buttonStop) {
    this.rootView = rootView;
    // rootCont is not looked up by id; it reuses the root passed in.
    this.rootCont = rootView;
    this.appBar = appBar;
    this.ivLogout = ivLogout;
    this.rcvItems = rcvItems;
    this.rcvSuggestions = rcvSuggestions;
    this.autoSuggestionCont = autoSuggestionCont;
    this.rcvAutoSuggestionsItems = rcvAutoSuggestionsItems;
    this.audioCard = audioCard;
    this.ivPlayPause = ivPlayPause;
    this.tvAudioLabel = tvAudioLabel;
    this.audioProgressIndicator = audioProgressIndicator;
    this.waveIndicator = waveIndicator;
    this.ivAudioClose = ivAudioClose;
    this.speechRecognitionView = speechRecognitionView;
    this.inputContainer = inputContainer;
    this.editTextQuery = editTextQuery;
    this.buttonMicrophone = buttonMicrophone;
    this.buttonSend = buttonSend;
    this.buttonStop = buttonStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBotPerplexityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the layout's root
    // element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBotPerplexityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies the root's layout params.
    // The returned view is then the layout's own root, which bind expects; inflating with
    // attachToRoot true would return parent instead. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_chat_bot_perplexity, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBotPerplexityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a check breaks out of the block, it still holds the id
    // that failed, and the message after the block reports that id.
    int id;
    // Labeled block used as a jump target: every null check breaks to the code after it, and only
    // the final return leaves normally.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id. The typed assignment throws ClassCastException if the view
      // found has another class.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.ivLogout;
      AppCompatImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }
      // Lookups run in field order and stop at the first miss. For example, if both rcvItems and
      // audioCard are absent, id still holds R.id.rcvItems at the break, and only that name is
      // reported.
      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }
      id = R.id.rcvSuggestions;
      RecyclerView rcvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rcvSuggestions == null) {
        break missingId;
      }
      id = R.id.autoSuggestionCont;
      LinearLayout autoSuggestionCont = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestionCont == null) {
        break missingId;
      }
      id = R.id.rcvAutoSuggestionsItems;
      RecyclerView rcvAutoSuggestionsItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvAutoSuggestionsItems == null) {
        break missingId;
      }
      id = R.id.audioCard;
      CardView audioCard = ViewBindings.findChildViewById(rootView, id);
      if (audioCard == null) {
        break missingId;
      }
      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }
      id = R.id.tvAudioLabel;
      TextView tvAudioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLabel == null) {
        break missingId;
      }
      id = R.id.audioProgressIndicator;
      ProgressBar audioProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressIndicator == null) {
        break missingId;
      }
      id = R.id.waveIndicator;
      ProgressBar waveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (waveIndicator == null) {
        break missingId;
      }
      id = R.id.ivAudioClose;
      AppCompatImageView ivAudioClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioClose == null) {
        break missingId;
      }
      id = R.id.speechRecognitionView;
      FrameLayout speechRecognitionView = ViewBindings.findChildViewById(rootView, id);
      if (speechRecognitionView == null) {
        break missingId;
      }
      id = R.id.inputContainer;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      id = R.id.editTextQuery;
      AppCompatEditText editTextQuery = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuery == null) {
        break missingId;
      }
      id = R.id.buttonMicrophone;
      AppCompatImageView buttonMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (buttonMicrophone == null) {
        break missingId;
      }
      id = R.id.buttonSend;
      AppCompatImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }
      id = R.id.buttonStop;
      AppCompatImageView buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }
      // The root is cast, not looked up, so a root of another class throws ClassCastException
      // here, after all eighteen lookups have passed.
      return new ActivityChatBotPerplexityBinding((ConstraintLayout) rootView, appBar, ivLogout, rcvItems, rcvSuggestions, autoSuggestionCont, rcvAutoSuggestionsItems, audioCard, ivPlayPause, tvAudioLabel, audioProgressIndicator, waveIndicator, ivAudioClose, speechRecognitionView, inputContainer, editTextQuery, buttonMicrophone, buttonSend, buttonStop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
