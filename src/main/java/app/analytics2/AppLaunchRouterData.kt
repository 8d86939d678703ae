/*
 * Holds a launch intent, a name flag, a link string and the main activity as one value.
 */
package app.analytics2

import android.content.Intent
import com.elsator.android.views.mainActivity.MainActivity

data class AppLaunchRouterData(
    val launchIntent: Intent,
    val hasName: Boolean,
    val appsflyerLink: String,
    val context: MainActivity,
)
