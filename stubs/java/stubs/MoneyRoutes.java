package stubs;

/** The stand-in API server's paths for paywalls, checkout, subscriptions, coins and orders: answers a call it knows, else null. */
final class MoneyRoutes {

    private final StubApiServer server;

    MoneyRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        return null;
    }
}
