/*
 * Holds the views of one participant row (avatar, optional online dot, name and read time) plus
 * the participant data it shows. bindOnlineState records the online flag on that data and switches
 * the row's look. Online means a green dot with the read time hidden. Offline means a grey dot
 * with the read time shown using the given text. A null flag hides the dot and leaves the read
 * time untouched.
 */
package actions

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.snippet2.setRoundedBackgroundWithStroke
import app.snippet2.setTextData
import app.chat.model5.ParticipantInfoItemData

class UserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView = view
    val imageView: ZCircularImageView = view.findViewById(R.id.image_view)
    /**
     * These lookups are typed nullable, so a layout without the dot, name or read-time view still
     * binds; every use below is null-guarded.
     */
    val onlineIcon: View? = view.findViewById(R.id.online_icon)
    val userNameView: ZTextView? = view.findViewById(R.id.user_name)
    val readTimeView: ZTextView? = view.findViewById(R.id.read_time)
    var userData: ParticipantInfoItemData? = null

    fun bindOnlineState(readTimeData: RichTextData?, isOnline: Boolean?) {
        // Writes through only when userData is set, and a null isOnline is stored as null.
        userData?.isOnline = isOnline
        val onlineIcon = onlineIcon

        if (isOnline != null) {
            val root = rootView
            if (isOnline) {
                readTimeView?.visibility = View.GONE
                if (onlineIcon != null) {
                    setRoundedBackgroundWithStroke(
                        onlineIcon,
                        color = ContextCompat.getColor(root.context, R.color.sushi_green_400),
                        cornerRadius = root.context.resources.getDimension(R.dimen.size_8),
                        strokeColor = ContextCompat.getColor(root.context, R.color.sushi_white),
                        strokeWidth = root.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    )
                }
            } else {
                readTimeView?.visibility = View.VISIBLE
                // This call is made even when readTimeView is null, so the extension takes a
                // nullable receiver; grey 600 is passed as the default color.
                readTimeView.setTextData(
                    LabelSpec.fromSource(
                        13,
                        textData = readTimeData,
                        defColorRes = R.color.sushi_grey_600
                    ),
                )
                if (onlineIcon != null) {
                    setRoundedBackgroundWithStroke(
                        onlineIcon,
                        color = ContextCompat.getColor(root.context, R.color.sushi_grey_500),
                        cornerRadius = root.context.resources.getDimension(R.dimen.size_8),
                        strokeColor = ContextCompat.getColor(root.context, R.color.sushi_white),
                        strokeWidth = root.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    )
                }
            }
            // Both the online and offline branches show the dot; only its fill color differs,
            // green 400 versus grey 500.
            onlineIcon?.visibility = View.VISIBLE
        } else {
            // With unknown state, only the dot is hidden; the read time view keeps whatever
            // visibility and text an earlier bind gave it.
            onlineIcon?.visibility = View.GONE
        }
    }
}
