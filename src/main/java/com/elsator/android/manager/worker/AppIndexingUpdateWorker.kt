/*
 * Pushes a single audiobook entry into the Firebase on-device app index as background work. The
 * nested scheduler's enqueue packs a title, a description and a deep link into WorkManager input
 * data and queues a one-shot request that needs a network connection. Later, doWork reads those
 * same keys back, builds the indexable and sends it to FirebaseAppIndex. The key strings must
 * match on both sides.
 */
package com.elsator.android.manager.worker

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.WorkManager

import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Indexables
import com.elsator.android.ElsatorApplication

import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import app.analytics2.AppUtils

class AppIndexingUpdateWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {


    /**
     * Builds at most one indexable, and only when a title is present. Every exception is only
     * printed, so this always reports success and WorkManager never retries the work.
     */
    override fun doWork(): Result {
        try {
            val indexables = ArrayList<Indexable>()

            val context: ElsatorApplication? = AppUtils.application

            if (AppUtils.isNotNullOrEmpty(inputData.getString("title"))) {
                val title = inputData.getString("title") ?: ""
                val description = inputData.getString("description") ?: ""
                val keywords = inputData.getString("title") ?: ""
                val appLink = inputData.getString("deeplink_url") ?: ""

                val indexable = Indexables.audiobookBuilder()
                    .setName(title)
                    .setDescription(description)
                    .setKeywords(keywords)

                    .setUrl(appLink)

                    .build()
                indexables.add(indexable)
            }

            // Skips the index call when no title was supplied and the list is still empty.
            if (indexables.size > ZERO_VALUE) {
                val indexableArr = indexables.toTypedArray()
                try {
                    FirebaseAppIndex.getInstance(applicationContext).update(*indexableArr)
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        return Result.success()
    }

    abstract class IndexingScheduler {
        companion object {

            // Builds the indexing work request; descriptions longer than 300 chars are cut to 299
            @JvmStatic
            fun enqueue(title: String, description: String, deepLinkUrl: String) {

                // These keys are the ones doWork reads, and renaming one on either side leaves
                // that field empty or skips indexing.
                val myData = Data.Builder()
                    .putString("title", title)
                    .putString("description", if (description.length > 300) description.substring(ZERO_VALUE, 299) else description)
                    .putString("deeplink_url", deepLinkUrl)
                    .build()

                val builder = OneTimeWorkRequest.Builder(AppIndexingUpdateWorker::class.java)
                builder.setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                builder.setInputData(myData)

                // Linear backoff with a 10000 ms base would space retries 10 s, 20 s, 30 s and so
                // on apart.
                builder.setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L,
                    TimeUnit.MILLISECONDS
                )
                val request = builder.build()
                // If the application reference is null, the request is dropped and never queued.
                AppUtils.application?.let { WorkManager.getInstance(it).enqueue(request) }

            }


        }
    }

    companion object {
        /**
         * Serves as both the empty-list threshold in doWork and the start index for cutting the
         * description.
         */
        const val ZERO_VALUE = 0
    }
}
