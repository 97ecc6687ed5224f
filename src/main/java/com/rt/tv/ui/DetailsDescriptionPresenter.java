/*
 * Fills the Leanback details description area from a Movie: title as title, studio as subtitle and
 * description as body; a null item leaves the views unchanged.
 */
package com.rt.tv.ui;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

import com.rt.tv.data.movie.Movie;

public class DetailsDescriptionPresenter extends AbstractDetailsDescriptionPresenter {

    @Override
    protected void onBindDescription(ViewHolder vh, Object item) {
        Movie movie = (Movie) item;

        if (movie != null) {
            vh.getTitle().setText(movie.getTitle());
            vh.getSubtitle().setText(movie.getStudio());
            vh.getBody().setText(movie.getDescription());
        }
    }
}
