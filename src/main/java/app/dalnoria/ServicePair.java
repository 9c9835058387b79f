/*
 * Keeps a media configuration and a session callback together in two final fields.
 */
package app.dalnoria;

import media.MediaConfig;
import session.SessionCallback;

public final class ServicePair {
    public final MediaConfig config;
    public final SessionCallback callbacks;

    public ServicePair(MediaConfig config, SessionCallback callback) {
        this.config = config;
        this.callbacks = callback;
    }
}
