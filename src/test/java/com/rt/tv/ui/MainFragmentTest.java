/*
 * Runs MainFragment against the local content API server and checks its rows, card clicks, locale,
 * language switch, delayed background and teardown. Rows arrive from background calls, so tests
 * wait with ContentApi.await, which also moves the main looper on. row finds a row by header name
 * and colour samples a drawable's centre pixel.
 */
package com.rt.tv.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.rt.tv.ContentApi;
import com.rt.tv.R;
import com.rt.tv.RTTV;
import com.rt.tv.data.movie.Movie;
import com.rt.tv.ui.details.MovieDetailsActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Rule
    public final ContentApi contentApi = new ContentApi();

    @Test
    public void rowsComeFromTheContentApi() {
        MainFragment fragment = start();
        // The four rows come from separate requests and may arrive in any order, so the test waits
        // for all of them.
        ContentApi.await(() -> row(fragment, "Live") != null && row(fragment, "Videos") != null
                && row(fragment, "CrossTalk") != null && row(fragment, "Worlds Apart") != null);

        ObjectAdapter live = row(fragment, "Live").getAdapter();
        assertEquals(2, live.size());
        Movie uk = (Movie) live.get(0);
        assertEquals("RT UK", uk.getTitle());
        assertEquals("live", uk.getCategory());
        assertEquals("uk", uk.getBackgroundImageUrl());
        // A live card gets its channel's auto-quality HLS url as video and its id "uk" as
        // background.
        assertEquals("http://localhost:8080/streams/uk/auto.m3u8", uk.getVideoUrl());

        assertEquals("Snow in the city", ((Movie) row(fragment, "Videos").getAdapter().get(0)).getTitle());
        assertEquals(2, row(fragment, "CrossTalk").getAdapter().size());
        assertEquals("The long view",
                ((Movie) row(fragment, "Worlds Apart").getAdapter().get(0)).getTitle());
        // The helper returns null when no row has that header.
        assertNull(row(fragment, "SophieCo"));
    }

    @Test
    public void clickingAShowCardOpensDetailsWithItsWholeRow() {
        MainFragment fragment = start();
        ContentApi.await(() -> row(fragment, "CrossTalk") != null && row(fragment, "Worlds Apart") != null);
        ListRow crossTalk = row(fragment, "CrossTalk");
        Movie movie = (Movie) crossTalk.getAdapter().get(1);
        // A real card view holder is made from the row's own presenter and passed to the listener
        // instead of null.
        Presenter.ViewHolder card = crossTalk.getAdapter().getPresenter(movie)
                .onCreateViewHolder(new FrameLayout(fragment.getActivity()));

        // Card index 1 is clicked while the row holds 2 cards, so the intent must carry the
        // clicked Movie as well as the whole row.
        fragment.getOnItemViewClickedListener().onItemClicked(card, movie, null, crossTalk);

        Intent details = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Trade talks", ((Movie) details.getSerializableExtra("Movie")).getTitle());
        ArrayList<String> postList = details.getStringArrayListExtra("postList");
        assertEquals(2, postList.size());
        // postList entries are the row's Movies as JSON text, so contains checks the other
        // episode's title without depending on the full string.
        assertTrue(postList.get(0).contains("Winter of discontent"));
    }

    @Test
    public void frenchReadsTheVideoclubs() {
        // The locale is set on the application before the activity starts, so the first requests
        // already use "fr".
        RTTV.get(RuntimeEnvironment.getApplication()).setLocale("fr");
        MainFragment fragment = start();
        ContentApi.await(() -> row(fragment, "Videos") != null);

        assertEquals("Vidéoclub : la neige",
                ((Movie) row(fragment, "Videos").getAdapter().get(0)).getTitle());
    }

    @Test
    public void languageTileStoresLanguageRestartsScreenAndResetsGraph() {
        MainFragment fragment = start();
        Activity activity = fragment.getActivity();
        // Five seconds of looper time let the delayed language row appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListRow languageRow = row(fragment, activity.getString(R.string.change_version));

        fragment.getOnItemViewClickedListener()
                .onItemClicked(null, languageRow.getAdapter().get(3), null, languageRow);

        assertEquals("fr", RTTV.get(activity).getLocale());
        // The screen finishes itself and starts a new MainActivity rather than rebuilding in
        // place.
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
        MainFragment next = new MainFragment();
        RTTV.get(activity).inject(next);
        // A fresh injection yields a different Picasso, showing the object graph was rebuilt and
        // not reused.
        assertNotSame(fragment.picasso, next.picasso);
    }

    @Test
    public void backgroundFollowsTheSelectedLiveCardAfter300ms() {
        MainFragment fragment = start();
        ContentApi.await(() -> row(fragment, "Live") != null);
        ListRow live = row(fragment, "Live");
        BackgroundManager backgroundManager = BackgroundManager.getInstance(fragment.getActivity());

        fragment.getOnItemViewSelectedListener().onItemSelected(null, live.getAdapter().get(0), null, live);

        int liveUkRed = 0xFFC62828;
        // Each await pass moves the looper 250 ms, so the 300 ms delayed background change can run
        // by the second pass; until a drawable is set, colour gives 0, which never equals an
        // opaque colour.
        ContentApi.await(() -> colour(backgroundManager.getDrawable()) == liveUkRed);
    }

    @Test
    public void leavingBeforeTheBackgroundAndRowsArriveDoesNotCrash() {
        // The activity is created and destroyed at once, before any row or background can arrive.
        Robolectric.buildActivity(MainActivity.class).create().destroy();

        long end = System.currentTimeMillis() + 2000;
        // Pumps the looper for two real seconds so late callbacks run after destroy; any exception
        // they throw fails the test.
        ContentApi.await(() -> System.currentTimeMillis() > end);
    }

    private static MainFragment start() {
        // setup creates, starts and resumes the activity, so MainFragment is attached and has
        // begun its requests.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MainFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Linear search by header name; it returns null when no row matches, which lets callers use it
     * inside await conditions.
     */
    private static ListRow row(MainFragment fragment, String header) {
        ObjectAdapter rows = fragment.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            if (header.equals(row.getHeaderItem().getName())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Draws the drawable into an 8 by 8 bitmap and reads the pixel at the centre; a null drawable
     * gives 0.
     */
    private static int colour(Drawable drawable) {
        if (drawable == null) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }
}
