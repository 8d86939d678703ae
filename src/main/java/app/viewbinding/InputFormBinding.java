package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.UIComponentCardInputField;

/**
 * Binding rooted at a LinearLayout. The constructor takes seven child views, four of them
 * UIComponentCardInputField, but keeps only rootView.
 */
public final class InputFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public InputFormBinding(LinearLayout rootView,
      UIComponentCardInputField vFirst, UIComponentCardInputField vSecond,
      AppCompatImageView vSecondActionIcon, UIComponentCardInputField vThird,
      AppCompatTextView vTitle, MaterialButton vAction,
      UIComponentCardInputField vFourth) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
