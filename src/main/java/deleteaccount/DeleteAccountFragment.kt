/*
 * Shows the account-deletion screen and turns the view model's account state into which of three
 * panels is visible. onViewCreated builds the view model, stores the user id from the arguments
 * and wires the buttons. The delete button calls deleteAccount only when the confirm checkbox is
 * ticked. A coroutine tied to the view's started state collects accountState. On Success it resets
 * the chat user and logs out; on Error it goes back to the previous screen after two seconds.
 */
package deleteaccount

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics4.AnalyticsLogger
import analytics4.AuthHelper
import app.container.BaseFragment
import app.viewbinding.FragmentDeleteAccountBinding
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DeleteAccountFragment : BaseFragment() {

    /**
     * Both are set in onCreateView and onViewCreated; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDeleteAccountBinding
    lateinit var viewModel: DeleteAccountViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and built by HomeDataStore wrapping a new
        // DeleteAccountRepository; the factory is used only when this owner holds no instance yet.
        viewModel = ViewModelProvider(
            this,
            HomeDataStore(DeleteAccountRepository())
        )[DeleteAccountViewModel::class.java]
        viewModel.userId = arguments?.getString("user_id")

        AnalyticsLogger.createEvent("account_delete_screen_viewed").send()

        binding.ivBackArrow.setOnClickListener {
            AnalyticsLogger.createEvent("back_clicked_account_delete_screen").send()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.btnPermanentlyDelete.setOnClickListener {
            // With the box unticked the click is ignored, with no event or message.
            if (!binding.cbConfirmDelete.isChecked) return@setOnClickListener

            // The id is read again from the arguments here rather than from viewModel.userId; both
            // come from the same "user_id" key, and a missing key passes null.
            val userId = arguments?.getString("user_id")
            viewModel.deleteAccount(userId)
        }

        binding.btnDontDelete.setOnClickListener {
            AnalyticsLogger.createEvent("continue_account_clicked_account_delete_screen").send()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // The checkbox only recolours its label and logs an event. The delete button reads its
        // checked state when clicked.
        binding.cbConfirmDelete.setOnCheckedChangeListener { button, isChecked ->
            button.setTextColor(getColor(requireContext(), if (isChecked) R.color.colorPrimaryLight else R.color.colorAccentLight))
            AnalyticsLogger.createEvent("checkbox_confirm_delete_clicked").send()
        }

        // Collection runs only while the view is at least STARTED; it is cancelled when the view
        // stops and starts afresh each time the view starts again.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are dropped, so the panels stay as laid out until the first real
                // state arrives.
                viewModel.accountState.filterNotNull().collect { state ->
                    when (state) {
                        is DeleteAccountState.Loading -> {
                            // Only the loading container is shown, and the success and error
                            // panels are hidden.
                            binding.states.visibility = View.VISIBLE
                            binding.states.showLoading()
                            binding.successState.visibility = View.GONE
                            binding.errorState.visibility = View.GONE
                        }

                        is DeleteAccountState.Success -> {
                            binding.states.visibility = View.GONE
                            binding.errorState.visibility = View.GONE
                            binding.successState.visibility = View.VISIBLE

                            // On success the chat user is reset and a token fetch is started
                            // before the app-wide logout.
                            Freshchat.resetUser(requireContext())
                            AuthHelper.fetchFcmToken()
                            val activity: Activity? = requireActivity()
                            if (activity != null) {
                                ElsatorApplication.getInstance().logout()
                            }
                        }

                        is DeleteAccountState.Error -> {
                            binding.states.visibility = View.GONE
                            binding.errorState.visibility = View.VISIBLE
                            binding.successState.visibility = View.GONE

                            // This coroutine uses the fragment's scope, not the repeatOnLifecycle
                            // block, so it is not cancelled when the view stops; after 2000 ms it
                            // triggers a back press.
                            lifecycleScope.launch {
                                delay(2000)
                                requireActivity().onBackPressedDispatcher.onBackPressed()
                            }

                        }

                    }
                }
            }
        }

    }
}
