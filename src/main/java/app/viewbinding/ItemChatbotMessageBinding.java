/*
 * The layout is a single AppCompatTextView, so bind does no child lookup at all: it casts the
 * given view and stores it as both rootView and label. With nothing to search for, bind cannot
 * throw the missing-view error; a root of another type fails with ClassCastException instead.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

/**
 * Views of item_chatbot_message (a ChatMessageAdapter row): one text view, the root and label,
 * that shows a bot message as markdown.
 */
public final class ItemChatbotMessageBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  private ItemChatbotMessageBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chatbot_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotMessageBinding bind(@NonNull View rootView) {
    // label and getRoot() return the same object, so text set on label is exactly what the row
    // shows.
    AppCompatTextView label = (AppCompatTextView) rootView;
    return new ItemChatbotMessageBinding(label, label);
  }
}
