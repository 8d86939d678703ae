/*
 * Binds an already inflated view tree to typed fields: bind checks that the list and the title
 * exist under the root, then wraps them. The lookups run in a fixed order, and the first absent
 * view ends the call with a NullPointerException naming its id.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * ViewBinding for a layout displaying a list of frequently asked questions (FAQs) with a title.
 */
public final class FaqsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomRecyclerView rcvQuestions;

  public final AppCompatTextView tvFaqsTitle;

  public FaqsBinding(ConstraintLayout rootView, CustomRecyclerView rcvQuestions,
      AppCompatTextView tvFaqsTitle) {
    this.rootView = rootView;
    this.rcvQuestions = rcvQuestions;
    this.tvFaqsTitle = tvFaqsTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FaqsBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is written before its lookup, so on break the variable holds exactly the failing id;
    // with the list present but the title absent, id is R.id.tvFaqsTitle.
    missingId: {
      id = R.id.rcvQuestions;
      CustomRecyclerView rcvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rcvQuestions == null) {
        break missingId;
      }

      id = R.id.tvFaqsTitle;
      AppCompatTextView tvFaqsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqsTitle == null) {
        break missingId;
      }

      return new FaqsBinding((ConstraintLayout) rootView, rcvQuestions, tvFaqsTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
