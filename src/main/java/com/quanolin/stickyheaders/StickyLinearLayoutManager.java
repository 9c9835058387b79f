/*
 * Lays items out vertically and keeps a list of the adapter positions whose items are
 * StickyHeaderItem, handing that list and the matching on-screen child views to a
 * HeaderPositioner. Attaching to a RecyclerView creates the helper and a RecyclerViewWrapper;
 * until then the layout and scroll paths skip header work because they check for a null helper.
 * Each layout pass rescans the adapter's items to rebuild the positions, and each nonzero scroll
 * recomputes header state.
 */
package com.quanolin.stickyheaders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtones.shared.core.list.adapters.SectionedItemsAdapter;
import sticky.header.base.StickyHeaderAdapter;
import sticky.header.base.StickyHeaderItem;
import sticky.header.base.handler.HeaderPositioner;
import sticky.header.base.handler.HeaderResetTask;
import sticky.header.base.handler.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StickyLinearLayoutManager extends LinearLayoutManager {

	public interface StickyChangeListener {
		void onHeaderAttached(View view, int position);

		void onHeaderDetached(View view, int position);
	}

	public HeaderPositioner stickyHelper;
	public List<Integer> stickyPositions = new ArrayList<>();
	public RecyclerViewWrapper recyclerWrapper;
	public StickyHeaderAdapter adapter;
  	/**
  	 * -1 means no position was requested before attach; any other value is copied into the helper
  	 * when it is created.
  	 */
  	public int pendingStickyPosition = -1;

	public StickyLinearLayoutManager(Context context, StickyHeaderAdapter adapter) {
		super(RecyclerView.VERTICAL, false);
		this.adapter = adapter;
	}

	@Override
	public void E0(RecyclerView.r recycler) {
		super.E0(recycler);
		if (stickyHelper != null) {
			stickyHelper.detachHeader(stickyHelper.currentHeaderPosition);
		}
	}

	public final Map<Integer, View> getStickyHeaderViews() {
		Map<Integer, View> stickyHeaderViews = new LinkedHashMap<>();
		// Only children currently attached are checked, so a header position that is scrolled out
		// of view gets no entry.
		for (int i = 0; i < y(); i++) {
			View itemView = x(i);
			int position = R(itemView);
			// The LinkedHashMap keeps the children's order; contains is a linear scan of
			// stickyPositions for every child.
			if (stickyPositions.contains(position)) {
				stickyHeaderViews.put(position, itemView);
			}
		}
		return stickyHeaderViews;
	}

	/**
	 * Requires stickyHelper to be non-null; every shown caller checks this first.
	 */
	public final void updateStickyHeaders() {
		stickyHelper.orientation = r;
		stickyHelper.currentHeaderPosition = -1;
		stickyHelper.needsRefresh = true;
		stickyHelper.getHostView().post(new HeaderResetTask(stickyHelper, -1));
		stickyHelper.updateHeaderState(k1(), getStickyHeaderViews(), recyclerWrapper,
			h1() == 0);
	}

	@Override
	public int L0(int dx, RecyclerView.r recycler, RecyclerView.w state) {
		int scrolled = super.L0(dx, recycler, state);
		if (Math.abs(scrolled) > 0 && stickyHelper != null) {
			stickyHelper.updateHeaderState(k1(), getStickyHeaderViews(), recyclerWrapper,
				h1() == 0);
		}
		return scrolled;
	}

	@Override
	public void M0(int position) {
		this.z = position;
		this.A = 0;
		LinearLayoutManager.d_2 savedState = this.B;
		if (savedState != null) {
			savedState.o = -1;
		}
		K0();

	}


	@Override
	public int N0(int dy, RecyclerView.r recycler, RecyclerView.w state) {
		// When r is 0 nothing scrolls and 0 is returned, so the header update below is skipped.
		int scrolled = r == 0 ? 0 :
			super.A1(dy, recycler, state);
		if (Math.abs(scrolled) > 0 && stickyHelper != null) {
			stickyHelper.updateHeaderState(k1(), getStickyHeaderViews(), recyclerWrapper,
				h1() == 0);
		}
		return scrolled;
	}

	@Override
	public void f0(RecyclerView view) {
		recyclerWrapper = new RecyclerViewWrapper(view);
		stickyHelper = new HeaderPositioner(view);

		// A requested position is carried into the new helper; otherwise both offset and position
		// are reset to -1.
		if(pendingStickyPosition != -1) {
		 stickyHelper.stickyPosition = pendingStickyPosition;
		}else{
			stickyHelper.stickyOffset = -1.0F;
			stickyHelper.stickyPosition = -1;
		}

		stickyHelper.headerListener = null;

		// Positions found by an earlier layout pass are handed over at once; on a first attach the
		// list is empty and the next u0 pass fills it.
		if (stickyPositions.size() > 0) {
			stickyHelper.headerPositions = stickyPositions;
			updateStickyHeaders();
		}
	}

	@Override
	public void h0(RecyclerView view, RecyclerView.r recycler) {
		if (stickyHelper != null) {
			// Unhooks the helper's global layout listener so the detached view tree no longer
			// calls into it.
			stickyHelper.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(stickyHelper.layoutListener);
		}
		g0();
	}

	@Override
	public void u0(RecyclerView.r recycler, RecyclerView.w state) {
		super.u0(recycler, state);
		// The same list object is shared with the helper's headerPositions, so clearing it here
		// also empties the helper's view until it is refilled.
		stickyPositions.clear();

		// The adapter must be a SectionedItemsAdapter, or this cast throws ClassCastException.
		List<Object> dataList = ((SectionedItemsAdapter) adapter).items;
		if (dataList == null) {
			if (stickyHelper != null) {
				stickyHelper.headerPositions = stickyPositions;
			}
		} else {
			for (int i = 0; i < dataList.size(); i++) {
				Object object = dataList.get(i);
				// Positions are indices in items, so for [header, song, song, header] the list
				// becomes [0, 3].
				if (object instanceof StickyHeaderItem) {
					stickyPositions.add(i);
				}
			}
			if (stickyHelper != null) {
				stickyHelper.headerPositions = stickyPositions;
			}
		}
		// Runs even when items is null, which leaves the helper with an empty position list.
		if (stickyHelper != null) {
			updateStickyHeaders();
		}
	}
}
