/*
 * Room type converters that store Category and VideoURL as JSON text through the shared Gson
 * instance and VideoStatus as its constant name, each with a matching reverse conversion.
 */
package com.elsator.android.database

import androidx.room.TypeConverter
import com.elsator.android.data.api.APIService
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.VideoURL
import com.elsator.android.enums.VideoStatus

class ElsatorTypeConverter {
    @TypeConverter
    fun fromCategory(item: Category): String = APIService.gson.toJson(item)

    @TypeConverter
    fun fromVideoUrl(item: VideoURL): String = APIService.gson.toJson(item)

    @TypeConverter
    fun fromVideoStatus(status: VideoStatus) = status.name

    @TypeConverter
    fun toCategory(item: String): Category = APIService.gson.fromJson(item, Category::class.java)

    @TypeConverter
    fun toVideoUrl(item: String): VideoURL = APIService.gson.fromJson(item, VideoURL::class.java)

    /**
     * valueOf throws IllegalArgumentException for a stored name with no matching constant, so
     * renaming a VideoStatus constant breaks reading existing rows.
     */
    @TypeConverter
    fun toVideoStatus(status: String): VideoStatus = VideoStatus.valueOf(status)
}
