package com.zomato.chatsdk.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.actions.TextInputBottomSheetFragmentData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bot's free-text question as a bottom sheet: its title lines, suggestion buttons that fill
 * the field, a text field and a send button. The trimmed text goes to the chat as the answer to
 * the bot message the sheet was opened for (data.type.parentMessageId).
 */
class TextInputBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val DATA = "DATA"

        @JvmStatic
        fun newInstance(data: TextInputBottomSheetFragmentData): TextInputBottomSheetFragment =
            TextInputBottomSheetFragment().apply { arguments = Bundle().apply { putSerializable(DATA, data) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val data = arguments?.getSerializable(DATA) as? TextInputBottomSheetFragmentData ?: run {
            dismissAllowingStateLoss()
            return null
        }
        val ctx = inflater.context
        val pad = (16 * ctx.resources.displayMetrics.density).toInt()
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        data.titles.filterNotNull().forEach { root.addView(TextView(ctx).apply { text = it }) }
        val field = EditText(ctx).apply { setText(data.editableText) }
        data.buttons?.forEach { label ->
            root.addView(Button(ctx).apply {
                text = label
                isAllCaps = false
                setOnClickListener { field.setText(label); field.setSelection(label.length) }
            })
        }
        root.addView(field)
        root.addView(Button(ctx).apply {
            text = getString(android.R.string.ok)
            setOnClickListener {
                val typed = field.text?.toString()?.trim().orEmpty()
                if (typed.isEmpty()) return@setOnClickListener
                data.editableText = typed
                (activity as? ChatSDKMainActivity)?.getChatMainFragment()?.viewModel?.sendBotAnswer(
                    messageId = data.type.parentMessageId,
                    boxType = data.type.type,
                    fakeMessageId = null,
                    actionText = typed,
                    // a typed answer picks no option, so it carries no option id
                    actionId = null,
                    isTerminal = false,
                    blueprint = null,
                    clickedTitle = typed
                )
                dismiss()
            }
        })
        return root
    }
}
