/*
 * Pairs an EndMessageView root with a text view the caller has already found; the constructor
 * stores both as given without any lookup, and getRoot returns that same EndMessageView.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.creatorgpt.adapter.EndMessageView;

public final class EndMessageBinding implements ViewBinding {
  public final EndMessageView rootView;

  public final AppCompatTextView textView;

  public EndMessageBinding(EndMessageView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
