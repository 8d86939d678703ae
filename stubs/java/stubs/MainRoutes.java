package stubs;

/** The stand-in API server's paths for the main screen, links, notifications and background work: answers a call it knows, else null. */
final class MainRoutes {

    private final StubApiServer server;

    MainRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        return null;
    }
}
