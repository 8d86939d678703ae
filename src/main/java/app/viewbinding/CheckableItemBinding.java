package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps only the root and checkBox as fields. Other child views have to be reached through
 * rootView.
 */
public final class CheckableItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckBox checkBox;

  public CheckableItemBinding(LinearLayout rootView, AppCompatImageView imageView,
      CheckBox checkBox, MaterialButton button) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
