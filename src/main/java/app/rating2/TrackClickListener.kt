package app.rating2

import android.view.View
import com.zomato.ui.atomiclib.snippets.RatingSwitcher

/** RatingSwitcher taps: kind 0 (the track) toggles, any other kind (the bottom button) reports the item click. */
class TrackClickListener(
    private val switcher: RatingSwitcher,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) switcher.handleToggle() else switcher.onBottomButtonClicked()
    }
}
