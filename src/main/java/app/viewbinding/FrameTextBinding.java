/*
 * Binds an already inflated FrameLayout holding one required text view. bind, the only factory,
 * finds the text view among the root's descendants and throws with its resource name if it is
 * absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.textView)));
    }
    // Reached only after the text view was found, but the root must still be a FrameLayout or the
    // cast throws ClassCastException.
    return new FrameTextBinding((FrameLayout) rootView, textView);
  }
}
