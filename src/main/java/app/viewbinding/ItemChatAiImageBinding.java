/*
 * Wraps only the FrameLayout root of item_chat_ai_image. inflate builds the tree and constructs
 * the binding directly, because there is no child to resolve and so no bind step.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

/**
 * A view binding class for the layout <code>item_chat_ai_image.xml</code> (the AI image row; no
 * child is looked up).
 */
public final class ItemChatAiImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemChatAiImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params. addView below attaches
    // the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Without a bind step, the only check is this cast, which throws ClassCastException if the
    // layout root is not a FrameLayout.
    return new ItemChatAiImageBinding((FrameLayout) root);
  }
}
