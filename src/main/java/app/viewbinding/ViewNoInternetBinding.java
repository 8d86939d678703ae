/*
 * Turns R.layout.view_no_internet into a typed holder. The only inflate takes an explicit parent
 * and attach flag, then calls bind, which finds the progress bar, the two texts and the retry
 * button in that order. Any absent view stops binding with a NullPointerException naming it.
 * Otherwise the root, cast to FrameLayout, stays private behind getRoot while the four children
 * are public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

/**
 * The state view UIEmptyState shows over a list: a progress bar, an error text, an empty text and
 * a retry button.
 */
public final class ViewNoInternetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbList;

  @NonNull
  public final AppCompatTextView errorTextView;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final MaterialButton retryBtn;

  private ViewNoInternetBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbList,
      @NonNull AppCompatTextView errorTextView, @NonNull AppCompatTextView emptyTextView,
      @NonNull MaterialButton retryBtn) {
    this.rootView = rootView;
    this.pbList = pbList;
    this.errorTextView = errorTextView;
    this.emptyTextView = emptyTextView;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by hand below. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the block's break leaves it pointing at the view not found.
    // For instance, with emptyTextView absent, pbList and errorTextView are found, the message
    // then names emptyTextView, and retryBtn is never sought.
    missingId: {
      id = R.id.pbList;
      ProgressBar pbList = ViewBindings.findChildViewById(rootView, id);
      if (pbList == null) {
        break missingId;
      }
      id = R.id.errorTextView;
      AppCompatTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }
      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }
      id = R.id.retryBtn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }
      return new ViewNoInternetBinding((FrameLayout) rootView, pbList, errorTextView,
          emptyTextView, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
