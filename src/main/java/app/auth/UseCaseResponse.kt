package app.auth

/**
 * The outcome of silent authentication (the token and timer, then the responses to deliver), under
 * the name the SDK's poller uses.
 */
typealias UseCaseResponse = SNAUseCaseResponse
