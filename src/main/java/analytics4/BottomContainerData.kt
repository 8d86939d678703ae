/*
 * Routes callbacks from Play services tasks, RxJava, activity results, swipe-to-refresh, window
 * insets and toolbar menus to one object held in target, so a single class can stand in for many
 * listener types. Each kind-aware callback reads kind to pick the type target is cast to and what
 * to do with the value; a mismatched pair of kind and target ends in a ClassCastException at the
 * cast. The onComplete, onApplyWindowInsets and onMenuItemClick overrides ignore kind and cast to
 * one fixed type. Most branches hand the value straight to an invoke on the target, while the
 * activity-result, failure, refresh and menu paths act on the target's fields and views
 * themselves.
 */
package analytics4

import android.app.Activity
import android.net.Uri
import android.speech.RecognizerIntent
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CategoryAdapter2
import app.adapters.ReportIssueAdapter
import app.analytics3.Analytics
import auth.ApiClient
import app.chat.ui2.ChatBaseActivity
import com.elsator.android.views.base.ContainerFragment
import app.home.listeners.ActionHandler
import app.home.series.HistoryFragment
import app.network4.ChatActionHandler
import app.notifications.NotificationCentreFragment
import app.otp.SmsRetriever
import app.phoneauth.PhoneAuthHintHandler
import app.preferences.AppPrefs
import app.profile.ui.ActionClickListener
import app.profile.ui.ProfileClickHandler
import app.profile.ui.ProfileMenuClickListener
import app.profile.ui.QualityRateDialogListener
import app.profile.ui.ReportSelectionHandler
import app.profile.ui.SelfProfileFragment
import app.profile.ui.UserSeriesFragment
import app.settings.SettingsFragment
import app.viewbinding.BlockUserDialogBinding
import app.viewbinding.PaywallBinding
import app.viewbinding.ReportDialogBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.views.aiChat.DismissListener
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.seriesDetails.TorneFenActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.squareup.moshi.Types
import creators.seeall.SeeAllCreatorsFragment
import dialogs.ActionBottomSheetDialog
import expert.prompts.LearningJourneyChatFragment
import java.io.File
import kotlin.jvm.internal.Ref
import library.saved.SavedLibraryFragment
import otp.OTPAutoReadResult

/**
 * target is the object that receives the event and kind is the selector each kind-aware override
 * switches on; both are fixed at construction, so one instance serves one callback site with one
 * meaning. Because the io.reactivex and androidx Consumer interfaces both declare accept(T), the
 * single accept below implements both.
 */
