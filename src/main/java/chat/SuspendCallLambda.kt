package chat

/**
 * Forwards key and value unchanged to the read receipts call on repo's apiService.
 */
suspend fun suspendCall(repo: ReceiptViewModel, key: String, value: String) =
    repo.apiService.getReadReceipts(key = key, value = value)
