/*
 * Builds the ViewModel classes that fragments request, most of them wired to the BaseFragment this
 * factory was made with. create tries the branches in order and returns from the first class to
 * which the requested class is assignable. A requested supertype therefore gets the first listed
 * subtype: asking for ViewModel itself yields a HomeViewModel. Several branches first cast the
 * fragment to a listener interface and throw ClassCastException when it does not implement it.
 * Unlisted classes end in IllegalArgumentException.
 */
package app.container

import onboarding.adapters.CategorySheetContent
import onboarding.adapters.CategorySheetContentImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.categories.ui.CategoriesViewModel
import app.category.CategoryContentPresenter
import app.chat3.ChatActionContract
import app.chat3.ChatActionImpl
import com.elsator.android.views.homeFragment.HomePresenter
import com.elsator.android.views.homeFragment.HomeViewModel
import com.elsator.android.views.newAndHot.NewAndHotViewModel
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailViewWrapper
import app.comments.CommentViewDelegate
import app.course.detail.ShowsViewModel
import creators.seeall.CreatorsViewModel
import app.creators.followers.FollowersViewModel
import library.saved.SavedLibraryViewModel
import app.notifications.NotificationCentreViewModel
import app.player2.ContentViewModel
import app.popularshows.ShowViewModel
import presenter.PresenterContract
import presenter.PresenterViewModel
import app.profile.ui.SeriesPresenter
import search.SearchEvent
import search.SearchEventHandler
import app.series.intro.SeriesActionController
import com.elsator.android.views.seriesDetails.SeriesViewModel
import app.settings.SettingsViewModel
import onboarding.sheets.BottomSheetContent
import onboarding.sheets.BottomSheetContentImpl
import ui.base.BaseDialog
import ui.base.BaseDialogImpl
import ui.base.BaseScreen
import ui.base.BaseScreenImpl
import app.intro.video.PaymentCallbackBridge
import viewmodel.StateViewModel

/**
 * This fragment is what models that take one receive; SeriesViewModel gets the fragment's activity
 * instead.
 */
class FragmentViewModelFactory2(val fragment: BaseFragment) :
    ViewModelProvider.Factory {

    /**
     * ViewModelProvider calls this only when its store holds no instance for the key, so each
     * model is built once per store.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The unchecked cast to T at the end holds because each branch returns an instance of the
        // class it tested, and that class is a subtype of the requested one.
        return when {
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(fragment)
            }
            modelClass.isAssignableFrom(HomePresenter::class.java) -> {
                HomePresenter(fragment)
            }
            modelClass.isAssignableFrom(CategoryContentPresenter::class.java) -> {
                CategoryContentPresenter(fragment)
            }
            modelClass.isAssignableFrom(SeriesPresenter::class.java) -> {
                SeriesPresenter(fragment)
            }
            // Two SeriesPresenter classes exist; the fully qualified name sends this branch to the
            // one in app.rejection.
            modelClass.isAssignableFrom(app.rejection.SeriesPresenter::class.java) -> {
                app.rejection.SeriesPresenter(fragment)
            }
            modelClass.isAssignableFrom(CategoriesViewModel::class.java) -> {
                CategoriesViewModel(fragment)
            }
            modelClass.isAssignableFrom(FollowersViewModel::class.java) -> {
                FollowersViewModel(fragment)
            }
            modelClass.isAssignableFrom(CreatorsViewModel::class.java) -> {
                CreatorsViewModel(fragment)
            }
            // The result of the listener cast is discarded. The cast only makes creation fail with
            // ClassCastException before the model is returned, and the model itself is built
            // without the fragment.
            modelClass.isAssignableFrom(ChatActionImpl::class.java) -> {
                val viewModel = ChatActionImpl()
                ChatActionContract()
                // the fragment has to implement the contract's listener
                fragment as ChatActionContract.ChatActionListener
                viewModel

            }
            // Same pattern as the chat branch: the fragment must implement
            // SearchEvent.SearchEventListener or creation throws.
            modelClass.isAssignableFrom(SearchEventHandler::class.java) -> {
                val viewModel = SearchEventHandler()
                SearchEvent()
                fragment as SearchEvent.SearchEventListener
                viewModel

            }
            modelClass.isAssignableFrom(SeriesViewModel::class.java) -> {
                // Takes the host activity instead of the fragment. requireActivity throws while
                // detached, and the cast throws for a host that is not a BasePaymentActivity.
                SeriesViewModel(fragment.requireActivity() as BasePaymentActivity)
            }

            modelClass.isAssignableFrom(CommentViewDelegate::class.java) -> {
                CommentViewDelegate(fragment)
            }
            modelClass.isAssignableFrom(PaymentCallbackBridge::class.java) -> {
                PaymentCallbackBridge(fragment)
            }

            modelClass.isAssignableFrom(NotificationCentreViewModel::class.java) -> {
                NotificationCentreViewModel(fragment)
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(fragment)
            }
            modelClass.isAssignableFrom(NewAndHotViewModel::class.java) -> {
                NewAndHotViewModel(fragment)
            }
            // Same listener check; the CategorySheetContentImpl, BaseScreenImpl, BaseDialogImpl
            // and BottomSheetContentImpl branches below follow it too, each with its own
            // interface.
            modelClass.isAssignableFrom(PresenterViewModel::class.java) -> {
                val viewModel = PresenterViewModel()
                PresenterContract()
                fragment as PresenterContract.Listener
                viewModel

            }
            modelClass.isAssignableFrom(SavedLibraryViewModel::class.java) -> {
                SavedLibraryViewModel(fragment)
            }

            modelClass.isAssignableFrom(SubscriptionDetailViewWrapper::class.java) -> {
                SubscriptionDetailViewWrapper(fragment)
            }
            modelClass.isAssignableFrom(CategorySheetContentImpl::class.java) -> {
                val viewModel = CategorySheetContentImpl()
                CategorySheetContent()
                fragment as CategorySheetContent.CategorySheetContentMarker
                viewModel

            }
            modelClass.isAssignableFrom(BaseScreenImpl::class.java) -> {
                val viewModel = BaseScreenImpl()
                BaseScreen()
                fragment as BaseScreen.Callback2
                viewModel

            }
            modelClass.isAssignableFrom(BaseDialogImpl::class.java) -> {
                val viewModel = BaseDialogImpl()
                BaseDialog()
                fragment as BaseDialog.Listener
                viewModel

            }
            modelClass.isAssignableFrom(BottomSheetContentImpl::class.java) -> {
                val viewModel = BottomSheetContentImpl()
                BottomSheetContent()
                fragment as BottomSheetContent.BottomSheetContentMarker
                viewModel

            }
            modelClass.isAssignableFrom(ContentViewModel::class.java) -> {
                ContentViewModel(fragment)
            }
            modelClass.isAssignableFrom(SeriesActionController::class.java) -> {
                SeriesActionController(fragment)
            }
            modelClass.isAssignableFrom(ShowViewModel::class.java) -> {
                ShowViewModel(fragment)
            }
            // Built with no arguments, so it holds no link to the fragment.
            modelClass.isAssignableFrom(StateViewModel::class.java) -> {
                StateViewModel()
            }
            modelClass.isAssignableFrom(ShowsViewModel::class.java) -> {
                ShowsViewModel(fragment)
            }
            else -> {
                // Reached when none of the listed classes can be assigned to the requested class.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        } as T
    }

}
