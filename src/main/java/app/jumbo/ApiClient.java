/*
 * Holds one shared RetrofitFactory; SyncManager creates the instance lazily before uploading.
 */
package app.jumbo;

public final class ApiClient {
    public static volatile ApiClient instance;
    public final RetrofitFactory client = new RetrofitFactory();
}
