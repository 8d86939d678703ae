package com.zomato.commons.network

import app.zalvozo.ChatScreenResolver

/**
 * App facts the network layer reports with: the logger for its failures and the installed
 * version code (ChatSdkInit fills both once per process).
 */
object AppInfo {
    var logger: ChatScreenResolver? = null
    var versionCode: Int = 0
}
