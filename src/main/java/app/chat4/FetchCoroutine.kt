package app.chat4

suspend fun ChatUtils.fetch(
    actionPath: String,
    endpointResponse: String,
    hashMap: HashMap<String, String>
) {
    // Posting happens only after this returns; if it throws, nothing is posted.
    val response = itemRepository.postItemSelection(actionPath, endpointResponse, hashMap)
    resultLiveData.postValue(response)
}
