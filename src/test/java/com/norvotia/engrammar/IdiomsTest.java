/*
 * Drives the idiom screens from the menu: the full list with its filter and navigation, the detail
 * screen's formatted text, wrap-around paging and bookmark star, the bookmarked list that loads on
 * a background executor, and the error when the copied database file is gone. Each test starts
 * from the menu that AppTestBase.startApp builds, taps a row, and opens the recorded intent itself
 * with open or start, because Robolectric records the next activity instead of launching it. Tests
 * that come back to a list keep its ActivityController, so they can pause and stop it while a
 * detail is on top and then restart and resume it.
 */
package com.norvotia.engrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvotia.engrammar.data.AppDataHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class IdiomsTest extends AppTestBase {

    /**
     * Taps the row, then builds the DetailActivity from the intent that the tap recorded.
     */
    private DetailActivity openDetail(IdiomsListActivity idioms, int position) {
        tapRow(idioms, position);
        return open(shadowOf(idioms).getNextStartedActivity(), DetailActivity.class);
    }

    private static String name(DetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.txtName)).getText().toString();
    }

    /**
     * Reads the resource id the star's drawable was made from, so tests compare against
     * R.drawable.favorite or infavorite rather than against images.
     */
    private static int star(DetailActivity detail) {
        ImageButton star = detail.findViewById(R.id.imgFavorite);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /**
     * The list keeps its stored order, which is not alphabetical: "break the ice" comes before "a
     * piece of cake".
     */
    @Test
    public void idiomsListFilterCaseSensitivelyAndOpenTheDetail() {
        IdiomsListActivity idioms = open(tapMenu("Necessary Idioms & Phrases"), IdiomsListActivity.class);
        assertEquals(Arrays.asList("break the ice", "a piece of cake", "Break a leg", "hit the books",
                "under the weather"), rows(idioms));
        assertEquals("Feeling a little ill.\nIt is not used for serious illness.", text(row(idioms, 4), R.id.bottomtext));
        assertEquals(R.drawable.infavorite, imageOf(row(idioms, 0), R.id.favorite));

        // Only the lowercase "break the ice" matches, and "Break a leg" is left out, so this
        // list's filter is case-sensitive.
        type(idioms, "break");
        assertEquals(Arrays.asList("break the ice"), rows(idioms));
        press(idioms, "Clear");
        assertEquals(5, rows(idioms).size());

        // Position 3 is "hit the books", and its intent carries ROWID 4 with the IdiomList table
        // name.
        tapRow(idioms, 3);
        Intent detail = shadowOf(idioms).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("hit the books", detail.getStringExtra("IdiomName"));
        assertEquals("IdiomList", detail.getStringExtra("TableName"));
        assertEquals(4, detail.getIntExtra("ROWID", 0));

        // Home starts the menu activity, while back only finishes the list and starts nothing.
        press(idioms, "Home");
        assertEquals(ControllerActivity.class.getName(),
                shadowOf(idioms).getNextStartedActivity().getComponent().getClassName());
        idioms.onBackPressed();
        assertTrue(idioms.isFinishing());
        assertNull(shadowOf(idioms).getNextStartedActivity());
    }

    @Test
    public void detailFormatsDescriptionAndExample() {
        DetailActivity detail = openDetail(open(tapMenu("Necessary Idioms & Phrases"), IdiomsListActivity.class), 0);
        TextView text = detail.findViewById(R.id.txtExample);
        assertEquals("To start a conversation with people you do not know.\nIt makes a new or tense situation more relaxed."
                + "\n\nExample\nWays to use it:\n\u25CF She told a funny story to break the ice."
                + "\n\u25CF Games at the start of a class help to break the ice.", text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        // Looks up the spans on the first bullet character only, so the blue colour is checked on
        // the bullet itself.
        int bullet = spanned.toString().indexOf('\u25CF');
        ForegroundColorSpan[] colours = spanned.getSpans(bullet, bullet + 1, ForegroundColorSpan.class);
        assertEquals(Color.BLUE, colours[0].getForegroundColor());
    }

    @Test
    public void detailPagesWithWrapAroundAndItsStarPersists() {
        DetailActivity detail = openDetail(open(tapMenu("Necessary Idioms & Phrases"), IdiomsListActivity.class), 1);
        assertEquals("a piece of cake", name(detail));
        press(detail, "Next");
        assertEquals("Break a leg", name(detail));
        press(detail, "Previous");
        press(detail, "Previous");
        assertEquals("break the ice", name(detail));
        press(detail, "Previous");
        assertEquals("under the weather", name(detail));
        press(detail, "Next");
        assertEquals("break the ice", name(detail));

        assertEquals(R.drawable.infavorite, star(detail));
        detail.findViewById(R.id.imgFavorite).performClick();
        assertEquals(R.drawable.favorite, star(detail));
        // The detail is showing "break the ice" here, and tapping its star stored "1" for row 1 of
        // IdiomList.
        assertEquals("1", AppDataHelper.database.getFavorite("IdiomList", 1));
        press(detail, "Next");
        // Paging away and back reads the flag again, so the star follows each idiom rather than
        // staying lit.
        assertEquals(R.drawable.infavorite, star(detail));
        press(detail, "Previous");
        assertEquals(R.drawable.favorite, star(detail));

        press(detail, "Home");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void bookmarkedIdiomsLoadInTheBackgroundFilterAndOpen() {
        ActivityController<IdiomsListActivity> list = start(tapMenu("Necessary Idioms & Phrases"), IdiomsListActivity.class);
        IdiomsListActivity idioms = list.get();
        // Stops the list as Android would while a detail covers it; after restart and resume, row
        // 0 shows the star set in the detail.
        list.pause().stop();
        // Bookmarks positions 0 and 2, "break the ice" and "Break a leg".
        openDetail(idioms, 0).findViewById(R.id.imgFavorite).performClick();
        openDetail(idioms, 2).findViewById(R.id.imgFavorite).performClick();
        list.restart().resume();
        assertEquals(R.drawable.favorite, imageOf(row(idioms, 0), R.id.favorite));

        Intent intent = tapMenu("Bookmarked Idioms & Phrases");
        assertEquals(1, intent.getIntExtra("Favorite", 0));
        ActivityController<IdiomSearchActivity> screen = start(intent, IdiomSearchActivity.class);
        IdiomSearchActivity bookmarked = screen.get();
        // The progress dialog stays open while the load waits on the paused executor, and nothing
        // is read until finishBackgroundWork runs it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        finishBackgroundWork();
        assertFalse(progress.isShowing());
        assertEquals(Arrays.asList("break the ice", "Break a leg"), rows(bookmarked));
        assertEquals(R.drawable.favorite, imageOf(row(bookmarked, 1), R.id.favorite));

        // "BREAK A" matches "Break a leg", so this list's filter ignores case, unlike the full
        // list's.
        type(bookmarked, "BREAK A");
        assertEquals(Arrays.asList("Break a leg"), rows(bookmarked));
        press(bookmarked, "Clear");
        assertEquals(2, rows(bookmarked).size());
        tapRow(bookmarked, 1);
        screen.pause().stop();
        DetailActivity detail = open(shadowOf(bookmarked).getNextStartedActivity(), DetailActivity.class);
        assertEquals("Break a leg", name(detail));
        assertEquals(R.drawable.favorite, star(detail));

        // Unbookmarked in the detail, the idiom is gone from the list on return.
        detail.findViewById(R.id.imgFavorite).performClick();
        screen.restart().resume();
        // Resuming queues the load again, so rows must not be read before the queued work has run.
        finishBackgroundWork();
        assertEquals(Arrays.asList("break the ice"), rows(bookmarked));
        bookmarked.onBackPressed();
        assertTrue(bookmarked.isFinishing());
        assertNull(shadowOf(bookmarked).getNextStartedActivity());
    }

    @Test
    public void aFailedBookmarkLoadShowsTheErrorToast() {
        Intent intent = tapMenu("Bookmarked Idioms & Phrases");
        // Tapping the menu first means the copy is already in place; the assertTrue confirms that
        // the file existed and is now gone.
        assertTrue(new File(menu.getFilesDir(), "engrammar1.db").delete());
        IdiomSearchActivity bookmarked = open(intent, IdiomSearchActivity.class);
        Dialog progress = ShadowDialog.getLatestDialog();
        finishBackgroundWork();
        assertFalse(progress.isShowing());
        // The failed load still closes the dialog, shows the error toast and leaves the list
        // empty.
        assertEquals("Error while reading data! Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(bookmarked).size());
    }
}
