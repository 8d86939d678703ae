/*
 * Fills each list row with one identity's name and identity text, and picks an email, add or phone
 * icon from the identity string. Rows reuse convertView, so every call sets both the visibility
 * and the image.
 */
package onetap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.auth3.OneTapIdentity
import com.elsator.android.R

class OneTapIdentityAdapter(val context: Context, val items: List<OneTapIdentity>) :
    BaseAdapter() {
    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view =
            convertView ?: LayoutInflater.from(context).inflate(R.layout.one_tap_list_item, parent, false)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvIdentity = view.findViewById<TextView>(R.id.tv_identity)
        val ivType = view.findViewById<ImageView>(R.id.iv_auth_type)

        val name = items[position].name
        // Both visibility cases are set because a reused row may come from one whose name was
        // hidden.
        if (name.isNullOrBlank()) {
            tvName.visibility = View.GONE
        } else {
            tvName.visibility = View.VISIBLE
        }
        tvName.text = items[position].name
        tvIdentity.text = items[position].identity

        val identity = items[position].identity
        val emailRegex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$"
        if (Regex(emailRegex).matches(identity)) {
            ivType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_email))
        } else {
            val description = items[position].identity
            // The comparison ignores case, so "Use another account" gets the add icon.
            if (description.lowercase() == ("use another account")) {
                ivType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add))
            } else {
                ivType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_phone))
            }
        }
        return view
    }
}
