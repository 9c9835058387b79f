// Stand-in for an analytics event of the app's analytics poster: its kind.
package events;

public final class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }
}
