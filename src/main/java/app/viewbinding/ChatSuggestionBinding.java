package app.viewbinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout <code>item_chat_bot_suggestion_v2.xml</code>: one suggested
 * prompt chip. ChatSuggestionAdapter finds the views itself and hands them to the constructor.
 */
public final class ChatSuggestionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @Nullable
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ChatSuggestionBinding(@NonNull MaterialCardView rootView,
      @Nullable MaterialCardView cardView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
