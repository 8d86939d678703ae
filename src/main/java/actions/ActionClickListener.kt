/*
 * One View.OnClickListener routes clicks for many unrelated views, view models, fragments and
 * activities. Each instance holds a target object and an integer kind, and onClick casts the
 * target to the type that kind expects, then runs that branch's behaviour on it. Most branches
 * forward to a listener, lambda, interaction bridge or fragment held by the target, log an
 * analytics event, or close the owning screen. Nothing is kept between clicks; every value is read
 * from the target at click time. Each branch casts without checking, so a target of the wrong type
 * for its kind throws ClassCastException, and any kind not listed falls to the else branch, which
 * expects a GridSeriesModel.
 */
package actions

import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.elsator.android.creatorgpt.adapter.PromptMessageModel
import com.elsator.android.mylibrary.epoxy.EmptyLibraryView
import com.elsator.android.views.SimpleImageDisplayActivity
import com.elsator.android.views.VideoTestActivity
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.onboarding.OnboardingActivityV5
import com.elsator.android.views.payout.SubsRenewalActivity
import com.zomato.chatsdk.activities.MediaShowcaseActivity
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import com.zomato.ui.atomiclib.snippets.RatingItemView
import app.chat.ui.ActionListView
import app.chat.ui.AudioPlayerView
import audio.player.AudioPlayerViewModel
import app.chat.ui.BaseChatBubbleView
import app.chat.ui.ChatTextSnippetView
import app.chat.ui.DocBubbleView
import app.chat.model5.DocBubbleData
import app.chat.ui.MediaGridView
import app.chat.ui.SingleSelectOptionView
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatWindowBridge
import app.chat.ui3.ChatUiUtils
import app.chat.model4.ActionType
import app.chat2.ChatFragment
import app.chat2.QuickPillsListener
import app.zalvozo.ChatSdkInit
import app.dispatch.ActionDispatcher
import app.analytics3.Analytics
import app.theme.AppHelper
import analytics4.AnalyticsLogger
import auth.ApiClient
import app.profile2.ProfileFragment
import app.profile.ui.SelfProfileFragment
import app.intro.video.PostPaymentVideoFragment
import app.categories.ui.CategoriesFragment
import app.explore.intentplaylist.IntentCardModel
import app.explore.intentplaylist.IntentPlaylistParentFragment
import app.phoneauth.LanguageRowModel
import app.series2.GridSeriesModel
import expert.prompts.LearningJourneyChatFragment
import category.CategoryChipModel
import radiobutton.model.RadioButtonType8View
import java.io.Serializable

