package com.welvovio.cctvcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.welvovio.cctvcamera._activity.MainActivity;
import com.welvovio.cctvcamera._activity.MoreAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void listsTheAppsAndOpensTheirStorePages() throws Exception {
        AppHost.setUpDevice();
        MainActivity main = HomeTest.launchHome();
        HomeTest.drawerEntry(main, 4).performClick();
        Intent intent = HomeTest.nextStarted(main);
        assertEquals(MoreAppsActivity.class.getName(), intent.getComponent().getClassName());

        MobileAds.fillForTest(1);
        ActivityController<MoreAppsActivity> controller = Robolectric.buildActivity(MoreAppsActivity.class, intent).setup();
        MoreAppsActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rvNewApp);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertEquals(9, list.getAdapter().getItemCount());
        String[] names = {"Smart Screen Lock", "Advance QR Scanner Barcode Scanner", "Smart Voice Recorder",
                "Blackboard for Kids", "Bullet Wallpapers", "Chidiya Udd", "Apps Uninstaller", "TODO List", "BMI Calculator"};
        for (int i = 0; i < names.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvAppName)).getText().toString());
            assertEquals(i == 2 ? "4.5" : "5.0", ((TextView) row.findViewById(R.id.tvAppRating)).getText().toString());
        }
        View voice = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Sound recording with high quality with simple interface.",
                ((TextView) voice.findViewById(R.id.tvAppDesc)).getText().toString());

        voice.performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.welvovio.soundrecorder", store.getDataString());
        assertTrue(MoreAppsActivity.isClick);
        controller.pause().stop().restart().start().resume();
        assertFalse(MoreAppsActivity.isClick);

        // A device with no store app.
        shadowOf(screen.getApplication()).checkActivities(true);
        voice.performClick();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(MoreAppsActivity.isClick);
    }
}
