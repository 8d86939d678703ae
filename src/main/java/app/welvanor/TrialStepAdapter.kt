/*
 * Shows a three-step trial walkthrough in a RecyclerView. submitInstructions turns a
 * TrialInstructions object into three TrialStep rows and redraws the list, and StepViewHolder
 * binds each row from a single layout. Only the third step is flagged for the autopay icon, which
 * is drawn over the ICON_PLACEHOLDER token in that step's text. Row taps go to the listener that
 * was current when the row was bound.
 */
package app.welvanor

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.TrialInstructions
import com.elsator.android.views.latestsubscriptionoffer.domain.model.TrialStep

class TrialStepAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * submitInstructions replaces this list as a whole; until it is first called the list is empty
     * and no rows show.
     */
    var steps = listOf<TrialStep>()

    var listener: PaywallAdapterListener? = null

    fun submitInstructions(instructions: TrialInstructions) {
        // The step numbers are fixed at 1 to 3, and only step 3 passes true for the autopay flag;
        // each instruction is turned into text with toString.
        steps = listOf(
            TrialStep(1, instructions.step1.toString()),
            TrialStep(2, instructions.step2.toString()),
            TrialStep(3, instructions.step3.toString(), true),
        )
        // Every row is redrawn because the whole list was replaced rather than edited.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trial_instruction_step, parent, false)
        return StepViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only creates StepViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val step = steps[position]
        (holder as StepViewHolder).bind(step, listener)
    }

    interface TrialStepListener

    class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(
            trialStep: TrialStep,
            listener: PaywallAdapterListener?
        ) {
            itemView.findViewById<TextView>(R.id.tvStepNumber)?.text = trialStep.stepNumber.toString()

            // Comparing with true sends a null flag to the plain-text branch.
            if(trialStep.hasAutopayIcon == true){
                val text = trialStep.mainText
                val context = itemView.context

                val spannable = try {
                    val cleanText = text.trim()
                    val spannableString = SpannableString(cleanText)

                    // Replaced by the autopay icon
                    val iconPlaceholder = "ICON_PLACEHOLDER"
                    // The search runs on the trimmed text. For "Tap ICON_PLACEHOLDER to cancel",
                    // startIndex is 4 and the 16-character token ends at 20; with no token, the
                    // text shows without an icon.
                    val startIndex = cleanText.indexOf(iconPlaceholder)

                    if (startIndex != -1) {
                        val drawable = ContextCompat.getDrawable(
                            context,
                            com.elsator.android.R.drawable.icon_autopay
                        )
                        if (drawable != null) {
                            val endIndex = startIndex + iconPlaceholder.length
                            spannableString.setSpan(
                                DrawableCenteredSpan(
                                    itemView.findViewById<TextView>(R.id.tvStepText)!!,
                                    drawable
                                ),
                                startIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    spannableString
                } catch (e: Exception) {
                    // Any failure while building the span, including a missing tvStepText view,
                    // falls back to the untrimmed text without the icon.
                    e.printStackTrace()
                    SpannableString(text)
                }
                itemView.findViewById<TextView>(R.id.tvStepText)?.text = spannable
            }
            else{
                itemView.findViewById<TextView>(R.id.tvStepText)?.text = trialStep.mainText
            }

            // The lambda keeps the listener passed in at bind time, so a new adapter listener only
            // reaches rows bound after it is set.
            itemView.setOnClickListener {
                listener?.onSeriesClicked(trialStep)
            }
        }
    }
}
