/*
 * Displays a dynamic chat form as a RecyclerView on a twelve-span grid, with rows rendered by a
 * MainRendererAdapter. The adapter exists only after setupRvAndViewModel, so that call must come
 * before setData; before it, setData and the lookups find no adapter and no row is refreshed. Rows
 * report events through delegate callbacks that forward to the FormInteraction held at event time,
 * so setInteraction may run before or after binding. The update methods find a row's model, change
 * it in place and notify the adapter so that only that row rebinds.
 */
package com.zomato.chatsdk.chatuikit.snippets

import actions.TextInputViewHolder
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.chat.listener.DateRangePickerView
import app.chat.model.ChatMediaInputFieldData
import app.chat.model5.ChatDynamicFormViewData
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaData
import app.chat.ui.ChatFormItemProvider
import app.chat.ui2.ChatCallbacks
import app.chat.ui2.IntArgFunction5
import app.chat.ui2.SpacingCalculator
import app.chat.ui3.ChatBubbleConfig
import app.chat5.ChatDateRangePickerViewData
import app.chat5.ChatFormButtonData
import app.model.Identifiable
import app.model.Item
import app.model.base.BaseModel
import app.recyclerview.spacing.DataBindable
import app.recyclerview.spacing.SpacingItemDecoration
import app.theme.AppHelper
import chat.adapters.FormButtonDelegate
import chat.adapters.InputTextDelegate
import chat.adapters.MediaInputDelegate
import chatadapter.MainRendererAdapter
import checkbox.CheckboxItemView
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import ui.delegates.FormDelegate

