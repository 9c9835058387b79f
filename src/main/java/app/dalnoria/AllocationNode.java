/*
 * Depending on which methods use an instance, it acts as a block in a chain of byte ranges, as an
 * engagement timer, or as a seeker over a table of positions. Each method casts the untyped public
 * fields `allocation` and `nextNode` to the type it needs, so one instance can only serve the role
 * its fields were filled for. In the chain, the node covers the absolute byte offsets
 * [startPosition, endPosition). For engagement, startPosition holds the time of the last recording
 * and endPosition the time of the last sent event. For seeking, endPosition holds a pending seek
 * position, and -1 means none.
 */
package app.dalnoria;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzof;

import analytics.AnalyticsContext;
import analytics.BundleUtil;
import analytics.EngagementTask;
import analytics.EventLogger;
import analytics.Flags;
import analytics.Logger;
import analytics.PersistedState;
import analytics.ScreenService;
import analytics.ScreenTracker;
import extractor.ExtractorInput;
import extractor.SeekMap;
import extractor.StreamMetadata;
import extractor.TableSeekMap;
import pairs.TaskPair;
import seek.Seeker;
import util.Assertions;
import util.Util;

public final class AllocationNode implements Seeker {
    public Object allocation;

    public long endPosition;
    public Object nextNode;
    public long startPosition;

    /**
     * Builds a chain node that spans size bytes from start; for example, start 65536 and size
     * 65536 cover [65536, 131072). The state check always passes here, because a new instance has
     * no allocation yet.
     */
    public AllocationNode(long start, int size) {
        Assertions.checkState(this.allocation == null);
        this.startPosition = start;
        this.endPosition = start + size;
    }

    /**
     * Returns false and changes no timing when less than 1000 ms have passed and force is false.
     * Otherwise it logs the duration, optionally sends the event, resets the start time and
     * reschedules the task.
     */
    public final boolean recordEngagement(long time, boolean force, boolean skipEvent) {
        ScreenService service = (ScreenService) this.nextNode;
        service.checkOnWorker();
        service.checkInitialized();
        zzof.zzc();
        AnalyticsContext context = (AnalyticsContext) service.owner;
        // With the engagement-check flag on, the last-engagement time is stored only while the
        // context is enabled. With the flag off it is always stored.
        if (context.config.isFlagEnabled(null, Flags.ENGAGEMENT_CHECK)) {
            boolean enabled = context.isEnabled();
            PersistedState state = context.state;
            if (enabled) {
                AnalyticsContext.requireState(state);
                long now = System.currentTimeMillis();
                state.lastEngagementTime.set(now);
            }
        } else {
            PersistedState state = context.state;
            AnalyticsContext.requireState(state);
            long now = System.currentTimeMillis();
            state.lastEngagementTime.set(now);
        }
        // Example: startPosition 5000 and time 5600 give 600 ms, so without force the method
        // returns false. startPosition stays 5000, so the next call measures from 5000 again.
        long elapsed = time - this.startPosition;
        if (!force && elapsed < 1000) {
            Logger logger = context.logger;
            AnalyticsContext.requireLogger(logger);
            logger.verbose.log(Long.valueOf(elapsed), "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        // When an event will be sent, its duration is measured from the previous event time and
        // endPosition moves to time. With skipEvent, the duration since startPosition is only
        // logged.
        if (!skipEvent) {
            elapsed = time - this.endPosition;
            this.endPosition = time;
        }
        Logger logger = context.logger;
        AnalyticsContext.requireLogger(logger);
        logger.verbose.log(Long.valueOf(elapsed), "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean manualScreens = context.config.usesManualScreens();
        ScreenTracker tracker = context.screenTracker;
        AnalyticsContext.requireComponent(tracker);
        BundleUtil.putScreenInfo(tracker.screenInfo(!manualScreens), bundle, true);
        if (!skipEvent) {
            EventLogger eventLogger = context.eventLogger;
            AnalyticsContext.requireComponent(eventLogger);
            eventLogger.logEvent("auto", "_e", bundle);
        }
        // The start time resets even when the event was skipped, so the next 1000 ms threshold
        // counts from this call.
        this.startPosition = time;
        EngagementTask task = (EngagementTask) this.allocation;
        // The task is cancelled and then scheduled again with a delay of 3600000 ms, which is one
        // hour.
        task.cancel();
        task.schedule(3600000L);
        return true;
    }

    @Override // seek.Seeker
    public long read(ExtractorInput input) {
        // A pending seek position is reported once, encoded as -(position + 2).
        long position = this.endPosition;
        // Example: a pending position of 4096 returns -4098, and the next call returns -1.
        if (position >= 0) {
            this.endPosition = -1L;
            return -(position + 2);
        }
        return -1L;
    }

    @Override // seek.Seeker
    public SeekMap createSeekMap() {
        // A start position must have been set, meaning it is not -1, before it can be passed with
        // the metadata to the table seek map.
        Assertions.checkState(this.startPosition != -1);
        return new TableSeekMap((StreamMetadata) this.allocation, this.startPosition, 0);
    }

    @Override // seek.Seeker
    public void startSeek(long target) {
        // A floor search over the sorted positions stores the entry at or before target as the
        // pending seek, which read later reports. Example: positions {0, 1000, 2500} and target
        // 1800 select 1000.
        TaskPair pair = (TaskPair) this.nextNode;
        long[] positions = (long[]) pair.first;
        this.endPosition = positions[Util.binarySearchFloor(positions, target, true)];
    }

    /**
     * Stores all four values as given, with the string in allocation and the byte array in
     * nextNode.
     */
    public AllocationNode(String allocation, byte[] nextNode, long start, long end) {
        this.allocation = allocation;
        this.nextNode = nextNode;
        this.startPosition = start;
        this.endPosition = end;
    }

    public AllocationNode() {
    }
}
