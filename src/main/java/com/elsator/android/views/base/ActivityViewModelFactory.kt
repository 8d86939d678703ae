/*
 * Creates screen view models for ViewModelProvider and passes each one the BaseActivity this
 * factory was built with. create tests the requested class against a fixed list of view model
 * classes, in order, and returns a new instance of the first listed class that the request can
 * hold. A class that matches none of them ends in IllegalArgumentException. Every call builds a
 * new object; keeping one instance per screen is the job of the provider's ViewModelStore.
 */
package com.elsator.android.views.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.views.askGuruji.AskGurujiActivityViewModel
import com.elsator.android.views.chats.ChatsViewModel
import com.elsator.android.views.coinPurchase.CoinPurchaseViewModel
import com.elsator.android.views.courses.CourseViewModel
import com.elsator.android.views.createQnA.CreateQNAViewModel
import com.elsator.android.views.createSeriesV2.CreateSeriesViewModel
import com.elsator.android.views.dailyStreak.SelectDailyStreakViewModel
import com.elsator.android.views.elsatorBite.ElsatorBiteViewModel
import com.elsator.android.views.guideBookPopups.GuideBookLevelUpViewModel
import com.elsator.android.views.onboarding.OccupationViewModel
import com.elsator.android.views.onboarding.OnboardingActivityViewModel
import com.elsator.android.views.payments.PaymentViewModel
import com.elsator.android.views.payout.PayWallViewModel
import com.elsator.android.views.quiz.CreateQuizViewModel
import com.elsator.android.views.selectGoal.SelectGoalTopicsViewModel
import com.elsator.android.views.selectGoal.SelectGoalViewModel
import com.elsator.android.views.selectSeries.SelectSeriesViewModel
import com.elsator.android.views.selectSeriesForCreation.SelectSeriesForCreationViewModel
import com.elsator.android.views.seriesIntro.SeriesIntroViewModel
import com.elsator.android.views.stories.StoriesViewModel
import com.elsator.android.views.userProfile.ProfileViewModel
import com.elsator.android.views.videoCreator.VideoCreatorViewModel
import com.elsator.android.views.videoActivity.VideoActivityViewModel
import com.elsator.android.views.workshop.WorkshopDetailViewModel

/**
 * Builds each screen's view model from the activity given at construction, the counterpart of
 * FragmentViewModelFactory for activities.
 */
class ActivityViewModelFactory(private val activity: BaseActivity) : ViewModelProvider.Factory {

    /**
     * Branches run top to bottom and the first match wins, as in FragmentViewModelFactory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed class or a supertype of it. A
        // request for ViewModel itself would therefore match this first branch and receive a
        // ChatsViewModel.
        if (modelClass.isAssignableFrom(ChatsViewModel::class.java)) {
            // The cast cannot be checked because T is erased at run time; the isAssignableFrom
            // test above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return ChatsViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(GuideBookLevelUpViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GuideBookLevelUpViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(OccupationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OccupationViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(OnboardingActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OnboardingActivityViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(PayWallViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PayWallViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(SelectGoalTopicsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectGoalTopicsViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(SelectGoalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectGoalViewModel(activity) as T
        }

        // Each branch is independent: a request for exactly SelectSeriesViewModel skips every
        // earlier branch, because none of those classes is assignable to it.
        if (modelClass.isAssignableFrom(SelectSeriesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectSeriesViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(VideoActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VideoActivityViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(WorkshopDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WorkshopDetailViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(CreateSeriesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateSeriesViewModel(activity) as T
        }

        // Every constructor here receives the activity as its only argument. This create overload
        // takes only the class, so no SavedStateHandle or creation extras reach these models.
        if (modelClass.isAssignableFrom(AskGurujiActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AskGurujiActivityViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(StoriesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StoriesViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(CreateQNAViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateQNAViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(CreateQuizViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateQuizViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(SeriesIntroViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SeriesIntroViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(CourseViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CourseViewModel(activity) as T
        }

        // As with the other branches, the activity goes to the model unchanged, and the instance
        // is returned the first time its class matches.
        if (modelClass.isAssignableFrom(CoinPurchaseViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CoinPurchaseViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(SelectSeriesForCreationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectSeriesForCreationViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(ElsatorBiteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ElsatorBiteViewModel(activity) as T
        }

        if (modelClass.isAssignableFrom(SelectDailyStreakViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectDailyStreakViewModel(activity) as T
        }
        // New view models need a branch above the throw. Order matters only when a request is a
        // supertype of several listed classes, because the earliest one is returned.
        if (modelClass.isAssignableFrom(VideoCreatorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VideoCreatorViewModel(activity) as T
        }

        // Reached when no listed class is assignable to the request, for example a request for
        // AiChatViewModel, which is not on this list.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
