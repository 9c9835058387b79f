package cues;

import collect.ValueList;

/** The player's current text cues; audio tones have none. */
public final class CueList {
    /**
     * The list is not kept.
     */
    public CueList(ValueList cues) {
    }
}