class BottomContainerData(val target: Any, val kind: Int) :
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    io.reactivex.functions.Consumer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    androidx.core.util.Consumer<Any?>,
    OnFailureListener,
    Toolbar.OnMenuItemClickListener,
    OnApplyWindowInsetsListener {

    /**
     * Dispatch table for both Consumer interfaces: kind 9, for example, casts target to the
     * popularshows ActionDispatcher and passes the emitted value on unchanged, while any kind not
     * listed here, such as 0, falls to ActionHandler.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                (target as app.dispatch.ActionDispatcher).invoke(value)
            }

            4 -> {
                (target as app.popularshows.ActionDispatcher).invoke(value)
            }

            // Kind 6 here and kind 7 in onSuccess both reach PhoneAuthHintHandler, so that handler
            // can be fed by an Rx stream or by a Play services task.
            6 -> {
                (target as PhoneAuthHintHandler).invoke(value)
            }

            9 -> {
                (target as app.popularshows.ActionDispatcher).invoke(value)
            }

            10 -> {
                (target as app.popularshows.ActionDispatcher).invoke(value)
            }

            11 -> {
                (target as ActionHandler).invoke(value)
            }

            24 -> {
                (target as ProfileClickHandler).invoke(value)
            }

            27 -> {
                (target as ActionHandler).invoke(value)
            }

            28 -> {
                (target as androidx.room.support.AiJourneyQueryDispatcher).invoke(value)
            }

            else -> {
                (target as ActionHandler).invoke(value)
            }
        }
    }

    /**
     * Kind 13 handles a speech-recognition result for the learning-journey chat; every other kind
     * treats the result as a crop result for TorneFenActivity.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            13 -> {
                val aiChatFragment = target as LearningJourneyChatFragment
                val it = result as ActivityResult
                // Only RESULT_OK with data and at least one recognized phrase starts a journey; a
                // cancelled mic or an empty result list does nothing, so no journey starts with a
                // blank query.
                if (it.resultCode == Activity.RESULT_OK) {
                    if (it.data != null) {
                        val resultsList =
                            it.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        if (!resultsList.isNullOrEmpty()) {
                            // The first entry of EXTRA_RESULTS is taken as what the user said, and
                            // the "mic" argument tags the start as coming from voice input.
                            val userSaid = resultsList[0]
                            aiChatFragment.startJourney(userSaid, null, "mic")
                        }
                    }
                }
            }

            else -> {
                val activity = target as TorneFenActivity
                val activityResult = result as ActivityResult
                // The viewed event is sent before the result code is checked, so it fires for OK,
                // cancel and any other code alike.
                AnalyticsLogger.createEvent("edit_profile_image_crop_viewed").send()
                val viewerStatus = activityResult.resultCode
                when (viewerStatus) {
                    // On success the "path" extra becomes the activity's croppedImagePath,
                    // overwriting any earlier value, even with null.
                    Activity.RESULT_OK -> {
                        //cropped image
                        activity.croppedImagePath =
                            activityResult.data?.getStringExtra("path")

                        val data = activityResult.data
                        if (data != null) {
                            val imageUri = data.getParcelableExtra<Uri>("image_uri")
                            // The new uri is adopted only when the cropped path is non-empty and
                            // that file exists on disk; otherwise activity.imageUri keeps its
                            // previous value.
                            if (imageUri != null) {
                                val croppedImagePath = activity.croppedImagePath
                                if (croppedImagePath != null && croppedImagePath.isNotEmpty()) {
                                    val file = File(croppedImagePath)
                                    if (file.exists()) {
                                        activity.imageUri = imageUri
                                    } else {
                                        Log.d(
                                            "TorneFenActivity",
                                            "image does not exists"
                                        )
                                    }
                                }
                                // setPicture runs for every non-null image_uri with whatever uri
                                // the activity now holds; a null imageUri throws at !! and, like
                                // any error from setPicture, is logged and shown as the generic
                                // error toast instead of crashing.
                                try {
                                    activity.binding.addPhoto.setPicture(activity.imageUri!!)
                                } catch (e: Exception) {
                                    Log.e(
                                        "TorneFenActivity",
                                        e.stackTraceToString()
                                    )
                                    val msg =
                                        activity.getString(R.string.something_went_wrong)
                                    activity.showToast(msg, 0)

                                }
                            }
                        }
                    }

                    // A cancelled crop may carry an error_msg extra, which is shown as a toast; a
                    // plain cancel with no extra is silent.
                    Activity.RESULT_CANCELED -> {
                        if (activityResult.data != null) {
                            val msg = activityResult.data!!.getStringExtra("error_msg")
                            if (msg != null) {
                                activity.showToast(msg, 0)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Applies system-bar insets to the paywall: mainRoot gets only left and right padding, with
     * top and bottom forced to 0, and the start-trial button takes the bottom inset as its bottom
     * padding. Insets of left 0, right 24, bottom 48 give mainRoot padding (0, 0, 24, 0) and the
     * button a bottom padding of 48 with its other sides kept.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val paywallBinding = target as PaywallBinding
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The trial paywall's binding: its main container is the header, its start-trial CTA the footer.
        with(paywallBinding) {
            mainRoot.apply {
                setPadding(
                    systemBarInsets.left,
                    0,
                    systemBarInsets.right,
                    0
                )
            }
            btnStartTrial.apply {
                // With a zero bottom inset the button keeps whatever bottom padding it already had
                // rather than being reset to 0.
                if (systemBarInsets.bottom > 0) {
                    setPadding(
                        paddingLeft, paddingTop, paddingRight,
                        systemBarInsets.bottom
                    )
                }
            }
        }
        // Returning CONSUMED stops the insets from reaching child views, so nothing below pads for
        // the system bars a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Only a successful task whose PendingDynamicLinkData has a non-null link reaches the handler;
     * a failed task, no pending link or a null link ends silently. kind is not read.
     */
    override fun onComplete(task: Task<Any?>) {
        val shareUriHandler = target as ShareUriHandler
        if (task.isSuccessful) {
            val shortLink: Uri? = (task.result as PendingDynamicLinkData?)
                ?.link
            if (shortLink != null) {
                val linkData = task.result as PendingDynamicLinkData?
                if (linkData != null) {
                    val flowchartLink = linkData
                        .link

                    if (flowchartLink != null) {
                        Log.d("IntentReceiver", "-----4 $flowchartLink")
                        // The link Uri is passed as is to the ShareUriHandler, and the debug log
                        // carries the same Uri.
                        shareUriHandler.invoke(flowchartLink)
                    }
                }
            }
        }
    }

    /**
     * Kind 18 is a failure of the SMS retriever start; every other kind is a Play services failure
     * handled for ChatBaseActivity.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            18 -> {
                val smsHelper = target as SmsRetriever
                // A missing exception message is replaced with a fixed text, so the OTP callback
                // always receives a non-null message alongside a null first field.
                val message = e.message
                    ?: "Runtime Error: Failed to initialize SMS retriever"
                smsHelper
                    .onComplete.invoke(OTPAutoReadResult(null, message))
                // The receiver is unregistered after reporting so no later SMS reaches it;
                // unregisterReceiver throws when the receiver isn't registered, which the empty
                // catch absorbs, and finally clears the field in both cases so a repeated failure
                // skips the unregister.
                val receiver = smsHelper.smsReceiver
                if (receiver != null) {
                    try {
                        smsHelper.context
                            .unregisterReceiver(receiver)

                    } catch (e: Exception) {
                    } finally {
                        smsHelper.smsReceiver = null
                    }
                }
            }

            else -> {
                val fragment = target as ChatBaseActivity

                // A ResolvableApiException carries a resolution the user can act on, so its intent
                // sender is launched with request code 2 and the outcome comes back to the
                // activity's result handling under that code.
                if (e is ResolvableApiException) {
                    try {
                        val resolvable =
                            e.resolution
                        if (resolvable != null) {
                            fragment
                                .startIntentSenderForResult(resolvable.intentSender, 2, null, 0, 0, 0)

                        }

                    } catch (e: Exception) {
                        // Failures while launching the resolution, like exceptions that have no
                        // resolution, are only logged through Analytics.
                        Analytics
                            .logError(e)
                    }

                } else {
                    Analytics
                        .logError(e)
                }

            }
        }
    }

    /**
     * Handles the self-profile toolbar menu and returns true on every path, including unmatched
     * ids and early exits, so the toolbar always treats the click as consumed. kind is not read;
     * target must be a SelfProfileFragment.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val seeAllCreatorsFragment = target as SelfProfileFragment

        if (item.itemId == R.id.edit) {

            // Each profile_action event sends profile_id as the loaded user's id when present and
            // otherwise the fragment's profileId, and is_self carries the fragment's dataLoaded
            // flag.
            val event = AnalyticsLogger.createEvent("profile_action")
            event.putParam("is_self", seeAllCreatorsFragment.dataLoaded)
            event.putParam(
                "profile_id",
                seeAllCreatorsFragment.user?.id ?: seeAllCreatorsFragment.profileId
            )
            event.putParam("status", "edit-clicked")
            event.send()


            val editProfileTab = EditProfileActivity.createIntent(
                seeAllCreatorsFragment.requireActivity(),
                "profile"
            )
            seeAllCreatorsFragment.startActivity(editProfileTab)
            return true
        }

        if (item.itemId == R.id.share) {

            // Without a loaded user there is nothing to share, so the click is consumed with no
            // action.
            val user = seeAllCreatorsFragment.user ?: return true
            seeAllCreatorsFragment
                .createShareManager(
                    user,
                    "*",
                    "share-all",
                    "profile",
                    seeAllCreatorsFragment.sourceSection
                )

            return true
        }

        if (item.itemId == R.id.help) {
            seeAllCreatorsFragment.appsFlyerTracker.logEvent(
                "help_clicked",
                emptyMap()
            )

            // When initNuggetSdk returns true the request goes to pingServer with
            // ProfileClickHandler(0) and nothing else runs; no help-clicked event is sent on this
            // path.
            if (seeAllCreatorsFragment.initNuggetSdk()) {
                seeAllCreatorsFragment.viewModel
                    ?.pingServer(
                        ProfileClickHandler(
                            0,
                            seeAllCreatorsFragment
                        )
                    )
                return true
            }

            // With help chat disabled the click is logged and sendFeedback is called; with it
            // enabled, pingServer gets ProfileClickHandler(1) instead and no event is sent.
            if (!ElsatorApplication.getInstance().isHelpChatEnabled()) {
                val event = AnalyticsLogger.createEvent("profile_action")
                event.putParam("is_self", seeAllCreatorsFragment.dataLoaded)
                event.putParam(
                    "profile_id",
                    seeAllCreatorsFragment.user?.id
                        ?: seeAllCreatorsFragment.profileId
                )
                event.putParam("status", "help-clicked")
                event.send()

                seeAllCreatorsFragment.sendFeedback()
            } else {

                seeAllCreatorsFragment.viewModel
                    ?.pingServer(
                        ProfileClickHandler(
                            1,
                            seeAllCreatorsFragment
                        )
                    )
            }


            return true
        }

        if (item.itemId == R.id.settings) {
            // Settings opens only under a ContainerFragment parent, which hosts SettingsFragment;
            // otherwise neither the event nor the navigation happens, though the click is still
            // consumed.
            if (seeAllCreatorsFragment.parentFragment is ContainerFragment) {

                val event = AnalyticsLogger.createEvent("profile_action")
                event.putParam("is_self", seeAllCreatorsFragment.dataLoaded)
                event.putParam(
                    "profile_id",
                    seeAllCreatorsFragment.user?.id
                        ?: seeAllCreatorsFragment.profileId
                )
                event.putParam("status", "settings-clicked")
                event.send()

                (seeAllCreatorsFragment.parentFragment as ContainerFragment).addFragment(
                    SettingsFragment(),
                    "i"
                )
            }
            return true
        } else if (
            item.itemId == R.id.approveDisapprove
        ) {
            // A null user or null flag counts as not approved, so the dialog offers to add the
            // rating; only an explicit true offers removal.
            val approved = seeAllCreatorsFragment.user?.isQualityApproved
            val titleImage = true
            val titleText =
                when (approved == true) {
                    true -> "Remove quality rating for this user"
                    false -> "Add quality rating for this user"
                }

            // The message body is the user's name, falling back to a generic label when hasName()
            // is false or the user is null.
            val name = if (seeAllCreatorsFragment.user?.hasName() == true) {
                seeAllCreatorsFragment.user?.name!!
            } else {
                seeAllCreatorsFragment.getString(R.string.elsator_user)
            }

            val message = name
            ActionBottomSheetDialog(
                R.layout.bs_dialog_alert, message, titleText,
                titleImage, seeAllCreatorsFragment.layoutInflater,
                seeAllCreatorsFragment.requireContext(),
                true, true,
                seeAllCreatorsFragment.getString(android.R.string.ok),
                seeAllCreatorsFragment.getString(android.R.string.cancel),
                QualityRateDialogListener(
                    seeAllCreatorsFragment
                )
            ).show()
            return true
        } else if (item.itemId == R.id.blockUser) {
            // A missing or finishing activity returns early, before requireContext, which throws
            // when the fragment is not attached.
            if (seeAllCreatorsFragment.activity == null || seeAllCreatorsFragment.activity?.isFinishing == true) return true

            // The dialog is kept in reportDialog on the fragment, the same field the report item
            // uses, so a later dialog replaces the reference to this one.
            seeAllCreatorsFragment.reportDialog = BottomSheetDialog(
                seeAllCreatorsFragment.requireContext(),
                R.style.BottomSheetDialog
            )

            val binding = BlockUserDialogBinding
                .inflate(seeAllCreatorsFragment.layoutInflater)

            binding.blockTitleView.text =
                seeAllCreatorsFragment.getString(
                    R.string.block_this_user1,
                    seeAllCreatorsFragment.user?.name
                )


            // Done and close get ProfileMenuClickListener with kinds 2 and 3, which select their
            // action inside that listener.
            binding.doneButton.setOnClickListener(
                ProfileMenuClickListener(
                    2,
                    seeAllCreatorsFragment
                )
            )

            // If the close button's mRootLyt is null, no close listener is attached.
            binding.closeButton.mRootLyt?.setOnClickListener(
                ProfileMenuClickListener(
                    3,
                    seeAllCreatorsFragment
                )
            )

            seeAllCreatorsFragment.reportDialog?.setContentView(binding.rootView)

            seeAllCreatorsFragment.reportDialog?.show()

            // Soft input is forced hidden after show, once the dialog's window exists.
            seeAllCreatorsFragment.reportDialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )

            // Dismissal goes to DismissListener(9); the category and report dialogs register the
            // same listener kind.
            seeAllCreatorsFragment.reportDialog?.setOnDismissListener(
                DismissListener(
                    9
                )
            )
            return true
        } else if (item.itemId == R.id.updateCategory) {

            if (seeAllCreatorsFragment.activity == null || seeAllCreatorsFragment.activity?.isFinishing == true) return true

            // categories is read from AppPrefs, and the same list object is later filled by the
            // fetch below.
            val categories = AppPrefs.categories
            seeAllCreatorsFragment.moreOptionsDialog = BottomSheetDialog(
                seeAllCreatorsFragment.requireContext(),
                R.style.BottomSheetDialog
            )

            val binding = ReportDialogBinding
                .inflate(seeAllCreatorsFragment.layoutInflater)

            val innerRecyclerView = binding.reportRcv
            val btnDone = binding.done
            binding.title.text =
                seeAllCreatorsFragment.getString(R.string.select_category)
            btnDone.text = seeAllCreatorsFragment.getString(R.string.done)
            // The adapter sits in a Ref.ObjectRef so the done-button listener and the recycler
            // view reach the same adapter object.
            val itemAdapter = Ref.ObjectRef<Any?>()
            itemAdapter.element =
                CategoryAdapter2(
                    seeAllCreatorsFragment.requireContext(),
                    categories,
                    null,
                    ReportSelectionHandler(
                        binding,
                        seeAllCreatorsFragment,
                        0
                    )
                )

            // ActionClickListener and ReportSelectionHandler get mode 0 here and 1 in the report
            // dialog, so each class serves both dialogs.
            btnDone.setOnClickListener(
                ActionClickListener(
                    seeAllCreatorsFragment,
                    itemAdapter,
                    binding,
                    0
                )
            )

            binding.cancel.mRootLyt?.setOnClickListener(
                ProfileMenuClickListener(
                    5,
                    seeAllCreatorsFragment
                )
            )

            // A flexbox layout wraps items across rows; fixed size is off because the item count
            // changes when categories arrive.
            val flexboxLayoutManager = FlexboxLayoutManager(innerRecyclerView.context)
            innerRecyclerView.layoutManager = flexboxLayoutManager
            innerRecyclerView.setHasFixedSize(false)
            innerRecyclerView.adapter =
                itemAdapter.element as RecyclerView.Adapter<*>?
            // Only the series forms store the categories, so with none stored they are fetched.
            val requester = seeAllCreatorsFragment.viewModel?.requester
            // The request runs on the io scheduler and delivers on the main thread, where the
            // response's categories, or none if the body is null, are appended to the list handed
            // to the adapter before a full redraw; errors are ignored, leaving the list empty. The
            // subscription is added to the requester's mAppDisposable.
            if (categories.isEmpty() && requester != null) requester.mAppDisposable.add(
                requester.mApiService.getAllCategories(HashMap())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        categories.addAll(response.body()?.categories ?: listOf())
                        innerRecyclerView.adapter?.notifyDataSetChanged()
                    }, { })
            )

            seeAllCreatorsFragment.moreOptionsDialog?.setContentView(binding.root)

            seeAllCreatorsFragment.moreOptionsDialog?.show()

            seeAllCreatorsFragment.moreOptionsDialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )

            seeAllCreatorsFragment.moreOptionsDialog?.setOnDismissListener(
                DismissListener(
                    9
                )
            )
            return true
        } else if (item.itemId == R.id.report) {
            if (seeAllCreatorsFragment.activity == null || seeAllCreatorsFragment.activity?.isFinishing == true) return true

            // Report reasons come as JSON from the remote config key report_issue_reasons and are
            // parsed by Moshi as List<ReportIssue>; a JSON null yields an empty list, so the
            // dialog opens with no reasons.
            val string = RemoteConfigHelper.getString3("report_issue_reasons")
            val pType = Types.newParameterizedType(
                List::class.java,
                ReportIssue::class.java
            )
            val orThrow = ApiClient
                .getMoshi()
                .adapter<List<ReportIssue>>(pType)
            val fromJson =
                orThrow.fromJson(string)
            val issues = fromJson ?: emptyList()
            seeAllCreatorsFragment.reportDialog = BottomSheetDialog(
                seeAllCreatorsFragment.requireContext(),
                R.style.BottomSheetDialog
            )

            val binding = ReportDialogBinding
                .inflate(seeAllCreatorsFragment.layoutInflater)

            val innerRecyclerView = binding.reportRcv

            val itemAdapter = Ref.ObjectRef<Any?>()
            itemAdapter.element =
                ReportIssueAdapter(
                    seeAllCreatorsFragment.requireContext(),
                    issues,
                    ReportSelectionHandler(
                        binding,
                        seeAllCreatorsFragment,
                        1
                    )
                )


            binding.done.setOnClickListener(
                ActionClickListener(
                    seeAllCreatorsFragment,
                    itemAdapter,
                    binding,
                    1
                )
            )

            // Cancel uses ProfileMenuClickListener kind 6 here, as the category dialog's cancel
            // uses kind 5.
            binding.cancel.mRootLyt?.setOnClickListener(
                ProfileMenuClickListener(
                    6,
                    seeAllCreatorsFragment
                )
            )

            val flexboxLayoutManager = FlexboxLayoutManager(innerRecyclerView.context)
            innerRecyclerView.layoutManager = flexboxLayoutManager
            innerRecyclerView.setHasFixedSize(false)
            innerRecyclerView.adapter =
                itemAdapter.element as RecyclerView.Adapter<*>?

            seeAllCreatorsFragment.reportDialog?.setContentView(binding.root)

            seeAllCreatorsFragment.reportDialog?.show()

            seeAllCreatorsFragment.reportDialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )

            seeAllCreatorsFragment.reportDialog?.setOnDismissListener(
                DismissListener(
                    9
                )
            )
            return true
        } else if (item.itemId == R.id.alerts) {

            val notificationCentreFragment = NotificationCentreFragment()
            // alerts and library add their fragments with tag "d" and the subscription screen with
            // "b", through the fragment's own addFragment rather than a parent container.
            seeAllCreatorsFragment.addFragment(notificationCentreFragment, "d")
            return true

        } else if (item.itemId == R.id.mySubscription) {

            // These events carry only status, with no is_self or profile_id.
            val event = AnalyticsLogger.createEvent("profile_action")
            event.putParam("status", "subscription_clicked")
            event.send()

            val dialog = SubscriptionDetailFragment2.newInstance()

            seeAllCreatorsFragment.addFragment(dialog, "b")
            return true

        } else if (item.itemId == R.id.library) {

            val event = AnalyticsLogger.createEvent("profile_action")
            event.putParam("status", "library_clicked")
            event.send()
            val fragment = SavedLibraryFragment()
            seeAllCreatorsFragment.addFragment(fragment, "d")
            return true

        } else if (item.itemId == R.id.share) {
            val user = seeAllCreatorsFragment.user ?: return true
            seeAllCreatorsFragment.createShareManager(
                user,
                "*",
                "share-all",
                "profile",
                seeAllCreatorsFragment.sourceSection
            )

            return true

        }
        // Any other item id is still reported as handled.
        return true
    }

    /**
     * Swipe-to-refresh handler: kind 12 is a home tab, 17 the creator list, 19 history, and any
     * other kind a user's series list.
     */
    override fun onRefresh() {
        when (kind) {
            12 -> {
                val fragment = target as HomeInnerTabFragment
                // The reason string tells refreshTab the reload came from a swipe.
                fragment.refreshTab("swiped_to_refresh")
            }

            17 -> {
                val fragment = target as SeeAllCreatorsFragment
                fragment.users?.clear()
                // The swipe spinner is stopped at once and the progress bar shown instead while
                // page 1 loads.
                fragment.binding.swipeToRefresh.isRefreshing = false
                fragment.binding.progressBar.visibility = View.VISIBLE

                val adapter0 = fragment.adapter
                // Paging restarts: items cleared, page set to 1 and isFetching cleared so the
                // adapter can request further pages after the reload; each step is skipped when
                // adapter is null.
                adapter0?.items?.clear()
                adapter0?.page = 1
                adapter0?.isFetching = false
                adapter0?.notifyDataSetChanged()

                // Page 1 is fetched for the current category's slug, or with a null slug when no
                // category is set.
                fragment.viewModel?.fetchCreators(1, fragment.category?.slug)

                AnalyticsLogger.createEvent("see_all_creators_category_refreshed")
                    .send()
            }

            19 -> {
                val fragment = target as HistoryFragment
                fragment.binding.swipeToRefresh.isRefreshing = false
                fragment.binding.emptyView.root.visibility = View.GONE
                fragment.adapter.reset()
                // loadFirstPage() puts the view model's state back to Loading before page 1 is
                // requested, so the incoming result is handled as a fresh load.
                fragment.viewModel.loadFirstPage()
            }

            else -> {
                val fragment = target as UserSeriesFragment
                fragment.items?.clear()
                fragment.binding.swipeToRefresh.isRefreshing = false
                fragment.binding.progressBar.visibility = View.VISIBLE

                // Both adapters are reset; either one being null is skipped.
                fragment.seriesAdapter?.reset()
                fragment.gridAdapter?.reset()

                val parent = fragment.parentFragment
                // The reload goes through the parent SelfProfileFragment's view model; under any
                // other parent the list is cleared and the progress bar shown, but no page is
                // requested here.
                if (parent is SelfProfileFragment) {
                    (fragment.parentFragment as SelfProfileFragment)
                        .viewModel?.loadSeriesPage(
                            fragment.userId,
                            1
                        )
                }

                // profile_refreshed is sent on every refresh of this kind, whether or not a load
                // was requested.
                AnalyticsLogger.createEvent("profile_refreshed")
                    .send()

            }
        }
    }

    /**
     * Kinds 0, 1, 7 and 8 name their target types and any other kind treats target as
     * ChatActionHandler; in every branch the task result is passed on unchanged.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            0 -> {
                val bottomContainerFragment = target as app.popularshows.ActionDispatcher
                bottomContainerFragment.invoke(value)
            }

            1 -> {
                (target as androidx.room.AppUpdateOrVideoQueryCallback).invoke(value)
            }

            7 -> {
                (target as PhoneAuthHintHandler).invoke(value)
            }

            8 -> {
                (target as androidx.room.AppCallbackDispatcher).invoke(value)
            }

            else -> {
                (target as ChatActionHandler).invoke(value)
            }
        }
    }

}
