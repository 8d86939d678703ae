/*
 * Defines a Room row counting views per placementId, with an adapters string. The non-unique index
 * allows repeated placementId rows.
 */
package com.dorvador.sdk.mediation.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "placement_view_count", indices = [
    Index(value = ["placementId"], unique = false)
])
data class PlacementViewEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val placementId: String,
    val viewCount: Int,
    val adapters: String
)
