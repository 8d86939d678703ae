/*
 * Drives the subscription management screen: it inflates the view binding, wires the back button
 * and two card clicks, and renders whatever state the detail view model emits. The view model is
 * created lazily through a hand-built factory and accessed with viewModel.value, and onResume asks
 * it to fetch details on every resume. Two coroutines are launched on the view lifecycle: one runs
 * a separate job, the other collects state into the renderer. Analytics events are sent in
 * onViewCreated and onResume, with extra parameters only when data is non-null.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics4.AnalyticsLogger
import app.analytics2.AppUtils2
import app.cancelsubscription.CancelSuccessViewModelFactory
import app.cancelsubscription.CancelSuccessViewModel
import app.viewbinding.FragmentManageSubscriptionBinding
import app.datasource.RemoteDataHolder
import app.di.ApiServiceHolder
import app.serverconfig.ConnectivityMonitor
import app.shows.usecase.FilterUseCase
import auth.ApiClient
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.manageSubscription.data.models.SubscriptionDetailResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SubscriptionFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! access must happen
     * within that window or it throws.
     */
    var binding: FragmentManageSubscriptionBinding?=null
    /**
     * Renames the generated getter on the JVM so it does not clash with the explicit getData()
     * function below, which has the same signature.
     */
    @get:JvmName("readData")
    var data: SubscriptionDetailResponse? = null

    /**
     * Returns data or throws when it is null, so the callers below check data != null before
     * calling it.
     */
    fun getData(): SubscriptionDetailResponse =
        data ?: throw UninitializedPropertyAccessException("lateinit property data has not been initialized")
    var dataLoaded: Boolean = false

    /** Built on first use from the api service, its holders and the use case. */
    val viewModel = viewModels<SubscriptionDetailViewModel> {
        // Ignores modelClass and always builds a SubscriptionDetailViewModel, which is why the
        // unchecked cast is suppressed.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SubscriptionDetailViewModel(FilterUseCase(RemoteDataHolder(ApiServiceHolder(
                    ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance())))))) as T
        }
    }

    /**
     * Scoped to the host activity, so this fragment and any other fragment in the same activity
     * get the same CancelSuccessViewModel instance.
     */
    val sharedViewModel by activityViewModels<CancelSuccessViewModel> {
        CancelSuccessViewModelFactory()
    }
//region Fragment methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false for attachment because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentManageSubscriptionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped to release the destroyed views.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Only log if data has been loaded
        if (data != null) {
            // Null fields are sent as empty strings rather than being left out.
            val event = AnalyticsLogger.createEvent("subscription_screen_resumed")
            event.putParam("subscription_status", getData().display_autopay_status ?: "")
            event.putParam("subscription_plan", getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
            event.send()
        }

        // Runs on every resume, including the first one after onViewCreated, so returning from
        // another screen reloads the details.
        viewModel.value.fetchSubscriptionDetail()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log data only if available
        if (data != null) {
            val event = AnalyticsLogger.createEvent("subscription_management")
            event.putParam("status", "screen_viewed")
            event.putParam("subscription_status", getData().display_autopay_status ?: "")
            event.putParam("subscription_plan", getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
            event.putParam("subscription_amount", getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
            event.putParam("subscription_days_left", getData().subcription_detail_rows?.getOrNull(2)?.value ?: "")
            // A missing percentage is sent as "0", while the other fields fall back to an empty
            // string.
            event.putParam("subscription_progress", getData().subscription_progerss_bar_percentage?.toString() ?: "0")
            event.putParam("next_billing_date", getData().subcription_detail_rows?.getOrNull(1)?.value ?: "")
            event.send()
        } else {
            // Without data, only the status parameter is sent.
            val event = AnalyticsLogger.createEvent("subscription_management")
            event.putParam("status", "screen_viewed")
            event.send()
        }
        // Pops this fragment, then hides the keyboard using the context that is still attached
        // when the click runs.
        binding!!.ivBackButton.setOnClickListener {
            parentFragmentManager.popBackStack()
            AppUtils2.hideKeyboard(requireContext())
        }
        // Each dismiss signal of the cancel flow triggers a refetch so the screen reflects the new
        // autopay state.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in its own coroutine so it proceeds alongside the state collection below; both
            // are cancelled when the view is destroyed.
            CollectSubscriptionStateJob(this@SubscriptionFragment).run()
        }
        // collectLatest cancels an unfinished render when a newer state arrives, so only the most
        // recent state is applied.
        viewLifecycleOwner.lifecycleScope.launch {
            // Scoped to the view lifecycle, so collection stops when the view is destroyed and the
            // renderer always finds the binding.
            viewModel.value.state.collectLatest { state ->
                SubscriptionStateRenderer(state, this@SubscriptionFragment).render()
            }
        }
        // Each listener keeps a reference to this fragment together with its own integer argument.
        binding!!.mcvBlock2.setOnClickListener(SubscriptionClickListener(this, 1))
        binding!!.mcvBlock1.setOnClickListener(SubscriptionClickListener(this, 2))
    }
//endregion

}
