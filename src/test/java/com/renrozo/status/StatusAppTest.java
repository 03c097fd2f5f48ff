/*
 * Drives the app's screens under Robolectric: the home button, storing a downloaded JSON feed, the
 * category and status lists, copy and share on a status row, back navigation and ad cleanup on
 * destroy. Feed tests start a local HTTP server through StatusFeed, and stopFeed shuts it down
 * after each test. download pumps the main looper so that the background fetch's callback runs
 * before any assertion.
 */
package com.renrozo.status;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.DataBaseHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import statusfeed.StatusFeed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusAppTest {

    /**
     * Three statuses in two categories, Love twice and Sad once, so a stored feed gives three rows
     * and two category rows; the first status carries HTML markup.
     */
    private static final String FEED = "["
            + "{\"id\":\"1\",\"category\":\"Love\",\"status\":\"<b>Hi</b> you\",\"imagelink\":\"love.png\"},"
            + "{\"id\":\"2\",\"category\":\"Love\",\"status\":\"Miss you\",\"imagelink\":\"\"},"
            + "{\"id\":\"3\",\"category\":\"Sad\",\"status\":\"Alone\",\"imagelink\":\"\"}]";

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer feed;

    /**
     * Runs after every test, including failed ones, so no server stays bound; the null check
     * covers tests that start no feed.
     */
    @After
    public void stopFeed() {
        if (feed != null) {
            feed.stop(0);
        }
    }

    @Test
    public void homeButtonOpensCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.categories).performClick();
        assertEquals(CatagoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedIsStoredOnceAndListedByCategory() throws Exception {
        feed = StatusFeed.start(FEED);
        Robolectric.buildActivity(CatagoryActivity.class).setup();
        download();
        assertEquals(3, storedRows());

        ListView categories = list(Robolectric.buildActivity(CatagoryActivity.class).setup().get());
        assertEquals(2, categories.getCount());
        assertEquals("Love", rowText(categories, 0));
        assertEquals("Sad", rowText(categories, 1));
        download();
        assertEquals(3, storedRows());
    }

    @Test
    public void badFeedOrNoServerKeepsWhatTheDatabaseHolds() throws Exception {
        feed = StatusFeed.start("{\"id\":\"1\",\"category\":\"Love\"}");
        CatagoryActivity badFeed = Robolectric.buildActivity(CatagoryActivity.class).setup().get();
        download();
        assertEquals(0, storedRows());
        assertFalse(badFeed.isFinishing());

        feed.stop(0);
        new DataBaseHelper(app).addSMS("1", "Love", "Miss you", "");
        CatagoryActivity noServer = Robolectric.buildActivity(CatagoryActivity.class).setup().get();
        download();
        assertEquals(1, list(noServer).getCount());
        assertEquals("Love", rowText(list(noServer), 0));
        assertFalse(noServer.isFinishing());
    }

    @Test
    public void categoryRowOpensOnlyItsStatuses() {
        DataBaseHelper db = new DataBaseHelper(app);
        db.addSMS("1", "Love", "<b>Hi</b> you", "");
        db.addSMS("2", "Sad", "Alone", "");
        CatagoryActivity categories = Robolectric.buildActivity(CatagoryActivity.class).setup().get();
        shadowOf(list(categories)).performItemClick(0);
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals("Love", open.getStringExtra("catagorymassage"));

        Catagorymassage statuses = Robolectric.buildActivity(Catagorymassage.class, open).setup().get();
        assertEquals("Love", ((TextView) statuses.findViewById(R.id.title)).getText().toString());
        assertEquals(1, list(statuses).getCount());
        assertEquals("Hi you", rowText(list(statuses), 0));
    }

    @Test
    public void copyPutsStatusOnClipboard() {
        statusRow().findViewById(R.id.imgcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi you", clipboard.getText().toString());
        assertEquals("Text Copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersStatusToOtherApps() {
        View row = statusRow();
        row.findViewById(R.id.imgshare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The expected shared text is the rendered status followed by a newline.
        assertEquals("Hi you\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backReturnsHome() {
        CatagoryActivity categories = Robolectric.buildActivity(CatagoryActivity.class).setup().get();
        categories.onBackPressed();
        Intent home = shadowOf(categories).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on getFlags requires FLAG_ACTIVITY_CLEAR_TOP to be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(categories.isFinishing());
    }

    @Test
    public void destroyedCategoryScreenLoadsNoMoreAds() throws Exception {
        ActivityController<CatagoryActivity> screen = Robolectric.buildActivity(CatagoryActivity.class).setup();
        screen.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        Field interstitial = CatagoryActivity.class.getDeclaredField("mInterstitial");
        interstitial.setAccessible(true);
        assertNull(interstitial.get(screen.get()));
    }

    /**
     * Stores one Love status and opens Catagorymassage for Love directly, returning the first
     * row's view, which holds the copy and share buttons.
     */
    private View statusRow() {
        new DataBaseHelper(app).addSMS("1", "Love", "<b>Hi</b> you", "");
        Intent open = new Intent(app, Catagorymassage.class).putExtra("catagorymassage", "Love");
        ListView statuses = list(Robolectric.buildActivity(Catagorymassage.class, open).setup().get());
        return statuses.getChildAt(0);
    }

    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.catagory_list);
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.text)).getText().toString();
    }

    /**
     * Counts every row through a fresh helper on the same status.db that the activities write to.
     */
    private int storedRows() {
        return new DataBaseHelper(app).getReadableDatabase().rawQuery("SELECT id FROM status", null).getCount();
    }

    /** Gives the download thread time to finish and runs what it posts to the main thread. */
    private static void download() throws InterruptedException {
        // Twenty rounds of 100 ms give the fetch thread about two seconds, and each idle runs
        // whatever it has posted to the main looper so far.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
    }
}
