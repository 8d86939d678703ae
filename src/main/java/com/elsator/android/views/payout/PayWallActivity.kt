/*
 * Hosts the paywall. On creation it reads its source extras, records that the daily paywall was
 * shown, keeps the screen on and adds one of three paywall fragments chosen from userConfig,
 * passing all intent extras as its arguments. start builds the intent with only the non-null
 * values. The keep-screen-on flag is added in onCreate and cleared in onDestroy, and back presses
 * do nothing when the source screen is signup.
 */
package com.elsator.android.views.payout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.commit
import com.elsator.android.utils.StatusBarUtil
import app.container.BasePaymentActivity
import app.intro.video.PayWallFragment
import app.preferences.AppPrefs
import paywall.ElsatorPlusPaywallFragment
import app.welvanor.WelvaNorFragment
import app.viewbinding.ActivityForPaywallBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series

class PayWallActivity : BasePaymentActivity() {

    /**
     * Holds an empty string when the intent has no source_screen; onBackPressed compares it with
     * signup.
     */
    private var sourceScreen = ""
    private var sourceSection = ""
    override fun onBackPressed() {
        // Coming from signup, back does not close the paywall.
        if(!sourceScreen.equals("signup"))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityForPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sourceScreen = if (intent.hasExtra("source_screen")) intent.getStringExtra("source_screen")!! else ""
        var screen = if (intent.hasExtra("screen")) intent.getStringExtra("screen")!! else ""

        sourceSection = if(intent.hasExtra("source_section")) intent.getStringExtra("source_section")!! else ""
        // Left unchanged when the intent has no category.
        if (intent.hasExtra("category")) {
            category = intent.getParcelableExtra("category")
        }

        Log.d("Paywall", "$sourceScreen $sourceSection")
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.statusBar))


        // Runs on every creation, including recreation after a configuration change.
        AppPrefs.setDailyPaywallShownDate()
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // On recreation the fragment manager restores the fragment that was already added, so
        // adding another would show it twice.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                // The Elsator Plus paywall wins over the trial offer. A null userConfig falls
                // through to PayWallFragment.
                if(userConfig?.isElsatorPlusPaywall == true) {
                    add(
                        R.id.fragment_container_view,
                        ElsatorPlusPaywallFragment::class.java,
                        intent.extras,
                        "b"
                    )
                } else if(userConfig?.isNewWelvaNor == true) {
                    // Reached only when the Plus paywall flag is not true.
                    add(
                        R.id.fragment_container_view,
                        WelvaNorFragment::class.java,
                        intent.extras,
                        "h"
                    )
                } else {
                    // Used whenever neither flag is true.
                    add(
                        R.id.fragment_container_view,
                        PayWallFragment::class.java,
                        intent.extras,
                        "l"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set in onCreate, so the screen can turn off again.
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        /**
         * Only non-null arguments become extras, so onCreate reads the missing ones as empty
         * strings; series is not read by the activity and reaches the fragment only through
         * intent.extras.
         */
        fun start(context: Context, screen: String? = null, sourceScreen: String? = null, sourceSection: String? = null, series: Series? = null) {
            val intent = Intent(context, PayWallActivity::class.java)
            screen?.let { intent.putExtra("screen", it) }
            sourceScreen?.let { intent.putExtra("source_screen", it) }
            series?.let { intent.putExtra("series", it) }
            sourceSection?.let { intent.putExtra("source_section", it) }
            context.startActivity(intent)
        }
    }
}
