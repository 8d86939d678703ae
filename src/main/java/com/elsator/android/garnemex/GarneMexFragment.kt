/*
 * Shows a list of three developer actions and runs the one the user taps. onViewCreated hands the
 * application's GarneMexDataStore to the view model. initializeSetting then builds the item list,
 * and setAdapter binds it to the RecyclerView and routes taps by enum value. The switch-account
 * action opens a bottom sheet that collects a ten-character number. Submitting a different number
 * goes through logoutCurrentUser, as the plain log-out action does; it clears local session state
 * and restarts at SplashActivity with that number as an extra.
 */
package com.elsator.android.garnemex

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.DeveloperItem
import com.elsator.android.databinding.BsLoginWithNewNumberBinding
import com.elsator.android.databinding.FragmentGarneMexBinding
import com.elsator.android.enums.DeveloperItemEnum
import com.elsator.android.manager.AuthManager
import com.elsator.android.manager.FirebaseAuthUserManagerV2
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.SplashActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.GarneMexAdapter
import com.elsator.android.views.itemDecoration.DividerItemDecorator
import com.elsator.android.views.streaks.StreaksActivity

class GarneMexFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, so all view work here happens from
     * onViewCreated on.
     */
    private lateinit var binding: FragmentGarneMexBinding
    /**
     * Scoped to this fragment by the viewModels delegate, so the same instance survives
     * configuration changes while the fragment lives.
     */
    private val viewmodel by viewModels<GarneMexViewModel>()

    companion object {
        fun newInstance() = GarneMexFragment()
        const val TAG = "GarneMexFragment"
    }


    private fun initializeSetting() {
        // Entry order is display order; each entry's enum value alone decides its action in
        // setAdapter.
        val list = arrayListOf(
            DeveloperItem(DeveloperItemEnum.SWICTH_TO_NEW_ACCOUNT),
            DeveloperItem(DeveloperItemEnum.STREAKS),

            DeveloperItem(DeveloperItemEnum.LOG_OUT)
        )
        setAdapter(list)
    }

    private fun logoutCurrentUser(phoneNo: String) {
        // All local cleanup and navigation happen only inside the success callback.
        AuthManager.logoutUser(requireActivity(), object :
            AuthManager.IAuthCredentialLogoutCallback {
            override fun onUserSignedOutSuccessfully() {
                activity?.let {
                    // Skips cleanup and navigation when the activity is already finishing.
                    if (!it.isFinishing) {
                        FirebaseAuthUserManagerV2.unregisterFCMToken()

                        val notificationManager =
                            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancelAll()

                        // The self user is fetched before preferences are cleared further down,
                        // and its id is handed to the attribution logout.
                        val user = getSelfUser()
                        attributionLib.logoutUser(user?.id.toString())

                        SharedPreferenceManager.clear()
                        FirebaseAuth.getInstance().signOut()
                        Freshchat.resetUser(requireContext())

                        val intent = Intent(activity, SplashActivity::class.java)
                        // SplashActivity receives the number under new_phone_number; the plain
                        // log-out path passes an empty string here.
                        intent.putExtra("new_phone_number", phoneNo)
                        startActivity(intent)
                        // Finishing the current activity after starting SplashActivity keeps the
                        // user from returning to this signed-out screen with back.
                        activity?.finish()
                    }
                }
            }
        })
    }

    private fun setAdapter(list: ArrayList<DeveloperItem>) {
        val adapter =
            GarneMexAdapter(
                requireActivity(), list =
                list, object : GarneMexAdapter.Listener {

                    // Enum values other than the three checked here fall through with no action;
                    // position is not used.
                    override fun onItemSelected(item: DeveloperItem, position: Int) {
                        if (item.item == DeveloperItemEnum.SWICTH_TO_NEW_ACCOUNT) {
                            switchToNewAccount()
                        } else if (item.item == DeveloperItemEnum.STREAKS) {
                            // Opens the streaks screen with two empty string arguments.
                            StreaksActivity.startActivity(requireContext(), "", "")
                        } else if (item.item == DeveloperItemEnum.LOG_OUT) {
                            logoutCurrentUser("")
                        }
                    }
                })

        val layoutManager = LinearLayoutManager(
            requireActivity()
        )
        binding.rcvItems.layoutManager = layoutManager
        // The list is built once and not modified afterwards, so the fixed-size hint holds.
        binding.rcvItems.setHasFixedSize(true)

        val dividerDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.onboarding_divider
        )
        // Each call adds one more decoration, but a new view gets a new RecyclerView from a fresh
        // binding, so dividers do not stack across view recreations.
        binding.rcvItems.addItemDecoration(
            DividerItemDecorator(
                dividerDrawable
            )
        )
        binding.rcvItems.adapter = adapter
    }

    private fun switchToNewAccount() {
        val bottomSheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val bsBinding = BsLoginWithNewNumberBinding.inflate(layoutInflater)
        // Opens fully expanded instead of at the collapsed peek height.
        bottomSheet.behavior.state = STATE_EXPANDED

        bsBinding.ivClose.setOnClickListener {
            // The isAdded guard avoids dismissing after the fragment has left its activity.
            if (isAdded)
                bottomSheet.dismiss()
        }

        bsBinding.inputEt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Only length is checked: exactly ten characters enables submit, while nine or
                    // eleven both disable it at half opacity.
                    val number = s.toString().length
                    if (number == 10) {
                        bsBinding.submit.alpha = 1.0f
                        bsBinding.submit.isEnabled = true
                    } else {
                        bsBinding.submit.alpha = 0.5f
                        bsBinding.submit.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            }
        )
        // After 300 ms the field is prefilled with six characters and the cursor is placed at
        // index 6, its end. setText fires onTextChanged with length 6, so submit stays disabled
        // until four more characters are typed.
        bsBinding.inputEt.postDelayed({
            bsBinding.inputEt.setText("200000")
            bsBinding.inputEt.setSelection(6)
            bsBinding.inputEt.requestFocus()
            // Focus and the keyboard are requested together so typing can continue straight after
            // the prefill.
            CommonUtil.showKeyboard(requireContext())
        }, 300)

        bsBinding.submit.setOnClickListener {
            if (isAdded) {
                val phoneNo = bsBinding.inputEt.text.toString()
                // Length is checked again here, independent of the watcher's enabled state.
                if (phoneNo.length == 10) {
                    val user = getSelfUser()
                    if (user != null) {
                        val phone = user.phone
                        // This uses contains rather than equals, so a stored phone that includes
                        // the same ten characters counts as the current account; only a different
                        // number logs out.
                        if (phone != null && !phone.contains(phoneNo)) {
                            logoutCurrentUser(phoneNo)
                            bottomSheet.dismiss()
                            return@setOnClickListener
                        }
                    }
                    // Reached when there is no self user, its phone is null, or it already
                    // contains the entered number; the sheet stays open.
                    showToast("Already logged in with this number", 0)
                }
            }
        }
        bottomSheet.setContentView(bsBinding.root)
        // Because the sheet is not cancelable, back presses and outside taps do not close it; only
        // the close icon or a successful submit dismiss it.
        bottomSheet.setCancelable(false)
        bottomSheet.show()
        // Resize keeps the sheet above the keyboard, and ALWAYS_VISIBLE requests the keyboard
        // whenever the window gains focus.
        bottomSheet.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE or SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentGarneMexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared data store reaches the view model before the list is built, and it is passed
        // again each time a view is created.
        viewmodel.onViewInitialized(ElsatorApplication.instance.garneMexDataStore)
        binding.toolbar.setNavigationOnClickListener {
            popBackStack()
        }
        initializeSetting()
    }


}
