/*
 * Wraps a LinearLayout as a view binding built only through its constructor, so it can be passed
 * wherever a ViewBinding is expected; there is no inflate or bind step here, so the caller must
 * already hold the inflated tree.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.UIComponentCardInputField;

public final class CardInputFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CardInputFieldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView,
      @NonNull MaterialButton button, @NonNull UIComponentCardInputField inputField) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored field itself, so every call yields the same layout instance the
    // constructor received.
    return rootView;
  }
}
