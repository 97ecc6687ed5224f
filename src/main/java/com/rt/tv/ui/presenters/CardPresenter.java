/*
 * Leanback presenter that turns Movie items into ImageCardViews showing title, description and a
 * main image. The card image URL doubles as a switch key: a few fixed values pick a bundled
 * live-channel drawable at the larger live size, and any other value is loaded by Picasso as a URL
 * at the regular size. Selected and default background colors are read from resources into static
 * fields whenever a view holder is created, and a card subclass applies them on each selection
 * change.
 */
package com.rt.tv.ui.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.rt.tv.R;
import com.rt.tv.RTTV;
import com.rt.tv.data.movie.Movie;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand. It contains an
 * Image CardView
 */
public class CardPresenter extends Presenter {
	private static final String TAG = "CardPresenter";

	/**
	 * Pixel sizes: 470x265 for ordinary cards, 626x352 for live-channel cards.
	 */
	private static int CARD_WIDTH = 470;
	private static int CARD_HEIGHT = 265;
	private static int CARD_WIDTH_LIVE = 626;
	private static int CARD_HEIGHT_LIVE = 352;

	/**
	 * Static, so shared by every presenter instance; onCreateViewHolder sets them before any card
	 * can call updateCardBackgroundColor.
	 */
	private static int sDefaultBackgroundColor;
	private static int sSelectedBackgroundColor;
	private Drawable mDefaultCardImage;

	@Inject
    Picasso picasso;

	public CardPresenter(Context context) {
        // Injection fills picasso, which onBindViewHolder needs.
        RTTV.get(context).inject(this);
    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		Log.d(TAG, "onCreateViewHolder");

		sDefaultBackgroundColor = parent.getResources().getColor(R.color.default_background);
		sSelectedBackgroundColor = parent.getResources().getColor(R.color.black_opaque);
		mDefaultCardImage = parent.getResources().getDrawable(R.drawable.movie);

		// The override recolors the card on each focus change before the base class handles the
		// selection.
		ImageCardView cardView = new ImageCardView(parent.getContext()) {
			@Override
			public void setSelected(boolean selected) {
				updateCardBackgroundColor(this, selected);
				super.setSelected(selected);
			}
		};
		cardView.setFocusable(true);
		cardView.setFocusableInTouchMode(true);

		// Gives a new card its unselected color at once, without waiting for a selection change.
		updateCardBackgroundColor(cardView, false);
		return new ViewHolder(cardView);
	}

	private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
		int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

		view.setBackgroundColor(color);
		// The info area below the image is recolored too, so the whole card matches.
		view.findViewById(R.id.info_field).setBackgroundColor(color);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, Object item) {
		Movie movie = (Movie) item;
		ImageCardView cardView = (ImageCardView) viewHolder.view;


		cardView.setTitleText(movie.getTitle());
		cardView.setContentText(movie.getDescription());

		// For example, 'usa' loads the live_usa drawable at 626x352, while an ordinary image URL
		// matches no case and falls to default at 470x265.
		switch (movie.getCardImageUrl()) {
			case "uk": //uk
				cardView.setMainImageDimensions(CARD_WIDTH_LIVE, CARD_HEIGHT_LIVE);
				picasso.load(R.drawable.live_uk).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "usa": //usa
				cardView.setMainImageDimensions(CARD_WIDTH_LIVE, CARD_HEIGHT_LIVE);
				picasso.load(R.drawable.live_usa).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			// 'france' falls through to the news drawable.
			case "france":
			case "news": //news
				cardView.setMainImageDimensions(CARD_WIDTH_LIVE, CARD_HEIGHT_LIVE);
				picasso.load(R.drawable.live_news).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "arabic": //arabic
				cardView.setMainImageDimensions(CARD_WIDTH_LIVE, CARD_HEIGHT_LIVE);
				picasso.load(R.drawable.live_arabic).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "spanish": //spanish
				cardView.setMainImageDimensions(CARD_WIDTH_LIVE, CARD_HEIGHT_LIVE);
				picasso.load(R.drawable.live_spane).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "rtd": //rtd
				cardView.setMainImageDimensions(CARD_WIDTH_LIVE, CARD_HEIGHT_LIVE);
				picasso.load(R.drawable.live_rtd).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "german": //german
				cardView.setMainImageDimensions(CARD_WIDTH_LIVE, CARD_HEIGHT_LIVE);
				picasso.load(R.drawable.de_news).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			default:
				cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
				// fit() sizes the image to the view dimensions set just above, and centerInside
				// scales it to fit without cropping.
				picasso.load(movie.getCardImageUrl()).fit().centerInside()
						.into(cardView.getMainImageView());
		}
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
		Log.d(TAG, "onUnbindViewHolder");
		ImageCardView cardView = (ImageCardView) viewHolder.view;
		// Clear the image references held by the card
		cardView.setBadgeImage(null);
		cardView.setMainImage(null);
	}
}
