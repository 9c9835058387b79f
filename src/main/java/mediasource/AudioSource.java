package mediasource;

import audioplayer.MediaEntry;
import datasource.TaskPair;
import loading.LoadPolicy;

/**
 * A progressive source: the entry's uri, opened through the data source. Extraction, load errors
 * and the loading check interval are the platform MediaPlayer's own.
 */
public final class AudioSource {
    public final MediaEntry entry;
    public final TaskPair dataSource;

    /**
     * Only the entry and the data source are kept; MediaPlayer handles extraction, errors and
     * intervals itself.
     */
    public AudioSource(MediaEntry entry, TaskPair dataSource, RefreshListener extractors, LoadPolicy loadPolicy, int checkIntervalBytes) {
        this.entry = entry;
        this.dataSource = dataSource;
    }
}
