/*
 * Plain holder of per-page data: a fragment reference, position, scrolling flag and two floats.
 */
package app.pager;

import fragment.FragmentRef;

public final class ItemInfo {

    public FragmentRef fragment;
    public int position;
    public boolean scrolling;
    public float widthFactor;
    public float offset;
}
