package stubs;

/** The stand-in API server's paths for sign-in, language, onboarding and profiles: answers a call it knows, else null. */
final class AccountRoutes {

    private final StubApiServer server;

    AccountRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        return null;
    }
}
