/*
 * Pairs a CustomRecyclerView of creators with its title text inside a ConstraintLayout root, all
 * supplied by the caller; getRoot returns that root.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.CustomRecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of one included layout, as ActivityPayWallBinding looks them up and hands them in. */
public final class CreatorsLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomRecyclerView rcvCreators;

  public final AppCompatTextView tvCreatorsTitle;

  /**
   * Stores the three references without checks; a null here fails only when the field is later
   * used.
   */
  public CreatorsLayoutBinding(ConstraintLayout rootView, CustomRecyclerView rcvCreators, AppCompatTextView tvCreatorsTitle) {
    this.rootView = rootView;
    this.rcvCreators = rcvCreators;
    this.tvCreatorsTitle = tvCreatorsTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
