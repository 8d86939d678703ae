/*
 * Inflates the series feedback layout and exposes its text input, close icon and submit button.
 * inflate takes no parent, creates the tree, and then requires six children in order: the input
 * card, input field, close icon, submit button, subtitle and title. The first one missing is
 * reported by resource name in a NullPointerException; otherwise the binding is built with the
 * root cast to ConstraintLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;

public final class SeriesFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MaterialButton submitButton;

  public SeriesFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull AppCompatImageView closeIcon,
      @NonNull MaterialButton submitButton, @NonNull AppCompatTextView subTitleView,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.closeIcon = closeIcon;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout parameters from, so the
    // root element's layout width and height attributes are not turned into params until the view
    // is later added somewhere.
    View rootView = inflater.inflate(R.layout.bs_series_feedback, null, false);
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // inputCard belongs to the required set, so a layout that lacks it fails even if every other
      // child is present.
      id = R.id.inputCard;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The subtitle and title are required and are passed to the constructor, so their absence
      // throws just as the interactive views' absence does.
      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The found views are passed in lookup order after the root, and the last two, both
      // AppCompatTextView, must stay subtitle then title to match the constructor's parameters.
      return new SeriesFeedbackBinding((ConstraintLayout) rootView, inputEditText, closeIcon,
          submitButton, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
