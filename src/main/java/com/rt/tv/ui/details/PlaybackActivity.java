/*
 * Full-screen player for a row of movies. The intent's JSON list becomes mItems, and each item
 * becomes one ExoPlayer playlist entry in the same order. Playback starts at the entry whose id
 * matches the selected movie. A MediaSessionCompat is linked to the player by a
 * MediaSessionConnector; onKeyDown sends R1/L1 skips through the session's controller, and the
 * session's queue navigator looks up titles in mItems by playlist index. Player and session are
 * built together in initializePlayer and dropped together in releasePlayer, paired with
 * onStart/onStop from API 24 and with onResume/onPause below it.
 */
package com.rt.tv.ui.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.rt.tv.R;
import com.rt.tv.RTTV;
import com.rt.tv.data.movie.Movie;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlaybackActivity extends Activity {

	public static enum LeanbackPlaybackState {
		PLAYING, PAUSED, IDLE
	}

	@Inject
	Gson gson;

	private MediaSessionConnector mediaSessionConnector;

	private static final String TAG = PlaybackActivity.class.getSimpleName();

	private static final String MEDIA_SESSION_TAG = "RT";

	protected StyledPlayerView playerView;
	private Movie mSelectedMovie;

	private ExoPlayer exoplayer;

	private LeanbackPlaybackState mPlaybackState = LeanbackPlaybackState.IDLE;

	private long mDuration = -1;

	/**
	 * Null between releasePlayer and the next initializePlayer; it is created and cleared together
	 * with exoplayer.
	 */
	private MediaSessionCompat mSession;

	/**
	 * Playlist index to start from; stays 0 when no row entry matches the selected movie's id.
	 */
	private int mCurrentItem;
	/**
	 * Row entries in intent order; a list position equals the player's window index, which the
	 * queue navigator relies on for titles.
	 */
	private ArrayList<Movie> mItems = new ArrayList<Movie>();
	private ArrayList<String> videoStrings = new ArrayList<String>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// D-pad left is not listed, so only up, right, down and center bring up the controls; the
		// key still goes on to the checks below and then to super.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			playerView.showController();
		}

		// R1/L1 go through the session controller registered in initializePlayer, so the
		// connector's queue navigator moves to the next or previous row entry; returning true
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
			getMediaController().getTransportControls().skipToNext();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BUTTON_L1) {
			getMediaController().getTransportControls().skipToPrevious();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Injection comes first because the parse loop below needs gson.
		RTTV.get(this).inject(this);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_playback);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mItems = new ArrayList<Movie>();

		// Precondition: the intent carries both the 'postList' extra (one Movie as JSON per
		// string) and the 'Movie' extra.
		videoStrings = getIntent().getStringArrayListExtra("postList");

		for (String post : videoStrings) {
			mItems.add(gson.fromJson(post, Movie.class));
		}

		Movie movie = (Movie) getIntent().getSerializableExtra("Movie");
		// i counts only non-matching entries, so with a single match it equals that entry's index:
		// for ids a, b, c with b selected, a makes i=1, then b sets mCurrentItem=1.
		int i = 0;
		for (Movie entry : mItems) {
			if (movie.getId().equals(entry.getId())) {
				mCurrentItem = i;
			} else {
				i++;
			}
		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Covers a session that releasePlayer has not already released.
		if (mSession != null) {
			mSession.release();
		}
	}

	/**
	 * exoplayer and mSession are set to null so that the next initializePlayer builds a new player
	 * and session.
	 */
	private void releasePlayer() {
		if (mSession != null) {
			mSession.release();
			mSession = null;
			exoplayer.release();
			exoplayer = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// From API 24 an activity can be visible while paused (multi-window), so the player lives
		// from onStart to onStop there; below 24, onResume and onPause bound it.
		if (Util.SDK_INT >= Build.VERSION_CODES.N) {
			initializePlayer();
		}
		if (playerView != null) {
			playerView.onResume();
		}
		if (mSession != null) {
			mSession.setActive(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// On API 24+ the player survives onPause, so playback is paused here explicitly.
		if (exoplayer != null && exoplayer.isPlaying()) {
			exoplayer.pause();
		}
		if (Util.SDK_INT < Build.VERSION_CODES.N) {
			releasePlayer();
		}
		if (mSession != null) {
			// Detaching keeps the inactive session from controlling or reporting this player.
			mediaSessionConnector.setPlayer(null);
			mSession.setActive(false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (Util.SDK_INT >= Build.VERSION_CODES.N) {
			releasePlayer();
		}
		if (mSession != null) {
			mediaSessionConnector.setPlayer(null);
			mSession.setActive(false);
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		hideSystemUi();

		// On API 24+ onStart has already built the player, so this runs only below 24 or when no
		// player exists.
		if (Util.SDK_INT < Build.VERSION_CODES.N || exoplayer == null) {
			initializePlayer();
		}

		// onPause takes the player from the session, so it is given back here.
		if (mSession != null) {
			mediaSessionConnector.setPlayer(exoplayer);
			mSession.setActive(true);
		}
	}

	@SuppressLint("InlinedApi")
	private void hideSystemUi() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	private void initializePlayer() {

		// Reuses an existing player; after releasePlayer both null checks build new objects.
		if (exoplayer == null) {
			exoplayer = new SimpleExoPlayer.Builder(this).build();
		}

		if (mSession == null) {
			mSession = new MediaSessionCompat(this, MEDIA_SESSION_TAG);
			mediaSessionConnector = new MediaSessionConnector(mSession);
			// Skip to next / previous moves through the row that the player holds as its playlist.
			mediaSessionConnector.setQueueNavigator(new TimelineQueueNavigator(mSession) {
				@Override
				public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
					// windowIndex matches mItems positions because setVideoPath builds the
					// playlist from mItems in the same order.
					return new MediaDescriptionCompat.Builder()
							.setTitle(mItems.get(windowIndex).getTitle()).build();
				}
			});
			// onKeyDown sends R1 and L1 through this controller.
			MediaControllerCompat.setMediaController(this, mSession.getController());
		}

		mediaSessionConnector.setPlayer(exoplayer);
		mSession.setActive(true);

		// Skip to next and previous are not in this mask; they are left to the queue navigator set
		// above.
		mediaSessionConnector.setEnabledPlaybackActions(
				PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY
						| PlaybackStateCompat.ACTION_REWIND | PlaybackStateCompat.ACTION_FAST_FORWARD
						| PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE);

		loadViews();

		playerView.setPlayer(exoplayer);
		// prepare relies on loadViews having set the media items; play starts at mCurrentItem, and
		// hideController keeps the first frames clear of controls.
		exoplayer.prepare();
		exoplayer.play();
		playerView.hideController();
	}

	private void loadViews() {
		playerView = findViewById(R.id.player_view);
		// The selected movie is read from the intent again so setVideoPath can check its URL and
		// category.
		mSelectedMovie = (Movie) getIntent().getSerializableExtra("Movie");

		String videoUrl = mSelectedMovie.getVideoUrl();

		setVideoPath(videoUrl);
	}

	private void setVideoPath(String videoUrl) {

		if (videoUrl != null) {
			// The whole row is the playlist, starting at the selected movie.
			List<MediaItem> playlist = new ArrayList<MediaItem>();
			for (Movie item : mItems) {
				playlist.add(MediaItem.fromUri(Uri.parse(item.getVideoUrl())));
			}
			// C.TIME_UNSET starts the chosen entry at its default position; for example,
			// mCurrentItem 1 starts on the second row entry.
			exoplayer.setMediaItems(playlist, mCurrentItem, C.TIME_UNSET);
			// Decided once from the selected movie, so the controller stays off for every entry
			// the playlist later moves to.
			if (mSelectedMovie.getCategory().equals("live")) {
				playerView.setUseController(false);
			}
		}
	}

}
