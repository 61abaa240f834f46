package com.welvovio.cctvcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovio.cctvcamera._activity.MainActivity;
import com.welvovio.cctvcamera._activity.NotificationActivity;
import com.welvovio.cctvcamera._service.MyFirebaseMessagingService;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private Application app;
    private MySharedPreff preff;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        AppHost.setUpDevice();
        app = RuntimeEnvironment.getApplication();
        preff = new MySharedPreff(app);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * A push as it reaches the service: the data fields beside the transport's own extras.
     */
    private void push(String id, String... data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", id).putExtra("from", "/topics/global");
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        service.handleIntent(intent);
    }

    private Notification posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
    }

    private NotificationActivity open(Intent intent) {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return screen;
    }

    @Test
    public void pushesAreStoredPostedAndListed() throws Exception {
        push("m1", "title", "First", "body", "Hello", "date", "16 Dec", "image", "http://localhost/a.png", "link", "");
        push("m2", "title", "Second", "body", "News", "date", "17 Dec", "image", "http://localhost/b.png",
                "link", "https://example.com/news");

        List<JSONObject> history = Utility.getArrayList(app);
        assertEquals(2, history.size());
        assertEquals("Second", history.get(0).getString("title"));
        Notification notification = posted();
        assertEquals("Second", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(preff.isNewNotification());
        assertEquals("notification", shadowOf(app).getBroadcastIntents().get(0).getAction());

        NotificationActivity screen = open(tap);
        assertFalse(preff.isNewNotification());
        RecyclerView list = screen.findViewById(R.id.rvNotification);
        // Ad rows at 0, 2 and 4.
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Second", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("17 Dec", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("News", ((TextView) row.findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.my_template) != null);
        row.performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
        // The first one has an empty link.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Utility.getArrayList(app).isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incompleteMessagesAndTokens() throws Exception {
        push("m3");
        assertTrue(Utility.getArrayList(app).isEmpty());
        assertNull(posted());

        push("m4", "title", "No body");
        assertEquals("No body", Utility.getArrayList(app).get(0).getString("title"));
        assertNull(posted());

        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        assertEquals("token-1", preff.getTokenId());
    }

    @Test
    public void backGoesHomeUnlessOpenedFromTheBell() {
        NotificationActivity fromPush = open(null);
        assertEquals(View.VISIBLE, fromPush.findViewById(R.id.tvNoNotification).getVisibility());
        fromPush.onBackPressed();
        Intent home = shadowOf(fromPush).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());

        NotificationActivity fromBell = open(new Intent().putExtra("isBack", true));
        fromBell.findViewById(R.id.ivBackNotification).performClick();
        assertTrue(fromBell.isFinishing());
        assertNull(shadowOf(fromBell).getNextStartedActivity());
    }
}
