/*
 * Base bottom sheet that picks a light or dark style from AppPrefs, loads the saved user and admin
 * flag when it is created, and forwards navigation requests to MainActivity. Each navigation
 * helper does nothing when the host is any other activity. Every destroyed sheet also trims the
 * shared AppUtils2 conversation list.
 */
package app.container

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics2.AppUtils2
import app.preferences.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

open class ElsatorBottomSheetFragment : BottomSheetDialogFragment() {

    var user: User? = null
    /**
     * Read once when the fragment object is constructed, so later changes to AppPrefs.config are
     * not seen by this instance.
     */
    val config: Config? = AppPrefs.config
    var isAdmin: Boolean = false

    open fun addPaywallFragment(currentSeries: Series? = null, screenName: String? = null, sourceScreen: String? = null, sourceSection: String? = null, show: Show? = null) {
        if (activity is MainActivity){
            (activity as MainActivity).addPaywallFragment(currentSeries, screenName, sourceScreen, sourceSection, show)
        }
    }

    open fun addSeriesPlayerFragment(currentSeries: Series? = null, screenName: String? = null, sourceScreen: String? = null, sourceSection: String? = null, show: Show? = null, seriesPlayerMetaData: SeriesPlayerMetaData? = null, sourceTag: String? = null) {
        if (activity is MainActivity){
            (activity as MainActivity).addSeriesPlayerFragment(currentSeries, screenName, sourceScreen, sourceSection, show, seriesPlayerMetaData, sourceTag = sourceTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it is called here
        // in onCreate.
        if(AppPrefs.isNightMode()){
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogDark);
        }else{
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        }

        user = AppPrefs.user

        // Stays false when no user is stored.
        isAdmin = user?.isAdmin ?: false
    }

    fun showToast(message: String, duration: Int) {
        // Skips the toast when the fragment is detached or its activity is finishing.
        if (!isAdded) return
        val current = activity
        if (current != null && current.isFinishing) return
       Toast.makeText(activity, message, duration).show()
    }
    fun attachFragment(fragment: BaseFragment, tag: String) {
        if (activity is MainActivity)
            (activity as MainActivity).addFragment(fragment, tag)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removes the last entry of the shared list once per destroyed sheet; an empty list is
        // left alone.
        if (AppUtils2.conversationList.isNotEmpty())
            AppUtils2.conversationList.removeAt(AppUtils2.conversationList.size - 1)
    }

    /**
     * commit throws IllegalStateException once the manager's state is saved; that case is caught,
     * so the sheet is simply not shown and the caller cannot tell.
     */
    final override fun show(manager: FragmentManager, fragmentTag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, fragmentTag)
            transaction.commit()
        } catch (_: IllegalStateException) {
        }
    }


}
