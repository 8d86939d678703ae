/*
 * Turns server-described chat snippet items into the flat list of UI data objects that a chat list
 * renders, and makes a list's children draw as one card. buildItems walks each SnippetItem in
 * order. It may add a top separator, then branches on the runtime class of the item's data. List
 * responses push corner radii, highlight and per-position border sides onto their children, with
 * optional grid collapsing and a see-more button. Chat-specific responses are rebuilt into chat
 * data classes, and other data passes through. buildSnippetItems places corners the same way for
 * item-selection rows, and addButtonItem emits separators; many inputs are changed in place, so
 * the returned list shares objects with the response.
 */
package app.chat.ui2

import app.actions.ActionItem
import app.analytics3.Analytics
import app.snippet.TextSnippetType3Data
import app.chat.model.ChatGenericMediaData
import app.chat.model2.ChatGenericListingSnippetData
import app.chat.model2.ChatStaticListingItemData
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model3.BubbleFormConfig
import app.chat.model3.ChatGenericListingSnippetResponse
import app.chat.model3.ChatMultiItemSelectionSnippetContent
import app.chat.model3.ChatStaticListingItemSnippetResponse
import app.chat.model3.ChatTextSnippetType3
import app.chat.model3.HeaderContainerContent
import app.chat.model3.ItemSelectionBottomSheetComponentResponse
import app.chat.model3.ItemSelectionSnippetData
import app.chat.model3.StepperStateData
import vm.ViewModelData
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.BottomSheetActionButtonData
import app.chat.model5.BottomSheetData
import app.chat.model5.BubbleSide
import app.chat.model5.ChatItemSelectionSectionData
import app.chat.model5.ChatMultiItemSelectionSnippetData
import app.chat.model5.HeaderContainerData
import app.chat.model5.ItemSelectionBottomSheetComponentData
import app.chat.model5.ItemSelectionV2StepperColorConfig
import app.chat.model5.ItemSelectionV2Data
import app.chat.model5.MediaMetaData
import app.chat.model5.OwnerData
import app.chat.model5.MediaType
import app.recyclerview.spacing.SpanLayoutConfig
import app.data.callback.ImageHolder
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableText
import app.data.snippet.Toggleable
import image.model.ResolvedImageData
import app.imagetext.ImageTextSnippetData
import snippets.V3ImageTextSnippetDataType30
import app.snippet2.ListUtils
import app.rating2.BaseBlockerItem
import app.rating2.SnippetConfigSeparator
import app.recyclerview.spacing.DeprecatedSpanConfigProvider
import app.resources.AppGlobals
import `in`.SnippetItem
import app.snippet.model.SnippetItemListResponse
import app.snippet2.dpToPx
import app.snippet2.dpToPxFloat
import app.snippet2.getScreenWidth
import app.textfield.TextFieldType2Data
import app.theme.AppHelper
import app.ui.label.LabelSpec
import app.ui.radiobutton.RadioButton3Data
import app.ui.radiobutton.RadioButton3DataImpl
import ui.separator.ZSeparatorWithTextData
import app.util.IntPair
import app.zbutton.ZCollapsibleButtonRendererData
import com.elsator.android.R
import com.zomato.ui.atomiclib.data.image.BorderData

/**
 * Holds no mutable state of its own; results depend on the arguments, the screen width, and
 * resource dimensions and strings.
 */
object SnippetMapper {

    /**
     * Snippet type strings accepted by isSupportedList; an item whose layoutConfig or snippetType
     * is null matches none of them and is rejected.
     */
    val supportedTypes = listOf(
        "v3_image_text_snippet_type_30",
        "image_text_snippet_type_45",
        "image_text_snippet_type_27",
        "empty_snippet",
        "text_snippet_type_3"
    )

