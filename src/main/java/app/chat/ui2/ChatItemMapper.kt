package app.chat.ui2

import android.content.Context
import app.alert.data.ColorData
import app.alert.data.IconData
import app.chat.model.ChatMediaInputFieldData
import app.chat.model.FormButtonData
import app.chat.model.SliderStyleData
import app.chat.model3.ActionButton
import app.chat.model3.BaseChatInputField
import app.chat.model3.ChatInputAttachmentData
import app.chat.model3.ChatInputDateRangePickerData
import app.chat.model3.ChatInputTextData
import app.chat.model3.SubmitPopupConfig
import app.chat.model3.TicketFormData
import app.chat.model5.BubbleOptions
import app.chat.model5.ChatDynamicFormViewData
import app.chat5.ChatDateRangePickerViewData
import app.chat5.ChatFormButtonData
import app.model.Item
import app.ui.label.RichTextData
import app.zalvozo.ChatSdkInit
import com.elsator.android.R
import symelix.TextData

/**
 * Turns the server's form sections into the rows ChatDynamicFormView shows, and the raise-ticket
 * states into the popup the ticket screen shows.
 */
object ChatItemMapper {

    /**
     * One row per input field, sections in order: a text field becomes an Item (InputTextDelegate's
     * row), an attachment field a ChatMediaInputFieldData, a date range a ChatDateRangePickerViewData.
     * Fields of another type (their content is null) get no row.
     */
    @JvmStatic
    fun buildFormItems(sections: List<TicketFormData>): ChatDynamicFormViewData {
        val rows = ArrayList<Any>()
        sections.forEach { section ->
            section.inputFields?.forEach { field -> toRow(field)?.let(rows::add) }
        }
        return ChatDynamicFormViewData(rows)
    }

    private fun toRow(field: BaseChatInputField): Any? = when (val content = field.content) {
        // Item keeps the text field's settings under its own names: leftIcon is the title, rightIcon
        // the hint, title the input type, enabled the inactive flag, trailingIcon the current value,
        // width the line count and height the line cap (InputTextDelegate reads them so).
        is ChatInputTextData -> Item(
            field.getId() ?: "",
            field.title,
            content.hint,
            content.inputType,
            content.isDisabled,
            content.valueText ?: content.inputText?.let { RichTextData(it) },
            content.minLines,
            content.maxLines,
        )
        is ChatInputAttachmentData -> ChatMediaInputFieldData(
            field.getId(),
            field.title,
            ArrayList(content.attachmentButtons.orEmpty().map { FormButtonData(toButton(it.button, it)) }),
        )
        is ChatInputDateRangePickerData -> ChatDateRangePickerViewData(
            field.getId(),
            field.title,
            content.buttonData?.let { toButton(it, null) },
        )
        else -> null
    }

    private fun toButton(button: TextData?, action: ActionButton?) = ChatFormButtonData(
        button?.prefixIcon, button?.text, button?.color, button?.font, button?.suffixIcon,
        button?.bgColor, button?.borderColor, action?.buttonAction,
    )

    /**
     * The raise-ticket popup: while the ticket is being raised (isProgress) an indeterminate green
     * progress card with no buttons; after a failure a red card with retry and cancel. Each value of
     * the matching popup config wins over its default.
     */
    @JvmStatic
    fun buildResultCard(isProgress: Boolean, formState: SubmitPopupConfig?): BubbleOptions {
        val config = if (isProgress) formState?.raiseTicketProgressPopupConfig else formState?.raiseTicketErrorPopupConfig
        val tone = if (isProgress) "green" else "red"
        val icon = config?.icon ?: IconData(code = "E9BA", color = ColorData(tone, if (isProgress) "500" else "600"), bgColor = ColorData(tone, "100"))
        val title = config?.title ?: RichTextData(string(if (isProgress) R.string.chat_please_wait else R.string.oops_something_went_wrong))
        val subtitle = config?.subTitle ?: if (isProgress) null else RichTextData(string(R.string.chat_please_try_again))
        val slider = SliderStyleData(
            icon = icon,
            title = title,
            subtitle = subtitle,
            progress = 0,
            max = 0,
            isIndeterminate = isProgress,
            trackColorData = config?.trackColor ?: ColorData(if (isProgress) "grey" else "red", if (isProgress) "300" else "100"),
            indicatorColorData = config?.indicatorColor ?: ColorData(tone, if (isProgress) "500" else "600"),
        )
        val positive = if (isProgress) null else config?.positiveButton ?: TextData().apply {
            text = string(R.string.chat_sdk_retry_small)
            type = "solid"
            size = "large"
            bgColor = ColorData("green", "500")
        }
        val neutral = if (isProgress) null else config?.neutralButton ?: TextData().apply {
            text = string(R.string.chat_cancel)
            type = "text"
            size = "large"
            color = ColorData("green", "500")
        }
        return BubbleOptions(owner = slider, primaryButtonData = positive, secondaryButtonData = neutral)
    }

    /** From the held context, else the SDK's app context; "" when neither is there. */
    private fun string(resId: Int): String {
        val context = (AppContextHolder.contextRef?.get() as Context?) ?: ChatSdkInit.appContext
        return context?.resources?.getString(resId).orEmpty()
    }
}
