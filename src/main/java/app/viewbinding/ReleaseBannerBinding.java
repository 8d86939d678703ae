/*
 * Binds item_release_banner. inflate builds it detached from parent, walks five ids in order, and
 * builds the binding from the root, the icon and the two text views. iconContainer and
 * textContainer are checked like the others but not kept, so the layout must still define them. A
 * missing id ends the walk in the labelled block and becomes a NullPointerException naming that
 * resource.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ReleaseBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivReleaseBannerIcon;

  public final AppCompatTextView tvReleaseBannerSubtitle;

  public final AppCompatTextView tvReleaseBannerTitle;

  public ReleaseBannerBinding(ConstraintLayout rootView,
      AppCompatImageView ivReleaseBannerIcon,
      AppCompatTextView tvReleaseBannerSubtitle,
      AppCompatTextView tvReleaseBannerTitle) {
    this.rootView = rootView;
    this.ivReleaseBannerIcon = ivReleaseBannerIcon;
    this.tvReleaseBannerSubtitle = tvReleaseBannerSubtitle;
    this.tvReleaseBannerTitle = tvReleaseBannerTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only after all lookups, so a wrong root type surfaces as
   * ClassCastException only once every child is found.
   */
  public static ReleaseBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_release_banner, parent, false);
    // On a missing child, id holds the resource reported in the exception.
    int id;
    missingId: {
      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivReleaseBannerIcon;
      AppCompatImageView ivReleaseBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseBannerIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The subtitle is looked up before the title and passed before it, matching the
      // constructor's parameter order. Both are AppCompatTextView, so swapping them would compile
      // and silently exchange the two texts.
      id = R.id.tvReleaseBannerSubtitle;
      AppCompatTextView tvReleaseBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tvReleaseBannerTitle;
      AppCompatTextView tvReleaseBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseBannerTitle == null) {
        break missingId;
      }

      return new ReleaseBannerBinding((ConstraintLayout) rootView, ivReleaseBannerIcon,
          tvReleaseBannerSubtitle, tvReleaseBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
