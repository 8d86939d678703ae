/*
 * Inflates a FrameLayout item that holds one required TextView and exposes both views. When asked,
 * it adds the root to a parent before binding.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class FrameTextBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text;

  public FrameTextBinding2(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.item_frame_text; with attachToParent false, parent only supplies
   * LayoutParams.
   */
  @NonNull
  public static FrameTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frame_text, parent, false);
    // Attaching happens before the text lookup, so a missing TextView leaves the root already
    // added to parent while inflate throws. With attachToParent true, parent must be non-null or
    // addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    TextView text = ViewBindings.findChildViewById(root, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.text)));
    }
    // The root type is only checked here: a root that is not a FrameLayout throws
    // ClassCastException after the text was found.
    return new FrameTextBinding2((FrameLayout) root, text);
  }
}
