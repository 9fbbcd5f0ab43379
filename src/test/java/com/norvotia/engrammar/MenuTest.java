/*
 * Checks the launcher menu: the database copy made at start, each row's title and icon, back going
 * to the home screen, the view intents that the link rows start, the share chooser, and that every
 * screen hides its banner. The rows are tapped through tapMenu, which returns the intent a tap
 * recorded, so the intents can be checked without opening anything.
 */
package com.norvotia.engrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

public class MenuTest extends AppTestBase {

    @Test
    public void startCopiesTheDatabaseShowsTheMenuAndBackGoesHome() throws Exception {
        File copy = new File(menu.getFilesDir(), "engrammar1.db");
        try (InputStream asset = menu.getAssets().open("database/engrammar1.db")) {
            // Only the sizes of the bundled asset and the copy in the files directory are
            // compared, not their bytes.
            assertEquals(asset.available(), copy.length());
        }
        assertEquals(Arrays.asList("Grammar Lessons", "Bookmarked Lessons", "Verbs followed by Gerunds",
                "Verbs followed by Infinitive", "Irregular Verbs", "Necessary Idioms & Phrases",
                "Bookmarked Idioms & Phrases", "Rate This App", "Get More Apps", "Privacy Policy"), rows(menu));
        // Icons are listed in row order; the bookmarked-lessons icon is used twice, for both
        // bookmark rows.
        int[] icons = {R.drawable.grammarlessons, R.drawable.bookmarkedlessons, R.drawable.gerund,
                R.drawable.infinitive, R.drawable.irregular, R.drawable.talk, R.drawable.bookmarkedlessons,
                R.drawable.ratethisapp, R.drawable.moreapps, R.drawable.privacy};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], imageOf(row(menu, i), R.id.icon));
        }

        // Back starts the home screen with ACTION_MAIN and CATEGORY_HOME, and the menu does not
        // finish.
        menu.onBackPressed();
        Intent home = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void linkRowsStartTheirViewIntents() {
        // Each of these rows starts an ACTION_VIEW intent; the rate and more-apps rows use market
        // URIs and the privacy row uses a web page.
        Intent rate = tapMenu("Rate This App");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.norvotia.engrammar"), rate.getData());
        Intent more = tapMenu("Get More Apps");
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("market://search?q=pub:Example Studio"), more.getData());
        Intent privacy = tapMenu("Privacy Policy");
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("http://apps.example/eprivacy/en_grammar_privacy.html"), privacy.getData());
    }

    @Test
    public void shareOpensAChooserForAPlainTextSend() {
        // The Share button's chooser wraps a plain-text ACTION_SEND whose extras carry the store
        // link and a subject line.
        press(menu, "Share");
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.englishgrammar",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Improve your English Grammar ability", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** With no ad server every banner's load fails and its screen hides it; menu taps open directly. */
    @Test
    public void bannersAreHiddenAfterTheirLoadFails() {
        // The topic and detail screens are reached through list taps, since no menu row opens
        // them.
        LessonLookupActivity lessons = open(tapMenu("Grammar Lessons"), LessonLookupActivity.class);
        assertBannerHidden(lessons, R.id.adViewContainerMain);
        tapRow(lessons, 1);
        assertBannerHidden(open(shadowOf(lessons).getNextStartedActivity(), TopicActivity.class), R.id.adViewContainerMain);
        assertBannerHidden(open(tapMenu("Verbs followed by Gerunds"), GerundActivity.class), R.id.adViewContainerMain);
        assertBannerHidden(open(tapMenu("Irregular Verbs"), IVActivity.class), R.id.adViewContainerMain);
        assertBannerHidden(open(tapMenu("Bookmarked Idioms & Phrases"), IdiomSearchActivity.class), R.id.adViewContainerMain);
        IdiomsListActivity idioms = open(tapMenu("Necessary Idioms & Phrases"), IdiomsListActivity.class);
        assertBannerHidden(idioms, R.id.adViewContainerMain);
        tapRow(idioms, 0);
        // The detail screen puts its banner in its own container, adViewContainerDetail.
        assertBannerHidden(open(shadowOf(idioms).getNextStartedActivity(), DetailActivity.class), R.id.adViewContainerDetail);
    }

    private static void assertBannerHidden(Activity screen, int containerId) {
        // Expects exactly one child in the container, an AdView that has been set to GONE.
        LinearLayout container = screen.findViewById(containerId);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
    }
}
