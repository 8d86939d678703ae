/*
 * Pairs a card root with the one text view inside it, both supplied by the caller; no lookup
 * happens here, so either field is null if the caller passes null.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatTextView textView;

  public CardTextBinding(MaterialCardView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
