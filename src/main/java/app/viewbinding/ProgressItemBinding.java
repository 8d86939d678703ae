/*
 * Inflates a progress item whose root is a FrameLayout, with no child lookups. The three-argument
 * inflate delegates to the two-argument one, which always inflates detached, and then adds the
 * view to parent itself when asked.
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

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ProgressItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Adapter form; the row is never attached here, the RecyclerView adds it. */
  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ProgressItemBinding binding = inflate(inflater, parent);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(binding.rootView);
    }
    return binding;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Here parent only supplies layout parameters, and the result stays detached.
    View rootView = inflater.inflate(R.layout.item_progress, parent, false);
    // A null result is reported as a NullPointerException naming rootView before the FrameLayout
    // cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressItemBinding((FrameLayout) rootView);
  }
}
