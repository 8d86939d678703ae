/*
 * Gives typed access to a chip made of an icon and a title inside a LinearLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds the icon and title under the
 * root and throws a NullPointerException naming the first id it cannot find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** Typed view references for R.layout.show_view_chip. */
public final class ShowChipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChip;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tvChipTitle;

  private ShowChipViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChip, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView tvChipTitle) {
    this.rootView = rootView;
    this.llChip = llChip;
    this.icon = icon;
    this.tvChipTitle = tvChipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_view_chip, parent, false);
    // When attaching, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowChipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvChipTitle;
      AppCompatTextView tvChipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChipTitle == null) {
        break missingId;
      }

      // llChip is not looked up, because findChildViewById searches only below the root. Instead
      // the root itself is cast and passed as both rootView and llChip. A root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ShowChipViewBinding((LinearLayout) rootView, (LinearLayout) rootView, icon, tvChipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
