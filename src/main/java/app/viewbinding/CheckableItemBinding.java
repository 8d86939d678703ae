/*
 * Gives typed access to an inflated sheet: inflate creates the view tree, and bind pulls the three
 * child views out of it by id into final fields.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * The age-consent sheet (bs_dialog_age_consent): the close icon (cancel), the age checkBox and the
 * Done button.
 */
public final class CheckableItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView cancel;

  public final CheckBox checkBox;

  public final MaterialButton done;

  public CheckableItemBinding(LinearLayout rootView, AppCompatImageView imageView,
      CheckBox checkBox, MaterialButton button) {
    this.rootView = rootView;
    this.cancel = imageView;
    this.checkBox = checkBox;
    this.done = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CheckableItemBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached tree whose root layout_* attributes
    // are not turned into layout params.
    return bind(inflater.inflate(R.layout.bs_dialog_age_consent, null, false));
  }

  public static CheckableItemBinding bind(View rootView) {
    // Plain findViewById is used without checks, so a missing id leaves that field null instead of
    // throwing; the cast throws ClassCastException if the root is not a LinearLayout.
    return new CheckableItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.cancel),
        rootView.findViewById(R.id.checkBox), rootView.findViewById(R.id.done));
  }
}
