/*
 * Holds typed references to the block-user dialog's views. It builds them by inflating
 * bs_dialog_block_user with no parent and looking up each required child by ID. inflate checks
 * four children in a fixed order and builds the binding only when all are found. Otherwise it
 * throws an exception naming the first ID that was missing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCloseBtn;

public final class BlockUserDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UIComponentCloseBtn closeButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final AppCompatTextView blockTitleView;

  public BlockUserDialogBinding(@NonNull LinearLayout rootView,
      @NonNull UIComponentCloseBtn closeButton, @NonNull MaterialButton doneButton,
      @NonNull AppCompatTextView blockTitleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.blockTitleView = blockTitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached here and the root's layout parameters from XML
    // are not applied against a parent.
    View rootView = inflater.inflate(R.layout.bs_dialog_block_user, null, false);
    int id;
    // id always holds the ID being checked when a lookup fails. For example, if cancel is found
    // but done is not, the break leaves id = R.id.done and the message names done.
    missingId: {
      id = R.id.cancel;
      UIComponentCloseBtn closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // subtextTv must be present for inflate to succeed, although the binding keeps no field for
      // it.
      id = R.id.subtextTv;
      AppCompatTextView subtextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtextTv == null) {
        break missingId;
      }

      id = R.id.tvBlockTitle;
      AppCompatTextView blockTitleView = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BlockUserDialogBinding((LinearLayout) rootView, closeButton, doneButton,
          blockTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
