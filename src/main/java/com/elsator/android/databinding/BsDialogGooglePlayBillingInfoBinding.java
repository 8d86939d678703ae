/*
 * Builds the sheet's views in code instead of inflating them from a resource. inflate makes a
 * vertical LinearLayout with 16dp padding on every side. The constructor then creates the text
 * views through text(), creates the two buttons, and appends all eight to the root in display
 * order. Every field is created here rather than found by ID, so none can be null.
 */
package com.elsator.android.databinding;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the sheet that explains Play billing before the first purchase: a title, a
 * subtitle, three points, a disclaimer and two buttons, one under the other. The sheet has no
 * layout file, so the views are built here.
 */
public final class BsDialogGooglePlayBillingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView subtextTv;

  @NonNull
  public final AppCompatTextView tvPoint1;

  @NonNull
  public final AppCompatTextView tvPoint2;

  @NonNull
  public final AppCompatTextView tvPoint3;

  @NonNull
  public final AppCompatTextView tvDisclaimer;

  @NonNull
  public final AppCompatButton btnLearnMore;

  @NonNull
  public final AppCompatButton btnCta;

  /**
   * Expects an empty LinearLayout; the views are appended after any children it already holds.
   */
  private BsDialogGooglePlayBillingInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    Context context = rootView.getContext();
    tvTitle = text(context, 18f, true);
    subtextTv = text(context, 14f, false);
    tvPoint1 = text(context, 14f, false);
    tvPoint2 = text(context, 14f, false);
    tvPoint3 = text(context, 14f, false);
    tvDisclaimer = text(context, 12f, false);
    btnLearnMore = new AppCompatButton(context);
    btnCta = new AppCompatButton(context);
    // The order of this array is the top-to-bottom order in the vertical root; each view takes the
    // full width and its own content height.
    View[] views = {tvTitle, subtextTv, tvPoint1, tvPoint2, tvPoint3, tvDisclaimer, btnLearnMore, btnCta};
    for (View view : views) {
      rootView.addView(view, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

  /**
   * Sets the size in sp, so it follows the user's font scale. bold true switches to the default
   * bold typeface, and false leaves the typeface unchanged.
   */
  private static AppCompatTextView text(Context context, float sizeSp, boolean bold) {
    AppCompatTextView view = new AppCompatTextView(context);
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    if (bold) {
      view.setTypeface(Typeface.DEFAULT_BOLD);
    }
    // Converts 8dp to pixels by truncating: density 2.0 gives 16px, 2.625 gives 21px and 1.5 gives
    // 12px. Only top and bottom get it, so the text lines up with the root's side padding.
    int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
    view.setPadding(0, padding, 0, padding);
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogGooglePlayBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogGooglePlayBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is used only for its context; nothing is read from a layout resource.
    Context context = inflater.getContext();
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    // 16dp in pixels, truncated: a density of 2.75 gives 44px on every side.
    int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    root.setPadding(padding, padding, padding, padding);
    BsDialogGooglePlayBillingInfoBinding binding = new BsDialogGooglePlayBillingInfoBinding(root);
    // Attaching uses addView without params, so the parent supplies its default layout params for
    // the root; a null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return binding;
  }
}
