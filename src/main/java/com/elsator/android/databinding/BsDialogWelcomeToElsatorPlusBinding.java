/*
 * Gives typed access to a welcome layout built on a LinearLayout root: a button, several image
 * views, a card, three text views, a video container and a custom video player. inflate creates
 * the view tree and passes it to bind. bind walks the lookups in a fixed order and stops at the
 * first absent one. Only when every lookup succeeds is the private constructor called, so the
 * public final fields are set together and none is ever null once the object exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;

/**
 * Binding for R.layout.bs_dialog_welcome_to_elsator_plus. All eleven child views are required,
 * including both ivClose and ivClose1 and both the video container and the player. Removing any
 * one of them from the layout makes bind() throw.
 */
public final class BsDialogWelcomeToElsatorPlusBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivClose1;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTopUi;

  @NonNull
  public final MaterialCardView topCont;

  @NonNull
  public final AppCompatTextView tvPlanType;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout videoCont;

  /**
   * A view class from the app's own widgets package. bind finds it with the same generic lookup as
   * the stock views, so the videoPlayer id must be on a view of this class or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Private, and called from bind only after all child lookups succeed, so each argument here is
   * non-null.
   */
  private BsDialogWelcomeToElsatorPlusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCta, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivClose1, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivTopUi, @NonNull MaterialCardView topCont,
      @NonNull AppCompatTextView tvPlanType, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout videoCont,
      @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.ivClose = ivClose;
    this.ivClose1 = ivClose1;
    this.ivIcon = ivIcon;
    this.ivTopUi = ivTopUi;
    this.topCont = topCont;
    this.tvPlanType = tvPlanType;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.videoCont = videoCont;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogWelcomeToElsatorPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither measured against a container's layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogWelcomeToElsatorPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent, if any, only lends layout params here.
    View root = inflater.inflate(R.layout.bs_dialog_welcome_to_elsator_plus, parent, false);
    // Attaching happens by hand, so attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogWelcomeToElsatorPlusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported below.
    int id;
    // The lookups run in field order, btnCta through videoPlayer, and that order decides which id
    // is reported when several are absent. For example, with both ivIcon and tvTitle gone, the
    // break happens at ivIcon and the message names ivIcon.
    missingId: {
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivClose1;
      AppCompatImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTopUi;
      AppCompatImageView ivTopUi = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUi == null) {
        break missingId;
      }

      id = R.id.topCont;
      MaterialCardView topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvPlanType;
      AppCompatTextView tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoCont;
      ConstraintLayout videoCont = ViewBindings.findChildViewById(rootView, id);
      if (videoCont == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // Last lookup. If it passes, every required child has been found and the constructor below
      // runs.
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's type and throws ClassCastException if bind was
      // handed a root of another type.
      return new BsDialogWelcomeToElsatorPlusBinding((LinearLayout) rootView, btnCta, ivClose,
          ivClose1, ivIcon, ivTopUi, topCont, tvPlanType, tvSubtitle, tvTitle, videoCont,
          videoPlayer);
    }
    // id still holds the lookup that failed, so its qualified resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
