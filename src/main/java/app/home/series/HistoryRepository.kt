package app.home.series

import app.container.BaseViewModel

internal class HistoryRepository: BaseViewModel() {
    /**
     * "type" is sent only when non-null. A null mLanguage throws here.
     */
    suspend fun fetchPage(pageNo: Int, type: String?) = mApiService.getWatchHistory(
        HashMap<String, String>().apply {
            put("page", pageNo.toString())
            type?.let {
                put("type", it)
            }
            put("lang", mLanguage!!)
        }
    )

    /** A page of the whole watch history (no type filter). */
    suspend fun getHistory(pageNo: Int) = fetchPage(pageNo, null)
}
