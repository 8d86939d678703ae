/*
 * Holds typed references to three views of the language selection layout: a RecyclerView, a
 * ProgressBar and the MaterialCardView ctaStart1. Instances come from inflate, which inflates and
 * then calls bind, or from bind on an existing tree. bind checks each view before building, so the
 * private constructor only ever receives non-null views. A missing view ends in a
 * NullPointerException naming the first id not found.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Binding for activity_select_language: the language list, its loading bar and the continue button.
 */
public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView ctaStart1;

  private ActivitySelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvItems,
      @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView ctaStart1) {
    this.rootView = rootView;
    this.rcvItems = rcvItems;
    this.progressBar = progressBar;
    this.ctaStart1 = ctaStart1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. parent, when given, only supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id; only the
    // return inside leaves it normally.
    missingId: {
      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ctaStart1;
      MaterialCardView ctaStart1 = ViewBindings.findChildViewById(rootView, id);
      if (ctaStart1 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a check, so a root of a different class
      // throws ClassCastException.
      return new ActivitySelectLanguageBinding((ConstraintLayout) rootView, rcvItems, progressBar, ctaStart1);
    }
    // Converts the numeric id into its resource name for the message; for example, a missing
    // progress bar is reported under the progressBar entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
