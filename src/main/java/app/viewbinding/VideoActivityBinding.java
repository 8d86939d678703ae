/*
 * Binds the video screen layout, a motion-layout root that holds a player, navigation, a list,
 * loading animations, info and action rows, fourteen icons and two included sub-layouts. inflate
 * creates the tree detached, adds it to parent when asked, and passes it to bind. bind casts the
 * root, binds the two included layouts through their own bind methods, fetches each remaining view
 * with View.findViewById, and hands all of them to the constructor by position. The constructor
 * stores them and performs one more lookup of its own, for the watermark logo.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.views.videoActivity.GalleZaView;
import com.elsator.android.views.videoActivity.SeriesActionsView;
import com.elsator.android.views.widgets.ElsatorMotionLayout;
import com.elsator.android.views.widgets.ElsatorVideoPlayer;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.R;

/**
 * Binding for the video screen. rootView is a ElsatorMotionLayout, and getRoot always returns that
 * field.
 */
public final class VideoActivityBinding implements ViewBinding {

  /**
   * animationView, loadingAnimation and lottieAnimationView are three Lottie views from distinct
   * IDs, each passed in its own constructor position, so each must stay paired with its own ID
   * when this file is edited.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout bodyContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final GalleZaView galleZa;

  @NonNull
  public final ElsatorMotionLayout rootView;

  /**
   * The fourteen icon fields are declared alphabetically but filled in numeric order by the
   * constructor and by bind, so their declaration order gives no hint of argument position.
   */
  @NonNull
  public final AppCompatImageView iconEight;

  @NonNull
  public final AppCompatImageView iconEleven;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFourteen;

  @NonNull
  public final AppCompatImageView iconNine;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconSeven;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final AppCompatImageView iconTen;

  @NonNull
  public final AppCompatImageView iconThirteen;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwelve;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * This field holds a nested binding rather than a view: bind finds the included layout's root by
   * ID and passes it to IncludedLayoutOneBinding.bind, so that layout's children are reached
   * through this object.
   */
  @NonNull
  public final IncludedLayoutOneBinding includedLayoutOne;

  @NonNull
  public final IncludedLayoutTwoBinding includedLayoutTwo;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout secondaryLinearContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ElsatorMotionLayout motionLayout;

  /**
   * overlayView and separator are plain View fields, so bind accepts any view type under their
   * IDs.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ElsatorVideoPlayer playerView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout secondaryContainer;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final View separator;

  @NonNull
  public final SeriesActionsView seriesActionView;

  @NonNull
  public final UIComponentEmptyStates uiComponentEmptyStates;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final AppCompatTextView infoSubtitle;

  /**
   * timeLabel and timeText are typed as TextView rather than AppCompatTextView, so bind's lookups
   * accept any TextView subclass under those IDs.
   */
  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /** The series' watermark over the video (shown when the series asks for it). */
  @NonNull
  public final AppCompatImageView watermarkLogo;

