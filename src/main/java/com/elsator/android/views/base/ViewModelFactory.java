/*
 * Creates screen view models for ViewModelProvider and hands each one the BaseFragment given to
 * the factory. The provider calls create with the requested class. create walks a fixed chain of
 * isAssignableFrom checks and builds the first type that matches, so the order of the checks
 * decides the result when several could match. Types outside the chain raise
 * IllegalArgumentException. The two-argument create forwards to the interface default and does not
 * read the CreationExtras.
 */
package com.elsator.android.views.base;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.elsator.android.views.categoryItemsFragment.CategoryItemsViewModel;
import com.elsator.android.views.categoryPageV4.CategoryHomeViewModel;
import com.elsator.android.views.categoryPageV4.CategoryInnerTabViewModel;
import com.elsator.android.views.chats.ChatsViewModel;
import com.elsator.android.views.commentsFragment.CommentsFragmentViewModel;
import com.elsator.android.views.community.CommunityWallInnerViewModel;
import com.elsator.android.views.community.CommunityWallViewModel;
import com.elsator.android.views.communityPostInfo.CommunityPostInfoViewModel;
import com.elsator.android.views.createCommunityPost.CreateCommunityPostViewModel;
import com.elsator.android.views.favouriteFragment.FavouritesViewModel;
import com.elsator.android.views.guideBookInfo.GuideBookInfoViewModel;
import com.elsator.android.views.guideBookPopups.GuideBookSeriesCompletedViewModel;
import com.elsator.android.views.homeFragment.HomeInnerTabViewModel;
import com.elsator.android.views.homeFragment.HomeViewModel;
import com.elsator.android.views.library.LibraryViewModel;
import com.elsator.android.views.myOrders.MyOrdersViewModel;
import com.elsator.android.views.newAndHot.NewAndHotInnerViewModel;
import com.elsator.android.views.newAndHot.NewAndHotViewModel;
import com.elsator.android.views.notificationCentre.NotificationCentreViewModel;
import com.elsator.android.views.onboardingV4.OnboardingV4ViewModel;
import com.elsator.android.views.pickVideos.PickVideosViewModel;
import com.elsator.android.views.premiumFragment.PremiumViewModel;
import com.elsator.android.views.referNEarn.ReferNEarnViewModel;
import com.elsator.android.views.renewalFragment.RenewalViewModel;
import com.elsator.android.views.searchFragment.SearchViewModel;
import com.elsator.android.views.seeAllCreators.SeeAllCreatorsViewModel;
import com.elsator.android.views.seeAllCreatorsInnerFragment.SeeAllCreatorsInnerViewModel;
import com.elsator.android.views.elsatorCommunitySelection.SelectElsatorCommunityViewModel;
import com.elsator.android.views.selfProfile.SelfProfileViewModel;
import com.elsator.android.views.seriesInfo.SeriesInfoViewModel;
import com.elsator.android.views.settingsfragment.SettingsViewModel;
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailViewModel;
import com.elsator.android.views.userFollowingFollowersFragment.FollowingFollowersInnerViewModel;
import com.elsator.android.views.videoActivity.VideoFragmentViewModel;
import com.elsator.android.views.workshop.WorkshopAllFragmentViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Shared by every view model this factory creates; one factory instance ties all of its view
     * models to the same fragment.
     */
    private final BaseFragment fragment;

    /**
     * Rejects a null fragment at construction, so no view model receives null later.
     */
    public ViewModelFactory(BaseFragment baseFragment) {
        Intrinsics.checkNotNullParameter(baseFragment, "fragment");
        this.fragment = baseFragment;
    }

    /**
     * The cast to T is unchecked; it holds because each branch runs only when cls is the built
     * class or one of its supertypes.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // If the provider passes null, this check reports it under the name modelClass.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom is asked of the requested class, so the test passes for the built class
        // and for any of its supertypes. Requesting ViewModel.class itself, for example, matches
        // here first and returns a HomeViewModel.
        if (cls.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(this.fragment);
        }
        // Every branch builds a fresh instance; keeping it across configuration changes is left to
        // the ViewModelStore that owns the provider.
        if (cls.isAssignableFrom(HomeInnerTabViewModel.class)) {
            return (T) new HomeInnerTabViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(SelectElsatorCommunityViewModel.class)) {
            return (T) new SelectElsatorCommunityViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CreateCommunityPostViewModel.class)) {
            return (T) new CreateCommunityPostViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CategoryItemsViewModel.class)) {
            return (T) new CategoryItemsViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(SelfProfileViewModel.class)) {
            return (T) new SelfProfileViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(SeeAllCreatorsViewModel.class)) {
            return (T) new SeeAllCreatorsViewModel(this.fragment);
        }
        // Each view model, the Inner variants included, receives the fragment this factory was
        // built with, so a factory made for a child fragment passes that child.
        if (cls.isAssignableFrom(FollowingFollowersInnerViewModel.class)) {
            return (T) new FollowingFollowersInnerViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(SeeAllCreatorsInnerViewModel.class)) {
            return (T) new SeeAllCreatorsInnerViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(FavouritesViewModel.class)) {
            return (T) new FavouritesViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CommunityWallInnerViewModel.class)) {
            return (T) new CommunityWallInnerViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CommunityPostInfoViewModel.class)) {
            return (T) new CommunityPostInfoViewModel(this.fragment);
        }
        // An entry is reached for its own class only if no earlier entry builds a subtype of that
        // class, because the earlier match is returned first; place new types with that in mind.
        if (cls.isAssignableFrom(VideoFragmentViewModel.class)) {
            return (T) new VideoFragmentViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(VideoFragmentViewModel.class)) {
            return (T) new VideoFragmentViewModel(this.fragment);
        }
        // From here on every entry follows the same pattern: a one-argument constructor taking the
        // fragment, with no CreationExtras or SavedStateHandle.
        if (cls.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(SeriesInfoViewModel.class)) {
            return (T) new SeriesInfoViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CommentsFragmentViewModel.class)) {
            return (T) new CommentsFragmentViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(PremiumViewModel.class)) {
            return (T) new PremiumViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(NotificationCentreViewModel.class)) {
            return (T) new NotificationCentreViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(PickVideosViewModel.class)) {
            return (T) new PickVideosViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CommunityWallViewModel.class)) {
            return (T) new CommunityWallViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(NewAndHotViewModel.class)) {
            return (T) new NewAndHotViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(NewAndHotInnerViewModel.class)) {
            return (T) new NewAndHotInnerViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(ReferNEarnViewModel.class)) {
            return (T) new ReferNEarnViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(LibraryViewModel.class)) {
            return (T) new LibraryViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(RenewalViewModel.class)) {
            return (T) new RenewalViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(SubscriptionDetailViewModel.class)) {
            return (T) new SubscriptionDetailViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(MyOrdersViewModel.class)) {
            return (T) new MyOrdersViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(OnboardingV4ViewModel.class)) {
            return (T) new OnboardingV4ViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CategoryHomeViewModel.class)) {
            return (T) new CategoryHomeViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(CategoryInnerTabViewModel.class)) {
            return (T) new CategoryInnerTabViewModel(this.fragment);
        }
        // ChatsViewModel takes the fragment as an Object and casts it to ChatsModule.Listener, so
        // a factory that requests it must be built with a fragment that implements that listener.
        if (cls.isAssignableFrom(ChatsViewModel.class)) {
            return (T) new ChatsViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(WorkshopAllFragmentViewModel.class)) {
            return (T) new WorkshopAllFragmentViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(GuideBookInfoViewModel.class)) {
            return (T) new GuideBookInfoViewModel(this.fragment);
        }
        if (cls.isAssignableFrom(GuideBookSeriesCompletedViewModel.class)) {
            return (T) new GuideBookSeriesCompletedViewModel(this.fragment);
        }
        // Reached when the requested class is neither one of the listed types nor a supertype of
        // any of them; the message does not name the class.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    /**
     * Takes a raw Class. The default implementation on ViewModelProvider.Factory forwards to the
     * one-argument create, so the extras are dropped and the chain above decides the result.
     */
    @Override 
    public final ViewModel create(Class modelClass, CreationExtras creationExtras) {
        return ViewModelProvider.Factory.super.create(modelClass, creationExtras);
    }
}
