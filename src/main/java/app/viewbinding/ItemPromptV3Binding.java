/*
 * Holds a prompt row's title text and seperator view, with the ConstraintLayout root exposed both
 * through getRoot and as the public rootLayout field. The one-argument inflate forwards a null
 * parent and does not attach. The other inflates detached, adds the row to the parent when
 * attachToParent is true, and calls bind. bind finds tvTitle, then seperator, and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Views of item_prompt_v3 (a PromptV3Adapter row): the prompt text and the separator under it.
 */
public final class ItemPromptV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View seperator;

  /**
   * Private; its only caller in this class passes the same root for both rootView and rootLayout.
   */
  private ItemPromptV3Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvTitle, @NonNull View seperator) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromptV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromptV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still gives the root layout params built
    // by parent, and parent.addView keeps them when attachToParent is true.
    View root = inflater.inflate(R.layout.item_prompt_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromptV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      // Both lookups have succeeded here. The root cast is the last step that can fail, with a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPromptV3Binding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvTitle, seperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
