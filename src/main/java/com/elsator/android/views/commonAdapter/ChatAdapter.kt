/*
 * Drives a RecyclerView of a chat conversation whose backing list mixes Chat messages, String date
 * headers and Int progress rows, with new messages and headers inserted at position 0.
 * getItemViewType sorts each item into an incoming, outgoing, date or progress layout,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it, starting an
 * OpenGraphParser request for the first link in a message. Parser callbacks arrive later, so each
 * one first checks through isBoundTo that the holder still shows the same Chat. onViewRecycled
 * undoes per-row visibility and text so a reused holder starts blank, and user gestures and
 * pagination go out through the Listener given at construction.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.elsator.android.R
import com.elsator.android.data.model.Chat
import com.elsator.android.data.model.ChatRoom
import com.elsator.android.databinding.ItemChatDateBinding
import com.elsator.android.databinding.ItemChatIncomingBinding
import com.elsator.android.databinding.ItemChatOutgoingBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.manager.openGraph.OpenGraphCallback
import com.elsator.android.manager.openGraph.OpenGraphParser
import app.openGraph.OpenGraphResult
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.widgets.SeeMoreTextView

import java.util.HashMap

class ChatAdapter(
    val context: Context, val listener: Listener
) : BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    /**
     * View-type ids for the three chat layouts, kept apart from 0 and 1, which getItemViewType
     * returns for progress and unknown rows and which onCreateViewHolder both inflates as
     * ItemProgressBinding.
     */
    companion object {
        private const val TEXT_INCOMING_VIEW = 19
        private const val TEXT_OUTGOING_VIEW = 20
        private const val TEXT_DATE_VIEW = 21
    }

    /**
     * When true, onBindViewHolder attaches a long-click handler to each chat row that reports to
     * listener.onLongClicked; it is read at bind time, so changing it only affects rows bound
     * afterwards.
     */
    var isAdmin: Boolean = false

    /**
     * Maps a date key to its hash; hasDate looks only at the keys, and addDate and addDate1 both
     * write here, but only addDate1 also puts a header row into the list.
     */
    var dateHashMap = HashMap<String, String>()

    /**
     * Name color of a freshly inflated incoming row, captured before any sender color is applied,
     * so binding can restore it when a recycled row last showed another sender's color.
     */
    private var defaultNameColors: ColorStateList? = null

    /**
     * Removes the first date-header row whose text equals dateHash and stops; rows created by
     * addDate1 hold the key, so the argument has to match that text. A null argument never equals
     * a String, so nothing is removed, and dateHashMap is left unchanged either way.
     */
    fun removeDate(dateHash: String? = null) {
        val dataList = getCommonItems()
        for (itemIndex in dataList.indices) {
            val commonItem = dataList[itemIndex]
            if (commonItem is String) {
                if (dateHash == commonItem) {
                    // Breaking right after removeAt keeps the loop, whose index range was fixed
                    // before removal, from reading past the end of the now shorter list.
                    getCommonItems().removeAt(itemIndex)
                    notifyItemRemoved(itemIndex)
                    break
                }
            }
        }
    }

    /**
     * Inserting at 0 places each new message at the front of the list, ahead of every earlier
     * message and header row.
     */
    fun addChatItem(chat: Chat) {
        getCommonItems().add(0, chat)
        notifyItemInserted(0)
    }

    /**
     * Records the key only, so hasDate reports it, without adding a header row to the list.
     */
    fun addDate(key: String, dateHash: String) {
        dateHashMap[key] = dateHash
    }

    /**
     * Records the key and puts it at position 0 as a date header row, above the newest chat that
     * addChatItem then inserts at 0.
     */
    fun addDate1(key: String, dateHash: String) {
        dateHashMap[key] = dateHash
        getCommonItems().add(0, key)
        notifyItemInserted(0)
    }

    override fun getItemCount(): Int {
        return getCommonItems().size
    }

    /**
     * Picks the layout from the item's runtime type: Int 0 gives 0, a Chat with isSelf true gives
     * TEXT_OUTGOING_VIEW while false or null gives TEXT_INCOMING_VIEW, a String gives
     * TEXT_DATE_VIEW, and anything else, such as Int 5, falls through to 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getCommonItems()[position]
        var viewType = 1
        if (item is Int && item == 0) {
            viewType = 0
        } else if (item is Chat) {
            viewType = if (item.isSelf != null && item.isSelf == true) {
                TEXT_OUTGOING_VIEW
            } else {
                TEXT_INCOMING_VIEW
            }
        } else if (item is String) {
            viewType = TEXT_DATE_VIEW
        }
        return viewType
    }

    /**
     * Returns the id of the Chat at index size - 3 while the base class's hasMore is set, else -1.
     * With 10 items it reads index 7; with fewer than 3 items the negative index throws and the
     * catch leaves -1, as does a non-Chat item or a null id at that index.
     */
    fun getLastItemChatId(): Int {
        var id = -1
        Log.d("getLastItemChatId", "----1")
        if (hasMore) {
            try {
                Log.d("getLastItemChatId", "----2")
                val item = getCommonItems()[getCommonItems().size - 3]
                if (item is Chat) {
                    if (item.id != null) {
                        id = item.id!!
                    }
                    Log.d("getLastItemChatId", "----3 $id")
                }
            } catch (ex: Exception) {

            }
        }
        Log.d("getLastItemChatId", "----4")
        return id
    }

    fun hasDate(dateKey: String): Boolean = dateHashMap.containsKey(dateKey)

    /**
     * Compares by identity with the item now at the holder's position; a holder with no position
     * gives -1, getOrNull returns null and the check fails, so late callbacks for detached or
     * rebound rows are dropped.
     */
    private fun isBoundTo(holder: BaseViewHolder, item: Any): Boolean =
        getCommonItems().getOrNull(holder.adapterPosition) === item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinding: ViewBinding = when (viewType) {
            TEXT_INCOMING_VIEW -> ItemChatIncomingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            TEXT_OUTGOING_VIEW -> ItemChatOutgoingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            TEXT_DATE_VIEW -> ItemChatDateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            else -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        // Taken from the first incoming binding only, while its name color is still the layout
        // default.
        if (viewBinding is ItemChatIncomingBinding && defaultNameColors == null) {
            defaultNameColors = viewBinding.tvUserName.textColors
        }
        return BaseViewHolder(viewBinding)
    }

    /**
     * Passes the base class's page and count straight through to the listener.
     */
    override fun onPagination(page: Int, actualCount: Int) {
        listener.onPagination(page, actualCount)
    }

    /**
     * Overwrites the row with a ChatRoom and redraws that position; an out-of-range position
     * throws from the list assignment.
     */
    fun updateItem(adapterPosition: Int, chatRoom: ChatRoom) {
        val data = getCommonItems()
        data[adapterPosition] = chatRoom
        notifyItemChanged(adapterPosition)
    }

    /**
     * Click listeners read the holder's current adapter position when they fire.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val dataItem: Any = getCommonItems()[position]
        if (dataItem is Chat) {
            if (holder.binding is ItemChatIncomingBinding) {
                val chatIncomingBinding = holder.binding
                chatIncomingBinding.tvMessage.text = dataItem.message

                // The see-more widget is set up anew on every bind, with the 140 limit and
                // expandText(false), because the holder may still carry state from a previously
                // bound message.
                chatIncomingBinding.tvMessage.setTextMaxLength(140)
                chatIncomingBinding.tvMessage.toggle()
                chatIncomingBinding.tvMessage.expandText(false)
                chatIncomingBinding.tvMessage.setSeeMoreTextColor(R.color.blue)
                chatIncomingBinding.tvMessage.setSeeMoreText(
                    context.getString(R.string.see_more),
                    context.getString(R.string.see_less)
                )
                chatIncomingBinding.tvMessage.setContent(dataItem.message)
                // A tap on the text reports the tapped text with the Chat, while a long press on
                // the text reports only the Chat.
                chatIncomingBinding.tvMessage.setOnTextClicked(
                    context,
                    object : SeeMoreTextView.onTextClicked {
                        override fun onTextClicked(text: String) {
                            listener.onTextViewUrlClick(holder.adapterPosition, dataItem, text)
                        }

                        override fun onTextLongClicked() {
                            listener.onTextLongClicked(holder.adapterPosition, dataItem)
                        }
                    },
                )

                chatIncomingBinding.tvUserName.text = dataItem.sender?.name
                // The default color is restored first so a row without a usable sender color does
                // not keep the previous occupant's color.
                defaultNameColors?.let { chatIncomingBinding.tvUserName.setTextColor(it) }
                if (dataItem.sender != null) {
                    if (dataItem.color != null) {
                        // Color.parseColor throws on an unrecognised color string; the exception
                        // is swallowed and the default color restored above stays.
                        try {
                            chatIncomingBinding.tvUserName?.setTextColor(Color.parseColor(dataItem.color))
                        } catch (e: Exception) {
                        }
                    }
                    // The verified icon is loaded only when a sender is present.
                    ImageManager.loadImage(chatIncomingBinding.ivVerified, dataItem.sender?.verifiedIcon)
                }

                // A null createdOn shows an empty time; a non-null one relies on getDisplayTime
                // returning non-null, since the !! throws otherwise.
                val time = dataItem.createdOn?.let { TimeUtils.getDisplayTime(it)!! } ?: ""

                chatIncomingBinding.tvTime.text = time

                // The avatar is loaded even without a sender, in which case a null avatar is
                // passed along with the empty fallback.
                ImageManager.loadCircularImageFallBack(
                    chatIncomingBinding.ivImage,
                    dataItem.sender?.avatar, ""
                )

                // Only admins get the long-click handler on the row.
                if (isAdmin) {
                    chatIncomingBinding.rootCont.setOnLongClickListener {
                        listener.onLongClicked(holder.adapterPosition, dataItem)
                        return@setOnLongClickListener true
                    }
                }
                // message is asserted non-null here, so binding a Chat with a null message throws.
                dataItem.message!!.let { message ->
                    val lnks = CommonUtil.getLinksFromText(message)

                    // Only the first link found gets a preview; the parsed result arrives later
                    // through the callback below.
                    if (lnks.size > 0) {
                        Log.d("OpenGraphParser", lnks[0])
                        OpenGraphParser(object : OpenGraphCallback {
                            override fun onPostResponse(result: OpenGraphResult) {
                                // The callback can fire after the holder was recycled for another
                                // item, so it returns without touching views unless the holder
                                // still shows this same Chat.
                                if (!isBoundTo(holder, dataItem)) return
                                chatIncomingBinding.previewContainer.visibility = View.VISIBLE
                                chatIncomingBinding.tvPreviewTitle?.let {
                                    it.text = result.title ?: ""
                                }
                                // Description and domain are each shown only when their text is
                                // non-empty and hidden otherwise.
                                if (CommonUtil.textIsNotEmpty(result.description)) {
                                    chatIncomingBinding.tvPreviewDescription.text = result.description ?: ""
                                    chatIncomingBinding.tvPreviewDescription.visibility = View.VISIBLE
                                } else {
                                    chatIncomingBinding.tvPreviewDescription.visibility = View.GONE
                                }
                                if (CommonUtil.textIsNotEmpty(result.siteName)) {
                                    chatIncomingBinding.tvPreviewDomain.text = result.siteName ?: ""
                                    chatIncomingBinding.tvPreviewDomain.visibility = View.VISIBLE

                                    // The site name is matched case-insensitively. A name
                                    // containing "youtube" shows the logo and play icon, one
                                    // containing "elsator" shows only the play icon, and any other
                                    // name hides both.
                                    if (result.siteName?.lowercase()?.contains("youtube") == true) {
                                        chatIncomingBinding.ivYoutubeLogo.visibility = View.VISIBLE
                                        chatIncomingBinding.playPause.visibility = View.VISIBLE
                                    } else if (result.siteName?.lowercase()?.contains("elsator") == true) {
                                        chatIncomingBinding.ivYoutubeLogo.visibility = View.GONE
                                        chatIncomingBinding.playPause.visibility = View.VISIBLE
                                    } else {
                                        chatIncomingBinding.ivYoutubeLogo.visibility = View.GONE
                                        chatIncomingBinding.playPause.visibility = View.GONE
                                    }
                                } else {
                                    chatIncomingBinding.tvPreviewDomain.visibility = View.GONE
                                }
                                // The image card appears only when the result carries an image
                                // URL.
                                if (CommonUtil.textIsNotEmpty(result.image)) {
                                    ImageManager.loadImage(chatIncomingBinding.ivPreviewImage, result.image)
                                    chatIncomingBinding.imageCard.visibility = View.VISIBLE
                                } else {
                                    chatIncomingBinding.imageCard.visibility = View.GONE
                                }
                                // Taps on the preview are consumed without action
                                chatIncomingBinding.previewContainer.setOnClickListener { }
                            }

                            // On failure the whole preview block is hidden, again only while the
                            // row still shows this Chat.
                            override fun onError(error: String) {
                                if (!isBoundTo(holder, dataItem)) return
                                chatIncomingBinding.previewContainer.visibility = View.GONE
                            }
                        }, true).parse(lnks[0])
                    } else {
                        // Without a link every preview view is hidden and its text cleared, so a
                        // reused holder shows no leftover preview from an earlier message.
                        chatIncomingBinding.previewContainer.visibility = View.GONE
                        chatIncomingBinding.ivYoutubeLogo.visibility = View.GONE
                        chatIncomingBinding.playPause.visibility = View.GONE
                        chatIncomingBinding.imageCard.visibility = View.GONE
                        chatIncomingBinding.tvPreviewDomain.text = ""
                        chatIncomingBinding.tvPreviewTitle.text = ""
                        chatIncomingBinding.tvPreviewDescription.text = ""
                    }
                }
            } else if (holder.binding is ItemChatOutgoingBinding) {
                // Outgoing rows bind the same message widget, time, admin long-click and link
                // preview as incoming ones, but no sender name, avatar or verified icon, and a
                // long press on the text does nothing.
                val chatOutgoingBinding = holder.binding
                chatOutgoingBinding.tvMessage.text = dataItem.message
                chatOutgoingBinding.tvMessage.text = dataItem.message
                chatOutgoingBinding.tvMessage.setTextMaxLength(140)
                chatOutgoingBinding.tvMessage.toggle()
                chatOutgoingBinding.tvMessage.expandText(false)
                chatOutgoingBinding.tvMessage.setSeeMoreTextColor(R.color.blue)
                chatOutgoingBinding.tvMessage.setSeeMoreText(
                    context.getString(R.string.see_more),
                    context.getString(R.string.see_less)
                )
                chatOutgoingBinding.tvMessage.setContent(dataItem.message)
                chatOutgoingBinding.tvMessage.setOnTextClicked(
                    context,
                    object : SeeMoreTextView.onTextClicked {
                        override fun onTextClicked(text: String) {
                            listener.onTextViewUrlClick(holder.adapterPosition, dataItem, text)
                        }

                        override fun onTextLongClicked() {}
                    },
                )
                val time = dataItem.createdOn?.let { TimeUtils.getDisplayTime(it)!! } ?: ""
                chatOutgoingBinding.tvTime.text = time
                if (this.isAdmin) {
                    chatOutgoingBinding.rootCont.setOnLongClickListener {
                        listener.onLongClicked(holder.adapterPosition, dataItem)
                        return@setOnLongClickListener true
                    }
                }
                dataItem.message!!.let { message ->
                    val lnks = CommonUtil.getLinksFromText(message)

                    if (lnks.size > 0) {
                        Log.d("OpenGraphParser", lnks[0])
                        OpenGraphParser(object : OpenGraphCallback {
                            override fun onPostResponse(result: OpenGraphResult) {
                                // Same stale-holder check as in the incoming preview callback.
                                if (!isBoundTo(holder, dataItem)) return
                                chatOutgoingBinding.previewContainer.visibility = View.VISIBLE
                                chatOutgoingBinding.tvPreviewTitle?.let {
                                    it.text = result.title ?: ""
                                }
                                if (CommonUtil.textIsNotEmpty(result.description)) {
                                    chatOutgoingBinding.tvPreviewDescription.text = result.description ?: ""
                                    chatOutgoingBinding.tvPreviewDescription.visibility = View.VISIBLE
                                } else {
                                    chatOutgoingBinding.tvPreviewDescription.visibility = View.GONE
                                }
                                if (CommonUtil.textIsNotEmpty(result.siteName)) {
                                    chatOutgoingBinding.tvPreviewDomain.text = result.siteName ?: ""
                                    chatOutgoingBinding.tvPreviewDomain.visibility = View.VISIBLE

                                    // The same case-insensitive site-name rule as incoming rows
                                    // decides the logo and play icon.
                                    if (result.siteName?.lowercase()?.contains("youtube") == true) {
                                        chatOutgoingBinding.ivYoutubeLogo.visibility = View.VISIBLE
                                        chatOutgoingBinding.playPause.visibility = View.VISIBLE
                                    } else if (result.siteName?.lowercase()?.contains("elsator") == true) {
                                        chatOutgoingBinding.ivYoutubeLogo.visibility = View.GONE
                                        chatOutgoingBinding.playPause.visibility = View.VISIBLE
                                    } else {
                                        chatOutgoingBinding.ivYoutubeLogo.visibility = View.GONE
                                        chatOutgoingBinding.playPause.visibility = View.GONE
                                    }
                                } else {
                                    chatOutgoingBinding.tvPreviewDomain.visibility = View.GONE
                                }
                                if (CommonUtil.textIsNotEmpty(result.image)) {
                                    ImageManager.loadImage(chatOutgoingBinding.ivPreviewImage, result.image)
                                    chatOutgoingBinding.imageCard.visibility = View.VISIBLE
                                } else {
                                    chatOutgoingBinding.imageCard.visibility = View.GONE
                                }
                            }

                            override fun onError(error: String) {
                                if (!isBoundTo(holder, dataItem)) return
                                chatOutgoingBinding.previewContainer.visibility = View.GONE
                            }
                        }, true).parse(lnks[0])
                    } else {
                        chatOutgoingBinding.previewContainer.visibility = View.GONE
                        chatOutgoingBinding.ivYoutubeLogo.visibility = View.GONE
                        chatOutgoingBinding.playPause.visibility = View.GONE
                        chatOutgoingBinding.imageCard.visibility = View.GONE
                        chatOutgoingBinding.tvPreviewDomain.text = ""
                        chatOutgoingBinding.tvPreviewTitle.text = ""
                        chatOutgoingBinding.tvPreviewDescription.text = ""
                    }
                }
            }
        } else if (dataItem is String) {
            // Date-header rows show the row's String exactly as stored.
            if (holder.binding is ItemChatDateBinding) {
                holder.binding.tvDate.text = dataItem
            }
        }
        // The base binding runs after the item-specific setup, for every row type.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Resets what binding changes so a reused holder shows nothing stale until its next bind:
     * incoming rows get the placeholder avatar and an empty verified icon, both kinds lose time,
     * message and preview visibility, and only outgoing rows also clear the preview texts here.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.binding is ItemChatIncomingBinding) {
            holder.binding.ivImage.setImageResource(R.drawable.ic_user_placeholder_v1)
            holder.binding.ivVerified.setImageResource(0)
            holder.binding.tvTime.text = ""
            holder.binding.tvMessage.text = ""
            holder.binding.previewContainer.visibility = View.GONE
            holder.binding.ivYoutubeLogo.visibility = View.GONE
            holder.binding.playPause.visibility = View.GONE
            holder.binding.imageCard.visibility = View.GONE
        } else if (holder.binding is ItemChatOutgoingBinding) {
            holder.binding.tvTime.text = ""
            holder.binding.tvMessage.text = ""
            holder.binding.previewContainer.visibility = View.GONE
            holder.binding.ivYoutubeLogo.visibility = View.GONE
            holder.binding.playPause.visibility = View.GONE
            holder.binding.imageCard.visibility = View.GONE
            holder.binding.tvPreviewDomain.text = ""
            holder.binding.tvPreviewTitle.text = ""
            holder.binding.tvPreviewDescription.text = ""
        }
    }

    /**
     * Receives gestures from bound rows, each with the holder's position read when the gesture
     * fires and the Chat or ChatRoom involved.
     */
    interface Listener : BaseListener {
        fun onTextViewUrlClick(position: Int, dataItem: Chat, str: String)
        fun onTextLongClicked(position: Int, dataItem: Chat)
        fun onLongClicked(position: Int, dataItem: Chat)
        fun onJoinClicked(position: Int, post: ChatRoom)
        fun onChatRoomClicked(post: ChatRoom)
    }

    /**
     * Left empty, so scroll-back events from the base class have no effect in this adapter.
     */
    override fun onScrollBack(isBack: Boolean) {

    }
}
