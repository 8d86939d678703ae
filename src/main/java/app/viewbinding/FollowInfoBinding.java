/*
 * Binds an existing follow-info view whose root is a LinearLayout, exposing an amount text, a days
 * text and two title texts. bind only accepts a view inflated elsewhere. It checks six descendant
 * IDs in order inside a labeled block and throws naming the first one missing; otherwise it builds
 * the binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class FollowInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind passes the cast root to both
   * parameters.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView daysText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView titleTwoText;

  public FollowInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView daysText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleTwoText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.amountText = amountText;
    this.daysText = daysText;
    this.titleText = titleText;
    this.titleTwoText = titleTwoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // followBtn and ivInfoError are checked, and either one's absence fails bind, but neither is
      // kept in a field.
      id = R.id.followBtn;
      AppCompatTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivInfoError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing followBtn or ivInfoError is reported first. A
      // root that is not a LinearLayout throws ClassCastException only after both were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvDays;
      AppCompatTextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView titleTwoText = ViewBindings.findChildViewById(rootView, id);
      if (titleTwoText == null) {
        break missingId;
      }

      return new FollowInfoBinding(rootLayout, rootLayout, amountText, daysText, titleText,
          titleTwoText);
    }
    // For example, with tvAmount and tvDays present but tvTitle absent, id is R.id.tvTitle here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
