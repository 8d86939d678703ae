package com.zomato.chatsdk.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.actions.TextInputBottomSheetFragmentData
import app.chat.actions.TextInputClickListener
import app.chat.ui2.TrimmingTextWatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bot's free-text question as a bottom sheet: its title lines, suggestion buttons that fill
 * the field, a text field and a send button, enabled only while the field holds text
 * (TrimmingTextWatcher). Send (TextInputClickListener) goes to the chat as the answer to the bot
 * message the sheet was opened for (data.type.parentMessageId); close drops the sheet.
 */
class TextInputBottomSheetFragment : BottomSheetDialogFragment() {

    /** The host activity, the chat screen the answer goes to; null while detached. */
    var listener: Context? = null
    var textInputData: TextInputBottomSheetFragmentData? = null
    var editText: EditText? = null
    var sendButton: Button? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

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
        textInputData = data
        val field = EditText(ctx)
        editText = field
        data.buttons?.forEach { label ->
            root.addView(Button(ctx).apply {
                text = label
                isAllCaps = false
                setOnClickListener { field.setText(label); field.setSelection(label.length) }
            })
        }
        root.addView(field)
        sendButton = Button(ctx).apply {
            text = getString(android.R.string.ok)
            isEnabled = false
            setOnClickListener(TextInputClickListener(this@TextInputBottomSheetFragment, 0))
        }
        field.addTextChangedListener(TrimmingTextWatcher(this))
        field.setText(data.editableText)
        root.addView(sendButton)
        root.addView(Button(ctx).apply {
            text = getString(android.R.string.cancel)
            setOnClickListener(TextInputClickListener(this@TextInputBottomSheetFragment, 1))
        })
        return root
    }
}
