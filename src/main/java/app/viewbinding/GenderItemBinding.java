/*
 * Binds an existing view tree rather than inflating one. bind checks for gender_icon and then
 * gender_title under the given root, and wraps them with the root cast to ConstraintLayout. The
 * first id not found is reported by resource name in a NullPointerException, so when both are
 * missing the message names gender_icon.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class GenderItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView genderIcon;

  public final AppCompatTextView genderTitle;

  public GenderItemBinding(ConstraintLayout rootView, AppCompatImageView genderIcon,
      AppCompatTextView genderTitle) {
    this.rootView = rootView;
    this.genderIcon = genderIcon;
    this.genderTitle = genderTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be non-null and a ConstraintLayout. A root of another type passes both lookups
   * but throws ClassCastException at construction.
   */
  public static GenderItemBinding bind(View rootView) {
    // On a missing child, id holds the resource reported in the exception.
    int id;
    missingId: {
      id = R.id.gender_icon;
      AppCompatImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.gender_title;
      AppCompatTextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      return new GenderItemBinding((ConstraintLayout) rootView, genderIcon, genderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
