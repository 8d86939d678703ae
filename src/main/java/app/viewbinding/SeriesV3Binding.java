/*
 * Inflates the series V3 item and exposes its banner pager, buy-now layout, call-to-action texts,
 * section title and subscription text. inflate builds the tree detached and checks seven child IDs
 * inside a labeled block, with the root cast partway through. The first absent ID stops the build
 * and is reported by resource name. On success the same ConstraintLayout root is stored as both
 * rootView and rootContainer.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elsator.android.R;

public final class SeriesV3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final ConstraintLayout buyNowButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView ctaSubtitle;

  @NonNull
  public final AppCompatTextView ctaTitle;

  @NonNull
  public final AppCompatTextView endlessSectionTitle;

  @NonNull
  public final AppCompatTextView subs;

  public SeriesV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull ConstraintLayout buyNowButton,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView ctaSubtitle,
      @NonNull AppCompatTextView ctaTitle, @NonNull AppCompatTextView endlessSectionTitle,
      @NonNull AppCompatTextView subs) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.buyNowButton = buyNowButton;
    this.rootContainer = rootContainer;
    this.ctaSubtitle = ctaSubtitle;
    this.ctaTitle = ctaTitle;
    this.endlessSectionTitle = endlessSectionTitle;
    this.subs = subs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is inflated detached with parent's layout parameters, and adding it to parent is
    // left to the caller.
    View rootView = inflater.inflate(R.layout.item_series_v3_layout, parent, false);
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // buyNowBtn is typed ConstraintLayout, so a view of another type under this ID fails at this
      // assignment with ClassCastException.
      id = R.id.buyNowBtn;
      ConstraintLayout buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      // logoCard must exist for inflate to succeed, and it is checked before the root cast that
      // follows, so a missing logo is reported before any cast failure can occur.
      id = R.id.logoCard;
      AppCompatImageView logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      // The root layout itself also serves as the container.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups resume after the cast, so if the root is not a ConstraintLayout, the
      // ClassCastException arrives before any of the four text IDs are checked.
      id = R.id.tvCtaSubTitle;
      AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvEndlessSectionTitle;
      AppCompatTextView tvEndlessSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndlessSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvSubs;
      AppCompatTextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      // rootContainer fills both the first and the fourth constructor slots, which is why getRoot
      // and the rootContainer field return the same view.
      return new SeriesV3Binding(rootContainer, bannerViewPager, buyNowBtn,
          rootContainer, tvCtaSubTitle, tvCtaTitle, tvEndlessSectionTitle, tvSubs);
    }
    // This is reached only through a break, so id names the first of the seven lookups that
    // failed; for example, it is tvSubs when that is the only child absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
