/*
 * Holds the root of item_auto_suggestion plus the suggestion text and the separator. bind looks up
 * only tvTitle and separator. The layout field is not a separate lookup: bind stores the root in
 * it, so layout and getRoot() return the same object. Instances come only from bind, directly or
 * through the inflate overloads.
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
 * Views of item_auto_suggestion (an AutoSuggestionAdapter row): the row, which takes the click, the suggestion text and the separator under it.
 */
public final class ItemAutoSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by bind to the same instance as rootView, which gives public field access to the root as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View separator;

  private ItemAutoSuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull AppCompatTextView tvTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvTitle = tvTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent only lends layout params. addView below does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_auto_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // tvTitle is checked first. If it is missing, the message names tvTitle and separator is never
    // looked up.
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Passing rootView twice is what makes layout and the root the same view. The single cast
      // assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemAutoSuggestionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvTitle, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
