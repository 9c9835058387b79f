package prefetch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView prefetch task (GapWorker.Task) under its renamed name: the fields ItemComparator
 * key 10 orders by.
 */
public class PrefetchTask {
    /**
     * The comparator reads these fields directly, so keep their names and types.
     */
    public boolean immediate;
    public int velocity;
    public int distance;
    public RecyclerView recyclerView;
}
