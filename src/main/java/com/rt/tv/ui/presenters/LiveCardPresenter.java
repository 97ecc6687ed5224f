/*
 * Leanback presenter for Channel items: each becomes an ImageCardView titled from the channel and
 * sized 626x352, with a bundled drawable chosen by channel id. Background colors are static fields
 * filled from resources whenever a view holder is created, and a card subclass applies them on
 * every selection change.
 */
package com.rt.tv.ui.presenters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.rt.tv.R;
import com.rt.tv.RTTV;
import com.rt.tv.data.channels.Channel;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand. It contains an
 * Image CardView
 */
public class LiveCardPresenter extends Presenter {
	private static final int CARD_WIDTH = 626;
	private static final int CARD_HEIGHT = 352;

	/**
	 * Static and shared by all instances; written on each onCreateViewHolder before any card uses
	 * them.
	 */
	private static int sDefaultBackgroundColor;
	private static int sSelectedBackgroundColor;

	@Inject
    Picasso picasso;

	public LiveCardPresenter(Activity activity) {
        RTTV.get(activity).inject(this);
    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		sDefaultBackgroundColor = parent.getResources().getColor(R.color.default_background);
		sSelectedBackgroundColor = parent.getResources().getColor(R.color.black_opaque);

		ImageCardView cardView = new ImageCardView(parent.getContext()) {
			@Override
			public void setSelected(boolean selected) {
				// Recolors on each focus change before the base class records the selection.
				updateCardBackgroundColor(this, selected);
				super.setSelected(selected);
			}
		};
		cardView.setFocusable(true);
		cardView.setFocusableInTouchMode(true);

		// Gives a new card its unselected color before it is first shown.
		updateCardBackgroundColor(cardView, false);
		return new ViewHolder(cardView);
	}

	private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
		int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

		view.setBackgroundColor(color);
		// The info area under the image is recolored too, so the whole card matches.
		view.findViewById(R.id.info_field).setBackgroundColor(color);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, Object item) {
		Channel channel = (Channel) item;
		ImageCardView cardView = (ImageCardView) viewHolder.view;


		cardView.setTitleText(channel.getTitle());
		// Dimensions are set for every channel, including ids that get no image below.
		cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
		// Only uk, usa, news, france, arabic, spanish and german have a case, and france shares
		// the news drawable; any other id loads nothing into the main image.
		switch (channel.getId()) {
			case "uk": //uk
				picasso.load(R.drawable.live_uk).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "usa": //usa
				picasso.load(R.drawable.live_usa).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "news": //news
			case "france":
				picasso.load(R.drawable.live_news).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "arabic": //arabic
				picasso.load(R.drawable.live_arabic).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "spanish": //spanish
				picasso.load(R.drawable.live_spane).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
			case "german": //german
				picasso.load(R.drawable.de_news).fit().centerInside()
						.into(cardView.getMainImageView());
				break;
		}
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
		ImageCardView cardView = (ImageCardView) viewHolder.view;
		// Clear the image references held by the card
		cardView.setBadgeImage(null);
		cardView.setMainImage(null);
	}
}
