/*
 * Routes clicks from many list rows, dialogs and screens through one View.OnClickListener class.
 * Whoever creates a ClickDispatcher picks a kind number and passes owner, item and extra in the
 * types that kind's branch casts them to. The when in onClick unpacks those objects and does one
 * of two things: it forwards to the owning adapter's listener with the holder's current position,
 * or it does the work in place, such as toggling selections, updating onboarding controls, logging
 * through EventsManager, following shows or dismissing dialogs. Every cast is an unchecked `as`,
 * so a kind paired with the wrong argument types throws ClassCastException when clicked, not when
 * built.
 */
package app.adapters

import com.elsator.android.manager.EventsManager
import android.app.Dialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Channel
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.User
import com.elsator.android.views.aiChat.ChatBot
import com.elsator.android.views.commonAdapter.PagedAdapter
import com.elsator.android.views.commonAdapter.SelfSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter2
import com.elsator.android.views.commonAdapter.SubscriptionPlanAdapter
import com.elsator.android.views.commonAdapter.FollowersAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.AutopayHelpDialog
import com.elsator.android.views.widgets.UIComponentCardInputField
import com.elsator.android.databinding.FragmentShowDetailBinding
import com.elsator.android.databinding.ItemShowFollowToastBinding
import dialogs.CommonInfoBottomSheet
import dialogs.ActionBottomSheetDialog
import app.chat.ui.ImageBubbleView
import onboarding.adapters.CategoryAdapter
import onboarding.adapters.ChannelAdapter
import app.adapters.ChatBotAdapter
import app.adapters.CategoryAdapter2
import app.adapters.CategoryAdapter as CategoryGridAdapter
import app.adapters.ChatSuggestionAdapter as ChatSuggestionAdapterHolderOwner
import app.payment.VpaValidationCallback
import app.preferences.SharedPrefsHelper
import app.popularshows.ShowDetailFragment
import app.popularshows.UnfollowDialogListener
import app.chat.model5.BubbleData
import app.chat.ui2.ChatWindowBridge

/**
 * Click listener shared by several adapters and screens; [kind] selects which handler runs
 * and [owner], [item] and [extra] carry the objects that handler needs.
 */
