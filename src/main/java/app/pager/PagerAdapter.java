/*
 * Abstract pager adapter: subclasses supply the count, titles, update, observer and refresh hooks,
 * and a DataSetObservable is held for them.
 */
package app.pager;

import android.database.DataSetObservable;
import android.view.ViewGroup;

import fragment.FragmentRef;

public abstract class PagerAdapter {

    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract CharSequence getPageTitle(int position);

    public abstract void startUpdate(ViewGroup container);

    public abstract void registerObserver(FragmentRef observer);

    public abstract void refresh();

    /**
     * Returns only after any other thread holding this adapter's monitor has let it go.
     */
    public final void flushUpdates() {
        // Only takes and releases the adapter's monitor.
        synchronized (this) {
        }
    }
}