  /**
   * Parameters are positional, and many share a type: fifteen AppCompatImageView, six
   * AppCompatTextView and six ConstraintLayout. Every caller, bind included, must keep this exact
   * order, because a swap compiles but wires the wrong view into a field.
   */
  public VideoActivityBinding(@NonNull final ElsatorMotionLayout rootView,
      @NonNull final IncludedLayoutOneBinding includedLayoutOne,
      @NonNull final IncludedLayoutTwoBinding includedLayoutTwo,
      @NonNull final View overlayView,
      @NonNull final ConstraintLayout bodyContainer,
      @NonNull final LinearLayout linearContainer,
      @NonNull final ConstraintLayout bottomContainer,
      @NonNull final AppCompatTextView primaryText,
      @NonNull final GalleZaView galleZa,
      @NonNull final AppCompatTextView secondaryText,
      @NonNull final AppCompatTextView titleText,
      @NonNull final LottieAnimationView animationView,
      @NonNull final AppCompatImageView iconOne, @NonNull final AppCompatImageView iconTwo,
      @NonNull final AppCompatImageView iconThree, @NonNull final AppCompatImageView iconFour,
      @NonNull final AppCompatImageView iconFive, @NonNull final AppCompatImageView iconSix,
      @NonNull final AppCompatImageView iconSeven, @NonNull final AppCompatImageView iconEight,
      @NonNull final AppCompatImageView iconNine, @NonNull final AppCompatImageView iconTen,
      @NonNull final AppCompatImageView iconEleven, @NonNull final AppCompatImageView iconTwelve,
      @NonNull final AppCompatImageView iconThirteen,
      @NonNull final AppCompatImageView iconFourteen,
      @NonNull final ElsatorVideoPlayer playerView,
      @NonNull final ConstraintLayout contentContainer,
      @NonNull final LinearLayout secondaryLinearContainer,
      @NonNull final BottomNavigationView bottomNavigation,
      @NonNull final ConstraintLayout secondaryContainer,
      @NonNull final View separator, @NonNull final RecyclerView recyclerView,
      @NonNull final LottieAnimationView loadingAnimation,
      @NonNull final ElsatorMotionLayout motionLayout,
      @NonNull final SeriesActionsView seriesActionView,
      @NonNull final LinearProgressIndicator linearProgressIndicator,
      @NonNull final UIComponentEmptyStates uiComponentEmptyStates,
      @NonNull final LottieAnimationView lottieAnimationView,
      @NonNull final ConstraintLayout infoContainer,
      @NonNull final AppCompatTextView infoTitle,
      @NonNull final AppCompatTextView infoSubtitle,
      @NonNull final TextView timeLabel, @NonNull final TextView timeText,
      @NonNull final AppCompatTextView actionText, @NonNull final ConstraintLayout actionContainer,
      @NonNull final AppCompatImageView actionIcon) {
    this.rootView = rootView;
    this.includedLayoutOne = includedLayoutOne;
    this.includedLayoutTwo = includedLayoutTwo;
    this.overlayView = overlayView;
    this.bodyContainer = bodyContainer;
    this.linearContainer = linearContainer;
    this.bottomContainer = bottomContainer;
    this.primaryText = primaryText;
    this.galleZa = galleZa;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
    this.animationView = animationView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.iconEleven = iconEleven;
    this.iconTwelve = iconTwelve;
    this.iconThirteen = iconThirteen;
    this.iconFourteen = iconFourteen;
    this.playerView = playerView;
    this.contentContainer = contentContainer;
    this.secondaryLinearContainer = secondaryLinearContainer;
    this.bottomNavigation = bottomNavigation;
    this.secondaryContainer = secondaryContainer;
    this.separator = separator;
    this.recyclerView = recyclerView;
    this.loadingAnimation = loadingAnimation;
    this.motionLayout = motionLayout;
    this.seriesActionView = seriesActionView;
    this.linearProgressIndicator = linearProgressIndicator;
    this.uiComponentEmptyStates = uiComponentEmptyStates;
    this.lottieAnimationView = lottieAnimationView;
    this.infoContainer = infoContainer;
    this.infoTitle = infoTitle;
    this.infoSubtitle = infoSubtitle;
    this.timeLabel = timeLabel;
    this.timeText = timeText;
    this.actionText = actionText;
    this.actionContainer = actionContainer;
    this.actionIcon = actionIcon;
    // watermarkLogo is the one field not passed in; it is looked up here on rootView, which checks
    // the root itself and its descendants, so constructing this binding directly still fills it
    // from whatever root is given.
    this.watermarkLogo = rootView.findViewById(R.id.watermarkLogo);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that parent only supplies layout parameters; addView
    // below then attaches it when requested, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All field wiring happens in bind, so inflate and a direct bind of an existing view produce
    // the same binding.
    return bind(root);
  }

