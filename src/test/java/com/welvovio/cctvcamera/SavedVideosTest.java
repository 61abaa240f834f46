/*
 * Robolectric tests for the saved-videos list, playback and deletion. recording() makes sparse
 * files of a chosen size in the app's data folder and registers each file's duration, size and
 * frame with the metadata shadow. open() then waits for the screen's background scan to fill the
 * list. In the lists that come back, position 0 is an ad row and recordings follow in descending
 * name order, each showing name, duration, size and date. The static tap counter in
 * SavedVideoAdapter and the rating flag in the preferences are reset in setUp, because the
 * ad-every-third-tap and rating tests depend on them.
 */
package com.welvovio.cctvcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.welvovio.cctvcamera._activity.MainActivity;
import com.welvovio.cctvcamera._activity.PlayerActivity;
import com.welvovio.cctvcamera._activity.SavedVideoActivity;
import com.welvovio.cctvcamera._adapter.SavedVideoAdapter;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {
    /**
     * A fixed modification time, so the expected date text can be formatted in the test with the
     * same pattern the rows use.
     */
    private static final long MODIFIED = 1765000000000L;
    private Application app;
    private File folder;

    @Before
    public void setUp() throws Exception {
        AppHost.setUpDevice();
        app = RuntimeEnvironment.getApplication();
        // Made here so recording() can write its files straight into it.
        folder = new File(Utility.getDataFolderPath(app, 0));
        folder.mkdirs();
        ReflectionHelpers.setStaticField(MainActivity.class, "showAdCount", 0);
        // Static tap counter behind the every-third-tap ad; with 0 here, the third tap of a test
        // is the one that shows the ad.
        ReflectionHelpers.setStaticField(SavedVideoAdapter.class, "count", 0);
        // Keeps the rating prompt from appearing, except in ratingPromptAnswers, which turns it on
        // itself.
        new MySharedPreff(app).setRating(false);
    }

    /**
     * A recording of the given size, with the frame and duration that the device's decoder reads.
     */
    private File recording(String name, long bytes, long durationMs) throws Exception {
        File file = new File(folder, name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without writing data, e.g. 1610612736 bytes for
            // the 1 GB row.
            raf.setLength(bytes);
        }
        // All files share MODIFIED, so every row shows the same date.
        file.setLastModified(MODIFIED);
        String path = file.getPath();
        // The metadata shadow is keyed by path, so the file path must match what the screen scans.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // The frame time is in microseconds at half the duration, e.g. 1000 ms gives 500000.
        ShadowMediaMetadataRetriever.addFrame(path, durationMs * 1000 / 2, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return file;
    }

    /**
     * Waits for the screen's scan thread, then runs what it hands to the main thread.
     */
    private SavedVideoActivity open(Intent intent) throws InterruptedException {
        SavedVideoActivity screen = Robolectric.buildActivity(SavedVideoActivity.class, intent).setup().get();
        // Polls at most 250 times, 20 ms apart (about 5 s), until the scan either sets the adapter
        // or shows the empty text; each idle runs what the scan thread posted to the main thread.
        for (int i = 0; i < 250 && screen.mRecyclerView.getAdapter() == null
                && screen.mTextHistory.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    private View row(SavedVideoActivity screen, int position) {
        // Returns null for a row that is not laid out, so delete() lays the list out first.
        return screen.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPlaysAndDeletesRecordings() throws Exception {
        recording("Video1000.mp4", 1500000, 3725000);
        recording("Video3000.mp4", 5242880, 59000);
        File kept = recording("Video2000.mp4", 1610612736L, 1000);

        MainActivity main = HomeTest.launchHome();
        main.findViewById(R.id.llForSavedVideos).performClick();
        SavedVideoActivity screen = open(HomeTest.nextStarted(main));
        // Three recordings plus the ad row at position 0.
        assertEquals(4, screen.mRecyclerView.getAdapter().getItemCount());
        assertNotNull(row(screen, 0).findViewById(R.id.my_template));
        String date = new SimpleDateFormat("dd MMM,yyyy hh:mm a").format(MODIFIED);
        // Rows are sorted by name, descending. Size is bytes truncated to a whole unit: 1500000 /
        // 1024 = 1464.8 gives "1464 KB", 5242880 is exactly "5 MB" and 1.5 GB shows as "1 GB".
        // Duration 3725000 ms is 1 h 2 min 5 s, giving "01:02:05".
        String[][] expected = {{"Video3000.mp4", "00:00:59", "5 MB"}, {"Video2000.mp4", "00:00:01", "1 GB"},
                {"Video1000.mp4", "01:02:05", "1464 KB"}};
        for (int i = 0; i < 3; i++) {
            View row = row(screen, i + 1);
            assertEquals(expected[i][0], text(row, R.id.tvVideoName));
            assertEquals(expected[i][1], text(row, R.id.tvVideoDuration));
            assertEquals(expected[i][2], text(row, R.id.tvVideoSize));
            assertEquals(date, text(row, R.id.tvVideoDate));
        }

        // Row 2 is Video2000.mp4, whose path should reach the player as the "path" extra.
        row(screen, 2).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(kept.getPath(), play.getStringExtra("path"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.video_player);
        assertEquals(kept.getPath(), shadowOf(video).getVideoPath());

        delete(screen, 2);
        assertFalse(kept.exists());
        assertEquals(3, screen.mRecyclerView.getAdapter().getItemCount());

        // The ad row stays when the last recording goes.
        delete(screen, 1);
        delete(screen, 1);
        assertEquals(View.VISIBLE, screen.mTextHistory.getVisibility());
        assertEquals(View.GONE, screen.mRecyclerView.getVisibility());
    }

    private void delete(SavedVideoActivity screen, int position) {
        // After a deletion the list has to be measured and laid out again, or the row being looked
        // up has no view holder; the tall height keeps every row bound.
        screen.mRecyclerView.measure(0, 0);
        screen.mRecyclerView.layout(0, 0, 1080, 20000);
        // The long click opens an options dialog; its OK leads to a second dialog asking for
        // confirmation, and only that second OK deletes.
        row(screen, position).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.do_you_want_to_delete), text(second.findViewById(R.id.rootView), R.id.tvTitle));
        second.findViewById(R.id.tvOk).performClick();
    }

    @Test
    public void noRecordingsShowTheEmptyText() throws Exception {
        SavedVideoActivity screen = open(null);
        assertEquals(View.VISIBLE, screen.mTextHistory.getVisibility());
        assertEquals(View.GONE, screen.mRecyclerView.getVisibility());
    }

    @Test
    public void everyThirdTapShowsAnAdInstead() throws Exception {
        recording("Video1000.mp4", 1500000, 1000);
        SavedVideoActivity screen = open(null);
        for (int tap = 1; tap <= 4; tap++) {
            row(screen, 1).performClick();
            Intent play = shadowOf(screen).getNextStartedActivity();
            // The counter starts at 0, so taps 1, 2 and 4 open the player and tap 3 starts
            // nothing.
            assertEquals("tap " + tap, tap != 3, play != null);
        }
    }

    @Test
    public void ratingPromptAnswers() throws Exception {
        MySharedPreff preff = new MySharedPreff(app);
        preff.setRating(true);
        open(null);
        // "Later" closes the prompt but leaves the flag set, so it shows again on the next open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLater).performClick();
        assertTrue(preff.getRating());

        open(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNoThanks).performClick();
        assertFalse(preff.getRating());
        // Clears the shadow's dialog record, so the latest dialog after the next open is the one
        // that open showed.
        ShadowDialog.reset();
        open(null);
        // After "No thanks", the latest dialog has no rate button, so the rating prompt is gone.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvOKRate));

        preff.setRating(true);
        open(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOKRate).performClick();
        assertFalse(preff.getRating());
        // Rating opens the app's store page by a market URI and clears the flag.
        assertEquals("market://details?id=com.welvovio.cctvcamera", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
