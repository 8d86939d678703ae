/*
 * Routes one two-argument click callback to many screens: each EventDispatcher pairs a receiver
 * object with an integer kind, and invoke picks the branch for that kind, casts the receiver and
 * both arguments, then runs that screen's tap handling. Most branches first log an analytics event
 * through AnalyticsLogger and then navigate (detail fragments, series, paywall, payment or chat
 * screens), rewrite view-model or fragment state, or forward to a listener the receiver holds. The
 * kind must agree with the receiver type chosen when the instance is built. Arguments are (index,
 * item) in most branches but (item, index) in kinds 2, 4, 7, 9, 10, 13 and 18, so swapping them
 * throws ClassCastException.
 */
package app.adapters

import analytics4.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.R
import com.elsator.android.creatorgpt.GalleZaMetaData
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.LanguageNew
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.expertschat.ExpertInfo
import com.elsator.android.home.CategoryChipsHomeView
import libraryui.MyLibraryEvent
import com.elsator.android.mylibrary.row.MyLibraryRowView
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.shows.ShowUiModel
import com.elsator.android.views.aiChat.ChatBotPerplexityAdapter
import com.elsator.android.views.commonAdapter.HomeDataItemAdapter
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.newAndHot.NewAndHotInnerTabFragment
import com.elsator.android.views.newAndHot.ui.NewReleaseItem
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.phoneAuth.LanguageSelectActivity
import com.elsator.android.views.phoneAuth.PhoneAuthState
import com.elsator.android.views.videoActivity.GalleZaUiState
import com.elsator.android.views.videoActivity.GalleZaView
import app.popularshows.PopularShowsFragment
import app.popularshows.ShowDetailFragment
import app.shows.ShowsListFragment
import app.shows.ShowsUiState
import app.player2.HomeItemBinder
import app.player2.PlayerFragment
import app.comments.CommentOptionSelector
import app.expertlist.ExpertsChatFragment
import app.language.sheet.LanguageSheetFragment
import app.rejection.SeriesInfoFragment
import app.series2.SeriesUiState
import com.elsator.android.expertschat.ui.ExpertUiModel
import galleza.GalleZaDialog
import events2.Event
import events2.EventBus
import app.model4.AppEvent
import app.model4.ReviewStatus