    /**
     * Maps the item-selection rows of one section into ItemSelectionV2Data, giving the section's
     * outer corners only to its edge rows so the rows draw as one rounded block. Returns null, not
     * an empty list, when items is null; an empty items list gives an empty result.
     */
    fun buildSnippetItems(
        items: List<ItemSelectionSnippetData>?,
        item: SnippetItem,
        headerContainerData: HeaderContainerContent?,
        isSender: Boolean
    ): ArrayList<ItemSelectionV2Data?>? {
        if (items == null) {
            return null
        }

        val snippetItems = arrayListOf<ItemSelectionV2Data?>()
        // index decides which rows get corners. A missing stepper is tolerated: counts fall back
        // to defaults and the colour configs below are built with all-null fields rather than left
        // null.
        for ((index, snippetData) in items.withIndex()) {
            val stepper = snippetData.itemSelectionStepperData
            // Each of the three source colour configs is copied field by field into the matching
            // stepperZero, stepperNonZero and disabled config below.
            val stepperColorConfig = stepper?.colorConfigs?.enabledZeroColorConfig
            val enabledStepperColorConfig = stepper?.colorConfigs?.enabledNonZeroColorConfig
            val disableStepperColorConfig = stepper?.colorConfigs?.disabledColorConfig
            // isStepperDisabled is true only for the exact disabled state; a missing stepper or
            // state counts as enabled. stepperCount defaults to 0 and stepperInterval to 1 when
            // absent.
            val itemSelectionData = ItemSelectionV2Data(
                id = null,
                labelList = listOf(
                    snippetData.title,
                    snippetData.subtitle
                ),
                price = snippetData.subtitle2,
                image = snippetData.leftImage,
                tag = snippetData.bottomTag,
                stepperCount = stepper?.count ?: 0,
                bottomText = snippetData.bottomTextData,
                isStepperDisabled = stepper?.stepperStateData?.state == StepperStateData.StepperState.disabled,
                snippetId = snippetData.id,
                bgColor = snippetData.snippetBgColor,
                topRadius = if (index == 0 && headerContainerData == null) {
                    // The first row takes the top radius only when the section has no header
                    // container, because a header would sit above it. Example with header null and
                    // three rows: row 0 gets topRadius through dpToPxFloat, and rows 1 and 2 get
                    // 0f. A missing snippetConfig or topRadius gives null here, not 0f.
                    item.snippetConfig?.topRadius?.dpToPxFloat()
                } else {
                    0f
                },
                bottomRadius = if (index == items.size - 1) {
                    // Only the last row gets the bottom radius, and a header does not change this.
                    // With a single row, both conditions hold, so row 0 gets both top and bottom.
                    item.snippetConfig?.bottomRadius?.dpToPxFloat()
                } else {
                    0f
                },
                snippetBorder = (item as? BubbleFormConfig)?.snippetConfig?.borderData,
                defaultStepperText = stepper?.initialTextData,
                placeHolderImage = snippetData.placeholderImage,
                stepperZeroColorCountConfig = ItemSelectionV2StepperColorConfig(
                    stepperColorConfig?.textColor,
                    stepperColorConfig?.positiveActionButtonColor,
                    stepperColorConfig?.negativeActionButtonColor,
                    stepperColorConfig?.borderColor,
                    stepperColorConfig?.bgColor
                ),
                stepperNonZeroColorCountConfig = ItemSelectionV2StepperColorConfig(
                    enabledStepperColorConfig?.textColor,
                    enabledStepperColorConfig?.positiveActionButtonColor,
                    enabledStepperColorConfig?.negativeActionButtonColor,
                    enabledStepperColorConfig?.borderColor,
                    enabledStepperColorConfig?.bgColor
                ),
                disabledStepperColorConfig = ItemSelectionV2StepperColorConfig(
                    disableStepperColorConfig?.textColor,
                    disableStepperColorConfig?.positiveActionButtonColor,
                    disableStepperColorConfig?.negativeActionButtonColor,
                    disableStepperColorConfig?.borderColor,
                    disableStepperColorConfig?.bgColor
                ),
                maxCount = stepper?.maxValue,
                maxQuantityBreachString = stepper?.maxQuantityBreachString,
                stepperInterval = stepper?.interval ?: 1,
                snippetBgColor = null,
                isUserTheSender = isSender
            )
            snippetItems.add(itemSelectionData)
        }
        return snippetItems
    }

    /**
     * Returns false as soon as any item's snippetType is missing from supportedTypes, and a null
     * type counts as missing. A null or empty list returns true, because the loop never runs.
     */
    fun isSupportedList(items: List<SnippetItem>?): Boolean {
        items?.forEach {
            val type = it.layoutConfig?.snippetType
            if (supportedTypes.contains(type).not()) {
                return false
            }
        }
        return true
    }

    /**
     * Same as buildItems with zero extra horizontal padding; also used for the nested listings
     * below.
     */
    fun buildItemsDefault(
        items: List<SnippetItem>?,
        id: String? = null,
        isBubble: Boolean = false
    ): ArrayList<Any> {
        return buildItems(items, id, isBubble, 0)
    }

