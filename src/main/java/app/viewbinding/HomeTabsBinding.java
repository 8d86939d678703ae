/*
 * Inflates the home-tabs screen and checks that every required child view exists. It returns a
 * binding that exposes the CoordinatorLayout root plus the header, search, language, profile and
 * state views. Lookups run in a fixed order inside a labelled block; each failure breaks out with
 * id set to the failing view, and one shared exit turns that id into a NullPointerException
 * message. The restart-subscription strip is bound inline with its own nested labelled block and
 * its own exit. The renewal strip is handed to FollowInfoBinding.bind. Some views must exist for
 * inflate to succeed but are not kept on the binding.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * All fields are final and are filled once by the constructor; inflate is the path in this class
 * that checks them against the layout.
 */
public final class HomeTabsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headerCont;

  /**
   * Nested binding produced by FollowInfoBinding.bind from the itemRenewalStrip child view.
   */
  @NonNull
  public final FollowInfoBinding itemRenewalStrip;

  /**
   * Nested binding whose views are searched inside the strip view itself rather than from the
   * screen root.
   */
  @NonNull
  public final RestartSubsStripBinding itemRestartSubsStrip;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPremiumLogo;

  @NonNull
  public final AppCompatImageView ivSearchMic;

  @NonNull
  public final LinearLayout languageBtn;

  @NonNull
  public final AppCompatTextView languageTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView searchBar;

  @NonNull
  public final MaterialCardView searchParent;

  @NonNull
  public final UIComponentErrorStates states;

  /**
   * Held as a plain View, so any view class carrying this id satisfies the lookup; the same holds
   * for verticalLine.
   */
  @NonNull
  public final View topSpace;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MaterialCardView userImageCard;

  @NonNull
  public final AppCompatImageView userImageIv;

  @NonNull
  public final View verticalLine;

  /**
   * Stores views that inflate has already checked and does no lookup of its own, so a direct
   * caller must meet the non-null contract itself.
   */
  public HomeTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout headerCont, @NonNull FollowInfoBinding itemRenewalStrip,
      @NonNull RestartSubsStripBinding itemRestartSubsStrip, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivPremiumLogo, @NonNull AppCompatImageView ivSearchMic,
      @NonNull LinearLayout languageBtn, @NonNull AppCompatTextView languageTxt,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView searchBar,
      @NonNull MaterialCardView searchParent, @NonNull UIComponentErrorStates states,
      @NonNull View topSpace, @NonNull AppCompatTextView tvTitle,
      @NonNull MaterialCardView userImageCard, @NonNull AppCompatImageView userImageIv,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerCont = headerCont;
    this.itemRenewalStrip = itemRenewalStrip;
    this.itemRestartSubsStrip = itemRestartSubsStrip;
    this.ivLogo = ivLogo;
    this.ivPremiumLogo = ivPremiumLogo;
    this.ivSearchMic = ivSearchMic;
    this.languageBtn = languageBtn;
    this.languageTxt = languageTxt;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchParent = searchParent;
    this.states = states;
    this.topSpace = topSpace;
    this.tvTitle = tvTitle;
    this.userImageCard = userImageCard;
    this.userImageIv = userImageIv;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated with attachToParent false: parent only supplies layout params and the returned root
    // is not yet in parent.
    View rootView = inflater.inflate(R.layout.fragment_home_tabs, parent, false);
    // Every required child is looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // collapsingToolbar, debugViewVariant and fragment_container_view are not stored, but a
      // missing one still makes inflate throw.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.debugViewVariant;
      AppCompatTextView debugViewVariant = ViewBindings.findChildViewById(rootView, id);
      if (debugViewVariant == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.headerCont;
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      // Found as a plain View because it is turned into its own binding on the next step.
      id = R.id.itemRenewalStrip;
      View itemRenewalStrip = ViewBindings.findChildViewById(rootView, id);
      if (itemRenewalStrip == null) {
        break missingId;
      }
      // Bound right after it is found; any check of the renewal strip's children happens inside
      // FollowInfoBinding.bind, before the restart strip is looked at.
      FollowInfoBinding binding_itemRenewalStrip = FollowInfoBinding.bind(itemRenewalStrip);

      // Kept as a View so the strip's children can be searched within it next.
      id = R.id.itemRestartSubsStrip;
      View itemRestartSubsStrip = ViewBindings.findChildViewById(rootView, id);
      if (itemRestartSubsStrip == null) {
        break missingId;
      }

      // The strip's children are bound here; a missing one is reported from the strip itself.
      RestartSubsStripBinding binding_itemRestartSubsStrip = null;
      // Each break leaves binding_itemRestartSubsStrip null, and the check after this block uses
      // that null as the failure signal; id keeps the strip child that was not found.
      missingStripId: {
        // These searches run under the strip view, so ids such as tvTitle resolve to the strip's
        // own children, not to screen-level views.
        id = R.id.ivClose;
        AppCompatImageView stripIvClose = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripIvClose == null) {
          break missingStripId;
        }

        id = R.id.ivImage;
        AppCompatImageView stripIvImage = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripIvImage == null) {
          break missingStripId;
        }

        id = R.id.leftCont;
        ConstraintLayout stripLeftCont = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripLeftCont == null) {
          break missingStripId;
        }

        // With the cast placed after three lookups, a strip root that is not a ConstraintLayout
        // throws ClassCastException only once ivClose, ivImage and leftCont were found.
        ConstraintLayout stripRoot = (ConstraintLayout) itemRestartSubsStrip;

        id = R.id.subtitleCont;
        LinearLayout stripSubtitleCont = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripSubtitleCont == null) {
          break missingStripId;
        }

        // timerCont, titleCont and the hour, minute and second timer texts must exist, but none of
        // them is handed to RestartSubsStripBinding.
        id = R.id.timerCont;
        LinearLayout stripTimerCont = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTimerCont == null) {
          break missingStripId;
        }

        id = R.id.titleCont;
        LinearLayout stripTitleCont = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTitleCont == null) {
          break missingStripId;
        }

        id = R.id.tvDay;
        AppCompatTextView stripTvDay = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTvDay == null) {
          break missingStripId;
        }

        id = R.id.tvHourTimer;
        AppCompatTextView stripTvHourTimer = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTvHourTimer == null) {
          break missingStripId;
        }

        id = R.id.tvMinTimer;
        AppCompatTextView stripTvMinTimer = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTvMinTimer == null) {
          break missingStripId;
        }

        id = R.id.tvSecTimer;
        AppCompatTextView stripTvSecTimer = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTvSecTimer == null) {
          break missingStripId;
        }

        id = R.id.tvSubtitle;
        AppCompatTextView stripTvSubtitle = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTvSubtitle == null) {
          break missingStripId;
        }

        id = R.id.tvTitle;
        AppCompatTextView stripTvTitle = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripTvTitle == null) {
          break missingStripId;
        }

        id = R.id.ctaButton;
        AppCompatTextView stripCtaButton = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripCtaButton == null) {
          break missingStripId;
        }

        id = R.id.badge;
        AppCompatTextView stripBadge = ViewBindings.findChildViewById(itemRestartSubsStrip, id);
        if (stripBadge == null) {
          break missingStripId;
        }

        // Arguments follow the constructor's order, not the lookup order; ivImage goes in after
        // tvTitle.
        binding_itemRestartSubsStrip = new RestartSubsStripBinding(stripRoot, stripIvClose,
            stripLeftCont, stripSubtitleCont, stripTvDay, stripTvSubtitle, stripTvTitle, stripIvImage,
            stripCtaButton, stripBadge);
      }
      // Reached both on success and after a break; only a null binding means a strip child was
      // missing. Example: with tvDay absent, id stays R.id.tvDay and the message names that strip
      // id, resolved through the strip's resources.
      if (binding_itemRestartSubsStrip == null) {
        String missingStripId = itemRestartSubsStrip.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingStripId));
      }

      // Lookups go back to the screen root here; ivDebugAnchor and ivDynamicLogo must exist but
      // are not kept.
      id = R.id.ivDebugAnchor;
      AppCompatImageView ivDebugAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivDebugAnchor == null) {
        break missingId;
      }

      id = R.id.ivDynamicLogo;
      AppCompatImageView ivDynamicLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPremiumLogo;
      AppCompatImageView ivPremiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumLogo == null) {
        break missingId;
      }

      id = R.id.iv_search_mic;
      AppCompatImageView ivSearchMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMic == null) {
        break missingId;
      }

      id = R.id.languageBtn;
      LinearLayout languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.language_txt;
      AppCompatTextView languageTxt = ViewBindings.findChildViewById(rootView, id);
      if (languageTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      AppCompatTextView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // search_icon must exist but is not kept, unlike the mic icon and search bar found before
      // it.
      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_parent;
      MaterialCardView searchParent = ViewBindings.findChildViewById(rootView, id);
      if (searchParent == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      // toolbar must be present for inflate to succeed, though the binding does not hold it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // This tvTitle search starts from the screen root, unlike the lookup of the same id inside
      // the strip above.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userImageCard;
      MaterialCardView userImageCard = ViewBindings.findChildViewById(rootView, id);
      if (userImageCard == null) {
        break missingId;
      }

      id = R.id.userImageIv;
      AppCompatImageView userImageIv = ViewBindings.findChildViewById(rootView, id);
      if (userImageIv == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a CoordinatorLayout fails with
      // ClassCastException only after every lookup succeeded.
      return new HomeTabsBinding((CoordinatorLayout) rootView, appBar, headerCont,
          binding_itemRenewalStrip, binding_itemRestartSubsStrip, ivLogo, ivPremiumLogo,
          ivSearchMic, languageBtn, languageTxt, progressBar, searchBar, searchParent, states,
          topSpace, tvTitle, userImageCard, userImageIv, verticalLine);
    }
    // Only reached through a break. getResourceName gives the package:type/entry form, so a
    // missing search_parent is reported as <package>:id/search_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
