package app.ringtones.list;

/**
 * Header row of the contacts list; label is the section key ("missing", "custom" or "others").
 */
public final class SectionHeader {
    /**
     * Held as given; nothing here checks that it is one of the three keys.
     */
    public final String label;

    public SectionHeader(String label) {
        this.label = label;
    }
}