/** Two-argument callback that routes to the handler selected by [type] on [target]. */
class EventDispatcher(
    val target: Any,
    val type: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Every branch casts target, p1 and p2 to fixed types, so a callback built with a mismatched
     * type code throws ClassCastException. Branch 4 returns the delegate's result;
     * all others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only the listed kinds have their own branch; any other value, such as 0, 3, 11, 12 or
        // 19, falls into the else branch and casts target to ExpertsChatFragment.
        when (type) {
            // 0: a home row's series tap (CommonSeriesAdapter.SeriesViewHolder, absent); nothing builds kind 0.
            1 -> {
                val viewHolder = target
                val position = p1 as Int
                val item = p2 as Show
                // Passes the position and show to the adapter's listener unchanged; nothing is
                // logged for this kind.
                with(viewHolder as HomeDataItemAdapter) { listener.onItemAction(position, item) }
            }

            2 -> {
                val fragment = target as PopularShowsFragment
                val show = p1 as Show
                // The cast still runs even though the value is not read, so a non-Int second
                // argument throws here.
                @Suppress("UNUSED_VARIABLE")
                val index = p2 as Int

                val event = AnalyticsLogger.createEvent("show")
                event.putParam("status", "popular_show_clicked")
                event.putParam("show_slug", show.slug)
                event.putParam("show_id", show.id)
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("source_section", fragment.sourceSection)
                event.send()

                // The last argument is null here, while kind 8 passes the loaded category; source
                // screen and section come straight from the fragment.
                val showDetailFragment = ShowDetailFragment.newInstance(
                    show,
                    fragment.sourceScreen,
                    fragment.sourceSection,
                    null
                )
                // Pushes the detail screen on top of the list under the tag "h", the same tag kind
                // 8 uses.
                fragment.addFragment(showDetailFragment, "h")
            }
            // 3: a prompt tap of AiCardStackChatActivity, which hands PromptV2Adapter its own lambda; nothing builds kind 3.
            4 -> {
                val adapter = target as ChatBotPerplexityAdapter
                // Both casts accept null, so a null prompt or index fails at the !! below with
                // NullPointerException rather than at the cast.
                val prompt = p1 as String?
                val index = p2 as Int?
                return adapter.onClick(prompt!!, index!!)
            }

            5 -> {
                val fragment = target as NewAndHotInnerTabFragment
                val position = p1 as Int
                val item = p2 as NewReleaseItem.NewRelease

                val event = AnalyticsLogger.createEvent("series_open")
                event.putParam("source_screen", fragment.sourceScreen)
                event.putParam("series_id", item.series.id)
                event.putParam("series_title", item.series.title)
                event.putParam("series_slug", item.series.slug)
                event.putParam("meta", item.series.meta)
                event.putParam("status", "series_clicked")
                // The section is the tab slug, or null when the fragment has no tab.
                event.putParam("source_section", fragment.elsatorTab?.slug)
                event.send()

                // Copies the popup from the hosting MainActivity on the first tap so later taps
                // reuse it; under any other host activity the field stays null and locked items go
                // to the paywall.
                if (fragment.subsRestartPopup == null) {
                    if (fragment.activity is MainActivity) {
                        fragment.subsRestartPopup = (fragment.activity as MainActivity).subsRestartPopup
                    }
                }
                // Unlocked series open directly; locked ones go either to the restart-mandate
                // event when a popup exists, or to the paywall.
                if (!item.isLocked) {
                    fragment.openSeries(
                        item.series,
                        fragment.sourceScreen,
                        sourceSection = fragment.elsatorTab?.slug
                    )
                } else {
                    if (fragment.subsRestartPopup != null) {
                        // The event carries the source screen twice, falling back to "new_n_hot"
                        // when it is null, and an empty string when there is no tab slug.
                        EventBus.post(
                            Event(
                                AppEvent.MANDATE_RESTART_POPUP,
                                fragment.sourceScreen ?: "new_n_hot",
                                fragment.elsatorTab?.slug ?: "",
                                fragment.sourceScreen ?: "new_n_hot",
                                item.series
                            )
                        )
                    } else {
                        // The tapped position is passed as the third argument; kind 17 passes null
                        // in that slot.
                        fragment.addPaywallFragment(
                            item.series,
                            null,
                            position,
                            fragment.sourceScreen,
                            fragment.elsatorTab?.slug,
                            null
                        )
                    }
                }
            }
            6 -> {
                val view = target
                val index = p1 as Int
                val data = p2 as HomeDataItem
                with(view as CategoryChipsHomeView) {
                    // The listener is nullable, so without one the chip tap is dropped and nothing
                    // is logged.
                    categoryClickListener?.invoke(index, data)
                }
            }
            7 -> {
                val view = target as GalleZaView
                val prompt = p1 as String
                @Suppress("UNUSED_VARIABLE")
                val index = p2 as Int
                val iClickListener = view.clickListener
                // With no click listener the branch returns early, so neither the analytics event
                // nor the chat screen happens.
                val clickListener = iClickListener ?: return Unit
                // The listener must be a HomeItemBinder; any other listener type throws
                // ClassCastException.
                val homeItemBinder = clickListener as HomeItemBinder
                val homeDataItem = homeItemBinder.item

                val event = AnalyticsLogger.createEvent("creator_chat")
                event.putParam("status", "creator_chat_prompt_clicked")
                event.putParam("source_screen", homeItemBinder.viewModel.sourceScreen)
                event.putParam("source_section", homeItemBinder.viewModel.sourceSection)
                event.putParam("series_id", homeItemBinder.viewModel.series?.id)
                event.putParam("video_id", homeItemBinder.viewModel.currentVideo?.id)
                event.putParam("show_slug", homeItemBinder.viewModel.show?.slug)
                // Only the first 100 characters are logged, for example a 250-character prompt is
                // sent as 100, while the full prompt goes into selectedPrompt below.
                event.putParam("prompt", prompt.take(100))
                event.send()

                // Missing item fields become empty strings or false in the UI state, and the retry
                // count becomes 10 when the item has none.
                PlayerFragment.openGalleZa(
                    homeItemBinder.viewModel,
                    GalleZaMetaData(
                        sourceScreen = homeItemBinder.viewModel.sourceScreen,
                        sourceSection = "nudge_prompt",
                        galleZaUiState = GalleZaUiState(
                            homeDataItem.displayName ?: "",
                            homeDataItem.avatar ?: "",
                            homeDataItem.bio ?: "",
                            homeDataItem.isOnline ?: false,
                            emptyList(),
                            "",
                            homeDataItem.chatCta ?: "",
                            false,
                            false
                        ),
                        selectedPrompt = prompt,
                        seriesSlug = homeItemBinder.viewModel.series?.slug ?: "",
                        maxRetryCount = homeDataItem.maxRetryCount ?: 10
                    )
                )
            }
            8 -> {
                val fragment = target as ShowsListFragment
                val index = p1 as Int
                val uiModel = p2 as ShowUiModel

                val event = AnalyticsLogger.createEvent("show")
                event.putParam("status", "show_clicked")
                event.putParam("show_slug", uiModel.show.slug)
                // The screen name gets a "_list" suffix, so "home" is logged as "home_list";
                // section_slug repeats the show slug.
                event.putParam("source_screen", "${fragment.sourceScreen}_list")
                event.putParam("source_section", fragment.sourceSection)
                event.putParam("section_slug", uiModel.show.slug)
                event.putParam("index", index)
                event.send()

                // The event is already sent by this point, so a tap while the list is not in the
                // Shows state is still logged but opens nothing.
                val loaded = fragment.showsViewModel.state.value as? ShowsUiState.Shows ?: return Unit
                val category = loaded.category.category
                val show = uiModel.show
                val showDetailFragment = ShowDetailFragment.newInstance(
                    show,
                    "${fragment.sourceScreen}_list",
                    "category_show_list",
                    category
                )
                fragment.addFragment(showDetailFragment, "h")
            }
            9 -> {
                val context = target
                val item = p1 as String
                @Suppress("UNUSED_VARIABLE")
                val index = p2 as Int
                with(context as EditProfileActivity) {
                    // The tapped label is compared with the localized gallery and camera strings;
                    // any other label logs nothing, and this branch only logs.
                    if (item == getString(R.string.gallery)) {
                        AnalyticsLogger.createEvent("edit_profile_gallery_clicked").send()
                    } else if (item == getString(R.string.camera)) {
                        AnalyticsLogger.createEvent("edit_profile_camera_clicked").send()
                    }
                }
            }
            10 -> {
                val selector = target
                // p2 is read before p1, but the selector still receives (item, index).
                val index = p2 as Int
                val item = p1 as String
                with(selector as CommentOptionSelector) { invoke(item, index) }
            }

            // kind 11 was kotlinx SafeCollector's own context-check lambda; the library runs its own copy.
            // kind 12 was kotlinx-coroutines CompletableDeferred's future-completion lambda; the library runs its own copy.

            13 -> {
                val fragment = target as GalleZaDialog
                val suggestion = p1 as String
                @Suppress("UNUSED_VARIABLE")
                val index = p2 as Int

                // Unlike kind 7 this logs series_slug from the dialog metadata, and every
                // metadata-based parameter is null when the dialog has no metadata.
                val event = AnalyticsLogger.createEvent("creator_chat")
                event.putParam("status", "creator_chat_prompt_clicked")
                event.putParam("source_screen", fragment.metadata?.sourceScreen)
                event.putParam("source_section", fragment.metadata?.sourceSection)
                event.putParam("series_slug", fragment.metadata?.seriesSlug)
                event.putParam("prompt", suggestion.take(100))
                event.send()

                // The full, untruncated suggestion is sent as the chat query.
                fragment.viewModel.sendQuery(suggestion)
            }

            14 -> {
                val activity = target
                val index = p1 as Int
                val item = p2 as LanguageNew

                val viewModel = (activity as LanguageSelectActivity).viewModel

                val event = AnalyticsLogger.createEvent("select_language")
                event.putParam("selected_language", item.value)
                event.putParam("position", index)
                event.send()

                // The selection only changes in SuccessState; in any other state the event is
                // still logged but the list is left as is.
                val currentState = viewModel.state.value
                if (currentState is PhoneAuthState.SuccessState) {
                    // Matches by value, so every entry equal to the tapped value becomes selected
                    // and all others are cleared; two entries with the same value would both be
                    // selected.
                    val updatedLanguages = currentState.data.map { lang ->
                        if (lang.value == item.value) {
                            lang.copy(isSelected = true)
                        } else {
                            lang.copy(isSelected = false)
                        }
                    }

                    // Writes through the backing state; the flag is true when at least one entry
                    // matched, and false if the tapped language is no longer in the list.
                    viewModel._state.value =
                        PhoneAuthState.SuccessState(updatedLanguages, updatedLanguages.any { it.isSelected })
                }
            }
            15 -> {
                val view = target
                val index = p1 as Int
                val state = p2 as SeriesUiState
                with(view as MyLibraryRowView) {
                    // Nothing happens when the row has no listener. Otherwise the row's listener
                    // gets the tapped series with the row title, as the row itself reports it.
                    clickListener?.onEvent(MyLibraryEvent.OnSeriesClick(state, binding.title.text?.toString()))
                }
            }

            16 -> {
                val fragment = target as LanguageSheetFragment
                @Suppress("UNUSED_VARIABLE")
                val index = p1 as Int
                val lang = p2 as LanguageNew

                // Same single-selection rebuild as kind 14, but on the fragment's own list and
                // without analytics.
                val newList = fragment.languages.map { item ->
                    if (item.value == lang.value) {
                        item.copy(isSelected = true)
                    } else {
                        item.copy(isSelected = false)
                    }
                }
                // The field is updated before the adapter so both hold the same list; with no
                // adapter only the field changes.
                fragment.languages = newList
                fragment.languageAdapter?.setData(newList)
            }

            17 -> {
                val fragment = target as SavedAndLikedFragment
                @Suppress("UNUSED_VARIABLE")
                val index = p1 as Int
                val series = p2 as Series

                val event = AnalyticsLogger.createEvent("series_open")
                event.putParam("series_id", series.id)
                event.putParam("series_title", series.title)
                event.putParam("series_slug", series.slug)
                event.putParam("meta", series.meta)
                event.putParam("status", "series_clicked")
                event.putParam("source_screen", fragment.sourceScreen)
                event.send()

                // With the horizontal-tab flag on, "library_saved" maps to "saved_tab" and any
                // other screen to "liked_tab"; with the flag off or no config the section is null.
                val sourceSection = if (fragment.config?.showHorizontalTabInLibrary == true) {
                    if (fragment.sourceScreen == "library_saved") "saved_tab" else "liked_tab"
                } else null

                if (!series.isSeriesLocked) {
                    fragment.openSeries(
                        series,
                        fragment.sourceScreen,
                        sourceSection,
                        null
                    )
                } else {
                    // Locked series go to the paywall with a null position, unlike kind 5, which
                    // passes the tapped position.
                    fragment.addPaywallFragment(
                        series,
                        null,
                        null,
                        fragment.sourceScreen,
                        sourceSection,
                        null
                    )
                }
            }

            18 -> {
                val fragment = target as SeriesInfoFragment
                @Suppress("UNUSED_VARIABLE")
                val index = p2 as Int
                // A null first argument throws NullPointerException here.
                val value = p1!!

                // The value is compared with each status label and the matching slug is sent; a
                // value matching no label does nothing.
                when (value) {
                    ReviewStatus.APPROVED.label -> fragment.sendLikeAction(ReviewStatus.APPROVED.slug)
                    ReviewStatus.REJECTED.label -> fragment.sendLikeAction(ReviewStatus.REJECTED.slug)
                    ReviewStatus.PENDING.label -> fragment.sendLikeAction(ReviewStatus.PENDING.slug)
                }
            }

            else -> {
                val fragment = target as ExpertsChatFragment
                @Suppress("UNUSED_VARIABLE")
                val index = p1 as Int
                val expert = p2 as ExpertUiModel

                // The price flag alone decides between the payment path and the direct chat path.
                val isPaymentRequired = expert.showPrice
                val expertName = expert.name
                val expertId = expert.id
                val botType = expert.freshChatBotTag

                if (isPaymentRequired) {
                    val event =
                        AnalyticsLogger.createEvent("live_chat").apply {
                            putParam("status", "expert_list_screen_item_clicked")
                            putParam("expert_id", expertId)
                            putParam("expert_name", expertName)
                            putParam("payment_required", true)
                            // plan_id is null when the expert has no premium plan, and the payment
                            // screen below gets that same plan value.
                            putParam("plan_id", expert.premiumPlan?.id)
                        }
                    event.send()

                    PaymentActivityV3.start(
                        context = fragment.requireActivity(),
                        plan = expert.premiumPlan,
                        sourceScreen = "experts_chat",
                        sourceSection = "experts_chat",
                        expertInfo = ExpertInfo(
                            name = expertName,
                            id = expertId,
                            freshChatBotTag = botType
                        )
                    )
                } else {
                    val event =
                        AnalyticsLogger.createEvent("live_chat").apply {
                            putParam("status", "expert_list_screen_item_clicked")
                            putParam("expert_id", expertId)
                            putParam("expert_name", expertName)
                            putParam("payment_required", false)
                            putParam("bot_type", botType)
                        }
                    event.send()

                    // A free expert without a bot tag is still logged, but no conversation is
                    // opened.
                    if (botType != null) {
                        Freshchat.showConversations(
                            fragment.requireActivity(),
                            fragment.createFreshChatOptions(botType)
                        )
                    }
                }
            }
        }
        // Every branch except kind 4 and the early returns in kinds 7 and 8 ends here with Unit.
        return Unit
    }
}
