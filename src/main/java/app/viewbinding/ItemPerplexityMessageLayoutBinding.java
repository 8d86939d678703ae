/*
 * Binds one question-and-answer row: the question text, an answer text and a separate typing text,
 * an action row with volume and copy icons, a nested RecyclerView for follow-up prompts, and two
 * plain views stored as seperator and spacer. inflate creates the row detached, attaches it to the
 * parent only when asked, and passes it to bind. bind resolves nine children in a fixed order,
 * stopping at the first missing id and throwing a NullPointerException that carries that id's
 * resource name. The root must be a LinearLayout, which bind casts to before calling the private
 * constructor.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * A view binding class for the layout <code>item_perplexity_message_layout.xml</code>: one question
 * with its answer, typing text, audio / copy actions and follow-up prompts.
 */
public final class ItemPerplexityMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View seperator;

  @NonNull
  public final TextView tvQuestion;

  /**
   * tvTyping and tvAnswer are distinct TextViews, and nothing here links them, so showing one and
   * hiding the other is up to the caller.
   */
  @NonNull
  public final TextView tvTyping;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final LinearLayout likeDislikeContainer;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final AppCompatImageView buttonCopy;

  /**
   * Only the RecyclerView reference is held here; a layout manager and adapter must be set on it
   * by the caller before any prompts are laid out.
   */
  @NonNull
  public final RecyclerView rcvPrompts;

  @NonNull
  public final View spacer;

  private ItemPerplexityMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View seperator, @NonNull TextView tvQuestion, @NonNull TextView tvTyping, @NonNull TextView tvAnswer, @NonNull LinearLayout likeDislikeContainer, @NonNull AppCompatImageView ivVolume, @NonNull AppCompatImageView buttonCopy, @NonNull RecyclerView rcvPrompts, @NonNull View spacer) {
    this.rootView = rootView;
    this.seperator = seperator;
    this.tvQuestion = tvQuestion;
    this.tvTyping = tvTyping;
    this.tvAnswer = tvAnswer;
    this.likeDislikeContainer = likeDislikeContainer;
    this.ivVolume = ivVolume;
    this.buttonCopy = buttonCopy;
    this.rcvPrompts = rcvPrompts;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerplexityMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perplexity_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerplexityMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in this order. If, for example, seperator and spacer are both absent,
    // the break happens at the first lookup and the message names seperator.
    missingId: {
      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }
      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }
      id = R.id.tvTyping;
      TextView tvTyping = ViewBindings.findChildViewById(rootView, id);
      if (tvTyping == null) {
        break missingId;
      }
      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }
      id = R.id.likeDislikeContainer;
      LinearLayout likeDislikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeDislikeContainer == null) {
        break missingId;
      }
      id = R.id.ivVolume;
      AppCompatImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }
      id = R.id.buttonCopy;
      AppCompatImageView buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }
      id = R.id.rcvPrompts;
      RecyclerView rcvPrompts = ViewBindings.findChildViewById(rootView, id);
      if (rcvPrompts == null) {
        break missingId;
      }
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      // All nine lookups have passed at this point, so every constructor argument is non-null;
      // only the root cast can still fail.
      return new ItemPerplexityMessageLayoutBinding((LinearLayout) rootView, seperator, tvQuestion, tvTyping, tvAnswer, likeDislikeContainer, ivVolume, buttonCopy, rcvPrompts, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
