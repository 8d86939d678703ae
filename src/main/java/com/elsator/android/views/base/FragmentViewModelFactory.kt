/*
 * Supplies ViewModelProvider with view models whose constructors take the hosting BaseFragment,
 * which a plain no-argument factory cannot build. When a provider built with this factory needs an
 * instance, create tests the requested class against a fixed chain of candidates. It builds the
 * first match with the stored fragment and casts it to the requested type. All view models made by
 * one factory instance get the same fragment reference. A class that matches no branch ends in an
 * IllegalArgumentException, so every view model routed through this factory must have a branch
 * here.
 */
package com.elsator.android.views.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.views.categoryItemsFragment.CategoryItemsViewModel
import com.elsator.android.views.categoryPageV4.CategoryHomeViewModel
import com.elsator.android.views.categoryPageV4.CategoryInnerTabViewModel
import com.elsator.android.views.commentsFragment.CommentsFragmentViewModel
import com.elsator.android.views.community.CommunityWallViewModel
import com.elsator.android.views.explore.ExploreViewModel
import com.elsator.android.views.favouriteFragment.FavouritesViewModel
import com.elsator.android.views.homeFragment.HomeInnerTabViewModel
import com.elsator.android.views.homeFragment.HomeViewModel
import com.elsator.android.views.library.LibraryViewModel
import com.elsator.android.views.newAndHot.NewAndHotViewModel
import com.elsator.android.views.notificationCentre.NotificationCentreViewModel
import com.elsator.android.views.onboardingV4.OnboardingV4ViewModel
import com.elsator.android.views.pickVideos.PickVideosViewModel
import com.elsator.android.views.premiumFragment.PremiumViewModel
import com.elsator.android.views.premiumOnboarding.PremiumOnboardingViewModel
import com.elsator.android.views.referNEarn.ReferNEarnViewModel
import com.elsator.android.views.renewalFragment.RenewalViewModel
import com.elsator.android.views.searchFragment.SearchViewModel
import com.elsator.android.views.seeAllCreators.SeeAllCreatorsViewModel
import com.elsator.android.views.seeAllCreatorsInnerFragment.SeeAllCreatorsInnerViewModel
import com.elsator.android.views.elsatorCommunitySelection.SelectElsatorCommunityViewModel
import com.elsator.android.views.selfProfile.SelfProfileViewModel
import com.elsator.android.views.seriesInfo.SeriesInfoViewModel
import com.elsator.android.views.seriesIntro.SeriesIntroViewModel
import com.elsator.android.views.settingsfragment.SettingsViewModel
import com.elsator.android.views.shows.ShowViewModel
import com.elsator.android.views.stories.StoriesViewModel
import com.elsator.android.views.subscriptionDetail.SubscriptionsViewModel
import com.elsator.android.views.userFollowingFollowersFragment.FollowingFollowersInnerViewModel
import com.elsator.android.views.videoActivity.VideoActivityViewModel

/**
 * Holds the fragment that is handed to each view model this factory constructs; the factory keeps
 * only this reference and creates a new view model on every create call.
 */
class FragmentViewModelFactory(private val fragment: BaseFragment): ViewModelProvider.Factory{
    /**
     * ViewModelProvider calls this only when its store has no cached instance for the requested
     * key, so a fragment that is recreated with the same store gets the existing view model back
     * and the factory is not called again.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The test is true when the candidate is the requested class or a subclass of it. For
        // example, asking for HomeViewModel matches here, but asking for a common supertype would
        // also match whichever listed class comes first, so the order of these branches decides
        // the result in that case.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(fragment) as T
        }

        // Each branch has the same shape: a class test, then a constructor call with the fragment,
        // then an unchecked cast. The cast is sound only because the test just confirmed that the
        // built class fits T.
        if (modelClass.isAssignableFrom(HomeInnerTabViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HomeInnerTabViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SelectElsatorCommunityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectElsatorCommunityViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(CategoryItemsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CategoryItemsViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SelfProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelfProfileViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SeeAllCreatorsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SeeAllCreatorsViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(FollowingFollowersInnerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FollowingFollowersInnerViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SeeAllCreatorsInnerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SeeAllCreatorsInnerViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(FavouritesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FavouritesViewModel(fragment) as T
        }

        // Branches are independent and return at once, so a new view model can be added anywhere
        // before the final throw unless it shares a supertype with a listed class that callers
        // request.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SeriesInfoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SeriesInfoViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(CommentsFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CommentsFragmentViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PremiumViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(NotificationCentreViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NotificationCentreViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(PickVideosViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PickVideosViewModel(fragment) as T
        }

        // The constructor receives the fragment as BaseFragment. A view model whose constructor
        // needs a more specific fragment type will not compile in this chain without a cast.
        if (modelClass.isAssignableFrom(CommunityWallViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CommunityWallViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(NewAndHotViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NewAndHotViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(ReferNEarnViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ReferNEarnViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LibraryViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(RenewalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RenewalViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SubscriptionsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SubscriptionsViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(OnboardingV4ViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OnboardingV4ViewModel(fragment) as T
        }

        // The category screens have two separate view models, each with its own branch. Requesting
        // one never yields the other unless one class extends the other.
        if (modelClass.isAssignableFrom(CategoryHomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CategoryHomeViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(CategoryInnerTabViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CategoryInnerTabViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(ExploreViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ExploreViewModel(fragment) as T
        }

        // This view model is also built from a BaseFragment, like every other branch, even though
        // its name refers to an activity.
        if (modelClass.isAssignableFrom(VideoActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VideoActivityViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(SeriesIntroViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SeriesIntroViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(StoriesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StoriesViewModel(fragment) as T
        }

        if (modelClass.isAssignableFrom(ShowViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ShowViewModel(fragment) as T
        }

        // This is the last candidate. Any class that fails every test above, including this one,
        // falls through to the exception below.
        if (modelClass.isAssignableFrom(PremiumOnboardingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PremiumOnboardingViewModel(fragment) as T
        }



        // Reached for any class without a branch. The exception propagates out of the
        // ViewModelProvider get call in the fragment rather than returning null.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
