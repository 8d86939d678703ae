package stubs;

/** The stand-in API server's paths for watching and learning: the player, comments, feedback, library, courses and streaks: answers a call it knows, else null. */
final class WatchRoutes {

    private final StubApiServer server;

    WatchRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        return null;
    }
}