class ClickDispatcher(
    val owner: Any?,
    val item: Any?,
    val kind: Int,
    val extra: Any?,
) : View.OnClickListener {

    /**
     * Only kind 17 uses v, as the anchor for its popup menu. Every other branch works only from
     * the constructor arguments.
     */
    override fun onClick(v: View?) {
        // Each kind is a distinct constant, so branch order does not matter. Any value without its
        // own branch falls to else.
        when (kind) {


            // 3: a cancel-reason row tap (CancelSubscriptionViewModel has no CancelViewHolder or onItemClick); nothing builds kind 3.

            5 -> {
                // Kinds 5, 13, 14, 15, 7, 18, 8 and 16 share this shape. The holder passed as
                // extra is the with receiver only so absoluteAdapterPosition can be read at click
                // time. That gives the row's current index even after earlier rows moved, or
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                val self = owner as ChatBotSuggestionAdapter
                val itemStr = item as String
                with(extra as ChatBotSuggestionAdapter.ChatBotSuggestionViewHolder) {
                    self.listener.invoke(itemStr, absoluteAdapterPosition)
                }
            }


            7 -> {
                val self = owner as CategoryGridAdapter
                val itemCat = item as Category
                with(extra as CategoryGridAdapter.CategoryViewHolder) {
                    // The category listener takes the Category first and the position second.
                    self.listener(itemCat, absoluteAdapterPosition)
                }
            }

            23 -> {
                val self = owner as CommonInfoBottomSheet
                val title = item as String
                val description = extra as String
                // Logs which info sheet's action was tapped, with the title and description it was
                // built with as properties, then closes the sheet.
                EventsManager.event("common_info_action_clicked")
                    .addProperty("common_info_title", title)
                    .addProperty("common_info_description", description)
                    .send()
                self.dismiss()
            }

            9 -> {
                val self = owner as FeedbackAdapter
                val reason = item as String
                // The key is the row's position at click time, not its data, so selection follows
                // list indexes.
                val position=(extra as FeedbackAdapter.FeedbackViewHolder).absoluteAdapterPosition
                self.run {
                    // selectedPositions acts as a set of row indexes (value always true). A tap
                    // adds an absent index and removes a present one, so two taps on the same row
                    // restore the original state.
                    if (selectedPositions.containsKey(position)) {
                    selectedPositions.remove(position)
                } else {
                    selectedPositions.put(position, true)
                } }
                // Only the tapped row is rebound, so that row's bind code must read
                // selectedPositions to show the new state.
                self.notifyItemChanged(position)
            }

            13 -> {
                // Kinds 13, 14 and 15 match kind 5, each with its own prompt adapter and holder
                // type. The listener receives the prompt text and the current position.
                val self = owner as PromptAdapter
                val itemStr = item as String
                with(extra as PromptAdapter.PromptViewHolder) {
                    self.listener.invoke(itemStr, absoluteAdapterPosition)
                }
            }

            14 -> {
                val self = owner as PromptV2Adapter
                val itemStr = item as String
                with(extra as PromptV2Adapter.PromptV2ViewHolder) {
                    self.listener.invoke(itemStr, absoluteAdapterPosition)
                }
            }

            15 -> {
                val self = owner as PromptV3Adapter
                val itemStr = item as String
                with(extra as PromptV3Adapter.PromptV3ViewHolder) {
                    self.listener.invoke(itemStr, absoluteAdapterPosition)
                }
            }

            // 24: a chat kit's action-snippet menu button (ActionSnippetData/ActionSnippetView, absent); nothing builds kind 24.

            // 11: a course row tap through CommonSeriesAdapter.onItemClick (absent); nothing builds kind 11.

            2 -> {
                val self = owner as ChatBotAdapter
                val chatBot = item as ChatBot
                with(extra as ChatBotAdapter.ChatBotViewHolder) {
                    // Only the ChatBot item is passed to onSuggestedQuestionClick; the row
                    // position is not part of this call.
                    self.onClick.onSuggestedQuestionClick(chatBot)
                }
            }

            25 -> {
                val self = owner as ImageBubbleView
                val data = item as BubbleData
                // extra carries the CTA parameter string for the bubble, which is forwarded
                // unchanged.
                val ctaParams = extra as String

                // With no interaction set, the tap does nothing. Otherwise the interaction must be
                // a ChatWindowBridge, and it receives the bubble's own imageView together with the
                // parameters and the bubble data.
                self.interaction?.let { interaction ->
                    (interaction as ChatWindowBridge).openImageBubble(
                        self.imageView,
                        ctaParams,
                        data
                    )
                }
            }

            26 -> {
                val self = owner as ChannelAdapter
                val channel = item as Channel
                val holder = extra as ChannelAdapter.ChannelViewHolder
                // The position is read once and used for all the selection bookkeeping below.
                val position = holder.absoluteAdapterPosition
                self.run {
                    val screenName = "onboarding"
                    // Single-select mode keeps at most one channel chosen. Tapping the row that is
                    // already selected changes nothing; the selection is not cleared.
                    if (singleSelect) {
                        if (selectedPosition != position) {
                            // selectedPosition above -1 means an earlier row is chosen. That row's
                            // ids are cleared, its Channel is unmarked and it is redrawn before
                            // the new row is recorded, so only one id remains in selectedIds.
                            if (selectedPosition > -1) {
                                selectedIds.clear()
                                (channels[selectedPosition] as Channel).isSelected = false
                                notifyItemChanged(selectedPosition)
                            }
                            selectedPosition = position
                            // channel.id must be non-null here; `!!` throws otherwise.
                            selectedIds.put(channel.id!!, channel.id)
                            (channels[position] as Channel).isSelected = true
                            EventsManager.event(screenName).apply {
                                addProperty("status", "item_selected")
                                addProperty("id", channel.id)
                                addProperty("slug", channel.slug)
                                send()
                            }
                            notifyItemChanged(position)
                        }
                    } else {
                        // In multi-select mode, tapping a selected channel clears its flag, writes
                        // it back at the same index and removes its id. Tapping an unselected one
                        // adds its id only while fewer than columns ids are held.
                        if (selectedIds.containsKey(channel.id)) {
                            channel.isSelected = false
                            (channels as MutableList<Channel>)[position] = channel
                            selectedIds.remove(channel.id)
                            EventsManager.event(screenName).apply {
                                addProperty("status", "item_removed")
                                addProperty("id", channel.id)
                                addProperty("slug", channel.slug)
                                send()
                            }
                        } else {
                            // Example: with columns = 3 and three ids already held, a fourth tap
                            // shows the limit toast and adds nothing. After one removal the size
                            // is 2, and the next tap is accepted.
                            if (selectedIds.size < columns) {
                                selectedIds.put(channel.id!!, channel.id!!)
                                EventsManager.event(screenName).apply {
                                    addProperty("status", "item_selected")
                                    addProperty("id", channel.id)
                                    addProperty("slug", channel.slug)
                                    send()
                                }
                            } else {
                                listener.activity.showToast("Max channel can be selected is $columns", 0)
                            }
                        }
                        // In multi-select mode the tapped row is refreshed even when nothing
                        // changed, such as after the limit toast.
                        notifyItemChanged(position)
                    }

                }
                holder.absoluteAdapterPosition
                // The footer refresh runs after every tap in both modes. It reads the count back
                // from the activity's adapter, and a null adapter or list counts as 0.
                val activity = self.listener.activity
                val size = activity.adapter?.selectedChannels?.size ?: 0
                // Any count above zero enables submitBtn2 at full opacity and shows the count. The
                // label is "Goals" for two or more and "Goal" for exactly one. With nothing
                // chosen, the button is disabled at half opacity.
                if (size > 0) {
                    activity.binding.submitBtn2.isEnabled = true
                    activity.binding.submitBtn2.alpha = 1.0f
                    activity.binding.tvChannelCount.text = size.toString()
                    if (size > 1) {
                        activity.binding.tvChannels.text = "Goals"
                    } else {
                        activity.binding.tvChannels.text = "Goal"
                    }
                } else {
                    activity.binding.submitBtn2.isEnabled = false
                    activity.binding.submitBtn2.alpha = 0.5f
                    activity.binding.tvChannelCount.text = "0"
                    activity.binding.tvChannels.text = "Goal"
                }
            }

            27 -> {
                // Uses the same single/multi selection scheme as kind 26, applied to
                // visibleCategories. Here multi-select has no upper limit on how many categories
                // can be added.
                val self = owner as CategoryAdapter
                val category = item as Category
                val holder = extra as CategoryAdapter.CategoryViewHolder
                val position = holder.absoluteAdapterPosition
                self.run {
                    val screenName = "onboarding"
                    if (singleSelect) {
                        if (selectedPosition != position) {
                            if (selectedPosition > -1) {
                                selectedIds.clear()
                                (visibleCategories[selectedPosition] as Category).isSelected = false

                                notifyItemChanged(selectedPosition)
                            }
                            selectedPosition = position
                            // category.id must be non-null; `!!` throws otherwise.
                            selectedIds.put(category.id!!, category.id)
                            (visibleCategories[position] as Category).isSelected = true
                            EventsManager.event(screenName).apply {
                                addProperty("status", "item_selected")
                                addProperty("id", category.id)
                                addProperty("slug", category.slug)
                                send()
                            }
                            notifyItemChanged(position)
                        }
                    } else {
                        if (selectedIds.containsKey(category.id)) {
                            category.isSelected = false
                            // The updated category is written back into visibleCategories at the
                            // tapped position.
                            visibleCategories[position] = category
                            selectedIds.remove(category.id)
                            EventsManager.event(screenName).apply {
                                addProperty("status", "item_removed")
                                addProperty("id", category.id)
                                addProperty("slug", category.slug)
                                send()
                            }
                        } else {
                            selectedIds.put(category.id!!, category.id!!)
                            EventsManager.event(screenName).apply {
                                addProperty("status", "item_selected")
                                addProperty("id", category.id)
                                addProperty("slug", category.slug)
                                send()
                            }
                        }
                        notifyItemChanged(position)
                    }
                }
                val listener = self.listener
                holder.absoluteAdapterPosition
                val activity = listener.activity
                // Submitting needs at least three selected categories. A size above 2 hides the
                // hint and enables submitBtn2 at full opacity.
                val size = activity.categoryAdapter?.selectedCategories?.size ?: 0
                if (size > 2) {
                    activity.binding.tvChannelCount.visibility = View.GONE
                    activity.binding.submitBtn2.isEnabled = true
                    activity.binding.submitBtn2.alpha = 1.0f
                } else {
                    activity.binding.tvChannelCount.visibility = View.VISIBLE
                    // Below three, the hint counts down: 0 shows "Select 3 options", 1 shows
                    // "Select 2 more" and 2 shows "Select 1 more". The button stays disabled at
                    // 0.2 alpha.
                    if (size == 0) {
                        activity.binding.tvChannelCount.text = "Select 3 options"
                    } else {
                        activity.binding.tvChannelCount.text = "Select " + (3 - size) + " more"
                    }
                    activity.binding.submitBtn2.isEnabled = false
                    activity.binding.submitBtn2.alpha = 0.2f
                }
                // This second onboarding event is sent on every tap, after the state changes
                // above. It records the category's isSelected flag as it stands now, along with
                // the activity's sourceScreen.
                EventsManager.event("onboarding").apply {
                    addProperty("status", "item_selected")
                    addProperty("source_screen", activity.sourceScreen)
                    addProperty("category_slug", category.slug)
                    addProperty("is_selected", category.isSelected)
                    send()
                }
            }

            28 -> {
                val self = owner as PaymentActivityV3
                val root = item as UIComponentCardInputField
                val p_dialog = extra as Dialog

                // Checks the text typed into the card input field as a VPA. VpaValidationCallback
                // gets the field, the activity and the dialog so it can act on the result. If
                // self.razorpay is null, no check runs and nothing else happens.
                self.razorpay?.isValidVpa(root.getText(), VpaValidationCallback(root, self, p_dialog))
            }

            17 -> {
                // In this kind, owner is the series bound to the row, not an adapter. Only
                // isEditable exactly true opens the menu; false or null ignores the tap.
                val boundSeries = owner as Series
                val holder = item as PagedAdapter.BindingViewHolder
                val adapter = extra as SelfSeriesAdapter

                if (boundSeries.isEditable == true) {
                    val position = holder.absoluteAdapterPosition
                    val series = adapter.items[position] as Series

                    adapter.context.run {
                        // The popup is anchored to the clicked view, so v must be non-null here;
                        // `!!` throws otherwise.
                        PopupMenu(
                            this, v!!
                        ).apply {
                            inflate(R.menu.series_menu_options)
                            // Each of the three known menu ids returns true, which tells PopupMenu
                            // the item was handled. Any other id returns false.
                            setOnMenuItemClickListener { menuItem ->
                                when (menuItem.itemId) {
                                    R.id.main_ma -> {
                                        true
                                    }

                                    R.id.main_mb -> {
                                        true
                                    }

                                    R.id.main_mc -> {
                                        true
                                    }

                                    else -> false
                                }
                            }
                            show()
                        }
                    }
                }
            }

            10 -> {
                val self = owner as User
                val listener = (item as FollowersAdapter).listener
                val holder = extra as PagedAdapter.BindingViewHolder

                // isFollowed exactly true sends "unfollow"; false or null sends "follow". The
                // request goes through the viewModel of the fragment held by the adapter's
                // listener. With a null viewModel nothing is sent, and this branch never changes
                // self.isFollowed itself.
                if (self.isFollowed == true) {
                    holder.absoluteAdapterPosition
                    listener.run {
                        fragment.apply {
                            System.currentTimeMillis()
                            viewModel?.followUser(self, "unfollow")
                        }
                    }
                } else {
                    holder.absoluteAdapterPosition
                    listener.run {
                        fragment.apply {
                            System.currentTimeMillis()
                            viewModel?.followUser(self, "follow")
                        }
                    }
                }
            }

            21 -> {
                val self = owner as CategoryAdapter2
                val itemCat = item as Category
                val holder = extra as CategoryAdapter2.CategoryViewHolder
                // This listener takes the position first and the category second, the reverse of
                // kinds 7 and 18.
                self.listener(
                    holder.absoluteAdapterPosition, itemCat
                )
            }

            4 -> {
                val self = owner as ChatSuggestionAdapterHolderOwner
                val itemStr = item as String
                with(extra as ChatSuggestionAdapterHolderOwner.ChatSuggestionViewHolder) {
                    // Only the suggestion text reaches onSuggestionClicked; the holder's position
                    // is not passed.
                    self.listener.onSuggestionClicked(itemStr)
                }
            }

            // 0: a thumbnail tap that AutoPlayTimerAdapter runs in its own click listener; nothing builds kind 0.

            12 -> {
                // Here owner is the holder and item is the adapter. The local item declared below
                // shadows the constructor's item, so inside this branch item means the Show taken
                // from extra.
                val holder = owner as com.elsator.android.views.commonAdapter.ShowListAdapter.ShowViewHolder
                val self = item as com.elsator.android.views.commonAdapter.ShowListAdapter
                val item = extra as Show?
                var pos = holder.absoluteAdapterPosition
                if (pos == self.items.size - 1) pos = 0
                else if (pos == 0) pos = self.items.size - 2
                else pos -= 1

                // extra's type allows null, but a null Show makes `!!` throw here.
                self.listener.onItemAction(pos, item!!)
            }

            1 -> {
                // Uses the same holder/adapter order, shadowed item, position mapping and non-null
                // requirement as kind 12, for HomeItemsAdapter rows that carry a Series.
                val holder = owner as com.elsator.android.views.commonAdapter.HomeItemsAdapter.ItemViewHolder
                val self = item as com.elsator.android.views.commonAdapter.HomeItemsAdapter
                val item = extra as Series?
                var pos = holder.absoluteAdapterPosition
                if (pos == self.items.size - 1) {
                    pos = 0

                } else if (pos == 0) {
                    pos = self.items.size - 2

                } else {
                    pos -= 1

                }
                Log.d("onClick", "-----1")
                self.listener.onItemAction(pos, item!!)
            }

            18 -> {
                val self = owner as SeriesRecommendationAdapter
                val itemSeries = item as Series
                with(extra as SeriesRecommendationAdapter.SeriesViewHolder) {
                    // The recommendation listener takes the Series first and the current position
                    // second.
                    self.listener(itemSeries, absoluteAdapterPosition)
                }
            }

            19 -> {
                // Kinds 19, 20 and 6 pass the holder as item and the data as extra. They report
                // through onItemAction with the position first.
                val adapter = owner as SeriesAdapter
                val holder = item as PagedAdapter.BindingViewHolder
                val series = extra as Series

                adapter.listener.onItemAction(holder.absoluteAdapterPosition, series)
            }

            20 -> {
                val c = owner as SubscriptionPlanAdapter
                val holder = item as PagedAdapter.BindingViewHolder
                val detail = extra as SubscriptionDetail
                c.clickListener.onItemAction(
                    holder.absoluteAdapterPosition, detail
                )
            }

            8 -> {
                val self = owner as ShowAdapter2
                val show = item as Show
                with(extra as ShowAdapter2.ShowViewHolder) {
                    // The listener receives the Show and the holder's current position.
                    self.listener(show, absoluteAdapterPosition)
                }
            }

            6 -> {
                val self = owner as SeriesAdapter2
                val holder = item as PagedAdapter.BindingViewHolder
                val series = extra as Series
                self.listener.onItemAction(
                    holder.absoluteAdapterPosition, series
                )
            }

            22 -> {
                // Handles the follow button on the show detail screen. A followed show opens an
                // unfollow confirmation; an unfollowed one is followed at once.
                val fragment = owner as ShowDetailFragment
                val holder = item as FragmentShowDetailBinding
                val responseData = extra as ShowApiResponse

                // Only isFollowed exactly true counts as followed; null or false takes the follow
                // path.
                if (fragment.show?.isFollowed == true) {
                    EventsManager.event("show").apply {
                        addProperty("series_id", fragment.series?.id)
                        addProperty("category_id", fragment.category?.id)
                        addProperty("status", "show_unfollow_dialog_viewed")
                        addProperty("source_screen", fragment.sourceScreen)
                        addProperty("source_section", fragment.sourceSection)
                        addProperty("screen", "show")
                        addProperty("show_slug", fragment.show?.slug)
                        addProperty("show_id", fragment.show?.id)
                        send()
                    }
                    // Nothing changes on this path yet. The yes/no choice is handed to
                    // UnfollowDialogListener, which receives the fragment.
                    ActionBottomSheetDialog(
                        R.layout.bs_dialog_alert,
                        "Unfollow this show",
                        "",
                        false,
                        fragment.layoutInflater,
                        fragment.requireContext(),
                        true,
                        true,
                        fragment.getString(R.string.yes),
                        fragment.getString(R.string.no),
                        UnfollowDialogListener(fragment)
                    ).show()

                } else {
                    // The local flag and the button change before updateFollowStatus is called, so
                    // the screen shows "Following" without waiting for the request.
                    fragment.show?.isFollowed = true

                    holder.ctaFollow.text = "Following"
                    holder.ctaFollow.setIconResource(R.drawable.baseline_check_24)

                    fragment.viewModel.updateFollowStatus(fragment.show?.slug ?: "", "follow")
                    EventsManager.event("show").addProperty("status", "follow").addProperty("screen", "show").apply {
                        addProperty("source_screen", fragment.sourceScreen)
                        addProperty("source_section", fragment.sourceSection)
                        addProperty("series_id", fragment.series?.id)
                        addProperty("show_id", fragment.show?.id)
                        addProperty("show_slug", fragment.show?.slug)
                        send()
                    }

                    // The show id must be non-null; `!!` throws otherwise.
                    val followId = fragment.show?.id!!
                    // show_followed_ids holds, as one comma-separated string, every show id whose
                    // follow toast was already shown. The toast therefore appears only the first
                    // time a given show is followed. Example: the stored value "12, 34" splits and
                    // trims to 12 and 34. Following 34 again skips this block, while following 56
                    // shows the toast and stores "12, 34, 56".
                    val followedIds = SharedPrefsHelper.getStringValue("show_followed_ids", "")
                    if (followedIds?.split(",")?.map { it.trim() }?.contains(followId.toString()) != true) {
                        // The toast text comes from the response's followCta. This block expects
                        // it to be present, and `!!` throws if it is null.
                        val followCta = responseData.followCta!!

                        // remember the followed show id
                        val showId = fragment.show?.id!!
                        val storedIds = SharedPrefsHelper.getStringValue("show_followed_ids", "")
                        // The stored list is read and checked again just before writing. If
                        // getStringValue returns null, the id is not stored.
                        if (storedIds != null && !storedIds.split(",").map { it.trim() }.contains(showId.toString())) {
                            // Each new id is added after a comma and a space. Lookups split this
                            // one string on commas and compare whole ids.
                            SharedPrefsHelper.putStringValue("show_followed_ids", "$storedIds, $showId")
                        }

                        // inflate toast layout
                        val binding = ItemShowFollowToastBinding.inflate(fragment.layoutInflater)

                        val toast = Toast(fragment.requireContext())

                        // fill toast texts
                        binding.apply {
                            // If toastMessage is null, both text views are set to null.
                            tvTitle.text = followCta.toastMessage?.title
                            tvDesc.text = followCta.toastMessage?.description
                        }

                        // The toast uses the inflated custom view, spans the full width at the
                        // bottom of the screen and stays for the long duration.
                        toast.apply {
                            duration = Toast.LENGTH_LONG
                            setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
                            view = binding.root
                        }.show()
                    }
                }

            }

            16 -> {
                val self = owner as ReportIssueAdapter
                val reportIssue = item as ReportIssue
                with(extra as ReportIssueAdapter.ReportIssueViewHolder) {
                    // The report listener receives the ReportIssue and the holder's current
                    // position.
                    self.listener(reportIssue, absoluteAdapterPosition)
                }
            }

            else -> {
                // Every kind without its own branch lands here. owner must be an AutopayHelpDialog
                // and item and extra must be Strings, or the casts throw. The event and dismissal
                // then match kind 23.
                val self = owner as AutopayHelpDialog
                val title = item as String
                val description = extra as String
                EventsManager.event("common_info_action_clicked")
                    .addProperty("common_info_title", title)
                    .addProperty("common_info_description", description)
                    .send()
                self.dismiss()
            }
        }
    }

}
