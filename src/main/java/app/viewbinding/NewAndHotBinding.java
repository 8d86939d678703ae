/*
 * Binds the new-and-hot screen. inflate creates fragment_new_and_hot with a CoordinatorLayout
 * root. bind resolves eleven children by id, in the same order as the constructor's parameters,
 * and then creates the object through the private constructor. One child, renewalLayout, is not
 * stored as a plain view: it is handed to FollowInfoBinding.bind and the field holds that result.
 * The first child that cannot be found ends the lookup with a NullPointerException naming it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.elsator.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Typed view references for R.layout.fragment_new_and_hot (NewAndHotFragment: tab strip over a pager). */
public final class NewAndHotBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /** The renewal strip a page fills from its response (item_home_renewal). */
  @NonNull
  public final FollowInfoBinding renewalLayout;

  /** The plan call to action a page fills from its response. */
  @NonNull
  public final LinearLayout ctaCont;

  @NonNull
  public final LinearLayout ctaButton;

  @NonNull
  public final AppCompatTextView ctaTitle;

  @NonNull
  public final AppCompatTextView ctaDuration;

  private NewAndHotBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView ivSearch,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabs, @NonNull ViewPager viewPager,
      @NonNull FollowInfoBinding renewalLayout, @NonNull LinearLayout ctaCont,
      @NonNull LinearLayout ctaButton, @NonNull AppCompatTextView ctaTitle,
      @NonNull AppCompatTextView ctaDuration) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.ivSearch = ivSearch;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.renewalLayout = renewalLayout;
    this.ctaCont = ctaCont;
    this.ctaButton = ctaButton;
    this.ctaTitle = ctaTitle;
    this.ctaDuration = ctaDuration;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAndHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is this layout's root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_and_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAndHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup; if, say, tabs is absent, id holds R.id.tabs
      // when the block is left and the message names it.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.renewalLayout;
      // Looked up as a plain View because only FollowInfoBinding.bind receives it, and the field
      // keeps that binding rather than this view.
      View renewalLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalLayout == null) {
        break missingId;
      }
      // Runs before the cta views are checked, so anything FollowInfoBinding.bind throws surfaces
      // ahead of a missing ctaCont.
      FollowInfoBinding binding_renewalLayout = FollowInfoBinding.bind(renewalLayout);
      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }
      id = R.id.ctaButton;
      LinearLayout ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.ctaTitle;
      AppCompatTextView ctaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitle == null) {
        break missingId;
      }
      id = R.id.ctaDuration;
      AppCompatTextView ctaDuration = ViewBindings.findChildViewById(rootView, id);
      if (ctaDuration == null) {
        break missingId;
      }
      // Argument order must match the constructor; binding_renewalLayout, not the raw
      // renewalLayout view, goes into the renewalLayout field.
      return new NewAndHotBinding((CoordinatorLayout) rootView, appBar, back, ivSearch,
          progressBar, tabs, viewPager, binding_renewalLayout, ctaCont, ctaButton, ctaTitle,
          ctaDuration);
    }
    // Reached only by a break, so id is the id of the lookup that returned null; an exception from
    // FollowInfoBinding.bind propagates past this line instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
