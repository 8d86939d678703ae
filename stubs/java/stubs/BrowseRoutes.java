package stubs;

/** The stand-in API server's paths for browsing: categories, shows, search, stories, shorts and creators: answers a call it knows, else null. */
final class BrowseRoutes {

    private final StubApiServer server;

    BrowseRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        return null;
    }
}
