package extensions

import android.view.View

/** Takes the view out of sight: GONE by default, INVISIBLE (keeping its space) when gone is false. */
fun View.hide(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

/** Makes the view GONE. */
fun View.gone() {
    visibility = View.GONE
}

/** Makes the view VISIBLE. */
fun View.show() {
    visibility = View.VISIBLE
}

/** VISIBLE when isVisible is true, GONE otherwise. */
fun View.visible(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
