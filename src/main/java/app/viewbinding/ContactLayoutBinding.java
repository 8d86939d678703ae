/*
 * Holds five view references that the caller has already found and passes to the constructor.
 * There is no inflate or bind here, so nothing checks that the views exist or belong together.
 * getRoot returns the ConstraintLayout given first.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as ActivityPayWallBinding looks them up and hands them in. */
public final class ContactLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText input;

  public final MaterialCardView inputCard;

  public final MaterialButton sendMessage;

  public final AppCompatTextView tvEmailUs;

  /**
   * Stores each argument without checking it, so a null passed here only shows up when that field
   * is later used.
   */
  public ContactLayoutBinding(ConstraintLayout rootView, TextInputEditText input, MaterialCardView inputCard, MaterialButton sendMessage, AppCompatTextView tvEmailUs) {
    this.rootView = rootView;
    this.input = input;
    this.inputCard = inputCard;
    this.sendMessage = sendMessage;
    this.tvEmailUs = tvEmailUs;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
