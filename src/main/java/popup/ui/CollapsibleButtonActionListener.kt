package popup.ui

import app.zbutton.ZCollapsibleButtonRendererData

/** Told when the row or the call-to-action of a collapsible button (CollapsibleViewHolder) is tapped. */
interface CollapsibleButtonActionListener {
    fun onInteraction(data: ZCollapsibleButtonRendererData?)
}
