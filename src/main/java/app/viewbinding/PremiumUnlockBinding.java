/*
 * Holds typed references to the eleven views of the premium-unlock layout, so callers do not
 * repeat findViewById. Callers either use one of the two inflate methods, which both end in bind,
 * or call bind on a root they already hold. bind looks up each id in a fixed order under the root
 * and builds the binding only when every view is present. The first absent id ends the lookup and
 * raises a NullPointerException naming that id's resource. The root must be a ConstraintLayout,
 * because bind casts it without checking.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.R;

/**
 * Views of fragment_premium_unlock (PremiumBenefitsUnlockedFragment): the banner, the unlock
 * animation with its message, then the unlocked texts, logo and start-watching button.
 */
public final class PremiumUnlockBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerParent;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final View unlockedBackground;

  @NonNull
  public final AppCompatImageView elsatorPlusLogo;

  @NonNull
  public final AppCompatImageView elsatorPlusLogoStars;

  @NonNull
  public final AppCompatTextView headlineMsg;

  @NonNull
  public final AppCompatTextView descriptionMsg;

  @NonNull
  public final AppCompatTextView unlockingMsg;

  @NonNull
  public final LottieAnimationView unlockAnimation;

  @NonNull
  public final FrameLayout startWatchingParent;

  @NonNull
  public final AppCompatTextView startWatching;

  /**
   * Private, so bind is the only way to get an instance; by then every argument has been checked
   * non-null.
   */
  private PremiumUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerParent,
      @NonNull AppCompatImageView banner,
      @NonNull View unlockedBackground,
      @NonNull AppCompatImageView elsatorPlusLogo,
      @NonNull AppCompatImageView elsatorPlusLogoStars,
      @NonNull AppCompatTextView headlineMsg,
      @NonNull AppCompatTextView descriptionMsg,
      @NonNull AppCompatTextView unlockingMsg,
      @NonNull LottieAnimationView unlockAnimation,
      @NonNull FrameLayout startWatchingParent,
      @NonNull AppCompatTextView startWatching) {
    this.rootView = rootView;
    this.bannerParent = bannerParent;
    this.banner = banner;
    this.unlockedBackground = unlockedBackground;
    this.elsatorPlusLogo = elsatorPlusLogo;
    this.elsatorPlusLogoStars = elsatorPlusLogoStars;
    this.headlineMsg = headlineMsg;
    this.descriptionMsg = descriptionMsg;
    this.unlockingMsg = unlockingMsg;
    this.unlockAnimation = unlockAnimation;
    this.startWatchingParent = startWatchingParent;
    this.startWatching = startWatching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached anywhere and gets no layout params
    // from a parent. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent is used only to build the
    // root's layout params, and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_premium_unlock, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumUnlockBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that the code after the block can name it when a lookup
    // fails.
    int id;
    // Each null lookup breaks out of this labelled block, so reaching the return means all eleven
    // views were found. For example, if unlockingMsg is absent, id still holds R.id.unlockingMsg
    // at the break, and the message names that resource.
    missingId: {
      id = R.id.bannerParent;
      // ViewBindings.findChildViewById searches the views below the root, not the root itself.
      FrameLayout bannerParent = ViewBindings.findChildViewById(rootView, id);
      if (bannerParent == null) {
        break missingId;
      }

      id = R.id.banner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.unlockedBackground;
      View unlockedBackground = ViewBindings.findChildViewById(rootView, id);
      if (unlockedBackground == null) {
        break missingId;
      }

      id = R.id.elsatorPlusLogo;
      AppCompatImageView elsatorPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (elsatorPlusLogo == null) {
        break missingId;
      }

      id = R.id.elsatorPlusLogoStars;
      AppCompatImageView elsatorPlusLogoStars = ViewBindings.findChildViewById(rootView, id);
      if (elsatorPlusLogoStars == null) {
        break missingId;
      }

      id = R.id.headlineMsg;
      AppCompatTextView headlineMsg = ViewBindings.findChildViewById(rootView, id);
      if (headlineMsg == null) {
        break missingId;
      }

      id = R.id.descriptionMsg;
      AppCompatTextView descriptionMsg = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMsg == null) {
        break missingId;
      }

      id = R.id.unlockingMsg;
      AppCompatTextView unlockingMsg = ViewBindings.findChildViewById(rootView, id);
      if (unlockingMsg == null) {
        break missingId;
      }

      id = R.id.unlockAnimation;
      LottieAnimationView unlockAnimation = ViewBindings.findChildViewById(rootView, id);
      if (unlockAnimation == null) {
        break missingId;
      }

      id = R.id.startWatchingParent;
      FrameLayout startWatchingParent = ViewBindings.findChildViewById(rootView, id);
      if (startWatchingParent == null) {
        break missingId;
      }

      id = R.id.startWatching;
      AppCompatTextView startWatching = ViewBindings.findChildViewById(rootView, id);
      if (startWatching == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is some other view type.
      return new PremiumUnlockBinding((ConstraintLayout) rootView, bannerParent, banner, unlockedBackground, elsatorPlusLogo, elsatorPlusLogoStars, headlineMsg, descriptionMsg, unlockingMsg, unlockAnimation, startWatchingParent, startWatching);
    }
    // getResourceName gives the full package:type/entry name, so the error points at the exact id
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
