/*
 * Drives the lesson screens: the grammar list with indented child rows and a filter that brings in
 * a matching child's parent, opening a topic and its page, bookmarking from the topic and how the
 * bookmarked list then looks, and how the database reads null or missing flags. One
 * LessonLookupActivity serves both lesson rows of the menu, and the "Favorite" extra, 0 or 1,
 * chooses between them.
 */
package com.norvotia.engrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvotia.engrammar.data.AppDataHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class LessonsTest extends AppTestBase {

    private LessonLookupActivity openLessons(String row, int favorite) {
        Intent intent = tapMenu(row);
        // The default of -1 makes a missing extra fail here instead of passing as 0.
        assertEquals(favorite, intent.getIntExtra("Favorite", -1));
        return open(intent, LessonLookupActivity.class);
    }

    @Test
    public void lessonsListFilterAndOpenTopics() {
        LessonLookupActivity lessons = openLessons("Grammar Lessons", 0);
        assertEquals(Arrays.asList("Tenses", "Present Simple", "Present Continuous", "Past Simple", "Nouns",
                "Countable and Uncountable Nouns", "Plural Nouns", "Articles"), rows(lessons));
        // A top-level row has a left padding of 2 and a child row 40, and this is the only
        // indentation the tests check.
        assertEquals(2, row(lessons, 0).findViewById(R.id.toptext).getPaddingLeft());
        assertEquals(40, row(lessons, 1).findViewById(R.id.toptext).getPaddingLeft());
        assertEquals(R.drawable.infavorite, imageOf(row(lessons, 1), R.id.favorite));

        // Two children match: their parent comes once, before them; the hidden draft stays out.
        type(lessons, "PRESENT");
        assertEquals(Arrays.asList("Tenses", "Present Simple", "Present Continuous"), rows(lessons));
        press(lessons, "Clear");
        assertEquals(8, rows(lessons).size());

        tapRow(lessons, 0);
        // Tapping a parent row such as "Tenses" starts nothing; only a child row opens a topic.
        assertNull(shadowOf(lessons).getNextStartedActivity());
        tapRow(lessons, 3);
        Intent topic = shadowOf(lessons).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        // Position 3, "Past Simple", opens topic id 4 and hands its title and page file name to
        // TopicActivity.
        assertEquals(4, topic.getIntExtra("TopicID", 0));
        assertEquals("Past Simple", topic.getStringExtra("Title"));
        assertEquals("past_simple.html", topic.getStringExtra("FileID"));

        press(lessons, "Home");
        assertTrue(lessons.isFinishing());
    }

    @Test
    public void topicShowsItsTitleAndLessonPage() {
        LessonLookupActivity lessons = openLessons("Grammar Lessons", 0);
        tapRow(lessons, 7);
        TopicActivity topic = open(shadowOf(lessons).getNextStartedActivity(), TopicActivity.class);
        assertEquals("Articles", ((TextView) topic.findViewById(R.id.txtTitle)).getText().toString());
        String page = ((TextView) topic.findViewById(R.id.txtContent)).getText().toString();
        // The page text starts with the title on its own line, followed by the lesson body.
        assertTrue(page, page.startsWith("Articles\n"));
        assertTrue(page, page.contains("Use a before a consonant sound"));
        press(topic, "Back");
        assertTrue(topic.isFinishing());
    }

    @Test
    public void bookmarkedTopicsAreListedFlushLeft() {
        LessonLookupActivity lessons = openLessons("Grammar Lessons", 0);
        // Position 2 is "Present Continuous", whose flag is stored under topic id 3.
        tapRow(lessons, 2);
        TopicActivity topic = open(shadowOf(lessons).getNextStartedActivity(), TopicActivity.class);
        ImageButton star = topic.findViewById(R.id.imgFavorite);
        assertEquals(R.drawable.infavorite, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(R.drawable.favorite, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals("1", AppDataHelper.database.getFavoriteFlag(3));

        Intent intent = tapMenu("Bookmarked Lessons");
        assertEquals(1, intent.getIntExtra("Favorite", -1));
        ActivityController<LessonLookupActivity> screen = start(intent, LessonLookupActivity.class);
        LessonLookupActivity bookmarked = screen.get();
        assertEquals(Arrays.asList("Present Continuous"), rows(bookmarked));
        // Its parent is not bookmarked, so the row is listed with the top-level padding of 2
        // instead of 40.
        assertEquals(2, row(bookmarked, 0).findViewById(R.id.toptext).getPaddingLeft());
        assertEquals(R.drawable.favorite, imageOf(row(bookmarked, 0), R.id.favorite));
        // The parent is not bookmarked, so a match comes alone.
        type(bookmarked, "present");
        assertEquals(Arrays.asList("Present Continuous"), rows(bookmarked));

        // Unbookmarked from the bookmarked list, the topic is gone from it on return.
        tapRow(bookmarked, 0);
        // Stops the bookmarked list before the topic opens, as Android would when the topic covers
        // it.
        screen.pause().stop();
        star = open(shadowOf(bookmarked).getNextStartedActivity(), TopicActivity.class).findViewById(R.id.imgFavorite);
        star.performClick();
        assertEquals(R.drawable.infavorite, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals("0", AppDataHelper.database.getFavoriteFlag(3));
        screen.restart().resume();
        // The rows are read straight after resume with no finishBackgroundWork, so this list
        // reloads without queued work.
        assertEquals(0, rows(bookmarked).size());
    }

    @Test
    public void nullOrMissingFlagsReadAsZero() {
        // Topic 1 and the absent id 99 both read "0", and so does idiom 1; each test sets the app
        // up again, so bookmarks made in other tests are not seen here.
        assertEquals("0", AppDataHelper.database.getFavoriteFlag(1));
        assertEquals("0", AppDataHelper.database.getFavoriteFlag(99));
        assertEquals("0", AppDataHelper.database.getFavorite("IdiomList", 1));
        // The first topic from getLessonTopics(false) has an empty fileId instead of null.
        assertEquals("", AppDataHelper.database.getLessonTopics(false).get(0).fileId);
    }
}
