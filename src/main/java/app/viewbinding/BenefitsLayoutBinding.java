/*
 * Holds the three views of one included layout, supplied by the caller through the public
 * constructor. Nothing here looks views up or checks them for null, so getRoot returns whatever
 * root was passed in.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as ActivityPayWallBinding looks them up and hands them in. */
public final class BenefitsLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView rcvOptions;

  public final AppCompatTextView tvTitle;

  public BenefitsLayoutBinding(ConstraintLayout rootView, RecyclerView rcvOptions, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvOptions = rcvOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
