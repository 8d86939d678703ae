/*
 * Carries six views of a success layout that a caller has already found and passes to the public
 * constructor. No lookup or null check happens here. getRoot returns the LinearLayout root typed
 * as View, and all fields are public and final.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The views of bottomsheet_cancel_success that CancelSuccessBottomSheet fills; the sheet finds
 * them itself and hands them in.
 */
public final class CancelSuccessBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final MaterialButton btnDone;
  public final AppCompatTextView tvHeading;
  public final AppCompatTextView tvIcon;
  public final TextView tvStatus;
  public final AppCompatTextView tvTitle;

  public CancelSuccessBinding(LinearLayout rootView, MaterialButton btnDone,
      AppCompatTextView tvHeading, AppCompatTextView tvIcon, TextView tvStatus,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvHeading = tvHeading;
    this.tvIcon = tvIcon;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
