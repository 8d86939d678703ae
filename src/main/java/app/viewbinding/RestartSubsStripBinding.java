/*
 * Bundles the ten views of a subscription-restart strip into one object, with getRoot returning
 * the ConstraintLayout at its top. It does no lookup or inflation of its own, so whoever
 * constructs it must pass views already found. The fields are public and final, so rootView can be
 * read directly as well as through getRoot.
 */
package app.viewbinding;

import android.view.View;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as HomeTabsBinding looks them up and hands them in. */
public final class RestartSubsStripBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivClose;

  public final ConstraintLayout leftCont;

  public final LinearLayout subtitleCont;

  public final AppCompatTextView tvDay;

  public final AppCompatTextView tvSubtitle;

  public final AppCompatTextView tvTitle;

  public final AppCompatImageView icon;

  public final AppCompatTextView ctaButton;

  public final AppCompatTextView badge;

  /**
   * Arguments are stored as passed; nothing here checks that a view is non-null or belongs to the
   * same layout.
   */
  public RestartSubsStripBinding(ConstraintLayout rootView, AppCompatImageView ivClose, ConstraintLayout leftCont, LinearLayout subtitleCont, AppCompatTextView tvDay, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle, AppCompatImageView icon, AppCompatTextView ctaButton, AppCompatTextView badge) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.leftCont = leftCont;
    this.subtitleCont = subtitleCont;
    this.tvDay = tvDay;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.icon = icon;
    this.ctaButton = ctaButton;
    this.badge = badge;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
