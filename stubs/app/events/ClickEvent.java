// Stand-in for Firebase In-App Messaging's dismiss/click event type (renamed).
package app.events;

public enum ClickEvent {
    CLICK
}
