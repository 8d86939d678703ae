/*
 * Gives typed, direct access to the children of the activity_ask_guruji_v1 layout, held in final
 * fields set once at construction. Either inflate overload inflates that layout without attaching
 * it, optionally adds the root to a parent, and then calls bind. bind looks up every child by its
 * id under the given root and calls the private constructor only when all of them are found. If
 * any lookup returns null, bind throws NullPointerException naming the first absent id, so a
 * partly filled binding is never returned. getRoot hands back the root view, for example to pass
 * to setContentView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aghajari.waveanimation.AXWaveView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.speech.ui.SpeechProgressView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityAskGurujiV1Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from the lookup, in bind, of the id with
   * the same name. bind rejects null for every one of them, so all of them are non-null for the
   * life of the binding.
   */
  @NonNull
  public final ConstraintLayout bigGurujiCont;

  @NonNull
  public final ConstraintLayout bottomCtaCont;

  @NonNull
  public final ConstraintLayout btnCont;

  @NonNull
  public final MaterialCardView ctaAskQuestion;

  @NonNull
  public final MaterialButton exitChat;

  @NonNull
  public final LinearLayout gurujiHeader;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final LinearLayout hintMicCont;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final TextInputEditText inputEt;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivGuru;

  @NonNull
  public final AppCompatImageView ivMicBig;

  @NonNull
  public final AppCompatImageView ivMicBigRipple;

  @NonNull
  public final AppCompatImageView ivMicRed;

  @NonNull
  public final AppCompatImageView ivMicRed1;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivkeyboard;

  @NonNull
  public final ConstraintLayout lockCont;

  @NonNull
  public final SpeechProgressView progress;

  @NonNull
  public final LinearLayout progressCont;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView submitBtn2;

  @NonNull
  public final LinearLayout textCtaBottomCont;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AppCompatTextView tvAskQuestion;

  @NonNull
  public final AppCompatTextView tvGuru;

  /**
   * Declared as an AppCompatImageView, so only image-view methods are available on it without a
   * cast.
   */
  @NonNull
  public final AppCompatImageView tvMic;

  @NonNull
  public final AppCompatTextView tvSpeech;

  /**
   * Declared as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View vSeperator;

  @NonNull
  public final AXWaveView wave;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, such as
   * the ten AppCompatImageView ones, so the argument order in bind must match this list exactly; a
   * swap would still compile and would wire the wrong view to a field.
   */
  private ActivityAskGurujiV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bigGurujiCont, @NonNull ConstraintLayout bottomCtaCont,
      @NonNull ConstraintLayout btnCont, @NonNull MaterialCardView ctaAskQuestion,
      @NonNull MaterialButton exitChat, @NonNull LinearLayout gurujiHeader,
      @NonNull ConstraintLayout headerCont, @NonNull LinearLayout hintMicCont,
      @NonNull MaterialCardView inputCard, @NonNull TextInputEditText inputEt,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivGuru, @NonNull AppCompatImageView ivMicBig,
      @NonNull AppCompatImageView ivMicBigRipple, @NonNull AppCompatImageView ivMicRed,
      @NonNull AppCompatImageView ivMicRed1, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivkeyboard, @NonNull ConstraintLayout lockCont,
      @NonNull SpeechProgressView progress, @NonNull LinearLayout progressCont,
      @NonNull RecyclerView rcvAll, @NonNull UIComponentEmptyStates states,
      @NonNull MaterialCardView submitBtn2, @NonNull LinearLayout textCtaBottomCont,
      @NonNull LinearLayout toolbar, @NonNull AppCompatTextView tvAskQuestion,
      @NonNull AppCompatTextView tvGuru, @NonNull AppCompatImageView tvMic,
      @NonNull AppCompatTextView tvSpeech, @NonNull View vSeperator, @NonNull AXWaveView wave) {
    this.rootView = rootView;
    this.bigGurujiCont = bigGurujiCont;
    this.bottomCtaCont = bottomCtaCont;
    this.btnCont = btnCont;
    this.ctaAskQuestion = ctaAskQuestion;
    this.exitChat = exitChat;
    this.gurujiHeader = gurujiHeader;
    this.headerCont = headerCont;
    this.hintMicCont = hintMicCont;
    this.inputCard = inputCard;
    this.inputEt = inputEt;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivGuru = ivGuru;
    this.ivMicBig = ivMicBig;
    this.ivMicBigRipple = ivMicBigRipple;
    this.ivMicRed = ivMicRed;
    this.ivMicRed1 = ivMicRed1;
    this.ivSend = ivSend;
    this.ivkeyboard = ivkeyboard;
    this.lockCont = lockCont;
    this.progress = progress;
    this.progressCont = progressCont;
    this.rcvAll = rcvAll;
    this.states = states;
    this.submitBtn2 = submitBtn2;
    this.textCtaBottomCont = textCtaBottomCont;
    this.toolbar = toolbar;
    this.tvAskQuestion = tvAskQuestion;
    this.tvGuru = tvGuru;
    this.tvMic = tvMic;
    this.tvSpeech = tvSpeech;
    this.vSeperator = vSeperator;
    this.wave = wave;
  }

  /**
   * Returns the object that bind received, which is the view to attach or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated with no parent to build its layout params from,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityAskGurujiV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskGurujiV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. parent, if given, only
    // supplies layout params, and the explicit addView below does the attaching. As a result, the
    // returned view is always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ask_guruji_v1, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so when a child is missing the exception comes
    // after the root was already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose layout holds these ids, not only one returned by inflate. If all
   * children are found but rootView is not a ConstraintLayout, it fails with ClassCastException at
   * the constructor call.
   */
  @NonNull
  public static ActivityAskGurujiV1Binding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // Each failed check breaks out past the return, skipping the constructor. Checks run in
    // declaration order, so when several views are absent, the first one checked is reported; with
    // both ivBack and wave missing, id ends as R.id.ivBack.
    missingId: {
      // id is set before each lookup so that, at any break, it holds exactly the id whose lookup
      // came back null.
      id = R.id.bigGurujiCont;
      ConstraintLayout bigGurujiCont = ViewBindings.findChildViewById(rootView, id);
      if (bigGurujiCont == null) {
        break missingId;
      }

      id = R.id.bottomCtaCont;
      ConstraintLayout bottomCtaCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCtaCont == null) {
        break missingId;
      }

      id = R.id.btnCont;
      ConstraintLayout btnCont = ViewBindings.findChildViewById(rootView, id);
      if (btnCont == null) {
        break missingId;
      }

      id = R.id.ctaAskQuestion;
      MaterialCardView ctaAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ctaAskQuestion == null) {
        break missingId;
      }

      id = R.id.exitChat;
      MaterialButton exitChat = ViewBindings.findChildViewById(rootView, id);
      if (exitChat == null) {
        break missingId;
      }

      id = R.id.gurujiHeader;
      LinearLayout gurujiHeader = ViewBindings.findChildViewById(rootView, id);
      if (gurujiHeader == null) {
        break missingId;
      }

      id = R.id.headerCont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.hintMicCont;
      LinearLayout hintMicCont = ViewBindings.findChildViewById(rootView, id);
      if (hintMicCont == null) {
        break missingId;
      }

      id = R.id.inputCard;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivGuru;
      AppCompatImageView ivGuru = ViewBindings.findChildViewById(rootView, id);
      if (ivGuru == null) {
        break missingId;
      }

      id = R.id.ivMicBig;
      AppCompatImageView ivMicBig = ViewBindings.findChildViewById(rootView, id);
      if (ivMicBig == null) {
        break missingId;
      }

      id = R.id.ivMicBigRipple;
      AppCompatImageView ivMicBigRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivMicBigRipple == null) {
        break missingId;
      }

      id = R.id.ivMicRed;
      AppCompatImageView ivMicRed = ViewBindings.findChildViewById(rootView, id);
      if (ivMicRed == null) {
        break missingId;
      }

      id = R.id.ivMicRed1;
      AppCompatImageView ivMicRed1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicRed1 == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivkeyboard;
      AppCompatImageView ivkeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivkeyboard == null) {
        break missingId;
      }

      id = R.id.lockCont;
      ConstraintLayout lockCont = ViewBindings.findChildViewById(rootView, id);
      if (lockCont == null) {
        break missingId;
      }

      // The progress, tvMic, tvSpeech and wave ids are also looked up by the speak dialog's
      // binding. Each lookup searches only under its own rootView, so the shared ids do not clash.
      id = R.id.progress;
      SpeechProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressCont;
      LinearLayout progressCont = ViewBindings.findChildViewById(rootView, id);
      if (progressCont == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.submitBtn2;
      MaterialCardView submitBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn2 == null) {
        break missingId;
      }

      id = R.id.textCtaBottomCont;
      LinearLayout textCtaBottomCont = ViewBindings.findChildViewById(rootView, id);
      if (textCtaBottomCont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAskQuestion;
      AppCompatTextView tvAskQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAskQuestion == null) {
        break missingId;
      }

      id = R.id.tvGuru;
      AppCompatTextView tvGuru = ViewBindings.findChildViewById(rootView, id);
      if (tvGuru == null) {
        break missingId;
      }

      id = R.id.tvMic;
      AppCompatImageView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tvSpeech;
      AppCompatTextView tvSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeech == null) {
        break missingId;
      }

      id = R.id.vSeperator;
      View vSeperator = ViewBindings.findChildViewById(rootView, id);
      if (vSeperator == null) {
        break missingId;
      }

      id = R.id.wave;
      AXWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeed. The rootView cast happens only here,
      // after every lookup, so a missing child is reported before a wrong root type would be.
      return new ActivityAskGurujiV1Binding((ConstraintLayout) rootView, bigGurujiCont,
          bottomCtaCont, btnCont, ctaAskQuestion, exitChat, gurujiHeader, headerCont, hintMicCont,
          inputCard, inputEt, ivBack, ivCheck, ivGuru, ivMicBig, ivMicBigRipple, ivMicRed,
          ivMicRed1, ivSend, ivkeyboard, lockCont, progress, progressCont, rcvAll, states,
          submitBtn2, textCtaBottomCont, toolbar, tvAskQuestion, tvGuru, tvMic, tvSpeech,
          vSeperator, wave);
    }
    // Only a break reaches this line, so id holds the first missing id. getResourceName gives the
    // full package:type/entry form, e.g. "com.elsator.android:id/wave" when only wave was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of both inflate overloads as well as
    // bind without any declared throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
