/*
 * Inflates the loss-of-access item and binds its icon and text. inflate builds the tree detached,
 * requires iv_icon and then tv_text, and returns a binding whose root is the layout's top-level
 * LinearLayout; if either child is absent it throws a NullPointerException naming that child's
 * resource.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class LossOfAccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public LossOfAccessBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LossOfAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    // Because parent is typed LinearLayout, it supplies LinearLayout layout parameters to the new
    // root, which is still not added to it.
    View rootView = inflater.inflate(R.layout.item_loss_of_access, parent, false);
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // Checked first, so when both children are absent the message names iv_icon.
      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LossOfAccessBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
