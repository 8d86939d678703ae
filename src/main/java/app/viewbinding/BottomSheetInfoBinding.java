/*
 * Binds the bottomsheet_common_info layout. inflate builds the root LinearLayout detached from the
 * parent, finds the button, icon and two text views by id, and passes them to the constructor;
 * getRoot returns that root for the caller to add or show. The lookups run in a fixed order inside
 * a labelled block, so the first child the layout lacks ends the search and is named in a
 * NullPointerException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class BottomSheetInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnAction;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvHeading;

  public final AppCompatTextView tvTitle;

  public BottomSheetInfoBinding(LinearLayout rootView,
      MaterialButton btnAction, AppCompatImageView ivIcon,
      AppCompatTextView tvHeading, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.tvHeading = tvHeading;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * attachToParent is false, so parent only supplies layout params. The root is cast to
   * LinearLayout, so a layout whose root changes type throws ClassCastException.
   */
  public static BottomSheetInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.bottomsheet_common_info, parent, false);
    // On a missing child, id holds the resource reported in the exception.
    int id;
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // iconContainer must exist but is not kept in a field, so a layout without it still fails
      // here.
      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetInfoBinding((LinearLayout) rootView, btnAction, ivIcon, tvHeading,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
