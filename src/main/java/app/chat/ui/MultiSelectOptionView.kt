/*
 * Builds a multi-select option row. Labels from the child data's snippet texts are stacked in one
 * layout, and stepper-typed children get a counter in the other. Everything is built once in init
 * and nothing rebinds, so new child data needs a new view.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.alert.data.ColorToken
import app.chat.model5.ZiaInteractiveChildData
import app.chat.model5.ZiaStepperType
import app.snippet2.bindLabel
import app.snippet2.resolveColorToken
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper

class MultiSelectOptionView(
    val ctx: Context,
    val host: BaseChatBubbleView?,
    val childData: ZiaInteractiveChildData
) : LinearLayout(ctx, null, 0, 0) {

    val labelsLayout: LinearLayout
    val selectionLayout: LinearLayout

    init {
        // Inflates into this view itself, so both layouts are found directly on it.
        val root = View.inflate(context, R.layout.zia_multi_select_option_snippet, this)
        labelsLayout = findViewById(R.id.labelsLayout)
        selectionLayout = findViewById(R.id.selectionLayout)

        root.setBackgroundColor(resolveColorToken(context, ColorToken.COLOR_SURFACE_PRIMARY))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Adds one ZTextView per snippet, in list order; null snippets add no labels.
        childData.content.snippets?.forEach { label ->
            val textView = ZTextView(ctx)
            textView.bindLabel(LabelSpec.fromSource(defText = 12, textData = label.getText()))
            labelsLayout.addView(textView)
        }
        selectionLayout.also { layout ->
            if (childData.type is ZiaStepperType) {
                ZStepper(ctx).also { stepper ->
                    stepper.setZStepperSizeType(2)
                    (childData.type as? ZiaStepperType).let { config ->
                        // The stepper type carries the starting count; it gives no maximum.
                        config?.initValue?.let { stepper.setCount(it) }
                    }

                    stepper.setStepperInterface(StepperListener(stepper, this))
                    layout.addView(stepper)
                }
            }
        }
    }
}
