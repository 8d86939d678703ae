/*
 * Reads the device's MediaStore video table into VideoContentUnit items marked as local files.
 * callable wraps queryVideos in an Rx Observable, so the query runs on the io scheduler and the
 * listener runs on the main thread. If the query throws, the listener gets an empty list instead
 * of an error.
 */
package com.elsator.android.manager

import android.content.Context
import android.provider.MediaStore
import com.elsator.android.data.model.VideoContentUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Lists the videos stored on the device (newest first) as local VideoContentUnits, for the video
 * picker: queried off the main thread, delivered on it; disposing the handle drops the delivery.
 */
class VideoManagerTask(val context: Context) {

    fun callable(listener: (ArrayList<VideoContentUnit>) -> Unit): Disposable {
        // fromCallable defers queryVideos until subscription, so the content resolver is never
        // touched on the calling thread.
        return Observable.fromCallable { queryVideos() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener(it) }, { listener(ArrayList()) })
    }

    private fun queryVideos(): ArrayList<VideoContentUnit> {
        val videos = ArrayList<VideoContentUnit>()
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION
        )
        // ContentResolver.query can return null; then the use block is skipped and the empty list
        // is returned.
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Video.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            // getColumnIndexOrThrow fails on a missing column, which the Rx error handler turns
            // into an empty list for the listener.
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            while (cursor.moveToNext()) {
                // A row whose DATA column is null is skipped rather than added with a null
                // videoLocalUrl.
                val path = cursor.getString(dataColumn) ?: continue
                videos.add(
                    VideoContentUnit(
                        id = cursor.getLong(idColumn).toInt(),
                        title = cursor.getString(nameColumn),
                        duration = cursor.getLong(durationColumn),
                        videoLocalUrl = path,
                        isLocalFile = true
                    )
                )
            }
        }
        return videos
    }
}
