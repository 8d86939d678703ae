/*
 * Inflates or wraps the fragment_phone_auth layout and gives typed access to its 32 views and to
 * its ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks the views up one at a time in a fixed order, stops at the first one that is missing,
 * and otherwise passes all of them, in that same order, to the private constructor. The
 * constructor stores each argument into the field of the same name, so the field declaration order
 * plays no part in which view a field gets.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentOtp;

/**
 * Typed handles to the 32 views in fragment_phone_auth. Only bind creates instances, and it checks
 * all 32 first, so no field is ever null.
 */
public final class FragmentPhoneAuthBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It holds the same object bind received, after a cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chbWhatsapp;

  /**
   * Typed as plain View, so bind accepts any view class under this id. Code that needs a narrower
   * type must cast it itself.
   */
  @NonNull
  public final View debugViewVariant;

  @NonNull
  public final AppCompatTextView didNotGetOtp;

  @NonNull
  public final LinearLayout firstNLastNameCont;

  /**
   * The gender fields and nameErrorWarn are declared next to didNotGetOtp but come last in the
   * constructor and in bind. Assignment goes by name, so their place in this list has no effect.
   */
  @NonNull
  public final AppCompatTextView genderFemale;

  @NonNull
  public final AppCompatTextView genderMale;

  @NonNull
  public final AppCompatTextView genderMandatoryWarn;

  @NonNull
  public final AppCompatTextView genderOthers;

  @NonNull
  public final AppCompatTextView nameErrorWarn;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final AppCompatImageView ivTopLogo;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final UIComponentOtp otpView;

  @NonNull
  public final TextInputEditText phoneNo;

  @NonNull
  public final MaterialCardView phoneNoLl;

  @NonNull
  public final MaterialCardView proceedFL;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView resendOtp;

  @NonNull
  public final AppCompatTextView screenSubTitle;

  @NonNull
  public final AppCompatTextView screenTitle;

  @NonNull
  public final LinearLayout tnCcont;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvSteps;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTnc;

  @NonNull
  public final MaterialCardView userFirstNameLl;

  @NonNull
  public final MaterialCardView userLastNameLl;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final MaterialCardView userNameLl;

  @NonNull
  public final ProgressBar vProgressBar;

  /**
   * Many parameters share a type: fourteen AppCompatTextView, five MaterialCardView, four
   * TextInputEditText, two ProgressBar and two LinearLayout. Reordering arguments within a type
   * still compiles but binds fields to the wrong views. Keep this order matched to the call in
   * bind.
   */
  private FragmentPhoneAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chbWhatsapp, @NonNull View debugViewVariant,
      @NonNull AppCompatTextView didNotGetOtp, @NonNull LinearLayout firstNLastNameCont,
      @NonNull TextInputEditText firstName, @NonNull AppCompatImageView ivTopLogo,
      @NonNull TextInputEditText lastName, @NonNull UIComponentOtp otpView,
      @NonNull TextInputEditText phoneNo, @NonNull MaterialCardView phoneNoLl,
      @NonNull MaterialCardView proceedFL, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView resendOtp, @NonNull AppCompatTextView screenSubTitle,
      @NonNull AppCompatTextView screenTitle, @NonNull LinearLayout tnCcont,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvOr,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatTextView tvSteps,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTnc,
      @NonNull MaterialCardView userFirstNameLl, @NonNull MaterialCardView userLastNameLl,
      @NonNull TextInputEditText userName, @NonNull MaterialCardView userNameLl,
      @NonNull ProgressBar vProgressBar, @NonNull AppCompatTextView genderFemale,
      @NonNull AppCompatTextView genderMale, @NonNull AppCompatTextView genderMandatoryWarn,
      @NonNull AppCompatTextView genderOthers, @NonNull AppCompatTextView nameErrorWarn) {
    // Each line copies one argument into the field of the same name. A mismatch can only come from
    // the argument order at the call site, not from these lines.
    this.rootView = rootView;
    this.chbWhatsapp = chbWhatsapp;
    this.debugViewVariant = debugViewVariant;
    this.didNotGetOtp = didNotGetOtp;
    this.firstNLastNameCont = firstNLastNameCont;
    this.firstName = firstName;
    this.ivTopLogo = ivTopLogo;
    this.lastName = lastName;
    this.otpView = otpView;
    this.phoneNo = phoneNo;
    this.phoneNoLl = phoneNoLl;
    this.proceedFL = proceedFL;
    this.progressBar = progressBar;
    this.resendOtp = resendOtp;
    this.screenSubTitle = screenSubTitle;
    this.screenTitle = screenTitle;
    this.tnCcont = tnCcont;
    this.toolbar = toolbar;
    this.tvOr = tvOr;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSteps = tvSteps;
    this.tvSubmit = tvSubmit;
    this.tvTnc = tvTnc;
    this.userFirstNameLl = userFirstNameLl;
    this.userLastNameLl = userLastNameLl;
    this.userName = userName;
    this.userNameLl = userNameLl;
    this.vProgressBar = vProgressBar;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.genderMandatoryWarn = genderMandatoryWarn;
    this.genderOthers = genderOthers;
    this.nameErrorWarn = nameErrorWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_
    // attributes are not applied until some container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets params suited to parent. Adding
    // it is left to the branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes with the root
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and the first null wins. If toolbar and tvOr were both missing,
      // only toolbar would be named, because toolbar is looked up first.
      id = R.id.chbWhatsapp;
      // findChildViewById returns whatever type the assignment asks for. A view with this id that
      // is not a CheckBox throws ClassCastException here instead of producing the missing-view
      // message. Each typed lookup below behaves the same way.
      CheckBox chbWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (chbWhatsapp == null) {
        break missingId;
      }

      id = R.id.debugViewVariant;
      // Because the target type is View, this assignment has no class check to fail. Only an
      // absent id stops bind here.
      View debugViewVariant = ViewBindings.findChildViewById(rootView, id);
      if (debugViewVariant == null) {
        break missingId;
      }

      id = R.id.didNotGetOtp;
      AppCompatTextView didNotGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (didNotGetOtp == null) {
        break missingId;
      }

      id = R.id.firstNLastNameCont;
      LinearLayout firstNLastNameCont = ViewBindings.findChildViewById(rootView, id);
      if (firstNLastNameCont == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.ivTopLogo;
      AppCompatImageView ivTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.otpView;
      // UIComponentOtp is this app's own widget class. It is found and checked like the platform
      // views, by id and by assignment type.
      UIComponentOtp otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.phoneNo;
      TextInputEditText phoneNo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.phoneNoLl;
      MaterialCardView phoneNoLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoLl == null) {
        break missingId;
      }

      id = R.id.proceedFL;
      MaterialCardView proceedFL = ViewBindings.findChildViewById(rootView, id);
      if (proceedFL == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // This ProgressBar and vProgressBar are separate ids that share a type, so each must be read
      // through its own id.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      AppCompatTextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.screenSubTitle;
      AppCompatTextView screenSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenSubTitle == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      AppCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.tnCcont;
      LinearLayout tnCcont = ViewBindings.findChildViewById(rootView, id);
      if (tnCcont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOr;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSteps;
      AppCompatTextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTnc;
      AppCompatTextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.userFirstNameLl;
      MaterialCardView userFirstNameLl = ViewBindings.findChildViewById(rootView, id);
      if (userFirstNameLl == null) {
        break missingId;
      }

      id = R.id.userLastNameLl;
      MaterialCardView userLastNameLl = ViewBindings.findChildViewById(rootView, id);
      if (userLastNameLl == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNameLl;
      MaterialCardView userNameLl = ViewBindings.findChildViewById(rootView, id);
      if (userNameLl == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      ProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      // The four gender views and nameErrorWarn are looked up last, and that order matches the
      // last five constructor parameters. Moving these lookups does not change the binding, but it
      // does change which id is reported when several are missing.
      id = R.id.genderFemale;
      AppCompatTextView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.genderMale;
      AppCompatTextView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.genderMandatoryWarn;
      AppCompatTextView genderMandatoryWarn = ViewBindings.findChildViewById(rootView, id);
      if (genderMandatoryWarn == null) {
        break missingId;
      }

      id = R.id.genderOthers;
      AppCompatTextView genderOthers = ViewBindings.findChildViewById(rootView, id);
      if (genderOthers == null) {
        break missingId;
      }

      id = R.id.nameErrorWarn;
      AppCompatTextView nameErrorWarn = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorWarn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The 33 arguments must stay in
      // the constructor's parameter order, root first and nameErrorWarn last.
      return new FragmentPhoneAuthBinding((ConstraintLayout) rootView, chbWhatsapp,
          debugViewVariant, didNotGetOtp, firstNLastNameCont, firstName, ivTopLogo, lastName,
          otpView, phoneNo, phoneNoLl, proceedFL, progressBar, resendOtp, screenSubTitle,
          screenTitle, tnCcont, toolbar, tvOr, tvPrivacyPolicy, tvSteps, tvSubmit, tvTnc,
          userFirstNameLl, userLastNameLl, userName, userNameLl, vProgressBar, genderFemale,
          genderMale, genderMandatoryWarn, genderOthers, nameErrorWarn);
    }
    // Reached only by a break, with id still holding the failed lookup. getResourceName gives its
    // package:id/entry name, so a missing otpView yields a message ending in :id/otpView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
