package stubs;

/** The stand-in API server's paths for chat, community and creating: answers a call it knows, else null. */
final class ChatRoutes {

    private final StubApiServer server;

    ChatRoutes(StubApiServer server) {
        this.server = server;
    }

    String answer(StubApiServer.Call call) {
        return null;
    }
}
