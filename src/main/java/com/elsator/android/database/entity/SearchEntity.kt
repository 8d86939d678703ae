/*
 * Defines a Room row in the search table that pairs a keyword with a Long timestamp.
 */
package com.elsator.android.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search")
data class SearchEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "key_word") val keyWord: String = ""
)