    /**
     * Flattens snippet items into render-ready objects in display order. Each item may expand into
     * several entries: a top separator, its content or children, item separators, a bottom
     * separator and a collapse button. id is written into grid children and attachment data,
     * isBubble picks sender versus receiver, and horizontalPaddings feeds the range pair. A null
     * items list returns an empty list.
     */
    fun buildItems(
        items: List<SnippetItem>?,
        id: String? = null,
        isBubble: Boolean = false,
        horizontalPaddings: Int
    ): ArrayList<Any> {
        val itemsData = ArrayList<Any>()
        items?.forEachIndexed { index, snippetItem ->

            val type = snippetItem.layoutConfig?.snippetType
            // range is a pair of pixel spacings handed to grid children and the collapse button.
            // The first value is horizontalPaddings plus the extra spacing. For
            // image_text_snippet_type_45 the second value is a quarter of the screen width minus
            // horizontalPaddings and the nano spacing: a 1080 px screen with horizontalPaddings 16
            // gives 270 - 16 - nano. Every other type uses the extra spacing.
            val range = IntPair(
                horizontalPaddings + AppHelper.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_extra
                ),
                if (type == "image_text_snippet_type_45") {
                    (getScreenWidth() * 0.25f).toInt() - horizontalPaddings - AppHelper.getDimensionPixelOffset(
                        R.dimen.sushi_spacing_nano
                    )
                } else {
                    AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                }
            )

            // The top separator goes before the item's content. The type check repeats the one
            // inside addButtonItem, which would also skip a null type.
            snippetItem.snippetConfig?.topSeparator?.let {
                if (it.type != null) {
                    addButtonItem(itemsData, snippetItem.snippetConfig?.topSeparator)
                }
            }
            // Branches on the runtime class of data. A ViewModelData is added untouched and,
            // unlike the last branch, gets no bottom separator.
            when (val dataItem = snippetItem.data) {
                is ViewModelData -> {
                    itemsData.add(dataItem)
                }

                is SnippetItemListResponse<*> -> {
                    // hasTopSeparator is set only when the list carries a title. The title then
                    // owns the top edge, so the first child is treated as a middle child below.
                    var hasTopSeparator = false
                    val borderData = snippetItem.snippetConfig?.borderData
                    // With a title, the list response itself takes the top radius (via dpToPx),
                    // the highlight and a border with its bottom side off. The list response
                    // object is never added to itemsData; only its children and the extras are.
                    if (dataItem.titleData != null) {
                        dataItem.topRadius = snippetItem.snippetConfig?.topRadius?.dpToPx()
                        dataItem.highlightData = snippetItem.snippetConfig?.highlight
                        if (borderData != null) {
                            dataItem.border =
                                BorderData(
                                    borderData.width,
                                    borderData.colors,
                                    borderData.radius,
                                    BorderData.Config(
                                        borderData.config?.left,
                                        borderData.config?.top,
                                        borderData.config?.right,
                                        false
                                    ),
                                    borderData.type
                                )
                        }
                        hasTopSeparator = true
                    } else {
                        (dataItem.items?.let { ListUtils.getSafely(0, it) } as? BaseBlockerItem)?.let {
                            // Without a title, the first child takes the top edge instead, but
                            // only if it is a BaseBlockerItem; otherwise no child gets the top
                            // radius or highlight.
                            it.topRadius = snippetItem.snippetConfig?.topRadius?.dpToPx()
                            it.setHighlight(snippetItem.snippetConfig?.highlight)
                            if (borderData != null) {
                                // Left, top and right come from the config, but the bottom is
                                // forced off, because later children continue the card below.
                                it.setImage(BorderData(
                                    borderData.width,
                                    borderData.colors,
                                    borderData.radius,
                                    BorderData.Config(
                                        borderData.config?.left,
                                        borderData.config?.top,
                                        borderData.config?.right,
                                        false
                                    ),
                                    borderData.type
                                ))
                            }
                        }

                    }

                    // Middle children get a border with only the sides on, so stacked children
                    // form continuous vertical edges. hasBottomSeparator here just means the child
                    // is not the last one.
                    dataItem.items?.forEachIndexed { index, data ->
                        val hasBottomSeparator = index != (dataItem.items?.size?.minus(1) ?: -1)
                        // A child qualifies when it is not last and is not the first child of an
                        // untitled list, which already got the top border. Example with three
                        // children: with a title, indexes 0 and 1 qualify; without one, only index
                        // 1 does. Index 2 is handled by the last-child step below.
                        if (
                            !(index == 0 && !hasTopSeparator) && hasBottomSeparator
                        ) {
                            (data as? ImageHolder)?.let {
                                if (borderData != null) {
                                    // Top and bottom are both forced off; only children that are
                                    // ImageHolder receive this border.
                                    it.setImage(BorderData(
                                        borderData.width,
                                        borderData.colors,
                                        borderData.radius,
                                        BorderData.Config(
                                            borderData.config?.left,
                                            false,
                                            borderData.config?.right,
                                            false
                                        ),
                                        borderData.type
                                    ))
                                }
                            }
                        }
                    }

                    (dataItem.items?.let {
                        // The last child is read at index size - 1. In a one-child list it is the
                        // same child that may already hold the top border.
                        ListUtils.getSafely((dataItem.items?.size ?: 0) - 1, it)
                    } as? BaseBlockerItem)?.let {
                        // When collapsedCount is set, the collapse button added later carries the
                        // bottom radius instead, so the last child keeps square bottom corners.
                        if (snippetItem.layoutConfig?.collapsedCount == null) {
                            it.bottomRadius = snippetItem.snippetConfig?.bottomRadius?.dpToPx()
                        }
                        // Only a last child that is a BaseBlockerItem gets the bottom border. The
                        // bottom side always comes from the config, while the other sides keep any
                        // value set earlier.
                        if (borderData != null) {
                            // BorderData.Config values already on it.borderData win over borderData. This matters
                            // when the list has no title and one child: that child got the top
                            // border above and is now also the bottom, so this call merges the
                            // two.
                            it.setImage(BorderData(
                                borderData.width,
                                borderData.colors,
                                borderData.radius,
                                BorderData.Config(
                                    it.borderData?.config?.left ?: borderData.config?.left,
                                    it.borderData?.config?.top ?: borderData.config?.top,
                                    it.borderData?.config?.right ?: borderData.config?.right,
                                    borderData.config?.bottom
                                ),
                                borderData.type
                            ))
                        }
                    }

                    // For radio_button_snippet_type_3, each RadioButton3Data child is re-created
                    // as a RadioButton3DataImpl and added, and other child classes are dropped.
                    // This branch adds no bottom separator or collapse button. The check reads
                    // snippetItem.type, not layoutConfig.snippetType.
                    if (snippetItem.type == "radio_button_snippet_type_3") {
                        dataItem.items?.forEach {
                            (it as? RadioButton3Data)?.let { data ->
                                itemsData.add(
                                    RadioButton3DataImpl(
                                        id = data.id,
                                        titleData = LabelSpec.factory.fromSource(
                                            source = data.titleData,
                                            type = 35,
                                        ),
                                        tagData = data.tagData,
                                        subtitleData = LabelSpec.factory.fromSource(
                                            source = data.subtitleData,
                                            type = 22,
                                            defColorRes = R.color.sushi_grey_700
                                        ),
                                        buttonData = data.buttonData,
                                        imageData = ResolvedImageData.factory.create(data.imageData),
                                        isDefaultSelected = data.isDefaultSelected == true,
                                        selectedBorderColor = data.selectedBorderColor,
                                        rightTitle = LabelSpec.factory.fromSource(
                                            source = data.rightTitle,
                                            type = 22,
                                            defColorRes = R.color.sushi_grey_700
                                        ),
                                        iconColor = data.iconColor,
                                        clickAction = data.clickAction,
                                        secondaryClickActions = data.secondaryClickActions,
                                        bgColor = data.bgColor,
                                        bottomRightTitle = LabelSpec.factory.fromSource(
                                            source = data.bottomRightTitle,
                                            type = 33,
                                            defColorRes = R.color.sushi_grey_900
                                        ),
                                        elevation = data.elevation

                                    ).let { radioButtonImpl ->
                                        radioButtonImpl.copyTrackingFrom(data)
                                        // On the copy, tracking comes from the source first. Then
                                        // topRadius is set from getEndValue, bottomRadius from
                                        // getStartValue and the decoration flag from isToggled,
                                        // all read from the source child.
                                        radioButtonImpl.apply {
                                            topRadius = data.getEndValue()
                                            bottomRadius = data.getStartValue()
                                            setUseDecoration(data.isToggled())
                                        }
                                    }
                                )
                            }

                        }

                    } else {
                        // Other list types first push shared layout and background settings into
                        // every child. Then, for grid layouts only, the children themselves are
                        // added. A non-grid list adds none of its children here, only the bottom
                        // separator and the collapse button.
                        val layoutConfig = snippetItem.layoutConfig
                        val snippetBgColor = dataItem.bgColor
                        dataItem.items?.forEach {
                            // Each span-config child gets its own new SpanLayoutConfig whose
                            // divisor is the layout's sectionCount. This is skipped entirely when
                            // layoutConfig is null.
                            if (layoutConfig != null) {
                                (it as? DeprecatedSpanConfigProvider)?.let { configProvider ->
                                    val parentLayoutConfig = SpanLayoutConfig().apply {
                                        divisor = layoutConfig.sectionCount
                                    }
                                    configProvider.setConfig(parentLayoutConfig)
                                }
                            }
                            // The list's bgColor overrides each BackgroundColorHolder child's own
                            // colour, but only when the list sets one.
                            if (snippetBgColor != null) {
                                (it as? BackgroundColorHolder)?.bgColor = snippetBgColor
                            }
                        }

                        // Runs only when items is non-null, so a list without items also gets no
                        // bottom separator or collapse button.
                        dataItem.items?.let { configData ->
                            if (snippetItem.layoutConfig?.layoutType == "grid") {
                                val itemSeparator = dataItem.itemSeparator
                                // Sets how many children are shown. Expanded shows all; otherwise
                                // collapsedCount is used, or 0 when it is absent. Any count
                                // outside 1 until size falls back to showing all. Example with 5
                                // children: collapsedCount 2 shows 2, while 0, 5 or 7 shows all 5.
                                val layoutExpandCount = if (snippetItem.layoutConfig?.isExpanded == true) {
                                    configData.size
                                } else {
                                    snippetItem.layoutConfig?.collapsedCount ?: 0
                                }.let {
                                    if (it in 1..<configData.size) it else configData.size
                                }
                                // Every child is prepared, shown or hidden. IdentifiableText
                                // children get id, Toggleable children are collapsed, image-text
                                // children get range and enabled2, and type-30 children get range
                                // as spacingConfiguration.
                                configData.forEach {
                                    (it as? IdentifiableText)?.text = id
                                    (it as? Toggleable)?.collapse()
                                    (it as? ImageTextSnippetData)?.rangeData = range
                                    (it as? V3ImageTextSnippetDataType30)?.spacingConfiguration = range
                                    (it as? ImageTextSnippetData)?.enabled2 = true
                                }
                                // Shown children are added with the list's itemSeparator between
                                // neighbours but not after the last one: two shown children give
                                // child, separator, child. A null separator, or one without a
                                // type, is skipped by addButtonItem.
                                configData.take(layoutExpandCount).forEachIndexed { index, itemData ->
                                    itemsData.add(itemData)
                                    if (index < layoutExpandCount - 1) {
                                        addButtonItem(itemsData, itemSeparator)
                                    }
                                }

                            }
                            // The bottom separator follows the shown children and comes before the
                            // collapse button.
                            snippetItem.snippetConfig?.bottomSeparator?.let {
                                if (it.type != null) {
                                    addButtonItem(itemsData, snippetItem.snippetConfig?.bottomSeparator)
                                }
                            }

                            // Any collapsedCount adds a collapsible button, even without a grid
                            // layout. Its click action is an ActionItem whose hint is the
                            // snippet's id. When the id is null, the hint is the snippet's
                            // position in items as a string, for example "3".
                            if (snippetItem.layoutConfig?.collapsedCount != null) {
                                val action = ActionItem()
                                action.hint = snippetItem.id ?: index.toString()
                                itemsData.add(
                                    ZCollapsibleButtonRendererData(
                                        bgColor = dataItem.bottomButton?.bgColor,
                                        borderColor = dataItem.bottomButton?.borderColor,
                                        clickAction = action,
                                        bottomRadius = snippetItem.snippetConfig?.bottomRadius?.dpToPx()
                                    ).apply {
                                        // The see-less and see-more texts, their colour and the
                                        // range spacing are applied only when the bottom button
                                        // defines a colour; otherwise the button keeps its
                                        // defaults. Each text is filled only if that text object
                                        // is already non-null.
                                        dataItem.bottomButton?.let { bottomButton ->
                                            if (bottomButton.color != null) {
                                                this.expandedText?.apply {
                                                    color = bottomButton.color
                                                    text = AppGlobals.getStringRes(R.string.chat_see_less)
                                                }
                                                this.collapsedText?.apply {
                                                    color = bottomButton.color
                                                    text = AppGlobals.getStringRes(R.string.chat_see_more)
                                                }
                                                this.spacingConfiguration = range
                                            }
                                        }
                                    }
                                )
                            }
                        }

                    }

                }

                else -> {
                    // Chat-specific response types. A class not listed here adds nothing, but
                    // still gets the bottom separator below.
                    when (dataItem) {
                        is TextSnippetType3Data -> {
                            itemsData.add(dataItem)
                        }

                        is TextFieldType2Data -> {

                            itemsData.add(dataItem)
                        }

                        is ChatTextSnippetType3 -> {

                            // Only an explicit true takes the media path; null or false builds a
                            // plain ChatTextSnippetType3Data.
                            if (dataItem.includeMediaSupport == true) {
                                // The event is logged each time a media text snippet is mapped, so
                                // mapping the same list again logs it again.
                                val event = Analytics.createDetailedEvent()
                                event.eventName2 = "TEXT_SNIPPET_TYPE_3_MEDIA_RENDERED"
                                Analytics.logDetailedEvent("one_support_events", event)
                                // isBubble true maps to SENDER and false to RECEIVER; ownerType
                                // below uses the same rule.
                                val side = if (isBubble) BubbleSide.SENDER else BubbleSide.RECEIVER
                                // The receiver side uses the incoming message colour from
                                // AppConfig. The sender side uses ThemeResolver.getOutgoingTextColor().
                                val backgroundColor = if (side == BubbleSide.RECEIVER) {
                                    AppConfig.colorConfig?.messaging?.incomingMessage?.bgColor
                                } else {
                                    ThemeResolver.getOutgoingTextColor()
                                }
                                // Only ownerType varies between calls; both ids are fixed values.
                                val owner = OwnerData(
                                    ownerType = if (isBubble) BubbleSide.SENDER else BubbleSide.RECEIVER,
                                    ownerClientId = 0,
                                    ownerId = "",
                                )

                                // Each file becomes a ChatGenericMediaData. Its type is uppercased
                                // before matching, so "pdf" becomes PDF, while a null or unknown
                                // type becomes DOCUMENT. A missing url or file name becomes an
                                // empty string. attachments is null when files is null.
                                val attachments =
                                    dataItem.files?.mapTo(
                                        ArrayList(),
                                        {
                                            ChatGenericMediaData(
                                                index = id ?: "",
                                                mediaType = when (it.type?.uppercase()) {
                                                    "IMAGE" -> MediaType.IMAGE
                                                    "PDF" -> MediaType.PDF
                                                    "VIDEO" -> MediaType.VIDEO
                                                    else -> MediaType.DOCUMENT
                                                },
                                                icon = ChatConfig.customizations.bubbleImage,
                                                path = it.url ?: "",
                                                isDownloading = false,
                                                fileName = it.fileName ?: "",
                                                key = it.key,
                                                mediaMetaData = MediaMetaData(duration = it.videoAttributes?.duration),
                                                isProcessed = true
                                            )
                                        }
                                    )

                                // isExpanded is true when the title text has at most 512
                                // characters, and also when the title is missing, since that
                                // counts as empty; a 600-character title starts collapsed. The
                                // timestamp, delivery and read status are all hidden.
                                itemsData.add(
                                    AttachmentBubbleData(
                                        mediaList = attachments,
                                        shouldShowSeparator = true,
                                        bubbleColor = backgroundColor,
                                        text = dataItem.title,
                                        owner = owner,
                                        messageId = id ?: "",
                                        internalMessageId = "",
                                        componentId = snippetItem.id,
                                        isExpanded = (dataItem.title?.text
                                            ?: "").length <= 512,
                                        replyData = null,
                                        deliveryStatus = null,
                                        isExpired = null,
                                        ziaBaseMetaData = null,
                                        bubbleLeftIconPopUp = null,
                                        deliveryStatusColor = null,
                                        timeData = null,
                                        timestamp = 0L,
                                        linkColor = null,
                                        strokeColor = null,
                                        shouldShowTimestamp = false,
                                        shouldShowReadStatus = false
                                    )
                                )
                            } else {
                                // Plain text snippet: the top radius is used for both top corners
                                // and the bottom radius for both bottom corners. They are passed
                                // as raw config values, not converted with dpToPx as in the list
                                // branch.
                                itemsData.add(
                                    ChatTextSnippetType3Data(
                                        id = dataItem.id,
                                        componentId = snippetItem.id,
                                        titleData = dataItem.title,
                                        subtitleData = dataItem.subtitle,
                                        bgColor = dataItem.bgColor,
                                        snippetBgColor = dataItem.snippetBgColor,
                                        clickAction = dataItem.clickAction,
                                        rightIcon = dataItem.rightIcon,
                                        cornerRadius4 = dataItem.cornerRadius4,
                                        snippetBorderData = snippetItem.snippetConfig?.borderData,
                                        snippetCornerRadiusData = SnippetCornerRadiusData(
                                            topLeftRadius = snippetItem.snippetConfig?.topRadius,
                                            topRightRadius = snippetItem.snippetConfig?.topRadius,
                                            bottomLeftRadius = snippetItem.snippetConfig?.bottomRadius,
                                            bottomRightRadius = snippetItem.snippetConfig?.bottomRadius
                                        ),
                                        spacingConfigData = (snippetItem as? BubbleFormConfig)?.spacingConfig,
                                        isUserTheSender = isBubble
                                    )
                                )
                            }

                        }

                        is ItemSelectionBottomSheetComponentResponse -> {
                            // The preview component is passed through as it is. The bottom sheet
                            // is rebuilt, and a null bottomSheetComponent gives a null bottom
                            // sheet.
                            val bubbleConfig = dataItem.previewComponent
                            itemsData.add(
                                ItemSelectionBottomSheetComponentData(
                                    previewComponent = bubbleConfig,
                                    bottomSheetComponent = dataItem.bottomSheetComponent?.let { formData ->
                                        BottomSheetData(
                                            title = formData.title,
                                            subtitle = formData.subtitle,
                                            buttons = formData.buttons?.mapTo(
                                                ArrayList(),
                                                {
                                                    // A null buttonAction stays null; otherwise only its
                                                    // type and content are carried into a new
                                                    // ActionItem.
                                                    BottomSheetActionButtonData(
                                                        button = it.button,
                                                        buttonAction = it.buttonAction?.let { action -> ActionItem(action.type, action.content) }
                                                    )
                                                }
                                            ),
                                            bottomSheetType = formData.bottomSheetType,
                                            listData = formData.listData,
                                            submitAction = formData.submitAction,
                                            image = formData.image,
                                            bgColor = formData.bgColor
                                        )
                                    },
                                    id = dataItem.id,
                                    componentId = snippetItem.id

                                ).apply {
                                    (bubbleConfig?.data as? ChatTextSnippetType3)?.let { snippetData ->
                                        snippetData.componentId = bubbleConfig?.id
                                        // When the preview holds a ChatTextSnippetType3, that
                                        // object is changed in place with the preview's id,
                                        // border, corner radii and spacing. It is the same object
                                        // previewComponent refers to, so the preview passed above
                                        // carries these values.
                                        snippetData.snippetBorderData = bubbleConfig?.snippetConfig?.borderData
                                        snippetData.snippetCornerRadiusData = SnippetCornerRadiusData(
                                            topLeftRadius = bubbleConfig?.snippetConfig?.topRadius,
                                            topRightRadius = bubbleConfig?.snippetConfig?.topRadius,
                                            bottomLeftRadius = bubbleConfig?.snippetConfig?.bottomRadius,
                                            bottomRightRadius = bubbleConfig?.snippetConfig?.bottomRadius
                                        )
                                        snippetData.spacingConfigData = bubbleConfig?.spacingConfig
                                    }

                                }
                            )
                        }

                        is ChatMultiItemSelectionSnippetContent -> {
                            // Each section, null entries included, becomes one
                            // ChatItemSelectionSectionData with its own header and rows.
                            val sections = ArrayList<ChatItemSelectionSectionData?>()
                            // Passing the section's header container to buildSnippetItems means a
                            // section with a header gives its top radius to the header rather than
                            // its first row. Each section's last row gets the bottom radius. The
                            // header takes the raw radius, while rows convert it with dpToPxFloat.
                            dataItem.sections?.forEachIndexed { index, data ->
                                sections.add(
                                    ChatItemSelectionSectionData(
                                        headerContainerData = HeaderContainerData(
                                            headerTextData = data?.headerContainer?.titleData,
                                            headerBgColor = data?.headerContainer?.bgColor,
                                            topRadius = snippetItem.snippetConfig?.topRadius,
                                            border = (snippetItem as? BubbleFormConfig)?.snippetConfig?.borderData,
                                            spacingConfigData = (snippetItem as? BubbleFormConfig)?.spacingConfig
                                        ),
                                        bgColor = data?.bgColor,
                                        itemSelectionSnippetsData = buildSnippetItems(
                                            items = data?.items,
                                            item = snippetItem,
                                            headerContainerData = data?.headerContainer,
                                            isSender = isBubble,
                                        ),
                                        spacingConfigData = (snippetItem as? BubbleFormConfig)?.spacingConfig,
                                        id = data?.id,
                                        isUserTheSender = isBubble
                                    )
                                )
                            }

                            // The whole multi-section selection becomes a single entry; its
                            // sections are not flattened into itemsData.
                            itemsData.add(
                                ChatMultiItemSelectionSnippetData(
                                    itemSelectionSections = sections,
                                    bottomButton = dataItem.bottomButton,
                                    itemSpacing = snippetItem.snippetConfig?.itemSpacing,
                                    id = dataItem.id
                                )
                            )
                        }

                        is ChatGenericListingSnippetResponse -> {
                            // Nested items are mapped by a recursive call with default arguments:
                            // no id, receiver side and no extra padding, whatever this call
                            // received.
                            itemsData.add(
                                ChatGenericListingSnippetData(
                                    id = dataItem.id,
                                    snippets = buildItemsDefault(
                                        dataItem.items
                                    ),
                                    bgColor = dataItem.snippetBgColor,
                                    snippetBorderData = snippetItem.snippetConfig?.borderData,
                                    snippetCornerRadiusData = SnippetCornerRadiusData(
                                        topLeftRadius = snippetItem.snippetConfig?.topRadius,
                                        topRightRadius = snippetItem.snippetConfig?.topRadius,
                                        bottomLeftRadius = snippetItem.snippetConfig?.bottomRadius,
                                        bottomRightRadius = snippetItem.snippetConfig?.bottomRadius
                                    ),
                                    componentId = snippetItem.id,
                                    snippetBgColor = dataItem.bgColor,
                                    isUserTheSender = isBubble
                                )
                            )
                        }

                        is ChatStaticListingItemSnippetResponse -> {

                            // Same corner rule as the text snippet: the raw top radius for both
                            // top corners and the raw bottom radius for both bottom corners.
                            itemsData.add(
                                ChatStaticListingItemData(
                                    id = dataItem.id,
                                    titleData = dataItem.titleData,
                                    subtitleData = dataItem.subtitleData,
                                    rightTextData = dataItem.rightText,
                                    snippetBgColor = dataItem.snippetBgColor,
                                    snippetBorderData = snippetItem.snippetConfig?.borderData,
                                    spacingConfigData = (snippetItem as? BubbleFormConfig)?.spacingConfig,
                                    snippetCornerRadiusData = SnippetCornerRadiusData(
                                        topLeftRadius = snippetItem.snippetConfig?.topRadius,
                                        topRightRadius = snippetItem.snippetConfig?.topRadius,
                                        bottomLeftRadius = snippetItem.snippetConfig?.bottomRadius,
                                        bottomRightRadius = snippetItem.snippetConfig?.bottomRadius
                                    ),
                                    isUserTheSender = isBubble,
                                    itemSpacing = snippetItem.snippetConfig?.itemSpacing

                                )
                            )
                        }

                        is ZSeparatorWithTextData -> {
                            // The separator itself is changed in place with the item's spacing
                            // before it is added.
                            dataItem.itemSpacing = snippetItem.snippetConfig?.itemSpacing
                            itemsData.add(dataItem)
                        }

                    }

                    // Every chat-specific branch above, including a class that matched nothing, is
                    // followed by the item's bottom separator.
                    snippetItem.snippetConfig?.bottomSeparator?.let {
                        if (it.type != null) {
                            addButtonItem(itemsData, snippetItem.snippetConfig?.bottomSeparator)
                        }
                    }
                }
            }
        }

        return itemsData
    }

    /**
     * Adds one separator entry to list, and nothing when the separator or its type is null.
     * Without title text, the separator's type object itself is styled and added. With a title,
     * the whole separator is wrapped in ZSeparatorWithTextData.
     */
    fun addButtonItem(
        list: ArrayList<Any>,
        bottomSeparator: SnippetConfigSeparator?
    ) {

        if (bottomSeparator?.type == null) {
            return
        }

        // isNullOrEmpty covers a null title, null text and empty text alike.
        if (bottomSeparator.title?.text.isNullOrEmpty()) {

            // type is known to be non-null from the check above. It is changed in place, so adding
            // the same separator twice puts the same styled instance in the list twice.
            bottomSeparator.type!!.let {
                it.color=bottomSeparator.color
                it.bgColor=bottomSeparator.bgColor
                it.gradient=bottomSeparator.gradient
                list.add(
                    it
                )
            }

        } else {
            // In this path the separator's colour fields are not copied onto its type; the wrapper
            // receives the separator unchanged.
            list.add(
                ZSeparatorWithTextData(
                    separator = bottomSeparator,
                )
            )
        }
    }


}
