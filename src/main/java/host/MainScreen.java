package host;

/**
 * The main screen, as other screens keep a reference to it.
 */
public interface MainScreen {
}
