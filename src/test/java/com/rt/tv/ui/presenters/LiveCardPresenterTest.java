/*
 * Binds a Channel, built by Gson from JSON holding only an id and a title, through
 * LiveCardPresenter. It checks the ImageCardView's title, and that the card's main image becomes a
 * bitmap whose top-left pixel is a fixed opaque red.
 */
package com.rt.tv.ui.presenters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.google.gson.Gson;
import com.rt.tv.ContentApi;
import com.rt.tv.R;
import com.rt.tv.data.channels.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveCardPresenterTest {

    @Test
    public void bindsTheChannelTitleAndItsBundledImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Leanback theme is set before the presenter creates any card view, so the
        // ImageCardView is built under that theme.
        activity.setTheme(R.style.Theme_Leanback);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        LiveCardPresenter presenter = new LiveCardPresenter(activity);
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(parent);
        parent.addView(holder.view);

        presenter.onBindViewHolder(holder, new Gson().fromJson("{\"id\":\"uk\",\"title\":\"RT UK\"}", Channel.class));

        ImageCardView card = (ImageCardView) holder.view;
        assertEquals("RT UK", card.getTitleText());
        int liveUkRed = 0xFFC62828;
        // The instanceof test comes first, so the cast only runs on a BitmapDrawable and a
        // different drawable just fails the condition.
        ContentApi.await(() -> card.getMainImage() instanceof BitmapDrawable
                && ((BitmapDrawable) card.getMainImage()).getBitmap().getPixel(0, 0) == liveUkRed);
    }
}
