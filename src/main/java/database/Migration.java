package database;

/**
 * A database migration from startVersion to endVersion, as Room's Migration (Room is not in the
 * build).
 */
public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    /**
     * Neither version is checked here.
     */
    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
