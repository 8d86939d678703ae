/*
 * Shows a bottom sheet for acting on a chat message, built from the data, parent message and
 * selected snippet read from the fragment arguments in onCreate. onViewCreated binds the title,
 * message, image, one button per actionable button, the optional primary button and, when present,
 * a list of snippets rendered through MainRendererAdapter. Every way out (close button, back
 * press, an action button or the primary button) passes the chosen action, or null, with the
 * parent message and selected snippet to the host when it is a ChatSDKMainActivity. Stepper taps
 * in the list go through ActionInputInteraction into updateItemQuantity, which changes the
 * adapter's items and refreshes one row. updateButtonsEnabled then checks the first action button
 * again.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alert.data.ColorToken
import app.analytics3.Analytics
import app.chat.actions.ActionInputBottomSheetType1Data
import chat.adapters.FormSectionDelegate
import chat.adapters.StepperPayload
import app.chat.model5.ChatBubbleData
import app.chat.model5.ChatMultiItemSelectionSnippetData
import app.chat.ui2.BackPressHandler
import app.chat.ui2.LifecycleBottomSheetFragment
import image.model.ResolvedImageData
import app.recyclerview.spacing.applyDefaultSpacing
import app.snippet2.applyImageDimensions
import app.snippet2.setCornerRadius
import app.snippet2.bindImageModel
import app.snippet2.setLabelSpec
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.ListUtils.getItemSafely
import app.snippet2.onLayoutReady
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import app.snippet2.setCircleBackground
import ui.delegates.InteractionDelegate
import app.ui.label.LabelSpec
import chatadapter.MainRendererAdapter
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import app.network.model.inflateThemed

class ActionInputBottomSheet : LifecycleBottomSheetFragment(), BackPressHandler {

    /**
     * Read from the "DATA" argument in onCreate. It stays null if the argument is missing or of
     * another type, and then the bindings below leave the views empty or hidden.
     */
    var actionData: ActionInputBottomSheetType1Data? = null
    var parentMessageData: ChatBubbleData? = null
    var selectedSnippetData: java.io.Serializable? = null
    /**
     * Set in onAttach only when the host Context implements ActionInputListener. The click
     * handlers further cast it to ChatSDKMainActivity, so with any other host they do nothing.
     */
    var listener: ActionInputListener? = null

    var leftImage: ZRoundedImageView? = null
    var closeButton: ZIconFontTextView? = null
    var titleView: ZTextView? = null
    var messageView: ZTextView? = null
    var buttonsLayout: LinearLayout? = null
    var recyclerView: RecyclerView? = null
    var primaryButton: ZButton? = null
    /**
     * Created only when listData is non-empty. While it is null, updateItemQuantity returns at
     * once and updateButtonsEnabled finds no items, so the first button is left enabled.
     */
    var adapter: MainRendererAdapter? = null

    var innerLayout: ConstraintLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ActionInputListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
        actionData = arguments?.getSerializable("DATA") as? ActionInputBottomSheetType1Data
        parentMessageData = arguments?.getSerializable("PARENT_MESSAGE_DATA") as? ChatBubbleData
        // Kept as a plain Serializable with no cast, so it is passed back unchanged in every
        // onBottomSheetClosed call.
        selectedSnippetData = arguments?.getSerializable("SELECTED_SNIPPET_DATA")
        Analytics.trackEvent("ACTIONABLE_BOTTOM_SHEET_OPENED")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val themedInflater = inflateThemed(inflater)
        return themedInflater.inflate(R.layout.fragment_action_input_bottom_sheet_type_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonsLayout = view.findViewById<LinearLayout>(R.id.buttonsLayout)
        closeButton = view.findViewById<ZIconFontTextView>(R.id.closeButton)
        innerLayout = view.findViewById<ConstraintLayout>(R.id.innerLayout)
        messageView = view.findViewById<ZTextView>(R.id.messageView)
        titleView = view.findViewById<ZTextView>(R.id.titleView)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        primaryButton = view.findViewById<ZButton>(R.id.primary_button)
        leftImage = view.findViewById<ZRoundedImageView>(R.id.left_image)

        // When there is no context the fallback 12 is used as a pixel value as it stands.
        val cornerRadius = context?.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_base)?.toFloat()?: 12f
        innerLayout?.let { setCornerRadius(it, cornerRadius) }

        closeButton?.setCircleBackground(
            ContextCompat.getColor(requireContext(), R.color.sushi_grey_400),
            null,
            null
        )

        // Closing without a choice reports a null action, the same as handleBack.
        closeButton?.setOnClickListener {
            (listener as? ChatSDKMainActivity)?.onBottomSheetClosed(
                null,
                parentMessageData,
                selectedSnippetData
            )
        }

        titleView?.let {
            it.setLabelSpec(LabelSpec.fromSource(25, actionData?.title))
        }

        messageView?.let {
            it.setLabelSpec(LabelSpec.fromSource(22, actionData?.message, colorRes = R.color.sushi_grey_700))
        }

        // One full-width ZButton with a top margin is created for each actionable button and
        // appended in list order. The first of them is the child that updateButtonsEnabled enables
        // or disables.
        buttonsLayout?.context?.let { context ->
            actionData?.actionableButtons?.forEach { actionableButton ->
                val button = ZButton(context)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = getDimensionPixelSize(R.dimen.sushi_spacing_extra, context);
                }
                button.layoutParams = params
                button.applyDataAndVisibility(actionableButton.buttonData)
                // The chosen action closes the sheet through the activity, which runs it.
                button.setOnClickListener { buttonView ->
                    (listener as? ChatSDKMainActivity)?.onBottomSheetClosed(actionableButton.action, parentMessageData, selectedSnippetData)
                }
                buttonsLayout?.addView(button)
            }
        }

        recyclerView?.let { recyclerView ->
            if (actionData?.listData != null && actionData?.listData?.isNotEmpty() == true) {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(recyclerView.context, 1, null)

                adapter = initialiseDefaultAdapter().also { recyclerView.adapter = it }

                actionData?.let { data ->
                    data.listData?.let { list -> adapter?.replaceItems(list) }
                    // Runs the button check again once the list has laid out its items, in
                    // addition to the direct call further down.
                    recyclerView.onLayoutReady { updateButtonsEnabled() }
                }
            } else {
                recyclerView.visibility = View.GONE
            }
        }

        // applyDataAndVisibility can receive a null primaryAction. A click listener is attached
        // only when primaryAction is non-null.
        primaryButton?.applyDataAndVisibility(actionData?.primaryAction)
        actionData?.primaryAction?.let { primaryAction ->
            primaryButton?.setOnClickListener {
                (listener as? ChatSDKMainActivity)?.onBottomSheetClosed(primaryAction.clickAction, parentMessageData, selectedSnippetData)
            }
        }

        leftImage.applyImageDimensions(actionData?.image, R.dimen.size_38, R.dimen.size_38)
        leftImage.bindImageModel(actionData?.image)

        updateButtonsEnabled()

        // Uses the data's bgColor when it resolves to a color, and otherwise the
        // COLOR_SURFACE_PRIMARY token.
        val bgColor = context?.resolveColorOrNull(actionData?.bgColor) ?: requireContext().resolveColorToken(
            ColorToken.COLOR_SURFACE_PRIMARY)
        innerLayout?.setBackgroundColor(bgColor)
    }

    /**
     * A back press behaves like the close button: the activity is told that the sheet closed with
     * no action.
     */
    override fun handleBack() {
        (listener as? ChatSDKMainActivity)?.onBottomSheetClosed(
            null,
            parentMessageData,
            selectedSnippetData
        )
    }

    /**
     * Both delegates share one ActionInputInteraction, so callbacks from either kind of row reach
     * this fragment. Default spacing is applied to the recycler view with the new adapter.
     */
    private fun initialiseDefaultAdapter(): MainRendererAdapter {
        val interaction = ActionInputInteraction(this)

        val delegates = mutableListOf(
            InteractionDelegate(interaction),
            FormSectionDelegate(interaction),
        )

        return MainRendererAdapter(delegates).also {
            recyclerView?.applyDefaultSpacing(it)
        }
    }


    /** An interface for communication between BottomSheet and Activity **/
    interface ActionInputListener {

    }

    companion object {
        // Adjusts the selected count of the matching multi-selection snippet and refreshes the item's stepper.
        fun updateItemQuantity(
            fragment: ActionInputBottomSheet,
            snippetId: String?,
            sectionId: String?,
            multiSelectionSnippetId: String?,
            updatedCount: Int,
            quantityDelta: Int
        ) {
            // If any of the three ids is null or empty, the method returns without touching counts
            // or the list.
            if (snippetId.isNullOrEmpty() || sectionId.isNullOrEmpty() || multiSelectionSnippetId.isNullOrEmpty()) return

            val list = fragment.adapter?.items ?: return

            val outerIndex = list.indexOfFirst {
                it is ChatMultiItemSelectionSnippetData && it.id == multiSelectionSnippetId
            }
            if (outerIndex == -1) return

            val multiSelectionSnippetData = getItemSafely(outerIndex, list) as? ChatMultiItemSelectionSnippetData ?: return
            // The total changes by the delta rather than being set to updatedCount, and it is
            // floored at zero. For example, a total of 2 with a delta of -3 gives -1, which is
            // stored as 0.
            val newCount = multiSelectionSnippetData.totalSelectedItemsCount + quantityDelta
            multiSelectionSnippetData.totalSelectedItemsCount = if (newCount <= 0) 0 else newCount

            val innerSections = multiSelectionSnippetData.itemSelectionSections
            // The snippet's total has already changed at this point. So if the section or item is
            // not found, the new total stays but the row is not refreshed.
            val innerIndex = innerSections?.indexOfFirst { it?.id == sectionId } ?: -1
            if (innerIndex == -1) return

            val innerSectionList = getItemSafely(innerIndex, innerSections) ?: return
            val itemIndex = innerSectionList.itemSelectionSnippetsData?.indexOfFirst { it?.snippetId == snippetId } ?: -1
            if (itemIndex == -1) return

            // Refreshes only the outer row at outerIndex, passing a StepperPayload with the item's
            // new count and ids instead of rebinding with no payload.
            fragment.adapter?.notifyItemChanged(
                outerIndex,
                StepperPayload(updatedCount, sectionId, snippetId)
            )
        }
    }

    // The first button stays disabled while any multi-selection snippet has nothing selected.
    fun updateButtonsEnabled() {
        // This is the first dynamically added action button, not the primaryButton field, which
        // this local name shadows.
        val primaryButton = buttonsLayout?.getChildAt(0)

        // For example, two multi-selection snippets with totals 3 and 0 give one match, so the
        // button is disabled. When both totals are above 0 the filter is empty and the button is
        // enabled.
        val noItemSelectedMultiItemSelectionSnippet = adapter?.items?.filter { item ->
            item is ChatMultiItemSelectionSnippetData
                    && item.totalSelectedItemsCount == 0
        }

        if ((noItemSelectedMultiItemSelectionSnippet?.size ?: 0) > 0) {
            primaryButton?.isEnabled = false
        } else {
            primaryButton?.isEnabled = true
        }
    }
}
