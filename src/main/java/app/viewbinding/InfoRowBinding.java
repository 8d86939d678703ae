/*
 * Keeps a LinearLayout root and its tvTitle text view, both given to the constructor. getRoot
 * returns the LinearLayout, and nothing here inflates or validates the layout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView tvTitle;

  public InfoRowBinding(LinearLayout rootView, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
