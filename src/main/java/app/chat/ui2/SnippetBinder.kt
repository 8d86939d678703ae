/*
 * Turns a form item's payload into ConfigMarker displayers and gives each one spacing, corner
 * radii, a background color and border data, taken from the current item and the previous holder.
 * collectSnippets handles list payloads and chooses items by snippet type. collectSingleSnippet
 * handles one payload and turns an action button into a button renderer. Both call
 * bindSnippetBounds, bindSnippetSpacing, bindSnippetData and bindSnippetImage in that order, then
 * append to the caller's list. The order matters: bindSnippetBounds writes the top and bottom
 * values that bindSnippetSpacing checks.
 */
package app.chat.ui2

import app.chat.model3.BlankCanvasData
import app.chat.model3.BubbleFormConfig
import app.checkbox.CheckboxSnippetData
import app.config.ConfigMarker
import app.alert.data.ColorData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.SpacingConfigConsumer
import app.imagetext.ImageTextSnippetData
import app.rating2.BaseBlockerItem
import app.rating2.ItemSpacing
import app.snippet.ActionSnippetType2Data
import app.snippet.SnippetHeaderType4DataV2
import app.snippet.generic.GenericSnippetData
import app.snippet.model.SnippetItemListResponse
import app.ui.label.RichTextData
import app.zbutton.ZButtonItemData
import app.zbutton.ZButtonItemRendererData
import ui.separator.ZSeparatorWithTextData

object SnippetBinder {

    /**
     * Runs only when a holder exists and the snippet is a BackgroundColorHolder. If the holder's
     * data is not BlankCanvasData, the color becomes null, replacing any earlier value.
     */
    fun bindSnippetData(snippet: ConfigMarker, holder: BubbleFormConfig?){
         holder?.let {
             if (snippet is BackgroundColorHolder){
                 snippet.bgColor = (it.data as? BlankCanvasData)?.bgColor
             }
         }
    }


    /**
     * With a holder, the top radius comes from it only at holderIndex 0 on the first snippet, and
     * the bottom radius only when holderIndex equals holderCount on the last snippet. Without a
     * holder, the container's radii go to the first and last snippets. Every other case passes
     * null. For example, index 0 and position 0 on a one-item list give both radii from the
     * holder.
     */
    fun bindSnippetSpacing(
        snippet: ConfigMarker, holder: BubbleFormConfig?,
        container: BubbleFormConfig?, holderIndex: Int, holderCount: Int,
        isFirst: Boolean, isLast: Boolean
    ) {
        if (snippet is BaseBlockerItem) {
            snippet.setTopRadius(when{
                holder != null -> when{
                    holderIndex == 0 && isFirst -> holder.snippetConfig?.topRadius
                    else -> null
                }

                else -> when{
                    (isFirst) && container != null -> container.snippetConfig?.topRadius
                    else -> null
                }
            })


            snippet.setBottomRadius(when{
                holder != null -> when{
                    holderIndex == holderCount && isLast -> holder.snippetConfig?.bottomRadius
                    else -> null
                }

                else -> when{
                    (isLast) && container != null -> container.snippetConfig?.bottomRadius
                    else -> null
                }
            })
        }
        when (snippet) {
            is ImageTextSnippetData, is app.data.imagetext.V2ImageTextSnippetDataType37
            , is app.snippet.imagetext.V2ImageTextSnippetDataType9, is CheckboxSnippetData -> {
                if (holder != null) {

                    // Only the four classes matched above get corner data. For the first snippet,
                    // getEndValue is used only while its top value is still null; otherwise, or
                    // when that gives null, the container's top radius applies. Other snippets get
                    // 0.
                    val spacingTop = when {
                        isFirst -> (snippet as? BaseBlockerItem)?.getEndValue()
                            .takeIf { (snippet as? BaseBlockerItem)?.getBgColorHex()?.top == null }
                            ?: (container as? BubbleFormConfig)?.snippetConfig?.topRadius

                        else -> 0f
                    }
                    // Mirrors the top rule, using getStartValue, the bottom value and the
                    // container's bottom radius.
                    val spacingBottom = when {
                        isLast -> (snippet as? BaseBlockerItem)?.getStartValue()
                            .takeIf { (snippet as? BaseBlockerItem)?.getBgColorHex()?.bottom == null }
                            ?: (container as? BubbleFormConfig)?.snippetConfig?.bottomRadius

                        else -> 0f
                    }
                    (snippet as? CornerRadiusConsumer)?.
                        run {
                        // The top value fills both top slots and the bottom value both bottom
                        // slots.
                        setCornerRadiusData(SnippetCornerRadiusData(spacingTop, spacingTop, spacingBottom, spacingBottom))
                    }
                } else {

                    // Without a previous holder, only the container's radii are used, and inner
                    // snippets again get 0.
                    val spacingTop = when {
                        isFirst -> (container as? BubbleFormConfig)?.snippetConfig?.topRadius
                        else -> 0f
                    }
                    val spacingBottom = when {
                        isLast -> (container as? BubbleFormConfig)?.snippetConfig?.bottomRadius
                        else -> 0f
                    }
                    (snippet as? CornerRadiusConsumer)?.run {
                        setCornerRadiusData(SnippetCornerRadiusData(spacingTop, spacingTop, spacingBottom, spacingBottom))
                    }

                }
            }
                else -> Unit
        }

    }

