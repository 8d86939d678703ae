/*
 * Wraps one chat bot card so that adapters can set its image and three text views through typed
 * fields. inflate creates the card detached, adds it to the parent only when asked, and passes it
 * to bind. bind looks up the four children by id in order and throws a NullPointerException naming
 * the first id it cannot find. The root card is exposed twice, privately as rootView for getRoot
 * and publicly as cardView, and both point at the same MaterialCardView.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout <code>item_chat_bot.xml</code>: one chat bot card (avatar,
 * name, description and last message).
 */
public final class ItemChatBotBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvLastChat;

  /**
   * No separate card argument is taken: cardView is set from rootView, so a listener or style set
   * on cardView affects the same object that getRoot returns.
   */
  private ItemChatBotBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvLastChat) {
    this.rootView = rootView;
    this.cardView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvDescription = tvDescription;
    this.tvLastChat = tvLastChat;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBotBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break, getResourceName turns the last
    // attempted id into a readable name of the form package:id/entry for the exception text.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvLastChat;
      AppCompatTextView tvLastChat = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChat == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a MaterialCardView; any other root fails with
      // ClassCastException after all four lookups have passed.
      return new ItemChatBotBinding((MaterialCardView) rootView, ivImage, tvName, tvDescription,
          tvLastChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
