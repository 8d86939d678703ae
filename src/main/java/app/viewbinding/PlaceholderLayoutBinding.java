package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Only the ConstraintLayout root is kept as a field. Child views have to be reached through
 * rootView.
 */
public final class PlaceholderLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public PlaceholderLayoutBinding(ConstraintLayout rootView, MaterialButton button,
      AppCompatImageView imageView, AppCompatTextView firstTextView,
      AppCompatTextView secondTextView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
