/*
 * Inflates a dialog layout, confirms two required children exist, then keeps only the root; a
 * missing child raises a NullPointerException naming its id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * ViewBinding implementation for `bs_dialog_video_loading.xml`.
 * It contains a loader and a title.
 */
public final class VideoLoadingDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public VideoLoadingDialogBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static VideoLoadingDialogBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout_* attributes are not
    // resolved into layout params.
    View rootView = inflater.inflate(R.layout.bs_dialog_video_loading, null, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // fakeLoader and tvTitle are fetched only to prove they exist; neither reaches the
      // constructor, so these lookups serve purely as a layout check.
      id = R.id.fakeLoader;
      ProgressBar fakeLoader = ViewBindings.findChildViewById(rootView, id);
      if (fakeLoader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VideoLoadingDialogBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
