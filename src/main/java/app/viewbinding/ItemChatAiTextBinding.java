/*
 * Holds typed references to the views of one AI-answer row, so callers need no lookups of their
 * own. inflate builds the view tree without attaching it, adds it to the parent only when asked,
 * and hands it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, reporting that id's resource name in a NullPointerException. Otherwise
 * it casts the root to LinearLayout and passes every view to the private constructor, and since
 * all fields are final a binding stays tied to that one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * A view binding class for the layout <code>item_chat_ai_text.xml</code>: an AI answer with its
 * like / dislike / copy row.
 */
public final class ItemChatAiTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAiMessage;

  @NonNull
  public final View seperator;

  @NonNull
  public final LinearLayout likeDislikeContainer;

  @NonNull
  public final AppCompatImageView buttonLike;

  @NonNull
  public final AppCompatImageView buttonDislike;

  @NonNull
  public final AppCompatImageView buttonCopy;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private ItemChatAiTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewAiMessage,
      @NonNull View seperator, @NonNull LinearLayout likeDislikeContainer,
      @NonNull AppCompatImageView buttonLike, @NonNull AppCompatImageView buttonDislike,
      @NonNull AppCompatImageView buttonCopy) {
    this.rootView = rootView;
    this.textViewAiMessage = textViewAiMessage;
    this.seperator = seperator;
    this.likeDislikeContainer = likeDislikeContainer;
    this.buttonLike = buttonLike;
    this.buttonDislike = buttonDislike;
    this.buttonCopy = buttonCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets parent build the root's layout
    // params; adding the view by hand afterwards keeps those params, so the result matches
    // attaching during inflation.
    View root = inflater.inflate(R.layout.item_chat_ai_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id always holds the
    // last id tried, so the message names exactly the missing view: if buttonLike is absent, the
    // three earlier lookups succeeded and id equals the buttonLike id.
    missingId: {
      id = R.id.textViewAiMessage;
      TextView textViewAiMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiMessage == null) {
        break missingId;
      }
      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }
      id = R.id.likeDislikeContainer;
      LinearLayout likeDislikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeDislikeContainer == null) {
        break missingId;
      }
      id = R.id.buttonLike;
      AppCompatImageView buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }
      id = R.id.buttonDislike;
      AppCompatImageView buttonDislike = ViewBindings.findChildViewById(rootView, id);
      if (buttonDislike == null) {
        break missingId;
      }
      id = R.id.buttonCopy;
      AppCompatImageView buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemChatAiTextBinding((LinearLayout) rootView, textViewAiMessage, seperator,
          likeDislikeContainer, buttonLike, buttonDislike, buttonCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
