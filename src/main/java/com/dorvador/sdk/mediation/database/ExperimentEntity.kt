package com.dorvador.sdk.mediation.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index is not unique, so several rows may share one experimentId, each with its own
 * placement.
 */
@Entity(tableName = "experiment_storage", indices = [
    Index(value = ["experimentId"], unique = false)
])
data class ExperimentEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val placement: String,
    val experimentId: String,
    val value: String? = null,
    val experimentEndTimeStamp: Long
)
