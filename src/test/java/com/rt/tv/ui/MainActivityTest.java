/*
 * Launches MainActivity through Robolectric and checks the app's start-up effects and the browse
 * screen's branding and rows. The language row appears only after five seconds, so the test
 * advances the main looper clock before reading it.
 */
package com.rt.tv.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.rt.tv.R;
import com.rt.tv.RTTV;
import com.rt.tv.data.recommendations.UpdateRecommendationsService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsAppAndShowsBrowseScreenWithLanguageRowAfterFiveSeconds() {
        // setup runs create, start and resume, so the app's start-up work and the fragment's setup
        // have both happened when it returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RTTV app = RTTV.get(activity);

        // With no locale chosen, the app reports "en".
        assertEquals("en", app.getLocale());
        // Launching the app starts the recommendation service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateRecommendationsService.class.getName(), started.getComponent().getClassName());

        MainFragment fragment =
                (MainFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(fragment.getBadgeDrawable());
        assertEquals(activity.getColor(R.color.gray), fragment.getBrandColor());
        assertEquals(BrowseFragment.HEADERS_ENABLED, fragment.getHeadersState());

        // idleFor moves the looper clock on five seconds, letting the delayed post that adds the
        // language row run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        ObjectAdapter rows = fragment.getAdapter();
        // The language row is the last row of the adapter.
        ListRow languageRow = (ListRow) rows.get(rows.size() - 1);
        assertEquals(activity.getString(R.string.change_version), languageRow.getHeaderItem().getName());
        ObjectAdapter labels = languageRow.getAdapter();
        // Five language labels, English first and the deutch_button label last.
        assertEquals(5, labels.size());
        assertEquals(activity.getString(R.string.english_button), labels.get(0));
        assertEquals(activity.getString(R.string.deutch_button), labels.get(4));
    }
}
