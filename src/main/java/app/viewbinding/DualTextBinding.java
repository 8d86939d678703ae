/*
 * Binds a layout made of one AppCompatTextView. inflate creates it and optionally adds it to
 * parent, and bind wraps it so that rootView and subTitle name the same view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

public final class DualTextBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView subTitle;

  public DualTextBinding(AppCompatTextView rootView,
      AppCompatTextView subTitle) {
    this.rootView = rootView;
    this.subTitle = subTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates dual_text (the capsule row of ShowsAdapter): one text view, the root and subTitle. */
  public static DualTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_text, parent, false);
    // The layout is inflated unattached and then added with addView, which lets parent supply
    // layout params first. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DualTextBinding bind(View rootView) {
    AppCompatTextView text = (AppCompatTextView) rootView;
    return new DualTextBinding(text, text);
  }
}
