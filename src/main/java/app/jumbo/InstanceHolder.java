/*
 * Creates one shared instance on the first call, without locking, and holds no other state.
 */
package app.jumbo;

public final class InstanceHolder {
    public static InstanceHolder instance;

    public static InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }
}
