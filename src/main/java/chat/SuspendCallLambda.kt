package chat

/**
 * Forwards key (the message's internal id) and value (the conversation id) unchanged to the read
 * receipts call on repo's API service.
 */
suspend fun suspendCall(repo: ReceiptViewModel, key: String, value: String) =
    repo.chatCoreApiService.getReadReceipts(internalMessageId = key, conversationId = value)
