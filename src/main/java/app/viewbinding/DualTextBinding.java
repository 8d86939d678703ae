package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a text view. subTitle is a second AppCompatTextView held in its own field.
 */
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
}
