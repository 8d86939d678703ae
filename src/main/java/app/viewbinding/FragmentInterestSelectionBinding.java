/*
 * Holds typed references to the interest-selection screen's views, so callers need no repeated id
 * lookups. Both inflate overloads build the view tree from the layout and pass its root to bind.
 * bind looks up the seven required child ids in a fixed order and, once all are found, stores them
 * with the root in an instance whose fields never change. If any lookup fails, bind throws instead
 * of returning a partly filled binding, and the message names the first id it could not find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Views of fragment_interest_selection (InterestSelectionFragment): the header texts, the category
 * grid, the error line, the submit button with its label, and the loading spinner.
 */
public final class FragmentInterestSelectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Declared as a FrameLayout, so the visible label is the separate tvSubmitBtnTxt view, not text
   * on the button itself.
   */
  @NonNull
  public final FrameLayout submitButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvSubmitBtnTxt;

  private FragmentInterestSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull AppCompatTextView errorText,
      @NonNull ProgressBar loadingIndicator, @NonNull FrameLayout submitButton,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView tvSubmitBtnTxt) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.errorText = errorText;
    this.loadingIndicator = loadingIndicator;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvSubmitBtnTxt = tvSubmitBtnTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater give the root the parent's
    // layout params without adding it. The add below happens only when asked, and then parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_interest_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if errorText is found but loadingIndicator is not, the message ends with
    // loadingIndicator's resource name.
    missingId: {
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.submitButton;
      FrameLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubmitBtnTxt;
      AppCompatTextView tvSubmitBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitBtnTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given a view from another layout.
      return new FragmentInterestSelectionBinding((ConstraintLayout) rootView,
          categoriesRecyclerView, errorText, loadingIndicator, submitButton, subtitleText,
          titleText, tvSubmitBtnTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
