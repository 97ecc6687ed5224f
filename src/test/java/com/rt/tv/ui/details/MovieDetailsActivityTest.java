/*
 * Drives the movie details screen under Robolectric with one Movie passed in two ways: as a
 * serializable "Movie" extra, and Gson-encoded as the single entry of a "postList" string list.
 * The test reads the Leanback description title, subtitle and body, then clicks the first overview
 * action. It checks that the started intent targets PlaybackActivity and carries both extras
 * unchanged.
 */
package com.rt.tv.ui.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.google.gson.Gson;
import com.rt.tv.R;
import com.rt.tv.data.movie.Movie;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest {

    @Test
    public void showsMovieAndPlayStartsPlaybackWithBothExtras() {
        Movie movie = new Movie();
        movie.setId("42");
        movie.setTitle("Cross talk");
        movie.setStudio("5 minutes ago");
        movie.setDescription("A debate.");
        movie.setCategory("inMotion");
        ArrayList<String> postList = new ArrayList<>();
        postList.add(new Gson().toJson(movie));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra("Movie", movie)
                .putStringArrayListExtra("postList", postList);

        MovieDetailsActivity activity =
                Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();

        assertEquals("Cross talk", text(activity, R.id.lb_details_description_title));
        // The subtitle shows the studio field, so studio gets a value distinct from the title and
        // description, which keeps a swapped field from passing.
        assertEquals("5 minutes ago", text(activity, R.id.lb_details_description_subtitle));
        assertEquals("A debate.", text(activity, R.id.lb_details_description_body));

        HorizontalGridView actions = activity.findViewById(R.id.details_overview_actions);
        actions.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // returns the intent the click produced, or null if the click started nothing.
        Intent playback = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals("Cross talk", ((Movie) playback.getSerializableExtra("Movie")).getTitle());
        assertEquals(postList, playback.getStringArrayListExtra("postList"));
    }

    private static String text(MovieDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
