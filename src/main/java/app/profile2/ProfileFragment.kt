/*
 * Runs the profile screen. It loads profile state through a ContentViewModel, fills fixed settings
 * rows with titles and icons, and wires each row and button to a SettingsClickListener action or a
 * local handler. Each state emission switches the screen between its success, loading and error
 * layouts, and on success it sets the plan colour, texts and upgrade card. App updates go through
 * UpdateManager: onStart and onStop register and unregister the install listener, onResume starts
 * an immediate-update check, and onPause and onDestroy cancel the manager's job. The update row's
 * visibility follows updateOptionVisible, which checkForUpdate and the update-state collector set.
 */
package app.profile2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.container.BaseFragment
import app.cancelsubscription.CancelSuccessViewModel
import app.viewbinding.FragmentProfileBinding
import app.chat4.ViewUtils
import analytics4.AnalyticsLogger
import analytics4.UpdateManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.elsator.android.R
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.mainActivity.MainActivity
import app.cancelsubscription.CancelSuccessViewModelFactory
import profile.SubscriptionStatus
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Every lateinit field is assigned in onCreateView or onViewCreated, so any method that touches
 * binding, viewModel or the update manager must run after the view exists.
 */
class ProfileFragment : BaseFragment() {

    /**
     * Inflated in onCreateView; showSnackbar, updateOptionVisibility and every collector read it,
     * so calling them before onCreateView throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentProfileBinding
    internal lateinit var viewModel: ContentViewModel
    /**
     * Set back to false by most install statuses, by both launcher results and by a tap on the
     * update row.
     */
    var hasCheckedUpdate = false
    internal lateinit var elsatorAppUpdateManager: UpdateManager
    /**
     * Registered in onViewCreated, before the fragment starts, as registerForActivityResult
     * requires.
     */
    lateinit var flexibleUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Passed to startImmediateUpdate on every onResume; its result only resets hasCheckedUpdate.
     */
    lateinit var immediateUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Mirrors whether mcvBlock3 is shown; write it, then call updateOptionVisibility to apply it.
     */
    var updateOptionVisible = false
    /**
     * Only DOWNLOADED acts beyond state: it shows the restart snackbar. DOWNLOADING and INSTALLING
     * change nothing, and every other status resets hasCheckedUpdate.
     */
    private val updateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
            }

            InstallStatus.DOWNLOADED -> {
                // Ask the user to restart so the update gets installed
                showRestartSnackbar()
                hasCheckedUpdate = false
            }

            InstallStatus.INSTALLING -> {
            }

            InstallStatus.INSTALLED -> {
                hasCheckedUpdate = false
            }

            InstallStatus.FAILED -> {
                hasCheckedUpdate = false
            }

            InstallStatus.CANCELED -> {
                hasCheckedUpdate = false
            }

            else -> {
                hasCheckedUpdate = false
            }
        }
    }

    /**
     * Scoped to the host activity, so fragments of the same activity share one instance, built
     * lazily by the factory on first access.
     */
    val cancelSuccessViewModel: CancelSuccessViewModel by activityViewModels {
        CancelSuccessViewModelFactory()
    }

    /**
     * Anchored to binding.root, so it only works while this fragment's view exists.
     */
    fun showSnackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT) {
        val snackbar = Snackbar.make(binding.root, message, duration)
        snackbar.show()
    }

    /**
     * Reads the current state snapshot rather than waiting for a new one. Only a Success whose
     * data has isAppUpdateEnabled == true asks the manager. For example, while the state is
     * Loading, currentProfile is null, null == true is false, and the row is hidden at once.
     */
    fun checkForUpdate() {
        val state = viewModel.state.value
        val currentProfile = if (state is UiState.Success) state.data else null
        val isAppUpdateEnabled = currentProfile?.isAppUpdateEnabled == true
        if (!isAppUpdateEnabled) {
            // If disabled, do not show the option and skip checking for updates.
            updateOptionVisible = false
            updateOptionVisibility()
            return
        }

        // The callback sets the row's visibility to exactly what the manager reports, so a later
        // "no update" hides a row that was shown earlier.
        elsatorAppUpdateManager.fetchUpdateInfo { isUpdateAvailable ->
            updateOptionVisible = isUpdateAvailable
            updateOptionVisibility()
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until it is dismissed or RESTART is tapped; RESTART calls
     * completeUpdate to install the downloaded update.
     */
    fun showRestartSnackbar() {
        Snackbar.make(
            binding.root,
            "Update downloaded! Please restart the app to install.",
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction("RESTART") {
                elsatorAppUpdateManager.completeUpdate()
            }.show()
    }

    fun updateOptionVisibility() {
        // mcvBlock3 is the container whose visibility is toggled; appUpdateOption is only the
        // clickable row inside the layout.
        binding.mcvBlock3.isVisible = updateOptionVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Beyond what onPause does, this also cancels the manager's whole scope, so no coroutine
        // it launched outlives this fragment.
        elsatorAppUpdateManager.updateJob?.cancel()
        elsatorAppUpdateManager.scope.cancel()
        elsatorAppUpdateManager.isMonitoring = false
    }

    override fun onPause() {
        super.onPause()
        // Stopping the job and clearing isMonitoring here lets the startImmediateUpdate call in
        // the next onResume start monitoring again.
        elsatorAppUpdateManager.updateJob?.cancel()
        elsatorAppUpdateManager.isMonitoring = false
    }

    override fun onResume() {
        super.onResume()
        // Launched in viewModelScope, so the load keeps running if the view is torn down first;
        // its result arrives through viewModel.state.
        viewModel.viewModelScope.launch { viewModel.loadContent() }
        elsatorAppUpdateManager.startImmediateUpdate(
            this,
            immediateUpdateLauncher,
            onUpdateCompleted = {
            }
        )
        // Runs against the state as it is before loadContent finishes; the success branch of the
        // state collector calls checkForUpdate again once data arrives.
        checkForUpdate()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterListener in onStop, so install events reach this fragment only
        // while it is started.
        elsatorAppUpdateManager.registerListener(updateListener)
    }

    override fun onStop() {
        super.onStop()
        elsatorAppUpdateManager.unregisterListener(updateListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel and elsatorAppUpdateManager are lateinit and are set here, so onStart and
        // onResume, which always run after onViewCreated, can use them.
        val repository = ApiRepositoryImpl()
        val factory = ContentViewModelFactory(repository)
        viewModel =
            ViewModelProvider(this, factory).get(ContentViewModel::class.java)
        elsatorAppUpdateManager = UpdateManager.getInstance(requireContext())
        // Neither launcher callback looks at the result code; any outcome, accepted or cancelled,
        // only resets hasCheckedUpdate.
        flexibleUpdateLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            hasCheckedUpdate = false
        }
        immediateUpdateLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            hasCheckedUpdate = false
        }
        // Sent on every view creation, so returning from the back stack logs the event again.
        AnalyticsLogger.createEvent("new_profile_screen_viewed").send()

        val helpView = binding.helpAndSupport
        val appUpdate = binding.appUpdateOption
        val refundPolicyView = binding.refundPolicy
        val logoutView = binding.logOut
        val privacyPolicyView = binding.privacyPolicy
        val termConditionView = binding.termAndCondition
        val appVersionView = binding.appVersion

        helpView.title.setText(getString(R.string.help_support))
        binding.helpAndSupport.leftIcon.setImageResource(R.drawable.ic_help_support)
        termConditionView.title.setText(getString(R.string.terms_conditions))
        termConditionView.leftIcon.setImageResource(R.drawable.ic_term_condition)
        privacyPolicyView.title.setText(getString(R.string.privacy_policy))
        privacyPolicyView.leftIcon.setImageResource(R.drawable.ic_privacy_lock)
        refundPolicyView.title.setText(getString(R.string.refund_policy))
        refundPolicyView.leftIcon.setImageResource(R.drawable.ic_refund_policy)
        logoutView.title.setText(getString(R.string.log_out))
        logoutView.leftIcon.setImageResource(R.drawable.ic_log_out)
        appUpdate.title.setText(getString(R.string.app_update))
        appUpdate.leftIcon.setImageResource(R.drawable.ic_app_update)
        appVersionView.title.setText(getString(R.string.app_version))
        appVersionView.leftIcon.setImageResource(R.drawable.ic_app_version)
        // The version row has no right arrow and uses its subscriptionStatus text to show the
        // version string.
        appVersionView.rightIcon.isGone = true
        appVersionView.subscriptionStatus.isVisible = true
        ViewUtils.setVisible(termConditionView.divider, false)
        ViewUtils.setVisible(privacyPolicyView.divider, false)
        logoutView.title.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_10_new
            )
        )
        appVersionView.title.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_10_new
            )
        )
        appVersionView.subscriptionStatus.setText("v 1.13.29")
        // The rows' actions are SettingsClickListener's (this screen's click handler): manage
        // subscription, help, terms (any other action), privacy policy.
        binding.subscriptionRow3.root.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_VIEW_SUBSCRIPTION))
        binding.helpAndSupport.root.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_HELP))
        binding.termAndCondition.root.setOnClickListener(SettingsClickListener(this, -1))
        binding.privacyPolicy.root.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_SETTING_PRIVACY))
        binding.refundPolicy.root.setOnClickListener {
            showSnackbar("Refund policy feature coming soon")
        }
        binding.appUpdateOption.root.setOnClickListener {
            // Check for updates again
            hasCheckedUpdate = false
            checkForUpdate()
        }
        binding.logOut.root.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_SETTING_LOGOUT))
        // The tap does nothing unless a profile has loaded and is not ACTIVE. A tap during Loading
        // or Error gives a null profile and is ignored.
        binding.btnUpgrade.setOnClickListener {
            val state = viewModel.state.value
            val currentProfile = if (state is UiState.Success) state.data else null
            if (currentProfile != null && currentProfile.status != SubscriptionStatus.ACTIVE) {
                SettingsClickListener(this, SettingsClickListener.ACTION_SETTING_UPGRADE).onClick(it)
            }
        }
        binding.tvEditProfile.setOnClickListener {
            startActivity(EditProfileActivity.createIntent(requireActivity(), "profile"))
        }
        binding.ivBack.setOnClickListener {
            try {
                // Pop when there is a back stack entry; otherwise open MainActivity with CLEAR_TOP,
                // which brings an existing instance forward and finishes activities above it.
                if (parentFragmentManager.backStackEntryCount > 0) {
                    parentFragmentManager.popBackStack()
                } else {
                    Intent(
                        requireContext(),
                        MainActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }.also {
                        startActivity(it)
                    }
                }
            } catch (e: Exception) {
                Intent(
                    requireContext(),
                    MainActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.also {
                    startActivity(it)
                }
            }
        }

        // Collection runs while the view is at least CREATED, so profile state keeps updating
        // the views while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // This collector and the one started below both receive every state; this one
                // drives the layouts and the other only shows the network snackbar.
                viewModel.state.collect { result ->
                    when (result) {
                        is UiState.Success -> {
                            binding.successState.isVisible = true
                            binding.errorState.isVisible = false
                            val profileData = result.data
                            // Skips only this emission: successState stays visible and the name
                            // and plan views keep whatever they last showed.
                            if (profileData == null) return@collect
                            binding.tvName.text =
                                profileData.name ?: getString(R.string.no_name_given)
                            // The plan id the colours and texts below read: the current plan's
                            // type while active, "expired" when it ended, "free" without one.
                            val planId = when (profileData.status) {
                                SubscriptionStatus.ACTIVE -> profileData.subscriptionPlan?.currentPlan ?: ""
                                SubscriptionStatus.NOT_ACTIVE -> "expired"
                                else -> "free"
                            }

                            // Matching is on the lower-cased id, so "TRIAL" and "trial" both pick
                            // white.
                            val subColor = ContextCompat.getColor(
                                requireContext(),
                                when (planId.lowercase()) {
                                    "inactive", "expired" -> R.color.error_new_13
                                    "free", "trial" -> R.color.white
                                    else -> R.color.teal_new_1
                                }
                            )

                            binding.planSubscription.background.setTint(
                                subColor
                            )
                            when {
                                // Any plan other than free or trial, including inactive and
                                // expired, shows its autopay status (the profile data has no
                                // plan dates).
                                planId.lowercase() !in arrayOf("free", "trial") -> {
                                    binding.tvSubscriptionStatus.setText(profileData.subscriptionPlan?.displayAutoPay ?: "")
                                    // A null plan type leaves the title as "Subscription Plan: "
                                    // with nothing after it.
                                    binding.tvSubscriptionTitle.setText(
                                        "Subscription Plan: ${
                                            profileData.subscriptionPlan?.currentPlan ?: ""
                                        }"
                                    )
                                }

                                else -> {
                                    binding.tvSubscriptionStatus.setText("NOT ACTIVE")
                                    binding.tvSubscriptionTitle.setText("Membership: Free Plan")
                                }
                            }
                            // Users without an active plan see the upgrade button and buy card; a
                            // null offer falls back to the default offer line.
                            if (profileData.status != SubscriptionStatus.ACTIVE) {
                                binding.btnUpgrade.isVisible = true
                                binding.buySubscriptionCard.isVisible = true
                                binding.tvOffer.text =
                                    profileData.offer ?: "Get 40% off on Premium Plans!"
                            } else {
                                binding.buySubscriptionCard.isVisible = false
                                binding.btnUpgrade.isVisible = false
                            }

                            // isAppUpdateEnabled comes from the profile, so each successful load
                            // checks again whether the update row may show.
                            checkForUpdate()
                            // The plan block appears only in the success branch; loading and error
                            // hide it again.
                            binding.llSubscriptionPlan.isVisible = true
                        }

                        is UiState.Loading -> {
                            // Loading hides both the success and error layouts, so the screen
                            // shows none of these sections until a result arrives.
                            binding.successState.isVisible = false
                            binding.errorState.isVisible = false
                            binding.buySubscriptionCard.isVisible = false
                            binding.btnUpgrade.isVisible = false
                            binding.llSubscriptionPlan.isVisible = false
                        }

                        is UiState.Error -> {
                            binding.errorState.isVisible = true
                            binding.successState.isVisible = false
                            binding.buySubscriptionCard.isVisible = false
                            binding.btnUpgrade.isVisible = false
                            binding.llSubscriptionPlan.isVisible = false
                            // The error layout always shows this fixed text; the error's own
                            // message only decides the network snackbar in the separate collector
                            // below.
                            binding.tvErrorMsg.text = "Something went wrong!"
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs only while the view is STARTED, so update states emitted while the screen is
            // stopped are not applied until it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collect updates from the UpdateManager
                UpdateManager.getInstance(requireContext()).updateState.collect { state ->
                    when (state) {
                        "UPDATE_AVAILABLE" -> {
                            // This path only ever shows the row; hiding it is left to
                            // checkForUpdate.
                            updateOptionVisible = true
                            updateOptionVisibility()
                        }

                        "UPDATE_DOWNLOADED" -> {}
                        "IMMEDIATE_UPDATE_IN_PROGRESS" -> {}
                        else -> {}
                    }
                }
            }
        }

        // Tied to the view lifecycle, so this collection stops when the view is destroyed; only
        // network failures (NetworkErrorLambda's error state) show the snackbar.
        viewLifecycleOwner.lifecycleScope.launch {
            // Example: a message "Network Error: timeout" shows the no_network snackbar, while any
            // message not starting with "Network Error" shows none. A repeated emission of the
            // same error shows it again.
            viewModel.state.collect { state ->
                if (state is UiState.Error && state.message.startsWith("Network Error")) {
                    showSnackbar(getString(R.string.no_network))
                }
            }
        }

        AnalyticsLogger.createEvent("profile_open").apply {
            // This screen shows the signed-in user's own profile.
            putParam("is_self", true)
            // profile_id is taken from viewModel.label, and both source fields are sent as null.
            putParam("profile_id", viewModel.label)
            putParam("source_screen", null)
            putParam("source_section", null)
            send()
        }
        // If the state is not yet Success here, the row is hidden until the success branch calls
        // checkForUpdate again.
        checkForUpdate()
    }
}
