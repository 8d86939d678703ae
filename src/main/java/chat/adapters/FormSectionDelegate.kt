/*
 * Binds multi-item selection snippets and updates a single stepper in place when a StepperPayload
 * arrives. For each such payload it finds the section's position by id in the view's data and
 * takes the child view at that position. It then finds the option's position among that section's
 * snippets and sets the count on the matching SelectionItemV2View.
 */
package chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.ChatMultiItemSelectionSnippetData
import app.chat.ui.MultiItemSelectionView
import app.chat.ui.SelectionItemV2View
import app.chat.ui.SelectionSnippetView
import app.ui.recycler.SimpleItemBinder
import app.ui.recycler.ViewGroupItemHolder
import com.zomato.chatsdk.activities.ActionInputInteraction

class FormSectionDelegate(val interaction: ActionInputInteraction?) : SimpleItemBinder<ChatMultiItemSelectionSnippetData>(ChatMultiItemSelectionSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = MultiItemSelectionView(parent.context, interaction)
        return FormSectionHolder(view, view)
    }

    override fun bindWithPayloads(
        item: ChatMultiItemSelectionSnippetData,
        viewHolder: ViewGroupItemHolder<ChatMultiItemSelectionSnippetData>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, viewHolder, payloads)
        (viewHolder?.itemView as? MultiItemSelectionView)?.let { view ->
            payloads.forEach { payload ->
                (payload as? StepperPayload)?.let {
                    val sectionId = it.sectionId
                    val optionId = it.optionId
                    val count = it.count
                    // Stays -1 when no section id matches; ViewGroup.getChildAt(-1) returns null,
                    // so that payload is skipped.
                    var sectionIndex = -1
                    view.data?.let outer@{ data ->
                        data.itemSelectionSections?.forEachIndexed { index, itemSelectionSectionData ->
                            if(itemSelectionSectionData?.id == sectionId){
                                sectionIndex = index
                                // The labelled return leaves the let block at the first match, so
                                // duplicate ids resolve to the earliest section.
                                return@outer
                            }
                        }
                    }
                    (view.snippetsLayout?.getChildAt(sectionIndex) as? SelectionSnippetView)?.let { data ->
                        var snippetIndex = -1
                        data.data?.let outer@{ data ->
                            data.itemSelectionSnippetsData?.forEachIndexed { index, itemSelectionSections ->
                                if(itemSelectionSections?.snippetId == optionId){
                                    snippetIndex = index
                                    return@outer
                                }
                            }
                        }
                        // No matching option means there is no stepper to update for this payload.
                        if(snippetIndex == -1) return@let
                        data.sectionsContainer?.getChildAt(snippetIndex)?.let { view ->
                            if(view is SelectionItemV2View){
                                // Precondition: a payload that matches an option must carry a
                                // count, otherwise this throws NullPointerException.
                                val intValue = count!!
                                view.stepper?.setCount(intValue)
                            }
                        }
                    }
                }

            }
        }
    }
}
