/*
 * A single static ConfigResponse shared by every reader; null until assigned.
 */
package app.chat.ui2;

import app.chat.model3.ConfigResponse;

public abstract class SharedStateHolder {
    public static ConfigResponse state = null;
}
