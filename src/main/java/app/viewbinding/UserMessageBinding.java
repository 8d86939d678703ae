/*
 * Pairs a UserMessageView root with its text view. Both are stored exactly as passed, so the
 * caller must have found the text view beforehand; getRoot returns the message view.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.creatorgpt.adapter.UserMessageView;

public final class UserMessageBinding implements ViewBinding {
  @NonNull
  public final UserMessageView rootView;

  @NonNull
  public final AppCompatTextView textView;

  public UserMessageBinding(@NonNull UserMessageView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
