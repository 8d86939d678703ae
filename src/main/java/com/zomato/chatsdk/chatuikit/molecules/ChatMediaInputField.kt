/*
 * A vertical form field that shows a title, a column of attachment buttons, a horizontal list of
 * picked media and an error label. setData stores its argument in formData and then rebuilds the
 * title, the buttons, the list and the error text from it. All attachment buttons share one
 * ChatFormButtonInteraction, and the media delegates get MediaPickerCallbacks and
 * FormEventInteraction. Each of these holds this view, so events reach the host through the
 * interaction field. updateMediaList and updateErrorText read formData each time they run, so they
 * show whatever it holds when called.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigMarker
import app.chat.model.ChatMediaInputFieldData
import app.chat.model.FormButtonData
import app.chat.model5.MediaData
import app.chat.model5.LocalMediaItemData
import app.recyclerview.spacing.DataBindable
import app.recyclerview.spacing.ItemDiffCallback
import app.snippet2.setLabelSpec
import app.timer.collapseView
import app.timer.expandView
import app.theme.AppHelper
import app.ui.label.LabelSpec
import chat.adapters.AudioItemDelegate
import chat.adapters.LocalMediaDelegate
import chatadapter.MainRendererAdapter
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * interaction can be passed here or set later with setInteraction; owner is passed only to the
 * audio delegate.
 */
class ChatMediaInputField @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    @JvmField internal var interaction: ChatMediaInputFieldInteraction? = null,
    owner: LifecycleOwner? = null
) : LinearLayout(ctx, set, defStyleAttr, defStyleRes), DataBindable<ChatMediaInputFieldData> {

    /**
     * Stays null until the first non-null setData, and retry and open events need its id.
     */
    @JvmField internal var formData: ChatMediaInputFieldData? = null
    /**
     * One instance is shared by every attachment button built in setAttachmentMethodView.
     */
    private val attachmentInteraction: ChatFormButtonInteraction = ChatFormButtonInteraction(this)
    private val mediaPickerCallbacks =
        MediaPickerCallbacks(this)
    /**
     * Local media items are handled by MediaPickerCallbacks and audio items by
     * FormEventInteraction; init below sets its diff callback.
     */
    val mediaAdapter: MainRendererAdapter =
        MainRendererAdapter(renderers = mutableListOf(
            LocalMediaDelegate(mediaPickerCallbacks),
            AudioItemDelegate(FormEventInteraction(this), owner)
        ))

    /**
     * Kotlin runs init blocks and property initializers in source order, so this inflate must stay
     * above the findViewById properties.
     */
    init {
        inflate(ctx, R.layout.chat_media_input_field, this)
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            // Gives a loose-spacing gap below the whole field.
            setMargins(0, 0, 0, AppHelper.getDimensionPixelSize(R.dimen.sushi_spacing_loose))
        }
    }

    // Looked up only after the layout above has been inflated
    private val titleView = findViewById<ZTextView>(R.id.input_title)
    private val attachmentMethodsContainer =
        findViewById<LinearLayout>(R.id.attachment_methods)
    val mediaFilesRecycler = findViewById<RecyclerView>(R.id.media_files_rv)
    private val errorTextView = findViewById<ZTextView>(R.id.error_text)

    init {
        mediaFilesRecycler?.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // The diff callback is set before the adapter is attached to the list.
        mediaAdapter.diffCallback = MediaItemDiffCallback()
        mediaFilesRecycler?.adapter = mediaAdapter
    }

    override fun setData(data: ChatMediaInputFieldData?) {
        // A null argument keeps the previous data and views.
        if (data == null) return
        formData = data
        // When inputTitle is null, null is passed to setLabelSpec.
        titleView.setLabelSpec(
            data.inputTitle?.let {
                LabelSpec.factory.fromSource(
                    24,
                    it,
                    colorResId = R.color.sushi_grey_500
                )
            }
        )
        // Only FormButtonData entries become buttons; entries of any other type are dropped.
        setAttachmentMethodView(data.attachmentMethods.filterIsInstance<FormButtonData>())
        updateMediaList()
        updateErrorText()
    }

    private fun setAttachmentMethodView(attachmentMethodsData: List<FormButtonData>?) {
        // Clearing first stops repeated setData calls from stacking duplicate buttons.
        attachmentMethodsContainer.removeAllViews()
        attachmentMethodsData?.forEachIndexed { index, data ->
            ChatFormButton(
                context
            ).apply {
                setData(data.formButton)
                setInteraction(attachmentInteraction)
                attachmentMethodsContainer.addView(this, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Every button but the last gets a base-spacing bottom gap, so three buttons
                    // get base, base, 0.
                    setMargins(
                        0,
                        0,
                        0,
                        if (index == attachmentMethodsData.size - 1) 0
                        else AppHelper.getDimensionPixelSize(
                            R.dimen.sushi_spacing_base
                        )
                    )
                })

            }
        }
    }

    fun updateMediaList() {
        // An empty list is treated like a missing one and collapses the list.
        val mediaList = formData?.mediaFiles?.takeIf { it.isNotEmpty() }
        if (mediaList != null) {
            mediaAdapter.updateItems(mediaList)
            // Scrolls to the last item so the newest media is in view.
            mediaFilesRecycler.scrollToPosition(mediaAdapter.items.size - 1)
            // When the list is already shown, only its items change and no expand runs.
            if (mediaFilesRecycler.isVisible) return
            // The animation lasts 3 ms per dp of height, as the tree's other expand/collapse calls.
            mediaFilesRecycler.expandView { height -> scrollTo(0, 0); (height / resources.displayMetrics.density).toLong() * 3 }
        } else {
            // Skips the collapse when the list is already hidden.
            if (mediaFilesRecycler.isGone) return
            collapseView(mediaFilesRecycler) { height -> scrollTo(0, 0); (height / resources.displayMetrics.density).toLong() * 3 }
        }
    }

    fun updateErrorText() {
        // This runs even when errorText is null, at size 21 in red.
        errorTextView.setLabelSpec(
            LabelSpec.factory.fromSource(
                21,
                formData?.errorText,
                colorResId = R.color.sushi_red_500
            )
        )
    }

    /**
     * MediaPickerCallbacks reads this field when an event fires, so a new value applies to later
     * events.
     */
    fun setInteraction(chatMediaInputFieldInteraction: ChatMediaInputFieldInteraction) {
        this.interaction = chatMediaInputFieldInteraction
    }

    /**
     * MediaPickerCallbacks sends the field's form id as mediaId to onMediaOpened.
     */
    interface ChatMediaInputFieldInteraction {
        fun onMediaOpened(mediaId: String, fileId: String)
        fun onAttachmentSelected(data: Any, elementId: String)
        fun onMediaUploadRequested(fieldId: String, localMediaData: MediaData)
        fun onMediaRemoved(localMediaData: LocalMediaItemData)
    }

    class MediaItemDiffCallback : ItemDiffCallback<ConfigMarker>() {

        /**
         * Non-media items are never the same item, and two media items with equal captions count
         * as the same item.
         */
        override fun areItemsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean {
            if (oldItem !is MediaData || newItem !is MediaData) return false
            return oldItem.caption == newItem.caption
        }

        override fun areContentsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean {
            // Non-media pairs count as unchanged, and media items are rebound when either uri or
            // preview differs.
            if (oldItem !is MediaData || newItem !is MediaData) return true
            return oldItem.uri == newItem.uri && oldItem.preview == newItem.preview
        }

    }

}