    /**
     * Start and end spacing go to every blocker item. Top spacing goes only to the first snippet
     * and bottom spacing only to the last, so middle snippets keep their earlier values.
     */
    fun bindSnippetBounds(
        snippet: ConfigMarker, holder: BubbleFormConfig,
        isFirst: Boolean, isLast: Boolean
    ) {
        if (snippet is BaseBlockerItem) {

            snippet.setDecoration(ItemSpacing().also {
                it.start = holder.snippetConfig?.itemSpacing?.start
                it.end = holder.snippetConfig?.itemSpacing?.end
            })
        }
        if (isFirst)
            (snippet as? BaseBlockerItem)?.getBgColorHex()?.top = holder.snippetConfig?.itemSpacing?.top
        if (isLast)
            (snippet as? BaseBlockerItem)?.getBgColorHex()?.bottom = holder.snippetConfig?.itemSpacing?.bottom
        (snippet as? SpacingConfigConsumer)?.run {
            setSpacingConfig(holder.spacingConfig)
        }
    }

    fun collectSnippets(
        previousHolder: BubbleFormConfig?,
        item: BubbleFormConfig,
        displayers: ArrayList<ConfigMarker>,
        index: Int,
        position: Int
    ) {
        val snippetList = item.data?.run { this as? SnippetItemListResponse<*> }
        snippetList?.header?.type == "snippet_header_type_4"
        // The layout's snippet type wins; the item's type is used only when that is null.
        val snippetType = item.layoutConfig?.snippetType ?: item.type

        (item.data as? SnippetItemListResponse<*>)?.items?.let {
            // An item is kept only when the snippet type is one of the three strings and the item
            // casts to the matching class; all others are skipped. With three items, index 0 is
            // first, index 2 is last and index 1 is neither, so its spacing is 0.
            it.forEachIndexed { i, snippet ->
                val displayer: ConfigMarker? = when (snippetType) {
                    "v2_image_text_snippet_type_37" -> (snippet as? app.data.imagetext.V2ImageTextSnippetDataType37)
                    "v2_image_text_snippet_type_9" -> (snippet as? app.snippet.imagetext.V2ImageTextSnippetDataType9)
                    "v2_image_text_snippet_type_79" -> (snippet as? ImageTextSnippetData)
                    else -> null
                }
                if(displayer != null){
                    bindSnippetBounds(displayer, item, i == 0, i == it.lastIndex)
                    val isFirst = i == 0
                    val isLast = i == it.lastIndex
                    // The previous holder acts as holder and the current item as container, while
                    // index and position become holderIndex and holderCount.
                    bindSnippetSpacing(
                        displayer, previousHolder, item, index,
                        position, (isFirst), isLast
                    )
                    bindSnippetData(displayer, previousHolder)
                    bindSnippetImage(displayer, item)
                    displayers.add(displayer)
                }

            }
        }
    }

    fun bindSnippetImage(responseData: ConfigMarker, it: BubbleFormConfig){
        (responseData as? BaseBlockerItem)?.run {
            setImage(it.snippetConfig?.borderData)
        }

    }
    fun collectSingleSnippet(
        previousHolder: BubbleFormConfig?,
        it: BubbleFormConfig, displayers: ArrayList<ConfigMarker>,
        index: Int, position: Int
    ) {
        // Generic, header, separator and checkbox payloads are used as they are. Any other type
        // becomes Unit, which the ConfigMarker cast below drops.
        val responseData = when(val content = it.data){
            is GenericSnippetData -> content
            is SnippetHeaderType4DataV2 ->  content
            is ZSeparatorWithTextData ->  content
            is ActionSnippetType2Data -> {
                val button = run {
                    // With no button the result is null and nothing is added. Otherwise the
                    // renderer takes the snippet's id and falls back to ColorData("theme", "500")
                    // when bgColor is missing.
                    content.button?.let { buttonResponse ->
                        val itemData = ZButtonItemData(
                            buttonType = buttonResponse.type,
                            buttonDimension = buttonResponse.size,
                            text = RichTextData(text = buttonResponse.text.orEmpty()),
                            action = buttonResponse.clickAction,
                            buttonColor = buttonResponse.bgColor ?: ColorData("theme", "500"),
                            id = null
                        )
                        ZButtonItemRendererData(
                            zButtonItemData = itemData,
                            id = content.id
                        )
                    }
                }
                button
            }

                // Map the ActionSnippetType2Data to ZButtonItemRendererData

            is CheckboxSnippetData ->  {
                 content
            }
            else -> Unit
        }
        val displayer = responseData as? ConfigMarker
            if (displayer != null) {
                // A single snippet counts as both first and last, so it gets top and bottom
                // spacing and radii.
                bindSnippetBounds(displayer, it, true, true)
                bindSnippetSpacing(
                    displayer, previousHolder, it, index,
                    position, true, true
                )
                bindSnippetData(displayer, previousHolder)
                bindSnippetImage(displayer, it)
                displayers.add(displayer)
            }

    }
}
