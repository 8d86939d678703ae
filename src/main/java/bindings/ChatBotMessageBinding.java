/*
 * Wraps an already inflated bot answer row. bind finds the avatar, the list of message parts and
 * the time under the given root, and keeps them in final fields with the root cast to
 * LinearLayout. Nothing here inflates or fills the views; the caller inflates the row and sets
 * content through the returned fields.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * A view binding class for the layout <code>item_chatbot_message_layout.xml</code>: a bot answer
 * (avatar, its message parts, time).
 */
public final class ChatBotMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final TextView tvTime;

  private ChatBotMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull RecyclerView rcvItems, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rcvItems = rcvItems;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBotMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivImage, rcvItems, tvTime; the first null leaves the block with id naming that
    // view, so the exception reports it. A root that is not a LinearLayout fails on the cast
    // instead.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      return new ChatBotMessageBinding((LinearLayout) rootView, ivImage, rcvItems, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
