/*
 * Counts views per ad placement and, when the experiment allows, returns the most-viewed
 * placements. Both suspend methods return at once if the experiment is disabled, then run on
 * Dispatchers.IO. updatePlacementViewCount fills the placement view table through the DAO, and
 * getTopViewedPlacements reads it back. Reads happen only outside a cool-down window whose end
 * time is kept in the preference store. The DAO, preference store and Gson are created lazily from
 * the context.
 */
package com.dorvador.sdk.mediation.experiments

import android.content.Context
import com.dorvador.sdk.mediation.Experiment
import com.dorvador.sdk.mediation.PreferenceStore
import com.dorvador.sdk.mediation.PreferenceStoreImpl
import com.dorvador.sdk.mediation.database.AdsSterDatabase
import com.dorvador.sdk.mediation.database.PlacementViewDao
import com.dorvador.sdk.mediation.database.PlacementViewEntity
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreloadAdInitExperimentImpl(private val context: Context): PreloadAdInitExperiment {
    companion object {
        const val PRELOAD_AD_INIT_EXPERIMENT_ID = "preloadAdOnInitExperiment"
    }

    /**
     * limit is passed to the DAO's top-placement query, adapters is stored only on newly inserted
     * rows, and coolDownPeriodInMinutes sets the window length.
     */
    data class PreloadAdInitExperimentValue(val limit: Int, val adapters: String, val coolDownPeriodInMinutes: Long)


    // The first call stores the end of the cool-down window and reports no cool-down;
    // later calls report a cool-down until that stored time has passed.
    private fun isExperimentUnderCoolDownPeriod(coolDownPeriodInMinutes: Long) : Boolean {
        /**
         * A stored 0L counts as "no window yet". The key is never cleared, so once the end time
         * passes, every later call returns false.
         */
        return when (val endTime = preferenceStore.getLong("perloadAdExperimentCoolDownPeriod")) {
            0L -> {
                // With 30 minutes and a current time T in ms, this stores T + 1,800,000.
                preferenceStore.putLong("perloadAdExperimentCoolDownPeriod", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(coolDownPeriodInMinutes))
                return false
            }
            else -> System.currentTimeMillis() <= endTime
        }
    }

    override suspend fun getTopViewedPlacements(experiment: Experiment): List<String>? {
        if (!experiment.isEnabled) return null
        return withContext(Dispatchers.IO) {
            val experimentValue = gson.c(experiment.value, PreloadAdInitExperimentValue::class.java)

            // This runs before the DAO check, so the first call starts the window even when no
            // database is available.
            val isUnderCoolDownPeriod = isExperimentUnderCoolDownPeriod(experimentValue.coolDownPeriodInMinutes)
            if (isUnderCoolDownPeriod) return@withContext null

            // A null database instance yields null rather than an empty list.
            val placementViewDao = placementViewDao ?: return@withContext null
            placementViewDao.getTopPlacements(experimentValue.limit)
        }
    }

    override suspend fun updatePlacementViewCount(placementId: String, experiment: Experiment) {
        if (!experiment.isEnabled) return
        withContext(Dispatchers.IO) {
            val experimentValue = gson.c(experiment.value, PreloadAdInitExperimentValue::class.java)

            val placementViewDao = placementViewDao ?: return@withContext
            val placementExist = placementViewDao.doesPlacementExist(placementId)
            when (placementExist) {
                false -> {
                    // The first view inserts count 1. Later changes to adapters leave existing
                    // rows unchanged.
                    placementViewDao.insert(PlacementViewEntity(placementId = placementId, viewCount = 1, adapters = experimentValue.adapters))
                }

                true -> {
                    placementViewDao.incrementViewCount(placementId)
                }
            }
        }
    }

    private val placementViewDao: PlacementViewDao? by lazy {
        AdsSterDatabase.getInstance(context)?.placementViewDao()
    }

    private val preferenceStore: PreferenceStore by lazy {
        PreferenceStoreImpl(context)
    }

    private val gson by lazy {
        Gson()
    }
}
