/*
 * Exposes a prompt row's background view, number text and title text, with the root
 * ConstraintLayout available both through getRoot and as the public container field. Both inflate
 * overloads end in bind. bind resolves bgView, tvNo and tvTitle in that order and throws a
 * NullPointerException naming the first id it cannot find. The one-argument overload inflates with
 * no parent and never attaches.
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
 * Views of item_prompt_v2 (a PromptV2Adapter row): the tinted background, the number and the prompt text.
 */
public final class ItemPromptV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPromptV2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull View bgView, @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.bgView = bgView;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater gives the root no layout params, so the root's
   * layout_ attributes in the XML have no effect at this point.
   */
  @NonNull
  public static ItemPromptV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromptV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prompt_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromptV2Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error text: if tvNo and tvTitle are both absent, bgView is
    // found, the break occurs at tvNo, and only tvNo is named.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and container receive the same cast object, so they are always identical.
      return new ItemPromptV2Binding((ConstraintLayout) rootView, (ConstraintLayout) rootView, bgView, tvNo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
