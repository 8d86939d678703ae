/*
 * Holds the LinearLayout root of item_chat_ai_suggestions with a title TextView above a
 * RecyclerView of prompt chips. inflate builds the tree and passes it to bind, which checks both
 * children in order and throws naming the first missing one. The constructor is private, so every
 * instance has both fields set.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * A view binding class for the layout <code>item_chat_ai_suggestions.xml</code>: a title above a
 * list of prompt chips.
 */
public final class ItemChatAiSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RecyclerView rcvTags;

  private ItemChatAiSuggestionsBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle,
      @NonNull RecyclerView rcvTags) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.rcvTags = rcvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params. addView attaches the root
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_ai_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // textTitle is checked before rcvTags. For example, with textTitle present and rcvTags absent,
    // id is R.id.rcvTags at the break, so the message names rcvTags.
    missingId: {
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.rcvTags;
      RecyclerView rcvTags = ViewBindings.findChildViewById(rootView, id);
      if (rcvTags == null) {
        break missingId;
      }
      // The root must be a LinearLayout; otherwise the cast throws a ClassCastException after both
      // lookups succeeded.
      return new ItemChatAiSuggestionsBinding((LinearLayout) rootView, textTitle, rcvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
