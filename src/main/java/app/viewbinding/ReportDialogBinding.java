/*
 * Inflates a dialog layout with no parent and exposes its close button, done button, text input,
 * list, two text views and a card as typed fields. inflate resolves seven children in a fixed
 * order; the first that is absent ends the call with a NullPointerException carrying its resource
 * name, so a returned binding never holds a null child.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCloseBtn;

/**
 * ViewBinding implementation for `bs_dialog_items.xml`.
 * It includes a title, a list of report items, a subtext, and an input for other text.
 */
public final class ReportDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final UIComponentCloseBtn cancel;

  public final MaterialButton done;

  public final TextInputEditText otherInput;

  public final RecyclerView reportRcv;

  public final AppCompatTextView subtextTv;

  public final AppCompatTextView title;

  public final CardView typeConcern;

  public ReportDialogBinding(LinearLayout rootView, UIComponentCloseBtn cancel, MaterialButton done,
      TextInputEditText otherInput, RecyclerView reportRcv, AppCompatTextView subtextTv,
      AppCompatTextView title, CardView typeConcern) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.otherInput = otherInput;
    this.reportRcv = reportRcv;
    this.subtextTv = subtextTv;
    this.title = title;
    this.typeConcern = typeConcern;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ReportDialogBinding inflate(LayoutInflater inflater) {
    // A null parent gives the root's layout_* attributes nothing to resolve against, so the view
    // is returned detached and without generated layout params.
    View rootView = inflater.inflate(R.layout.bs_dialog_items, null, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup; if cancel and done are found but otherInput
      // is not, the break leaves id as R.id.otherInput and that name goes into the message.
      id = R.id.cancel;
      UIComponentCloseBtn cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.otherInput;
      TextInputEditText otherInput = ViewBindings.findChildViewById(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = R.id.reportRcv;
      RecyclerView reportRcv = ViewBindings.findChildViewById(rootView, id);
      if (reportRcv == null) {
        break missingId;
      }

      id = R.id.subtextTv;
      AppCompatTextView subtextTv = ViewBindings.findChildViewById(rootView, id);
      if (subtextTv == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest, so the layout's view must carry that
      // class's title id for the lookup to succeed.
      id = com.razorpay.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeConcern;
      CardView typeConcern = ViewBindings.findChildViewById(rootView, id);
      if (typeConcern == null) {
        break missingId;
      }

      // Arguments follow the field order; the root cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ReportDialogBinding((LinearLayout) rootView, cancel, done, otherInput, reportRcv,
          subtextTv, title, typeConcern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
