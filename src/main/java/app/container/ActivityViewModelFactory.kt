/*
 * Builds the screen's presenters and view models for a ViewModelProvider, handing each one the
 * BasePaymentActivity this factory was built with. create checks the requested class against a
 * fixed list in order and returns a new instance of the first listed type that fits. Any class
 * that fits none of them ends in IllegalArgumentException.
 */
package app.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.StableObjectWrapper
import app.main.StableViewWrapper
import app.player2.ContentViewModel
import app.series.intro.SeriesActionController
import com.elsator.android.views.editProfile.EditProfileDelegate
import com.elsator.android.views.mainActivity.MainViewDelegate
import com.elsator.android.views.onboarding.OnboardingListener
import com.elsator.android.views.payments.PaymentListener
import com.elsator.android.views.payout.PayoutListenerImpl
import com.elsator.android.views.payout.PayoutListenerWrapper
import com.elsator.android.views.phoneAuth.PhoneAuthPresenter
import com.elsator.android.views.seriesDetails.SeriesViewModel
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailViewWrapper

/**
 * Holds the activity that every created object receives; the factory keeps no other state.
 */
class ActivityViewModelFactory(
    val activity: BasePaymentActivity,
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom is true when the requested class is the listed type or one of its
     * supertypes, so the first listed type that fits wins and the unchecked cast to T relies on
     * that match. Example: asking for ContentViewModel returns ContentViewModel(activity), and
     * asking for plain ViewModel also matches that first branch and returns a ContentViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ContentViewModel::class.java) ->
                ContentViewModel(activity) as T
            modelClass.isAssignableFrom(PhoneAuthPresenter::class.java) ->
                PhoneAuthPresenter(activity) as T
            modelClass.isAssignableFrom(EditProfileDelegate::class.java) ->
                EditProfileDelegate(activity) as T
            modelClass.isAssignableFrom(MainViewDelegate::class.java) ->
                MainViewDelegate(activity) as T
            modelClass.isAssignableFrom(StableObjectWrapper::class.java) ->
                StableObjectWrapper(activity)
                    .also { StableViewWrapper(it) } as T
            modelClass.isAssignableFrom(SeriesViewModel::class.java) ->
                SeriesViewModel(activity) as T
            modelClass.isAssignableFrom(PaymentListener::class.java) ->
                PaymentListener(activity) as T
            // For this type the activity must implement PayoutListenerWrapper.Listener; if it does
            // not, the cast inside also throws ClassCastException and no instance is returned.
            modelClass.isAssignableFrom(PayoutListenerImpl::class.java) ->
                PayoutListenerImpl(activity)
                    .also {
                        PayoutListenerWrapper(it)
                        // the activity has to implement the payout listener
                        activity as PayoutListenerWrapper.Listener
                    } as T
            modelClass.isAssignableFrom(SeriesActionController::class.java) ->
                SeriesActionController(activity) as T
            modelClass.isAssignableFrom(OnboardingListener::class.java) ->
                OnboardingListener(activity) as T
            modelClass.isAssignableFrom(SubscriptionDetailViewWrapper::class.java) ->
                SubscriptionDetailViewWrapper(activity) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
