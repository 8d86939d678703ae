/*
 * Binds the progress row layout, whose root is a ConstraintLayout with one required message text
 * view. The two-argument inflate builds the binding and throws a NullPointerException naming the
 * ID when tvMessage is absent. The three-argument form calls it and then adds the row to the
 * parent only when asked.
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
 * A view binding class for the layout <code>item_progress_v2.xml</code>.
 */
public final class ProgressItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvMessage;

  public ProgressItemBinding2(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvMessage) {
    this.root = root;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** Adapter form; the row is never attached here, the RecyclerView adds it. */
  @NonNull
  public static ProgressItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached first and added only when attachToParent is true, so parent
    // must be non-null in that case.
    ProgressItemBinding2 binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.root);
    }
    return binding;
  }

  @NonNull
  public static ProgressItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view to it.
    View rootView = inflater.inflate(R.layout.item_progress_v2, parent, false);
    final int id;
    missingId: {
      id = R.id.tvMessage;
      AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      return new ProgressItemBinding2((ConstraintLayout) rootView, messageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
