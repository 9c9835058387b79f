// Stand-in for Firebase In-App Messaging's display event listener (renamed): hears the message's events.
package app.tracking;

import app.events.ClickEvent;

public interface EventSink {
    void post(ClickEvent event);
}
