/*
 * Runs the Google Play in-app update flow for one activity and reports each stage both to an
 * AppUpdateListener and as an analytics event. init must be called first: it creates the
 * AppUpdateManager, requests update info, tells the listener whether an immediate or a flexible
 * update is possible, and registers this object for install-state changes. The caller then decides
 * whether to call startUpdate, forwards onResume and onActivityResult from the activity, and calls
 * onDestroy to unregister. currentType records the type last started, so that onResume knows
 * whether to check for a finished download or to restart an immediate update.
 */
package com.elsator.android.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType

class InAppUpdate(val context: Context, val parentActivity: Activity, val listener: AppUpdateListener) : InstallStateUpdatedListener {
    /**
     * Null until init runs; every use goes through ?. so any call made before init does nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * onActivityResult only reacts to results that carry this code.
     */
    private val MY_REQUEST_CODE = 500
    val TAG = "InAppUpdate"

    private var currentType = 0
    private var isListenerAdded = false

    fun onResume() {
        // The flag is set before the info arrives and cleared once the request completes, so only
        // one check runs at a time and each later onResume checks again.
        if (!isListenerAdded) {
            isListenerAdded = true
            appUpdateManager?.appUpdateInfo?.addOnCompleteListener { isListenerAdded = false }?.addOnSuccessListener { appUpdateInfo ->
                if(currentType == AppUpdateType.FLEXIBLE){
                    if (appUpdateInfo.installStatus() == 11) {
                        listener.updateDownloadCompleted()
                    }
                }else if(currentType == AppUpdateType.IMMEDIATE){
                    if(appUpdateInfo.updateAvailability() == 3){
                        //app update pending, start update
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    }
                }
            }
        }
    }

    fun onDestroy(){
        // Undoes the registerListener call in init, so install-state updates stop reaching this
        // object.
        appUpdateManager?.unregisterListener(this)
    }

    /**
     * Requests update info twice: the first task's success handler decides what to offer, and a
     * second request carries the failure handler.
     */
    fun init() {
        EventsManager.setEventName("elsator_app_update")
            .addProperty("status", "init")
            .send()
        appUpdateManager = AppUpdateManagerFactory.create(context)

        val appUpdateInfoTask =
            appUpdateManager?.appUpdateInfo

        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == 2) {
                Log.d(TAG, "app update available")
                if(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                    listener.appUpdateAvailable(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    EventsManager.setEventName("elsator_app_update")
                        .addProperty("status", "app_update_available")
                        .addProperty("type", AppUpdateType.IMMEDIATE)
                        .send()
                }else if(appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                    listener.appUpdateAvailable(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    EventsManager.setEventName("elsator_app_update")
                        .addProperty("status", "app_update_available")
                        .addProperty("type", AppUpdateType.FLEXIBLE)
                        .send()
                }else{
                    Log.d(TAG, "app update available not available")
                    listener.appUpdateNotAvailable()
                    EventsManager.setEventName("elsator_app_update")
                        .addProperty("status", "app_update_not_available")
                        .send()
                }
            }else{
                Log.d(TAG, "app update available not available")
                EventsManager.setEventName("elsator_app_update")
                    .addProperty("status", "app_update_not_available")
                    .send()
                listener.appUpdateNotAvailable()
            }
        }

        appUpdateManager?.appUpdateInfo
            ?.addOnFailureListener {
                Log.d(TAG, "app update failed")
                EventsManager.setEventName("elsator_app_update")
                    .addProperty("status", "app_update_failed")
                    .addProperty("error_message", it.message)
                    .send()
                listener.appUpdateFailed()
            }

        // Install-state changes arrive in onStateUpdate until onDestroy unregisters.
        appUpdateManager?.registerListener(this)

    }

    /**
     * Opens the Play update screen on parentActivity for the given type; its result comes back
     * through onActivityResult with MY_REQUEST_CODE.
     */
    fun startUpdate(info: AppUpdateInfo, currentType: Int) {
        Log.d(TAG, "start app update, type = $currentType")
        EventsManager.setEventName("elsator_app_update")
            .addProperty("status", "start_app_update")
            .addProperty("type", currentType)
            .send()
        if(appUpdateManager != null){
            appUpdateManager?.startUpdateFlowForResult(
                info,
                parentActivity,
                AppUpdateOptions.defaultOptions(currentType),
                MY_REQUEST_CODE
            )
        }
        // Stored even when appUpdateManager is null, so onResume still branches on this type.
        this.currentType = currentType
    }

    override fun onStateUpdate(state: InstallState) {
        // Only status value 11 is acted on; any other install state is ignored here.
        if (state.installStatus() == 11) {
            EventsManager.setEventName("elsator_app_update")
                .addProperty("status", "app_update_downloaded")
                .send()

            Log.d(TAG, "app update downloaded, type = $currentType")
            listener.updateDownloadCompleted()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MY_REQUEST_CODE) {
            // Only a non-OK result for this request code is reported, passing the raw resultCode;
            // RESULT_OK produces no callback.
            if (resultCode != Activity.RESULT_OK) {
                Log.d(TAG, "app update failed, type = $currentType")
                EventsManager.setEventName("elsator_app_update")
                    .addProperty("status", "app_update_download_failed")
                    .send()
                listener.updateDownloadFailed(resultCode)
            }
        }
    }

    /**
     * The type arguments are AppUpdateType values; the implementation decides whether to pass the
     * received info to startUpdate.
     */
    interface AppUpdateListener{
        fun appUpdateAvailable(appUpdateInfo: AppUpdateInfo, type: Int)
        fun appUpdateNotAvailable()
        fun appUpdateFailed()
        fun updateDownloadFailed(resultCode: Int)
        fun updateDownloadCompleted()
    }
}
