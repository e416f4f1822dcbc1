/*
 * Runs the app's launcher activity under Robolectric against a JSON file, which the Firebase stub
 * reads through the firebase.database.url property. It checks the match list, how the list follows
 * file changes, the error toast and the live-score page. Each test writes its own file, points the
 * property at it, launches, then waits with runUntil. The list field is set by start and read by
 * row, so row works only after start.
 */
package com.norrerex.indiavswestindies2019.Time_P;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrerex.indiavswestindies2019.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for two rows
public class AppTest {
    /**
     * The nanoTime suffix gives each test instance its own database file, and the flag image sits
     * beside it with .png added.
     */
    private final File database = new File("target", "db" + System.nanoTime());
    private final File flag = new File(database + ".png");
    private static final String URL = "http://localhost/1";
    private RecyclerView list;

    static Time launch() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class); // Robolectric starts no provider
        Context app = RuntimeEnvironment.getApplication();
        // Finds the launcher activity from the manifest instead of naming it; the cast below needs
        // it to be Time.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(launcher.getComponent().getClassName());
        return (Time) Robolectric.buildActivity(activity.asSubclass(Activity.class), launcher).setup().get();
    }

    /** Runs the main looper for five seconds at most. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // Sleeping lets the stub's reader thread run, then idling the main looper by the same 50
        // ms delivers what it posted; 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    static List<String> texts(ImageAdapter.ImageviewHolder row) {
        List<String> texts = new ArrayList<>();
        // Only visible views count, so a row whose score and win are hidden yields six strings
        // instead of eight, as the first test expects of its second row.
        for (TextView view : new TextView[] {row.match_no, row.match_date, row.match_time, row.match_stadium,
                row.match_score, row.match_win, row.live_score, row.team_name}) {
            if (view.getVisibility() == View.VISIBLE) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private String match(String no, String score, String win) {
        // The quote swap runs on the pattern before formatting, so the arguments go in unchanged.
        // %4$s reuses the flag URI for both flags, and %1$s puts the match number into live_Score,
        // so match("1", ...) links to URL.
        return String.format(("{'match_no':'%s','match_date':'d','match_time':'t','match_stadium':'s','match_score':'%s',"
                + "'match_win':'%s','flag_1':'%s','flag_2':'%4$s','live_Score':'http://localhost/%1$s','team_name':'n'}")
                .replace('\'', '"'), no, score, win, flag.toURI());
    }

    private void write(String matches) throws Exception {
        // Writing an empty string leaves {"match":{}}, a node with no children.
        Files.write(database.toPath(), ("{\"match\":{" + matches + "}}").getBytes());
    }

    private Time start(String matches) throws Exception {
        write(matches);
        // Set before launch, because the stub reads this property on every poll, including the
        // listener's first one.
        System.setProperty("firebase.database.url", database.toURI().toString());
        Time time = launch();
        list = time.findViewById(R.id.recyclerviewt);
        assertTrue(runUntil(() -> list.getChildCount() > 0));
        return time;
    }

    private ImageAdapter.ImageviewHolder row(int position) {
        return (ImageAdapter.ImageviewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listShowsEachMatchInKeyOrder() throws Exception {
        try (FileOutputStream out = new FileOutputStream(flag)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Key "10" is written first, but the stub orders whole-number keys by value, so key "9"
        // (match 1) must be row 0.
        start("\"10\":" + match("2", "", "") + ",\"9\":" + match("1", "IND 240/3", "India won"));
        // Waits until both rows exist, which the h1000dp height allows, and both images decoded
        // from the 4×4 PNG are set.
        assertTrue(runUntil(() -> list.getChildCount() == 2 && row(0).flag_1.getDrawable() != null
                && row(0).flag_2.getDrawable() != null));
        assertEquals(List.of("1", "d", "t", "s", "IND 240/3", "India won", URL, "n"), texts(row(0)));
        assertEquals(List.of("2", "d", "t", "s", "http://localhost/2", "n"), texts(row(1)));
    }

    @Test
    public void changedDatabaseRebuildsTheList() throws Exception {
        Time time = start("\"1\":" + match("1", "", "") + ",\"2\":" + match("2", "", ""));
        write("\"3\":" + match("3", "", ""));
        // The one-match file must replace the list, not add to it, so the count drops from two to
        // one.
        assertTrue(runUntil(() -> row(0) != null && texts(row(0)).get(0).equals("3")));
        assertEquals(1, list.getAdapter().getItemCount());
        ReflectionHelpers.callInstanceMethod(time, "performDestroy"); // as the system closes it
        write("");
        // The list must still hold its item after five seconds, which happens only if destroying
        // the activity stopped the updates.
        assertFalse(runUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void unreadableDatabaseShowsTheErrorAndKeepsTheList() throws Exception {
        start("\"1\":" + match("1", "", ""));
        // The stub's next read fails and posts onCancelled with that failure's message, which the
        // toast must show while the list stays as it was.
        database.delete();
        assertTrue(runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(database.getPath())));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private Intent tapRow() throws Exception {
        Time time = start("\"1\":" + match("1", "IND 240/3", ""));
        row(0).linearLayout.performClick();
        return shadowOf(time).getNextStartedActivity();
    }

    @Test
    public void tappingARowOpensItsLiveScore() throws Exception {
        assertEquals(Live_Score.class.getName(), tapRow().getComponent().getClassName());
    }

    @Test
    public void liveScorePageShowsScoreAndPageTitle() throws Exception {
        // Builds the page from the started intent, so it gets exactly the extras the row put
        // there.
        Live_Score page = Robolectric.buildActivity(Live_Score.class, tapRow()).setup().get();
        WebView web = page.findViewById(R.id.live_score_webview);
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeR);
        assertEquals("IND 240/3", ((TextView) page.findViewById(R.id.live_score_dtls_text)).getText().toString());
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(swipe.isRefreshing());
        // Robolectric's WebView loads nothing, so the client's callbacks are called directly to
        // take the page through start and finish.
        shadowOf(web).getWebViewClient().onPageStarted(web, URL, null);
        assertEquals("Loading....", page.getTitle());
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        assertEquals(web.getTitle(), page.getTitle());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void pullingDownReloadsTheScorePage() throws Exception {
        Live_Score page = Robolectric.buildActivity(Live_Score.class, tapRow()).setup().get();
        WebView web = page.findViewById(R.id.live_score_webview);
        // Finishing this page turns the spinner off, because a layout that is already refreshing
        // ignores a pull. It also makes the last loaded URL differ from URL, so the final check
        // proves that the pull loaded it again.
        web.loadUrl("about:blank");
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeR);
        for (int[] event : new int[][] {{0, 10}, {2, 60}, {2, 400}, {1, 400}}) { // down, two moves, up
            // The y values drag 390 pixels, from 10 to 400, which is far enough that releasing
            // starts a refresh.
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 100, event[1], 0));
        }
        // No frames are drawn here: end the spinner's animation.
        ReflectionHelpers.callInstanceMethod(swipe.getChildAt(1), "onAnimationEnd");
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }
}
