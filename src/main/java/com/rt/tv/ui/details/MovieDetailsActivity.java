/*
 * Builds a details screen for the Movie passed in the starting intent: a single overview row with
 * the description presenter and one Play action. A click on an action starts PlaybackActivity with
 * all the extras this activity received. The fragment is committed synchronously before its
 * adapter is set.
 */
package com.rt.tv.ui.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.leanback.app.DetailsFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.OnActionClickedListener;

import com.rt.tv.data.movie.Movie;
import com.rt.tv.ui.DetailsDescriptionPresenter;

/**
 * Shows the "Movie" extra with its title, studio and description, and a Play action that hands
 * "Movie" and "postList" on to PlaybackActivity.
 */
public class MovieDetailsActivity extends Activity {

    /**
     * Id of the only action; the click listener never checks the id, so any action on this screen
     * starts playback.
     */
    private static final long ACTION_PLAY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Movie movie = (Movie) getIntent().getSerializableExtra("Movie");

        FullWidthDetailsOverviewRowPresenter detailsPresenter =
                new FullWidthDetailsOverviewRowPresenter(new DetailsDescriptionPresenter());
        detailsPresenter.setOnActionClickedListener(new OnActionClickedListener() {
            @Override
            public void onActionClicked(Action action) {
                Intent intent = new Intent(MovieDetailsActivity.this, PlaybackActivity.class);
                // Copying every extra of the incoming intent passes "Movie", "postList" and
                // anything else on unchanged.
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });

        DetailsOverviewRow row = new DetailsOverviewRow(movie);
        ArrayObjectAdapter actions = new ArrayObjectAdapter();
        actions.add(new Action(ACTION_PLAY, "Play"));
        row.setActionsAdapter(actions);

        // Giving the presenter to the rows adapter makes every row in it draw with the full-width
        // overview presenter, which hands the Movie to the description presenter.
        ArrayObjectAdapter rows = new ArrayObjectAdapter(detailsPresenter);
        rows.add(row);

        // Replaced on every create, since a fragment restored by the system would have no
        // adapter; it takes one only once attached.
        DetailsFragment detailsFragment = new DetailsFragment();
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, detailsFragment)
                .commit();
        // commit is asynchronous; running pending transactions here attaches the fragment at once,
        // so the setAdapter call below does not come too early.
        getFragmentManager().executePendingTransactions();
        detailsFragment.setAdapter(rows);
    }
}
