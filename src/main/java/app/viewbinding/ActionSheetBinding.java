/*
 * Holds the LinearLayout root of an inflated layout and returns it through getRoot, the one
 * accessor ViewBinding requires.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ActionSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActionSheetBinding(LinearLayout rootView, MaterialButton button,
      AppCompatImageView imageView, CustomRecyclerView recyclerView, AppCompatTextView textView) {
    // Only the root is stored; the button, image, list and text view passed in are not kept, so
    // nothing else is reachable from this binding.
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
