/*
 * Starts PlaybackActivity under Robolectric with a three-movie postList and the middle movie as
 * the chosen "Movie" extra, all sharing one category. The tests check that the player queues the
 * whole list starting at the chosen movie. They check that D-pad input reveals the controller and
 * that R1 reaches the media session as skip-to-next. They also check that the "live" category
 * turns the controller off, and that the session still reports player state after the activity has
 * been stopped and restarted.
 */
package com.rt.tv.ui.details;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.session.PlaybackState;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.rt.tv.R;
import com.rt.tv.data.movie.Movie;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTransportControls;

@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityTest {

    @Test
    public void playsTheRowFromTheChosenMovieDpadShowsControllerAndR1SkipsToNext() {
        PlaybackActivity activity = start("inMotion");
        StyledPlayerView playerView = activity.findViewById(R.id.player_view);
        Player player = playerView.getPlayer();

        // There are three items from postList, and the current index is 1 because intent() marks
        // the movie with i == 1 as chosen, so its URL ends in 1.m3u8.
        assertEquals(3, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        assertEquals("http://localhost/1.m3u8",
                player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(playerView.getUseController());
        assertFalse(playerView.isControllerFullyVisible());
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // Visibility is asserted only after the main looper has been advanced one second, so
        // posted work that shows the controller has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playerView.isControllerFullyVisible());

        // R1 must be consumed (true) and becomes a transport-control call on the activity's
        // framework MediaController, whose Robolectric shadow records the last action, hence the
        // framework PlaybackState constant.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BUTTON_R1,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1)));
        ShadowTransportControls controls =
                Shadow.extract(activity.getMediaController().getTransportControls());
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, controls.getLastPerformedAction());
    }

    @Test
    public void liveMovieHasNoController() {
        StyledPlayerView playerView = start("live").findViewById(R.id.player_view);
        assertFalse(playerView.getUseController());
    }

    @Test
    public void sessionFollowsThePlayerAfterLeavingAndReturning() {
        ActivityController<PlaybackActivity> controller =
                Robolectric.buildActivity(PlaybackActivity.class, intent("inMotion")).setup();
        // Leaving and coming back, then a pause with no stop, as under an overlay.
        controller.pause().stop().restart().start().resume();
        controller.pause().resume();
        PlaybackActivity activity = controller.get();
        List<Integer> states = new ArrayList<>();
        // The callback is registered after all lifecycle steps, so it only sees states published
        // from here on; states.get(size - 1) throws if the pause publishes none.
        MediaControllerCompat.getMediaController(activity).registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                states.add(state.getState());
            }
        });

        ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer().pause();
        // Idling delivers the queued session callbacks before the list is read.
        shadowOf(getMainLooper()).idle();

        assertEquals(PlaybackStateCompat.STATE_PAUSED, (int) states.get(states.size() - 1));
        // Leaving for good after the stop has released the session.
        controller.pause().stop().destroy();
    }

    private static PlaybackActivity start(String category) {
        return Robolectric.buildActivity(PlaybackActivity.class, intent(category)).setup().get();
    }

    private static Intent intent(String category) {
        ArrayList<String> postList = new ArrayList<>();
        Movie chosen = null;
        for (int i = 0; i < 3; i++) {
            Movie movie = new Movie();
            movie.setId("id" + i);
            movie.setTitle("Movie " + i);
            movie.setCategory(category);
            movie.setVideoUrl("http://localhost/" + i + ".m3u8");
            postList.add(new Gson().toJson(movie));
            if (i == 1) {
                chosen = movie;
            }
        }
        return new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("Movie", chosen)
                .putStringArrayListExtra("postList", postList);
    }
}