class ChatDynamicFormView @JvmOverloads constructor(
    ctx: Context, set: AttributeSet? = null
) : LinearLayout(ctx, set, 0, 0), DataBindable<ChatDynamicFormViewData> {
    /** What a checkbox row of the form reports (FormDelegate's rows). */
    interface FormListener {
        fun onCheckedChanged(item: BaseModel)
    }

    /**
     * Every row event arrives here, some of them under other names: an opened media file comes
     * through onMediaSelected with the file id as the source, and a checkbox change comes through
     * onFormAction.
     */
    interface FormInteraction {
        fun onInputChanged(v: Any?, inputId: String)
        fun onInputFocused(inputId: String)
        fun onMediaSelected(inputId: String, source: String)
        fun onMediaLocal(inputId: String, mediaData: MediaData)
        fun onMediaData(item: LocalMediaItemData)
        fun onFormAction(action: BaseModel)
        fun onFieldCleared(inputId: String)
        fun onValueSubmitted(type: String, value: String)
    }

    /**
     * Nullable because it comes from findViewById; every use is null-safe, so a layout without
     * recycler_view leaves the form blank.
     */
    val recyclerView: RecyclerView?

    /** Hands the text rows' events to the form's interaction as it is when the event happens. */
    private val formRelay = object : FormInteraction {
        override fun onInputChanged(v: Any?, inputId: String) { interaction?.onInputChanged(v, inputId) }
        override fun onInputFocused(inputId: String) { interaction?.onInputFocused(inputId) }
        override fun onMediaSelected(inputId: String, source: String) { interaction?.onMediaSelected(inputId, source) }
        override fun onMediaLocal(inputId: String, mediaData: MediaData) { interaction?.onMediaLocal(inputId, mediaData) }
        override fun onMediaData(item: LocalMediaItemData) { interaction?.onMediaData(item) }
        override fun onFormAction(action: BaseModel) { interaction?.onFormAction(action) }
        override fun onFieldCleared(inputId: String) { interaction?.onFieldCleared(inputId) }
        override fun onValueSubmitted(type: String, value: String) { interaction?.onValueSubmitted(type, value) }
    }
    var adapter: MainRendererAdapter? = null
        private set
    private var interaction: FormInteraction? = null

    init {
        inflate(ctx, R.layout.chat_sdk_dynamic_form_view, this)
        orientation = VERTICAL
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.run {
            // Uses twelve spans, the same 12 that setupRvAndViewModel gives to SpacingCalculator.
            val gridLayoutManager =
                object : SpanLayoutConfigGridLayoutManager(
                    this@ChatDynamicFormView.context,
                    12,
                    ChatFormItemProvider(this@ChatDynamicFormView)
                ) {
                    // Returning false turns off the RecyclerView's predictive item animations for
                    // this grid.
                    override fun supportsPredictiveItemAnimations(): Boolean = false
                }
            // Row views go back to the recycled pool when the RecyclerView detaches from its
            // window.
            gridLayoutManager.recycleChildrenOnDetach = true
            layoutManager = gridLayoutManager
        }
    }

    override fun setData(data: ChatDynamicFormViewData?) {
        // Replaces the whole row list with the form's viewList; a null form leaves the rows as
        // they are.
        data?.let { adapter?.replaceItems(it.viewList) }
    }

    /**
     * Scans the list in order and returns the first row whose id equals the given one, together
     * with its adapter position, so duplicate ids resolve to the earliest row. Rows that are not
     * Identifiable are skipped. Returns null when there is no adapter or no match.
     */
    fun findItemById(id: String?): Pair<Int, Identifiable>? {
        val list = (adapter?.items) ?: return null
        list.forEachIndexed { i, item ->
            val identifiable = item as? Identifiable
            if (identifiable != null && identifiable.id == id) {
                return Pair(i, identifiable)
            }
        }
        return null
    }

    fun updateFiles(inputId: String, files: ArrayList<MediaData>) {
        findItemById(inputId)?.let {
            // A matching id on a row of another type ends the call without any change.
            val data = (it.second as? ChatMediaInputFieldData) ?: return
            data.mediaFiles = files
            // StartPayload is passed to MediaInputDelegate along with the rebind of this one
            // position.
            adapter?.notifyItemChanged(it.first, MediaInputDelegate.MediaInputPayload.StartPayload)
        }
    }

    /** Shows (null clears) the error of a media or date-range field and rebinds its row. */
    fun updateErrorText(item: Identifiable, error: app.ui.label.RichTextData?) {
        when (item) {
            is ChatMediaInputFieldData -> item.errorText = error
            is ChatDateRangePickerViewData -> item.errorText = error
            else -> return
        }
        // The row is found with indexOf, so it matches by equality with the given object and not
        // by id. When the object is not in the list, the model is still changed but no row is
        // notified. This rebind carries no payload.
        adapter?.items?.indexOf(item)?.takeIf { it >= 0 }?.let { adapter?.notifyItemChanged(it) }
    }

    fun updateButton(inputId: String, buttonData: ChatFormButtonData) {
        findItemById(inputId)?.let {
            // Only date-range picker rows take button data; a row of another type ends the call
            // without any change.
            val data = (it.second as? ChatDateRangePickerViewData) ?: return
            data.buttonData = buttonData
            adapter?.notifyItemChanged(it.first, FormButtonDelegate.FormButtonPayload.DataPayload)
        }
    }

    /**
     * Builds one question_id and question_type entry per text Item, date range picker and media
     * field inside each ChatDynamicFormViewData held by the adapter, and returns them (null without
     * an adapter). Other view types add nothing.
     */
    fun getTrackingData(): ArrayList<HashMap<String, String>>? {
        val list = (adapter?.items) ?: return null
        val questionAnswerList = arrayListOf<HashMap<String, String>>()
        list.forEach {
            // Only adapter items that are whole ChatDynamicFormViewData entries count, and their
            // viewList rows are read one level deep.
            val overallData = (it as? ChatDynamicFormViewData) ?: return@forEach
            overallData.viewList.forEach { item ->
                when (item) {
                    is Item -> {
                        // Example: a held form whose viewList has an Item with id 5 and a media
                        // field with id 9 gives two maps, question_id 5 with type text and then
                        // question_id 9 with type attachment. A null id becomes the text null
                        // through the string template.
                        val data = hashMapOf(
                            Pair("question_id", "${item.id}"), Pair("question_type", "text")
                        )
                        questionAnswerList.add(data)
                    }

                    is ChatDateRangePickerViewData -> {
                        val data = hashMapOf(
                            Pair("question_id", "${item.id}"),
                            Pair("question_type", "date-range")
                        )
                        questionAnswerList.add(data)
                    }

                    is ChatMediaInputFieldData -> {
                        val data = hashMapOf(
                            Pair("question_id", "${item.id}"), Pair("question_type", "attachment")
                        )
                        questionAnswerList.add(data)
                    }
                }
            }
        }
        return questionAnswerList
    }

    fun setInteraction(interaction: FormInteraction?) {
        this.interaction = interaction
    }

    /**
     * Each call installs a new, empty adapter, dropping rows set earlier, and adds one more
     * SpacingItemDecoration, so it is called once, before setData. lifecycleOwner goes only to
     * MediaInputDelegate.
     */
    fun setupRvAndViewModel(lifecycleOwner: LifecycleOwner?){
        adapter = MainRendererAdapter(
            mutableListOf(
                // (a text-row delegate, AudioAttributes2(TextViewItem), stood first: it exists nowhere and no form row is a TextViewItem)
                InputTextDelegate(formRelay), MediaInputDelegate(object : ChatMediaInputField.ChatMediaInputFieldInteraction {
                    // The media field's callbacks map onto FormInteraction: a picked attachment
                    // becomes an input change, an upload request becomes onMediaLocal, a removal
                    // becomes onMediaData, and an opened file becomes onMediaSelected.
                    override fun onAttachmentSelected(v: Any, inputId: String) {
                        interaction?.onInputChanged(v, inputId)
                    }

                    override fun onMediaUploadRequested(
                        inputId: String, baseLocalMediaData: MediaData
                    ) {
                        interaction?.onMediaLocal(inputId, baseLocalMediaData)
                    }

                    override fun onMediaRemoved(baseLocalMediaData: LocalMediaItemData) {
                        interaction?.onMediaData(baseLocalMediaData)
                    }

                    override fun onMediaOpened(inputId: String, fileId: String) {
                        interaction?.onMediaSelected(inputId, fileId)
                    }
                }, lifecycleOwner), FormButtonDelegate(object : DateRangePickerView.Callback {
                    // The picker opens through the form's date-range callback (onFieldCleared).
                    override fun onPickerClicked(rangeId: String) {
                        interaction?.onFieldCleared(rangeId)
                    }
                }), FormDelegate(object : CheckboxItemView.CheckboxListener {
                    // Checkbox rows report the changed model through onFormAction.
                    override fun onCheckedChanged(item: BaseModel) {
                        interaction?.onFormAction(item)
                    }
                })
            )
        )
        recyclerView?.adapter = adapter
        // The decoration is built from the adapter assigned just above, and SpacingCalculator
        // takes that adapter with the same 12 as the layout manager.
        recyclerView?.addItemDecoration(SpacingItemDecoration(adapter?.let {
            ChatBubbleConfig(
                androidx.room.support.IntCallbackDispatcher(
                    AppHelper.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_page_side
                    ),
                    7
                ),
                ChatCallbacks(11),
                ChatCallbacks(12),
                SpacingCalculator(
                    it,
                    12
                ),
                androidx.room.support.IntCallbackDispatcher(AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), 7),
                ChatCallbacks(13),
                viewHolderOffsetProvider = null,
                spanOffsetProvider = null,
                pairOffsetProvider = IntArgFunction5(1),
                holderSpacingProvider = null,
            )
        }
        ))

    }

}
