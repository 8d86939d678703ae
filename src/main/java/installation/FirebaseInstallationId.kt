/*
 * Holds a nullable installation id and auth token as one value.
 */
package installation

data class FirebaseInstallationId(
    val fid: String?,

    val authToken: String?,
)
