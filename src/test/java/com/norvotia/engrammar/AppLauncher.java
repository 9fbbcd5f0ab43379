package com.norvotia.engrammar;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the app's host here, launches ControllerActivity, and this prints the
 * rows that its menu shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        // setup() runs create, start and resume, so the menu adapter is filled before it is read.
        ControllerActivity activity = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lstList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row view for each position.
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.toptext);
            System.out.println(title.getText());
        }
    }
}