  /** The root is the motion layout itself, so rootView and motionLayout are the same view. */
  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // The root must be an ElsatorMotionLayout; any other root type fails here with
    // ClassCastException before any lookup is made.
    ElsatorMotionLayout root = (ElsatorMotionLayout) rootView;
    // The include's ID locates the root of the included layout, and that view, not rootView, is
    // what the nested bind receives.
    IncludedLayoutOneBinding includedLayoutOne = IncludedLayoutOneBinding.bind(rootView.findViewById(R.id.includedLayoutOne));
    // The second include follows the same pattern, and both nested bindings are bound before any
    // plain view lookup.
    IncludedLayoutTwoBinding includedLayoutTwo = IncludedLayoutTwoBinding.bind(rootView.findViewById(R.id.includedLayoutTwo));
    // From here each view is fetched with View.findViewById, which searches rootView and its
    // descendants depth-first and returns the first match, so an ID repeated inside nested parts
    // of the layout resolves to whichever occurrence comes first.
    View overlayView = rootView.findViewById(R.id.overlayView);
    ConstraintLayout bodyContainer = rootView.findViewById(R.id.bodyContainer);
    LinearLayout linearContainer = rootView.findViewById(R.id.linearContainer);
    ConstraintLayout bottomContainer = rootView.findViewById(R.id.bottomContainer);
    AppCompatTextView primaryText = rootView.findViewById(R.id.primaryText);
    GalleZaView galleZa = rootView.findViewById(R.id.galleZa);
    AppCompatTextView secondaryText = rootView.findViewById(R.id.secondaryText);
    AppCompatTextView titleText = rootView.findViewById(R.id.titleText);
    LottieAnimationView animationView = rootView.findViewById(R.id.animationView);
    // The icons are fetched one through fourteen and passed in that same order, matching the
    // constructor's iconOne through iconFourteen parameters.
    AppCompatImageView iconOne = rootView.findViewById(R.id.iconOne);
    AppCompatImageView iconTwo = rootView.findViewById(R.id.iconTwo);
    AppCompatImageView iconThree = rootView.findViewById(R.id.iconThree);
    AppCompatImageView iconFour = rootView.findViewById(R.id.iconFour);
    AppCompatImageView iconFive = rootView.findViewById(R.id.iconFive);
    AppCompatImageView iconSix = rootView.findViewById(R.id.iconSix);
    AppCompatImageView iconSeven = rootView.findViewById(R.id.iconSeven);
    AppCompatImageView iconEight = rootView.findViewById(R.id.iconEight);
    AppCompatImageView iconNine = rootView.findViewById(R.id.iconNine);
    AppCompatImageView iconTen = rootView.findViewById(R.id.iconTen);
    AppCompatImageView iconEleven = rootView.findViewById(R.id.iconEleven);
    AppCompatImageView iconTwelve = rootView.findViewById(R.id.iconTwelve);
    AppCompatImageView iconThirteen = rootView.findViewById(R.id.iconThirteen);
    AppCompatImageView iconFourteen = rootView.findViewById(R.id.iconFourteen);
    // findViewById's generic result is cast at this assignment, so a view of a class other than
    // ElsatorVideoPlayer under this ID fails here with ClassCastException.
    ElsatorVideoPlayer playerView = rootView.findViewById(R.id.playerView);
    ConstraintLayout contentContainer = rootView.findViewById(R.id.contentContainer);
    LinearLayout secondaryLinearContainer = rootView.findViewById(R.id.secondaryLinearContainer);
    BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
    ConstraintLayout secondaryContainer = rootView.findViewById(R.id.secondaryContainer);
    View separator = rootView.findViewById(R.id.separator);
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    LottieAnimationView loadingAnimation = rootView.findViewById(R.id.loadingAnimation);
    SeriesActionsView seriesActionView = rootView.findViewById(R.id.seriesActionView);
    LinearProgressIndicator linearProgressIndicator = rootView.findViewById(R.id.linearProgressIndicator);
    UIComponentEmptyStates uiComponentEmptyStates = rootView.findViewById(R.id.uiComponentEmptyStates);
    LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.lottieAnimationView);
    ConstraintLayout infoContainer = rootView.findViewById(R.id.infoContainer);
    AppCompatTextView infoTitle = rootView.findViewById(R.id.infoTitle);
    AppCompatTextView infoSubtitle = rootView.findViewById(R.id.infoSubtitle);
    TextView timeLabel = rootView.findViewById(R.id.timeLabel);
    TextView timeText = rootView.findViewById(R.id.timeText);
    AppCompatTextView actionText = rootView.findViewById(R.id.actionText);
    ConstraintLayout actionContainer = rootView.findViewById(R.id.actionContainer);
    // actionIcon is the last lookup; watermarkLogo is not fetched here because the constructor
    // looks it up itself.
    AppCompatImageView actionIcon = rootView.findViewById(R.id.actionIcon);
    // root appears twice in this call, first as rootView and again in the motionLayout slot right
    // after loadingAnimation, and the other 45 arguments follow the constructor's parameter order
    // exactly.
    return new VideoActivityBinding(
        root, includedLayoutOne, includedLayoutTwo, overlayView, bodyContainer, linearContainer,
        bottomContainer, primaryText, galleZa, secondaryText, titleText, animationView, iconOne,
        iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, iconNine,
        iconTen, iconEleven, iconTwelve, iconThirteen, iconFourteen, playerView,
        contentContainer, secondaryLinearContainer, bottomNavigation, secondaryContainer,
        separator, recyclerView, loadingAnimation, root, seriesActionView,
        linearProgressIndicator, uiComponentEmptyStates, lottieAnimationView, infoContainer,
        infoTitle, infoSubtitle, timeLabel, timeText, actionText, actionContainer, actionIcon);
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This returns the same object as motionLayout, widened to View for the ViewBinding contract.
    return rootView;
  }

}
