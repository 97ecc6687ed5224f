/*
 * Builds the Leanback browse screen. On attach the fragment gets its services, Picasso and Gson
 * injected; once its activity is created it shows a blurred gray default background, sets the
 * badge and brand color, and starts asynchronous fetches of live channels, video episodes and
 * shows, each adding rows to one rows adapter, with a language picker row added five seconds
 * later. Selecting an item restarts a short timer whose task hops back to the main thread to load
 * a matching background. Clicking a language tile stores a locale and restarts the activity, while
 * clicking a movie opens its details with its whole row serialized as JSON.
 */
package com.rt.tv.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.google.gson.Gson;
import com.rt.tv.R;
import com.rt.tv.RTTV;
import com.rt.tv.data.Message;
import com.rt.tv.data.channels.Channel;
import com.rt.tv.data.channels.ChannelsService;
import com.rt.tv.data.movie.Movie;
import com.rt.tv.data.movie.MovieList;
import com.rt.tv.data.recommendations.UpdateRecommendationsService;
import com.rt.tv.data.shows.Show;
import com.rt.tv.data.shows.ShowEpisode;
import com.rt.tv.data.shows.ShowsService;
import com.rt.tv.data.videos.VideoEpisode;
import com.rt.tv.data.videos.VideoService;
import com.rt.tv.ui.details.MovieDetailsActivity;
import com.rt.tv.ui.picasso.PicassoBackgroundManagerTarget;
import com.rt.tv.ui.picasso.transformation.BlurTransformation;
import com.rt.tv.ui.picasso.transformation.GrayScaleTransformation;
import com.rt.tv.ui.presenters.CardPresenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainFragment extends BrowseFragment {
    private static final String TAG = "MainFragment";

    /**
     * Milliseconds between a selection and the background change; each new selection restarts this
     * wait, so fast scrolling loads only the last item's image.
     */
    private static final int BACKGROUND_UPDATE_DELAY = 300;
    /**
     * Pixel width and height of each language tile built by GridItemPresenter.
     */
    private static final int GRID_ITEM_WIDTH = 200;
    private static final int GRID_ITEM_HEIGHT = 200;
    /**
     * Handler created with the constructing thread's looper; it posts runnableLanguage five
     * seconds after loadRows, and onDestroy removes it from this same handler.
     */
    final Handler handler = new Handler();
    /**
     * The injected fields are package-visible so MainFragment$$InjectAdapter can assign them
     * during onAttach.
     */
    @Inject
    VideoService videoService;
    @Inject
    ChannelsService channelsService;
    @Inject
    ShowsService showsService;
    @Inject
    Picasso picasso;
    @Inject
    Gson gson;
    /**
     * Last fetched rows, kept to build the postList extra on click; each stays null until its
     * request succeeds.
     */
    private List<Movie> inMotionList;
    private List<Movie> liveList;
    /**
     * One list per show row, in the order rows were added; a show row's header id is its index in
     * this list.
     */
    private List<List<Movie>> showsList = new ArrayList<>();
    /**
     * Next header id for a show row; it advances only when a row is actually added, keeping ids
     * aligned with showsList indexes.
     */
    private long showRowHeaderId = 0;
    private Timer mBackgroundTimer;
    /**
     * Latest selected item's image URL or channel id, read by UpdateBackgroundTask when the timer
     * fires.
     */
    private String mBackgroundURI;
    private PicassoBackgroundManagerTarget picassoBackgroundManagerTarget;
    private DisplayMetrics metrics;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Brings timer work back to the fragment's thread, since Timer runs its tasks on its own
     * background thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Kept in a field so onDestroy can remove it if it has not run yet.
     */
    private Runnable runnableLanguage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onActivityCreated(savedInstanceState);

        // Must come first: it sets metrics and the Picasso target that every later background load
        // uses, and loadRows creates mRowsAdapter before any callback touches it.
        prepareBackgroundManager();

        setupUIElements();

        loadRows();

        setupEventListeners();

        updateRecommendations();

    }

    private void updateRecommendations() {
        // Starts UpdateRecommendationsService each time the activity is created; the intent
        // carries no extras.
        Intent recommendationIntent = new Intent(getActivity(), UpdateRecommendationsService.class);
        getActivity().startService(recommendationIntent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection happens on attach, so the services and Picasso are set before
        // onActivityCreated uses them.
        RTTV.get(activity).inject(this);
    }

    /**
     * Stops a pending background change or load and the delayed language row so none runs after
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer exists only after the first item selection, so it can still be null here.
        if (null != mBackgroundTimer) {
            Log.d(TAG, "onDestroy: " + mBackgroundTimer.toString());
            mBackgroundTimer.cancel();
        }

        if (null != handler) {
            // Removing the runnable stops the language row from being added when the fragment is
            // destroyed within five seconds of loadRows.
            handler.removeCallbacks(runnableLanguage);
        }

        // Drops a background load still in flight into the shared target.
        picasso.cancelRequest(picassoBackgroundManagerTarget);

    }

    /**
     * Starts three independent requests whose callbacks add rows as responses arrive, so the final
     * order comes from the insert positions: live at 0, videos at 1 (or 0 if empty), shows and the
     * language row appended. For example, if one show row lands first, videos go to index 1 after
     * it and live later to 0, giving live, show, videos.
     */
    private void loadRows() {
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        channelsService.listChannels(new Callback<Message<List<Channel>>>() {
            @Override
            public void success(Message<List<Channel>> channelMessage, Response response) {
                CardPresenter cardPresenter = new CardPresenter(getActivity());
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
                // Converts channels into Movie cards; the list is kept so a click in this row can
                // serialize it.
                liveList = MovieList.setupLiveMovies(channelMessage.getData(), getActivity());
                for (int j = 0; j < liveList.size(); j++) {
                    listRowAdapter.add(liveList.get(j));
                }
                HeaderItem header = new HeaderItem(RTTV.get(getActivity()).getString(R.string.drawer_section_live));
                // Inserted at index 0 so the live row leads whenever it arrives.
                mRowsAdapter.add(0, new ListRow(header, listRowAdapter));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "Channel list request failed", error);
            }
        });

        Callback<Message<List<VideoEpisode>>> videoCallback = new Callback<Message<List<VideoEpisode>>>() {
            @Override
            public void success(Message<List<VideoEpisode>> episodeMessage, Response response) {
                CardPresenter cardPresenter = new CardPresenter(getActivity());
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
                // An empty result adds no row, but inMotionList is still replaced with the empty
                // list.
                inMotionList = MovieList.setupVideoMovies(episodeMessage.getData());
                if (!inMotionList.isEmpty()) {
                    for (int j = 0; j < inMotionList.size(); j++) {
                        listRowAdapter.add(inMotionList.get(j));
                    }
                    HeaderItem header = new HeaderItem(RTTV.get(getActivity()).getString(R.string.drawer_section_videos));
                    // Index 1 puts videos after whatever row is first; on an empty adapter only
                    // index 0 is a valid position.
                    if(mRowsAdapter.size() != 0) {
                        mRowsAdapter.add(1, new ListRow(header, listRowAdapter));
                    } else {
                        mRowsAdapter.add(0, new ListRow(header, listRowAdapter));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "Video list request failed", error);
            }
        };

        // The French locale uses the /inmotion/ endpoint and every other locale uses
        // /inmotion/videos/; both feed the same callback.
        if (RTTV.get(getActivity()).getLocale().equals("fr")){
            videoService.listVideoclubs(videoCallback);
        } else {
            videoService.listEpisodes(videoCallback);
        }

        showsService.listShows(new Callback<Message<List<Show>>>() {
            @Override
            public void success(Message<List<Show>> showMessage, Response response) {
                // One episode request per show, so show rows appear in the order responses arrive,
                // not the order of the show list.
                for (final Show show : showMessage.getData()) {
                    showsService.listEpisodes(show.getId(), new Callback<Message<List<ShowEpisode>>>() {
                        @Override
                        public void success(Message<List<ShowEpisode>> episodeMessage, Response response) {
                            // A show with no episodes, or whose conversion yields no cards, adds
                            // no row and consumes no header id.
                            if(episodeMessage.getData().size() > 0) {
                                CardPresenter cardPresenter = new CardPresenter(getActivity());
                                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);

                                List<Movie> videosList = MovieList.setupShowMovies(episodeMessage.getData());
                                if (!videosList.isEmpty()) {
                                    for (int j = 0; j < videosList.size(); j++) {
                                        listRowAdapter.add(videosList.get(j));
                                    }
                                    // Adding to showsList together with taking the current id
                                    // keeps each header id equal to its showsList index; e.g. the
                                    // third show row added gets id 2 and its cards sit at
                                    // showsList.get(2).
                                    showsList.add(videosList);
                                    HeaderItem header = new HeaderItem(showRowHeaderId, show.getTitle());
                                    showRowHeaderId++;
                                    mRowsAdapter.add(new ListRow(header, listRowAdapter));
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.e(TAG, "Episode request for " + show.getTitle() + " failed", error);
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "Show list request failed", error);
            }
        });

        // The language row is appended after the rows that arrived within five seconds; show rows
        // arriving later are appended after it.
        runnableLanguage = new Runnable() {
            public void run() {
                // The tile labels come from string resources, and the click handler compares
                // clicked items against the same resources.
                HeaderItem gridHeader = new HeaderItem(getString(R.string.change_version));
                GridItemPresenter gridPresenter = new GridItemPresenter();
                ArrayObjectAdapter gridRowAdapter = new ArrayObjectAdapter(gridPresenter);
                gridRowAdapter.add(getResources().getString(R.string.english_button));
                gridRowAdapter.add(getString(R.string.spanish_button));
                gridRowAdapter.add(getResources().getString(R.string.arabic_button));
                gridRowAdapter.add(getResources().getString(R.string.french_button));
                gridRowAdapter.add(getResources().getString(R.string.deutch_button));
                mRowsAdapter.add(new ListRow(gridHeader, gridRowAdapter));
            }
        };

        handler.postDelayed(runnableLanguage, 5000);

        // The adapter is set before any callback fills it; rows added later appear through the
        // adapter's change notifications.
        setAdapter(mRowsAdapter);
    }

    /**
     * Attaches the BackgroundManager to the window and wraps it as a Picasso target; metrics
     * supplies the screen size that every background load resizes to.
     */
    private void prepareBackgroundManager() {

        BackgroundManager backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());
        picassoBackgroundManagerTarget = new PicassoBackgroundManagerTarget(backgroundManager);

        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        showDefaultBackground();
    }

    public void showDefaultBackground() {
        // Scales and crops the default drawable to the screen, then applies grayscale and blur in
        // the order added.
        picasso
                .load(R.drawable.default_background)
                .resize(metrics.widthPixels, metrics.heightPixels)
                .transform(new GrayScaleTransformation())
                .transform(new BlurTransformation(getActivity()))
                .centerCrop()
                .into(picassoBackgroundManagerTarget);
    }

    private void setupUIElements() {

        setBadgeDrawable(RTTV.get(getActivity()).getResources().getDrawable(
                R.drawable.google_tv_rt_logo));

        // Shows the header panel, and back moves from the rows to the headers.
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);

        setBrandColor(getResources().getColor(R.color.gray));
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(new ItemViewClickedListener());
        setOnItemViewSelectedListener(new ItemViewSelectedListener());
    }

    protected void updateBackground(String uri) {
        // The listed keys select bundled drawables shown unblurred, with "france" reusing the news
        // image; any other value is loaded as an image URI and blurred.
        switch (uri) {
            case "news":
                picasso.load(R.drawable.live_news).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            case "usa":
                picasso.load(R.drawable.live_usa).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            case "uk":
                picasso.load(R.drawable.live_uk).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            case "arabic":
                picasso.load(R.drawable.live_arabic).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            case "spanish":
                picasso.load(R.drawable.live_spane).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            case "rtd":
                picasso.load(R.drawable.live_rtd).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            case "france":
                picasso.load(R.drawable.live_news).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            case "german":
                picasso.load(R.drawable.de_news).resize(metrics.widthPixels, metrics.heightPixels).centerCrop().into(picassoBackgroundManagerTarget);
                break;
            default:
                picasso
                        .load(uri)
                        .resize(metrics.widthPixels, metrics.heightPixels)
                        .transform(new BlurTransformation(getActivity()))
                        .centerCrop()
                        .into(picassoBackgroundManagerTarget);
                break;
        }

        // Runs from the timer's own task, so the timer is set here; cancelling ends it after its
        // single task, and the next selection makes a new one.
        mBackgroundTimer.cancel();
    }

    private void startBackgroundTimer() {
        // Cancelling the previous timer drops its pending task, so only the last selection within
        // 300 ms triggers a load.
        if (null != mBackgroundTimer) {
            mBackgroundTimer.cancel();
        }
        mBackgroundTimer = new Timer();
        mBackgroundTimer.schedule(new UpdateBackgroundTask(), BACKGROUND_UPDATE_DELAY);
    }

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            // Each matching type stores its image or channel id and restarts the delay; other
            // items, such as language strings, leave the background unchanged.
            if (item instanceof Movie) {
                mBackgroundURI = ((Movie) item).getBackgroundImageUrl();
                startBackgroundTimer();
            }
            if (item instanceof Channel) {
                mBackgroundURI = ((Channel) item).getId();
                startBackgroundTimer();
            }
            if (item instanceof VideoEpisode) {
                mBackgroundURI = ((VideoEpisode) item).getImage();
                startBackgroundTimer();
            }
            if (item instanceof ShowEpisode) {
                mBackgroundURI = ((ShowEpisode) item).getImage();
                startBackgroundTimer();
            }

        }
    }

    private class UpdateBackgroundTask extends TimerTask {

        @Override
        public void run() {
            // Timer tasks run on the timer thread, so the update is posted to mHandler to drive
            // Picasso and the views on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read when the post runs, so the newest selection wins.
                    if (mBackgroundURI != null) {
                        updateBackground(mBackgroundURI);
                    }
                }
            });
        }
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            // Language tiles are plain strings; after the locale is stored, the activity is
            // finished and restarted with its own intent, and then the object graph is reset.
            if (item instanceof String) {
                if (item.equals(getString(R.string.english_button))) {
                    RTTV.get(getActivity()).setLocale("en");
                }
                if (item.equals(getString(R.string.spanish_button))) {
                    RTTV.get(getActivity()).setLocale("es");
                }
                if (item.equals(getString(R.string.arabic_button))) {
                    RTTV.get(getActivity()).setLocale("ar");
                }
                if (item.equals(getString(R.string.french_button))) {
                    RTTV.get(getActivity()).setLocale("fr");
                }
                if (item.equals(getString(R.string.deutch_button))) {
                    RTTV.get(getActivity()).setLocale("de");
                }

                Intent intent = getActivity().getIntent();
                getActivity().finish();
                startActivity(intent);
                RTTV.get(getActivity()).resetObjectGraph();
            }
            if (item instanceof Movie) {
                Movie movie = (Movie) item;
                Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
                intent.putExtra("Movie", movie);
                ArrayList<String> postJsonList = new ArrayList<String>();

                // The card's category picks which stored row is serialized into postList; for a
                // show, the clicked row's header id indexes showsList, matching how the ids were
                // assigned. Any other category sends an empty list.
                switch (movie.getCategory()){
                    case "live":
                        for(Movie rowMovie : liveList){
                            postJsonList.add(gson.toJson(rowMovie));
                        }
                        break;
                    case "inMotion":
                        for(Movie rowMovie : inMotionList){
                            postJsonList.add(gson.toJson(rowMovie));
                        }
                        break;
                    case "show":
                        HeaderItem header = row.getHeaderItem();
                            for(Movie rowMovie : showsList.get((int) header.getId())){
                                postJsonList.add(gson.toJson(rowMovie));
                            }
                        break;
                }

                intent.putStringArrayListExtra("postList", postJsonList);

                // The card's main image is the shared element named "hero" for the transition into
                // the details screen.
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(),
                        ((ImageCardView) itemViewHolder.view).getMainImageView(),
                        "hero").toBundle();
                getActivity().startActivity(intent, bundle);
            }
        }
    }

    /**
     * Builds the square, focusable text tiles for the language row; binding sets the string, and
     * unbinding has nothing to release.
     */
    private class GridItemPresenter extends Presenter {
        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(GRID_ITEM_WIDTH, GRID_ITEM_HEIGHT));
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setBackgroundColor(getResources().getColor(R.color.default_background));
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            return new Presenter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            ((TextView) viewHolder.view).setText((String) item);
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        }
    }

}
