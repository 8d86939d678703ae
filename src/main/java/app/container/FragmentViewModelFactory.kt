/*
 * Builds presenters and view models for a ViewModelProvider from a bottom sheet fragment, matching
 * the requested class in listed order with isAssignableFrom. Most created types receive the
 * fragment passed in. A class that fits no listed type raises IllegalArgumentException.
 */
package app.container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.listeners.ListenerFactoryV2
import app.home.listeners.ListenerViewModelV2
import app.payment.PaymentModulePresenter
import app.rejection.ReasonsDelegate
import app.series.intro.SeriesIntroPresenter
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsViewModel
import comments.CommentsView
import paywall.listeners.PaywallFragmentListener

/**
 * Every type created here except ListenerViewModelV2 is given this fragment.
 */
class FragmentViewModelFactory(
    val fragment: ElsatorBottomSheetFragment,
) : ViewModelProvider.Factory {

    /**
     * Requesting a supertype such as ViewModel itself matches the first branch and yields a
     * ReasonsDelegate.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ReasonsDelegate::class.java) ->
                ReasonsDelegate(fragment) as T
            // ListenerViewModelV2 takes no arguments, but the fragment must implement
            // ListenerFactoryV2.Callback2; otherwise the cast throws ClassCastException and
            // creation fails.
            modelClass.isAssignableFrom(ListenerViewModelV2::class.java) ->
                ListenerViewModelV2().also {
                    ListenerFactoryV2()
                    // the fragment has to implement the listener
                    fragment as ListenerFactoryV2.Callback2
                } as T
            modelClass.isAssignableFrom(SeriesIntroPresenter::class.java) ->
                SeriesIntroPresenter(fragment) as T
            modelClass.isAssignableFrom(PaywallFragmentListener::class.java) ->
                PaywallFragmentListener(fragment) as T
            modelClass.isAssignableFrom(ListenerViewModelV2::class.java) ->
                ListenerViewModelV2().also {
                    ListenerFactoryV2()
                    // the fragment has to implement the listener
                    fragment as ListenerFactoryV2.Callback2
                } as T
            modelClass.isAssignableFrom(PaymentModulePresenter::class.java) ->
                PaymentModulePresenter(fragment) as T
            modelClass.isAssignableFrom(CategoryMixedItemsViewModel::class.java) ->
                CategoryMixedItemsViewModel(fragment) as T
            modelClass.isAssignableFrom(CommentsView::class.java) ->
                CommentsView(fragment) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
