/*
 * Wraps an inflated profile screen layout in one object that holds typed references to its views,
 * so callers use fields instead of searching by id. Either inflate builds the layout and passes
 * its root to bind, or a caller hands an existing root straight to bind. bind looks up every
 * required id in a fixed order and wraps each included option row in its own
 * SubscriptionRowBinding. Only when all lookups succeed does it call the private constructor. The
 * first id that cannot be found stops binding with a NullPointerException naming that id, so a
 * binding that bind returns has every field set.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for the fragment_profile layout (the new-layout profile screen); its option rows
 * are subscription_row includes bound with SubscriptionRowBinding.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The view bind was given, held as a LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView mcvBlock3;

  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final AppCompatTextView tvEditProfile;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout successState;

  @NonNull
  public final LinearLayout errorState;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final MaterialCardView planSubscription;

  @NonNull
  public final AppCompatTextView tvSubscriptionStatus;

  @NonNull
  public final AppCompatTextView tvSubscriptionTitle;

  @NonNull
  public final MaterialCardView buySubscriptionCard;

  @NonNull
  public final AppCompatTextView tvOffer;

  @NonNull
  public final LinearLayout llSubscriptionPlan;

  @NonNull
  public final AppCompatTextView tvErrorMsg;

  /**
   * Unlike the view fields, this and the other SubscriptionRowBinding fields hold nested bindings.
   * Each was built in bind from the view found under its own id, so a row's inner views are
   * reached through it rather than through this class.
   */
  @NonNull
  public final SubscriptionRowBinding helpAndSupport;

  @NonNull
  public final SubscriptionRowBinding appUpdateOption;

  @NonNull
  public final SubscriptionRowBinding refundPolicy;

  @NonNull
  public final SubscriptionRowBinding logOut;

  @NonNull
  public final SubscriptionRowBinding privacyPolicy;

  @NonNull
  public final SubscriptionRowBinding termAndCondition;

  @NonNull
  public final SubscriptionRowBinding appVersion;

  @NonNull
  public final SubscriptionRowBinding subscriptionRow3;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout profileHeader;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPlanIcon;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout declares under this id;
   * the same holds for line.
   */
  @NonNull
  public final View planBackground;

  @NonNull
  public final AppCompatTextView tvPlanName;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvOfferBtn;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final SubscriptionRowBinding currentPlanRow;

  @NonNull
  public final SubscriptionRowBinding autoPayRow;

  @NonNull
  public final SubscriptionRowBinding manageSubscriptionRow;

  /**
   * Several parameters share a type, such as the many AppCompatTextView and SubscriptionRowBinding
   * ones, so the compiler cannot catch a swapped pair. The call in bind must list its arguments in
   * exactly this order, or fields end up pointing at the wrong views.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView mcvBlock3, @NonNull MaterialButton btnUpgrade, @NonNull AppCompatTextView tvEditProfile, @NonNull AppCompatImageView ivBack, @NonNull LinearLayout successState, @NonNull LinearLayout errorState, @NonNull AppCompatTextView tvName, @NonNull MaterialCardView planSubscription, @NonNull AppCompatTextView tvSubscriptionStatus, @NonNull AppCompatTextView tvSubscriptionTitle, @NonNull MaterialCardView buySubscriptionCard, @NonNull AppCompatTextView tvOffer, @NonNull LinearLayout llSubscriptionPlan, @NonNull AppCompatTextView tvErrorMsg, @NonNull SubscriptionRowBinding helpAndSupport, @NonNull SubscriptionRowBinding appUpdateOption, @NonNull SubscriptionRowBinding refundPolicy, @NonNull SubscriptionRowBinding logOut, @NonNull SubscriptionRowBinding privacyPolicy, @NonNull SubscriptionRowBinding termAndCondition, @NonNull SubscriptionRowBinding appVersion, @NonNull SubscriptionRowBinding subscriptionRow3,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout profileHeader, @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvPlanIcon, @NonNull View planBackground, @NonNull AppCompatTextView tvPlanName, @NonNull View line, @NonNull AppCompatTextView tvOfferBtn, @NonNull AppCompatImageView ivError,
      @NonNull SubscriptionRowBinding currentPlanRow, @NonNull SubscriptionRowBinding autoPayRow, @NonNull SubscriptionRowBinding manageSubscriptionRow) {
    // Every field is final and assigned once here, so a binding's references never change; if the
    // view hierarchy is rebuilt, the old binding still points at the old views.
    this.rootView = rootView;
    this.mcvBlock3 = mcvBlock3;
    this.btnUpgrade = btnUpgrade;
    this.tvEditProfile = tvEditProfile;
    this.ivBack = ivBack;
    this.successState = successState;
    this.errorState = errorState;
    this.tvName = tvName;
    this.planSubscription = planSubscription;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
    this.buySubscriptionCard = buySubscriptionCard;
    this.tvOffer = tvOffer;
    this.llSubscriptionPlan = llSubscriptionPlan;
    this.tvErrorMsg = tvErrorMsg;
    this.helpAndSupport = helpAndSupport;
    this.appUpdateOption = appUpdateOption;
    this.refundPolicy = refundPolicy;
    this.logOut = logOut;
    this.privacyPolicy = privacyPolicy;
    this.termAndCondition = termAndCondition;
    this.appVersion = appVersion;
    this.subscriptionRow3 = subscriptionRow3;
    this.shimmerLayout = shimmerLayout;
    this.profileHeader = profileHeader;
    this.ivAvatar = ivAvatar;
    this.tvPhone = tvPhone;
    this.tvPlanIcon = tvPlanIcon;
    this.planBackground = planBackground;
    this.tvPlanName = tvPlanName;
    this.line = line;
    this.tvOfferBtn = tvOfferBtn;
    this.ivError = ivError;
    this.currentPlanRow = currentPlanRow;
    this.autoPayRow = autoPayRow;
    this.manageSubscriptionRow = manageSubscriptionRow;
  }

  /**
   * Satisfies ViewBinding; the LinearLayout return type lets callers use layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates, then binds. If attachToParent is true, parent must be non-null, because
   * parent.addView is called on it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, but leaves attaching to the explicit addView below, so the root passed to bind is the
    // layout's own top view and not parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root can still throw if the layout resource lacks one of the required ids.
    return bind(root);
  }

  /**
   * rootView must be this layout's top view and a LinearLayout, because it is cast at the end; the
   * id lookups search below it.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after the block still sees the last
    // id tried.
    int id;
    // The labeled block works as a forward jump: each missing view breaks out past the constructor
    // call to the throw, while success returns from inside. Because the lookups run in a fixed
    // order, only the first missing view in this sequence is reported, and any views already found
    // are discarded.
    missingId: {
      // Each step assigns id before the lookup, so on a break id names exactly the view that was
      // absent. ViewBindings.findChildViewById searches rootView's descendants and returns null,
      // not an exception, when the id is not there.
      id = R.id.mcvBlock3;
      MaterialCardView mcvBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (mcvBlock3 == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      AppCompatTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.successState;
      LinearLayout successState = ViewBindings.findChildViewById(rootView, id);
      if (successState == null) {
        break missingId;
      }

      id = R.id.errorState;
      LinearLayout errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.planSubscription;
      MaterialCardView planSubscription = ViewBindings.findChildViewById(rootView, id);
      if (planSubscription == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionStatus;
      AppCompatTextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      AppCompatTextView tvSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.buySubscriptionCard;
      MaterialCardView buySubscriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (buySubscriptionCard == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      AppCompatTextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.llSubscriptionPlan;
      LinearLayout llSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (llSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      AppCompatTextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // An included row is found by the include's id as a generic View and checked for null like
      // the rest; only then is it turned into a row binding, so a null view is never passed to
      // SubscriptionRowBinding.bind.
      id = R.id.helpAndSupport;
      View helpAndSupportView = ViewBindings.findChildViewById(rootView, id);
      if (helpAndSupportView == null) {
        break missingId;
      }
      // The row binding is created at once, before the remaining lookups; if a later id is
      // missing, this object is simply dropped.
      SubscriptionRowBinding helpAndSupport = SubscriptionRowBinding.bind(helpAndSupportView);

      id = R.id.appUpdateOption;
      View appUpdateOptionView = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateOptionView == null) {
        break missingId;
      }
      SubscriptionRowBinding appUpdateOption = SubscriptionRowBinding.bind(appUpdateOptionView);

      id = R.id.refundPolicy;
      View refundPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (refundPolicyView == null) {
        break missingId;
      }
      SubscriptionRowBinding refundPolicy = SubscriptionRowBinding.bind(refundPolicyView);

      id = R.id.logOut;
      View logOutView = ViewBindings.findChildViewById(rootView, id);
      if (logOutView == null) {
        break missingId;
      }
      SubscriptionRowBinding logOut = SubscriptionRowBinding.bind(logOutView);

      id = R.id.privacyPolicy;
      View privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
        break missingId;
      }
      SubscriptionRowBinding privacyPolicy = SubscriptionRowBinding.bind(privacyPolicyView);

      id = R.id.termAndCondition;
      View termAndConditionView = ViewBindings.findChildViewById(rootView, id);
      if (termAndConditionView == null) {
        break missingId;
      }
      SubscriptionRowBinding termAndCondition = SubscriptionRowBinding.bind(termAndConditionView);

      id = R.id.appVersion;
      View appVersionView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionView == null) {
        break missingId;
      }
      SubscriptionRowBinding appVersion = SubscriptionRowBinding.bind(appVersionView);

      id = R.id.subscriptionRow3;
      View subscriptionRow3View = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRow3View == null) {
        break missingId;
      }
      SubscriptionRowBinding subscriptionRow3 = SubscriptionRowBinding.bind(subscriptionRow3View);


      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      LinearLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPlanIcon;
      AppCompatTextView tvPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanIcon == null) {
        break missingId;
      }

      id = R.id.planBackground;
      View planBackground = ViewBindings.findChildViewById(rootView, id);
      if (planBackground == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      AppCompatTextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvOfferBtn;
      AppCompatTextView tvOfferBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferBtn == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // These last three rows are bound the same way as the earlier option rows, so the required
      // ids span both groups, and removing any one of them from the layout makes every bind fail
      // at that point.
      id = R.id.currentPlanRow;
      View currentPlanRowView = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanRowView == null) {
        break missingId;
      }
      SubscriptionRowBinding currentPlanRow = SubscriptionRowBinding.bind(currentPlanRowView);

      id = R.id.autoPayRow;
      View autoPayRowView = ViewBindings.findChildViewById(rootView, id);
      if (autoPayRowView == null) {
        break missingId;
      }
      SubscriptionRowBinding autoPayRow = SubscriptionRowBinding.bind(autoPayRowView);

      id = R.id.manageSubscriptionRow;
      View manageSubscriptionRowView = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionRowView == null) {
        break missingId;
      }
      SubscriptionRowBinding manageSubscriptionRow = SubscriptionRowBinding.bind(manageSubscriptionRowView);

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout, which is a separate failure from the missing-id path.
      return new FragmentProfileBinding((LinearLayout) rootView, mcvBlock3, btnUpgrade, tvEditProfile, ivBack, successState, errorState, tvName, planSubscription, tvSubscriptionStatus, tvSubscriptionTitle, buySubscriptionCard, tvOffer, llSubscriptionPlan, tvErrorMsg, helpAndSupport, appUpdateOption, refundPolicy, logOut, privacyPolicy, termAndCondition, appVersion, subscriptionRow3,
          shimmerLayout, profileHeader, ivAvatar, tvPhone, tvPlanIcon, planBackground, tvPlanName, line, tvOfferBtn, ivError, currentPlanRow, autoPayRow, manageSubscriptionRow);
    }
    // Turns the numeric id into its full resource name for the message. Example: if tvName is
    // absent, id was last set to R.id.tvName and the break skips the remaining lookups, so the
    // name comes back in the form <package>:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull promise on bind's result;
    // callers see the missing id's name at the end of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
