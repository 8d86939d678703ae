/*
 * Renders section headers: createViewHolder inflates the header layout, and bind writes the item's
 * date as the title text and sets the top padding from shouldAddTopMargin.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.model5.ChatSectionHeaderData
import app.snippet2.setPaddingFromResources
import app.snippet2.setTextData
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.ui.recycler.BaseItemBinder
import actions.HeaderTitleViewHolder
import com.elsator.android.R

class SectionHeaderDelegate(
    dataClass: Class<ChatSectionHeaderData>
) : BaseItemBinder<ChatSectionHeaderData, HeaderTitleViewHolder> (dataClass, 0){

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_section_header, parent, false)
        return HeaderTitleViewHolder(view)
    }

    override fun bind(item: ChatSectionHeaderData, viewHolder: HeaderTitleViewHolder) {
        super.bind(item, viewHolder)
        // The date string is wrapped as rich text with a grey default color.
        viewHolder.titleView.setTextData(LabelSpec.fromSource(22, RichTextData(item.date),
                defColorRes = R.color.sushi_grey_700))

        // Both branches set the padding so a recycled header never keeps the previous item's
        // spacing; despite the flag's name, padding is changed, not margin.
        if (item.shouldAddTopMargin) {
            viewHolder.itemView.setPaddingFromResources(
                topPaddingRes = R.dimen.sushi_spacing_base
            )
        } else {
            viewHolder.itemView.setPaddingFromResources(
                topPaddingRes = R.dimen.dimen_0
            )
        }
    }
}
