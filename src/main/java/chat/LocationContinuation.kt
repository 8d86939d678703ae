package chat

/** The suspended state of LocationRepository.fetchLocation: the place it was called with and its result. */
internal class LocationContinuation(
    private val repository: LocationRepository
) {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var label: String? = null
    var result: Any? = null
    var state: Int = 0

    /** Re-enters fetchLocation with the place this state holds. */
    suspend fun resume(): Any? {
        result = repository.fetchLocation(lat, lng, label)
        return result
    }
}
