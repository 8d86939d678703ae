/*
 * Lists AI chat journeys as cards, capped to the first three unless visibleCount is raised. Each
 * card colours a bar from the latest query and shows the query and the journey's chat count. Three
 * controls are wired to JourneyMessageClickListener with kinds 0, 1 and 2, each carrying this
 * adapter, the journey and the holder. Changing visibleCount sends no notify call from the adapter
 * itself.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics2.AppUtils2
import app.viewbinding.ItemJourneyBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.views.aiChat.AiChatSuggestionListener
import com.elsator.android.views.aiChat.AiChatV2Activity
import com.elsator.android.views.aiChat.AiJourneyLatestMessage

class JourneyAdapter(
    context: AiChatV2Activity,
    val items: ArrayList<AiJourneyLatestMessage>,
    @JvmField val continueListener: AiChatSuggestionListener,
    @JvmField val deleteListener: AiChatSuggestionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var visibleCount = 3

    /**
     * At 3 or below the count is the smaller of visibleCount and items.size, and above 3 the cap
     * is lifted. For example, with 5 items, visibleCount 3 gives 3 and 4 gives 5; a negative value
     * makes take throw IllegalArgumentException.
     */
    override fun getItemCount(): Int =
        if (visibleCount <= 3) items.take(visibleCount).size else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_journey, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.bar
        val bar = ViewBindings.findChildViewById<View>(view, R.id.bar)
        if (bar != null) {
            missingId = R.id.btnContinue
            val btnContinue = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
            if (btnContinue != null) {
                missingId = R.id.btnDelete
                val btnDelete = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnDelete)
                if (btnDelete != null) {
                    missingId = R.id.cont
                    // cont is only checked for presence and is not passed to the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.cont) != null) {
                        // The MaterialCardView root is passed twice to the binding, once as root
                        // and once as the card slot that bind uses as a click target.
                        val card = view as MaterialCardView
                        missingId = R.id.tvQuestion
                        val tvQuestion = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvQuestion)
                        if (tvQuestion != null) {
                            missingId = R.id.tvTotalQuestion
                            val tvTotalQuestion =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTotalQuestion)
                            if (tvTotalQuestion != null) {
                                val binding = ItemJourneyBinding(
                                    card, bar, btnContinue, btnDelete, card, tvQuestion, tvTotalQuestion
                                )
                                return JourneyViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as JourneyViewHolder
        val item = items[viewHolder.absoluteAdapterPosition]

        viewHolder.binding?.apply {
            // The query must be non-null or !! throws NullPointerException. The alpha argument is
            // 0.8 × 255 = 204.0, truncated to 204.
            bar.setBackgroundColor(AppUtils2.colorForKeyAdjusted(item.latest.query!!, alpha = (0.8f * 255).toInt()))
            tvQuestion.text = item.latest.query
            // For example, a chatCount of 12 reads "12 Cards".
            tvTotalQuestion.text = "${item.journey.chatCount} Cards"

            // Kinds 0, 1 and 2 tell the shared listener class which control was tapped: continue,
            // delete, or the whole card.
            btnContinue.setOnClickListener(JourneyMessageClickListener(this@JourneyAdapter, item, viewHolder, 0))
            btnDelete.setOnClickListener(JourneyMessageClickListener(this@JourneyAdapter, item, viewHolder, 1))
            cardJourney.setOnClickListener(JourneyMessageClickListener(this@JourneyAdapter, item, viewHolder, 2))
        }
    }

    class JourneyViewHolder(val binding: ItemJourneyBinding) :
        RecyclerView.ViewHolder(binding.root)
}
