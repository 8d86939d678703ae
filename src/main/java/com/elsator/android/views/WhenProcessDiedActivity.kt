package com.elsator.android.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The main screen hands its launch here (extras with was_app_killed, and its link) when it has to
 * start over: the app starts again from its launcher in a new task, which passes the link on.
 */
class WhenProcessDiedActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restart = Intent(this, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.extras?.let { restart.putExtras(it) }
        restart.data = intent.data
        startActivity(restart)
        finish()
    }
}
