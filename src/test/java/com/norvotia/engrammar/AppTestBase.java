package com.norvotia.engrammar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.engrammar.model.MenuItem;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app at its launcher activity, which copies the bundled database, and moves through
 * it as a user does: menu taps, typing and buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ControllerActivity menu;
    /**
     * Holds AsyncTask work until a test calls finishBackgroundWork.
     */
    protected final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startApp() {
        // Must run before the launcher is built, or tasks queued at launch would use the real
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        menu = Robolectric.buildActivity(ControllerActivity.class).setup().get();
    }

    /** Taps the menu row with this title and returns the intent that the tap started. */
    protected Intent tapMenu(String title) {
        ListView list = menu.findViewById(R.id.lstList);
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).title.equals(title)) {
                tapRow(menu, i);
                // getNextStartedActivity removes the intent it returns, so a second call sees only
                // later starts or null.
                return shadowOf(menu).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** Starts the screen that the intent names, as Android would. */
    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        return start(intent, type).get();
    }

    /** Starts the screen as open does, keeping its controller to pause and resume it. */
    protected static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> type) {
        // Fails here if the intent names another screen, instead of silently building the
        // requested type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the background work that the screen queued, then what it posted back. */
    protected void finishBackgroundWork() {
        // Background work runs first. Idling the main looper then delivers the results it posted,
        // such as onPostExecute.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lstList);
        // The row position is passed as the item id too, so handlers that read the id get the
        // position.
        list.performItemClick(row(activity, position), position, position);
    }

    protected static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lstList);
        // Each call builds a detached row from the adapter's current data, so reads reflect the
        // list after filtering.
        return list.getAdapter().getView(position, null, list);
    }

    protected static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.lstList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(text(row(activity, i), R.id.toptext));
        }
        return titles;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int imageOf(View view, int id) {
        // Compares against R.drawable ids by the resource the drawable was created from.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    protected static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.txtSearch)).setText(text);
    }

    /** Clicks the button that shows this word, so its android:onClick handler fires. */
    protected static void press(Activity activity, String word) {
        Button button = findButton(activity.getWindow().getDecorView(), word);
        if (button == null) throw new AssertionError("no button " + word);
        button.performClick();
    }

    /**
     * Depth-first from the decor view. The first button whose text matches exactly, case included,
     * wins.
     */
    private static Button findButton(View view, String word) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }
}
