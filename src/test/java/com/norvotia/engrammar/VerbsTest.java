/*
 * Checks the verb screens: one GerundActivity lists either the gerund table or the infinitive
 * table, depending on whether the menu row sets the "Gerund" extra to 1 or 0, and IVActivity lists
 * irregular verbs with their forms. Each list's filter ignores case, and Clear brings back every
 * row.
 */
package com.norvotia.engrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class VerbsTest extends AppTestBase {

    private GerundActivity openVerbs(String row, int gerund) {
        Intent intent = tapMenu(row);
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(gerund, intent.getIntExtra("Gerund", -1));
        return open(intent, GerundActivity.class);
    }

    @Test
    public void gerundsListWithTheSecondPartInBlueAndFilter() {
        GerundActivity gerunds = openVerbs("Verbs followed by Gerunds", 1);
        assertEquals(Arrays.asList("avoid", "enjoy", "finish", "mind", "suggest"), rows(gerunds));
        TextView below = row(gerunds, 0).findViewById(R.id.bottomtext);
        assertEquals("She avoided answering the question.", below.getText().toString());
        // Takes the spans over the whole example line; the first of them must be blue.
        ForegroundColorSpan[] spans = ((Spanned) below.getText()).getSpans(0, below.length(), ForegroundColorSpan.class);
        assertEquals(Color.BLUE, spans[0].getForegroundColor());

        // "EN" keeps only "enjoy", so the filter ignores case.
        type(gerunds, "EN");
        assertEquals(Arrays.asList("enjoy"), rows(gerunds));
        press(gerunds, "Clear");
        assertEquals(5, rows(gerunds).size());
        press(gerunds, "Home");
        assertTrue(gerunds.isFinishing());
    }

    @Test
    public void infinitiveListsItsOwnTable() {
        // The extra of 0 makes the same activity list its infinitive rows instead of the gerund
        // ones.
        GerundActivity infinitives = openVerbs("Verbs followed by Infinitive", 0);
        assertEquals(Arrays.asList("agree", "decide", "hope", "want"), rows(infinitives));
        assertEquals("She decided to leave early.", text(row(infinitives, 1), R.id.bottomtext));
    }

    @Test
    public void irregularVerbsShowTheirFormsAndFilter() {
        IVActivity verbs = open(tapMenu("Irregular Verbs"), IVActivity.class);
        assertEquals(Arrays.asList("be", "begin", "go", "take", "write"), rows(verbs));
        // The text below each verb lists its four forms, one per labelled line, and then its
        // meanings, with no space after "Meanings:".
        assertEquals("3rd Person Singular: goes\nPresent Participle/Gerund: going\nPast Simple: went\n"
                + "Past Participle: gone\nMeanings:to move from one place to another", text(row(verbs, 2), R.id.bottomtext));

        // "Go" keeps only "go", so this filter ignores case as well.
        type(verbs, "Go");
        assertEquals(Arrays.asList("go"), rows(verbs));
        press(verbs, "Clear");
        assertEquals(5, rows(verbs).size());
        press(verbs, "Home");
        assertTrue(verbs.isFinishing());
    }
}
