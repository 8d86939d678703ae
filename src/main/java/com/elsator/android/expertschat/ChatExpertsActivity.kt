/*
 * Shows the experts chat screen: onCreate inflates the view binding, sets a black status bar,
 * makes the binding root the content view, and on a fresh start adds ExpertsChatFragment into
 * fragment_container_view.
 */
package com.elsator.android.expertschat

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.analytics2.AppUtils2
import com.elsator.android.utils.StatusBarUtil
import app.container.BasePaymentActivity
import app.expertlist.ExpertsChatFragment
import com.elsator.android.databinding.ActivityChatExpertsBinding
import com.elsator.android.R

class ChatExpertsActivity : BasePaymentActivity() {
    private lateinit var binding: ActivityChatExpertsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatExpertsBinding.inflate(layoutInflater)
        StatusBarUtil.setStatusBar(this, ContextCompat.getColor(AppUtils2.app, R.color.black))
        setContentView(binding.root)

        // Only on first creation; after recreation the fragment manager restores the fragment it
        // already holds, so adding here again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<ExpertsChatFragment>(R.id.fragment_container_view)
            }
        }
    }

}
