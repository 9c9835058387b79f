/*
 * Robolectric test that opens category 1, taps play on its first row and checks what reached the
 * analytics and log recorders: the CategoryDetails screen view, a play_ringtone event carrying
 * item id 101, and a log line naming "Morning Bell".
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import logging.EventRecorder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import storage.ToneRegistry;

/** Analytics and crash reports: what using the app sends to the analytics and crash-report stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Empties the static recorders before the test, so the contains checks see only this run's
     * entries.
     */
    @Before
    public void clear() {
        ToneRegistry.tones = null;
        FirebaseAnalytics.logged.clear();
        EventRecorder.messages.clear();
        // Every media source reports 3000 ms of audio and no preparation delay, so the tapped
        // preview starts at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void usingTheAppRecordsScreensEventsAndLogLines() {
        CategoryActivity category = (CategoryActivity) StartApp.start(
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("id", 1));
        RecyclerView list = category.findViewById(R.id.list_recycler);
        list.getChildAt(0).findViewById(R.id.ringtonePlay).performClick();
        StartApp.settle();
        assertTrue(FirebaseAnalytics.logged.contains("screen CategoryDetails CategoryDetails"));
        assertTrue(FirebaseAnalytics.logged.contains("event play_ringtone Bundle[{item_id=101}]"));
        assertTrue(EventRecorder.messages.stream().anyMatch(m -> m.endsWith(" Play Audio for tone: Morning Bell")));
    }
}
