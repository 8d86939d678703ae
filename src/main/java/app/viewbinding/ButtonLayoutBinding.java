/*
 * Holds the ConstraintLayout root of an inflated layout and hands it back from getRoot.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ButtonLayoutBinding(ConstraintLayout rootView, AppCompatImageView imageView,
      MaterialButton button) {
    // The image view and button arguments are dropped here, leaving the root as the only reference
    // this binding keeps.
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
