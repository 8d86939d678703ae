/*
 * Binds the video-quality layout, a LinearLayout root with a close image, a title and two
 * RecyclerViews. Callers either build it through inflate or pass an already inflated view to bind.
 * Either way, the four children are found once, in a fixed order, and kept in final fields. A
 * missing child aborts the whole binding with an exception naming its id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class BsDialogVideoQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancel;

  /**
   * Both lists are required views. Nothing here sets an adapter or layout manager on them; the
   * binding holds only the references.
   */
  @NonNull
  public final RecyclerView rcvQuality;

  @NonNull
  public final RecyclerView rcvSize;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsDialogVideoQualityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cancel, @NonNull RecyclerView rcvQuality,
      @NonNull RecyclerView rcvSize, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rcvQuality = rcvQuality;
    this.rcvSize = rcvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogVideoQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogVideoQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_dialog_video_quality, parent, false);
    // Attaching is done by hand after inflation, so true with a null parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogVideoQualityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rcvQuality;
      RecyclerView rcvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rcvQuality == null) {
        break missingId;
      }

      id = R.id.rcvSize;
      RecyclerView rcvSize = ViewBindings.findChildViewById(rootView, id);
      if (rcvSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The LinearLayout cast matches the
      // type getRoot returns and throws ClassCastException if the root is some other view.
      return new BsDialogVideoQualityBinding((LinearLayout) rootView, cancel, rcvQuality, rcvSize,
          tvTitle);
    }
    // getResourceName turns the int id into its package-qualified name, so the exception names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
