package app.auth2

import android.media.MediaDrm
import java.security.MessageDigest
import java.util.UUID

/**
 * The device's DRM id for the sign-in device info (DeviceInfo.collectIds): the Widevine system's
 * device-unique id, hashed with SHA-256 and sent as hex.
 */
object BaseJourneyResponseView {
    private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    fun fetchMediaDrmId(): Map<String, String> {
        val drm = MediaDrm(WIDEVINE_UUID)
        try {
            val id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            val hash = MessageDigest.getInstance("SHA-256").digest(id)
            return mapOf("mediaDrmId" to hash.joinToString("") { "%02x".format(it) })
        } finally {
            drm.close()
        }
    }
}