/**
 * target is typed Any so one class can serve every kind; the bare cast that opens each branch also
 * smart-casts target for the rest of that branch.
 */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                target as UploadItemViewHolder
                // An unbound holder (item still null) ignores the tap; otherwise this takes the
                // same retry path as the holder's own retryLayout listener.
                target.item?.let { data ->
                    target.listener?.onRetry(data)
                }
            }

            1 -> {
                target as OnboardingActivityV5
                val state = target.binding

                // Progress is shown below before the save starts, so once it is visible further
                // taps submit nothing until something hides it again.
                if (!state.states.isProgressShown()) {
                    val properties = AnalyticsLogger.createEvent("onboarding")
                    properties.putParam("status", "items_submitted")
                    properties.putParam("source_screen", target.sourceScreen)
                    properties.putParam("facebook_deep_link", target.facebookDeepLink)
                    properties.putParam("campaign_uri", target.campaignUri)
                    // Gson serialises the selected channels as JSON text; with no adapter the
                    // value is null and Gson writes the text "null".
                    properties.putParam(
                        "selected_ids",
                        ApiClient.getGson().toJson(target.adapter?.selectedChannels)
                    )

                    properties.send()

                    val binding = target.binding
                    binding.states.showProgress()

                    target.viewModel?.saveOnboardingChannels(
                        target.adapter?.selectedChannels
                    )
                }
            }

            2 -> {
                target as MediaGridView
                // Each early return below leaves the click silently unhandled: no interaction, a
                // cleared fragment reference, a detached fragment, or an activity that is gone or
                // closing.
                val interaction = target.getInteraction() ?: return
                val mediaList = target.data2?.mediaList
                // The interaction must be a ChatWindowBridge and the referenced fragment a
                // ChatFragment, otherwise the casts throw.
                val fragment = (interaction as ChatWindowBridge).fragmentRef.get() as ChatFragment? ?: return
                if (!fragment.isAdded) return
                val activity = fragment.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) return
                // Prefer the held context, fall back to the SDK's application context
                val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
                // For three media items the title is "3 " followed by the chat_attachments string;
                // with no list only the string remains, and with no context that part is empty.
                val title = (mediaList?.size?.let { "$it " } ?: "") +
                    (context?.resources?.getString(R.string.chat_attachments) ?: "")
                // A list that is not Serializable is sent as a null extra rather than failing.
                val mediaListCompact = mediaList as? Serializable
                val intent = Intent(fragment.context, MediaShowcaseActivity::class.java)
                    .putExtra("ATTACHMENT_DATA", mediaListCompact)
                    .putExtra("HEADER_TEXT", title)
                fragment.context?.let { ctx -> ContextCompat.startActivity(ctx, intent, null) }
            }

            3 -> {
                target as AudioPlayerView
                // Tapping calls onCleared on the player's view model directly; it must be an
                // AudioPlayerViewModel or the cast throws.
                target.viewModel?.let { (it as AudioPlayerViewModel).onCleared() }
            }

            4 -> {
                target as BottomActionBannerSnippet
                if (view != null) {
                    ChatUiUtils.performHapticTap(view)
                }
                // A banner without an actionable button still reports an action, using an empty
                // string.
                target.interaction?.onAction(target.data?.actionableButton?.action ?: "")
            }

            5 -> {
                target as ChatTextSnippetView
                // With no bound data the whole onClick returns here.
                target.interaction?.onSnippetClicked(target.data ?: return)
            }

            6 -> {
                target as DocBubbleView

                val current = target.currentData as? DocBubbleData
                // The downloading flag set further down makes repeated taps do nothing while a
                // download is in progress; data of another type fails the next check and returns.
                if (current != null && current.downloading) return
                val requestKey = current?.key ?: return
                val interactionBridge = target.interaction ?: return
                interactionBridge as ChatWindowBridge
                val fragmentRef = interactionBridge.fragmentRef
                // When the bridge resolves nothing for this key, a non-network path is stored
                // against the displayed file name, while a network URL marks both the data and the
                // view as downloading and opens the bridge's action dialog; otherwise the fragment
                // opens the file by key.
                if (interactionBridge.resolveText(requestKey) == null) {
                    val url = current.path
                    if (!URLUtil.isNetworkUrl(url)) {
                        current.displayFileName?.text?.let { label ->
                            interactionBridge.saveLocalPath(requestKey, label)
                        }
                    } else {
                        current.downloading = true
                        target.setDownloading(true)
                        current.let { bubbleData ->
                            interactionBridge.showActionDialog(bubbleData.internalMessageId, bubbleData.path, bubbleData.key)
                        }
                    }
                } else {
                    fragmentRef.get()?.let {
                        (fragmentRef.get() as ChatFragment?)?.openPdf(requestKey)
                    }
                }
            }

            // 7 was an ExpandableBanner expand/collapse toggle through a BannerRunnable that exists nowhere; nothing builds kind 7.

            8 -> {
                target as QuickPillsView
                val data = target.data ?: return
                // This is a hard cast, so a pill whose interaction is missing or of another type
                // throws instead of returning.
                val interaction = target.interaction as QuickPillsSnippet
                val bridge = interaction.interaction ?: return
                bridge as QuickPillsListener
                val title = data.buttonData.text
                Analytics.logEvent("QUICK_PILL_SELECTED", hashMapOf<String?, Any?>("label" to title))
                val action = data.action
                // The pill's single action is wrapped in a list because performActions takes a
                // batch.
                bridge.handler.performActions(listOf(action), ActionType.GENERIC_ACTIONABLE)
            }

            9 -> {
                target as TicketInputSnippet
                target.setInputVisibility(true)
            }

            // Kinds 10, 11 and 12 all build an ActionDispatcher with the same constant 20 and run
            // it on the bridge's fragment; only kind 12 passes child data, the others pass null.
            10 -> {
                target as BaseChatBubbleView
                target.listener?.let { listener ->
                    val data = target.data
                    (listener as ChatWindowBridge).withFragment { ActionDispatcher(null, data, 20)(this) }
                }
            }

            11 -> {
                target as ActionListView

                // Without a host there is neither a haptic tap nor a dispatch.
                target.host?.let { host ->
                    ChatUiUtils.performHapticTap(host)
                    host.listener?.let { listener ->
                        val data = host.data
                        (listener as ChatWindowBridge).withFragment { ActionDispatcher(null, data, 20)(this) }
                    }
                }
            }

            12 -> {
                target as SingleSelectOptionView

                // The option's own childData is captured here and dispatched together with the
                // host's data.
                target.host?.let { host ->

                    val child = target.childData

                    ChatUiUtils.performHapticTap(host)
                    host.listener?.let { listener ->
                        val data = host.data
                        (listener as ChatWindowBridge).withFragment { ActionDispatcher(child, data, 20)(this) }
                    }
                }
            }

            13 -> {
                target as RadioButtonType8View
                // The check is "!= false", so a missing bound data or flag still forwards the tap;
                // only an explicit false skips it.
                if (target.boundData?.shouldShowRadioButton != false) {
                    // The row tap is forwarded to the radio button so its own click handling runs.
                    target.radioButton?.performClick()
                }
            }

            14 -> {
                target as CategoryChipModel
                // Tapping an already selected chip does nothing, so the callback fires only when
                // the selection changes.
                if (!target.data.isSelected) {
                    target.onClickListener.invoke(target.data)
                }
            }

            15 -> {
                target as SimpleImageDisplayActivity
                // The close control goes through normal back handling instead of finishing the
                // activity directly.
                target.onBackPressed()
            }

            16 -> {
                target as VideoTestActivity
                target.onBackPressed()
            }

            17 -> {
                target as WebViewActivity
                target.onBackPressed()
            }

            18 -> {
                target as IntentCardModel
                target.clickListener.invoke()
            }

            19 -> {
                target as IntentPlaylistParentFragment
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behaviour.
                target.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            20 -> {
                target as SubsRenewalActivity

                val event = AnalyticsLogger.createEvent("payment_funnel").putParam("status", "resell_popup_close_clicked").putParam("screen", "resell_popup")
                event.putParam("source_screen", target.sourceScreen)
                event.putParam("source_section", target.sourceSection)
                // The plan id is null when no renewal info is loaded, and the event is still sent.
                event.putParam("plan_id", target.renewInfo?.plan?.id)
                event.send()
                // The event is sent before the activity finishes, while its fields are still
                // readable.
                target.finish()
            }

            21 -> {
                target as LanguageRowModel
                target.clickListener.invoke()
            }

            22 -> {
                target as PromptMessageModel
                target.clickListener.invoke()
            }

            23 -> {
                target as PostPaymentVideoFragment

                // The source screen and section are fixed here, whatever screen opened the video.
                AnalyticsLogger.createEvent("payment_funnel").putParam("status", "skip_cta_clicked").putParam("screen", "welcome_elsator_plus_intro_video").putParam("source_screen", "home").putParam("source_section", "top_nav").send()

                target.closeFragment()
            }

            24 -> {
                target as LearningJourneyChatFragment

                // Only an explicit true selects the new layout; a null config falls through to the
                // older profile screen.
                if (target.config?.isProfilePageNewLayoutEnabled == true) {
                    val fragment = ProfileFragment()
                    target.addFragment(fragment, "q")
                    return
                }
                val user = target.user
                // A missing user opens the profile with id -1.
                val id = if (user != null) user.id else -1
                target.addFragment(
                    SelfProfileFragment.newInstance(
                        id,
                        "home_user_icon"
                    ),
                    "l"
                )
            }

            // 25 was an ActionToast tap (a class that exists nowhere); nothing builds kind 25.

            26 -> {
                target as CategoriesFragment
                // The event goes out before the fragment closes.
                AnalyticsLogger.createEvent("see_all_creators_back_clicked").send()
                target.closeFragment()
            }

            27 -> {
                target as RatingItemView
                target.data
            }

            28 -> {
                target as EmptyLibraryView
                // With no listener set, the tap does nothing.
                target.startWatchingListener?.invoke()
            }

            else -> {
                // This branch also runs for kinds that no branch above names.
                target as GridSeriesModel
                target.clickListener.invoke(target.data)
            }
        }
    }
}
