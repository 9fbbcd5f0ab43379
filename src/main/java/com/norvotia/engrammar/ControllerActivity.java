/*
 * Builds the app's main menu and routes each choice to its screen. On creation it copies the
 * bundled database from the assets into the app's files directory when no copy exists, opens it
 * into the shared AppDataHelper.database, fills the menu rows and binds them through MenuAdapter.
 * A tap stores the row in selectedItem, then either shows a loaded interstitial ad or calls
 * openSelectedItem at once. When the ad closes, its listener also calls openSelectedItem, which
 * reads the same field. Back sends the user to the home screen instead of finishing the activity.
 */
package com.norvotia.engrammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.engrammar.model.MenuItem;
import com.norvotia.engrammar.data.AppDataHelper;
import com.norvotia.engrammar.data.ContentDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ControllerActivity extends Activity
{
    /**
     * Menu rows in display order; loadMenuItems must fill this list before setupList binds it.
     */
    private ArrayList<MenuItem> menuItems;
    private AdView adView;
    /**
     * Created by loadInterstitialAd at the end of onCreate; it is null before then, or if
     * construction threw.
     */
    private InterstitialAd interstitialAd;
    /**
     * Last tapped row, read by openSelectedItem both straight from the click handler and later
     * from the ad's close callback.
     */
    private MenuItem selectedItem;
    private ListView listView;

    /**
     * The first argument is the id that openSelectedItem dispatches on, and it does not follow
     * list order: the third row has id 7 and opens the gerund list. Only the order of the add
     * calls decides what the user sees.
     */
    private void loadMenuItems()
    {
        menuItems = new ArrayList<MenuItem>();
        menuItems.add(new MenuItem("0", "Grammar Lessons", "", R.drawable.grammarlessons));
        menuItems.add(new MenuItem("1", "Bookmarked Lessons", "", R.drawable.bookmarkedlessons));
        menuItems.add(new MenuItem("7", "Verbs followed by Gerunds", "", R.drawable.gerund));
        menuItems.add(new MenuItem("8", "Verbs followed by Infinitive", "", R.drawable.infinitive));
        menuItems.add(new MenuItem("2", "Irregular Verbs", "", R.drawable.irregular));
        menuItems.add(new MenuItem("3", "Necessary Idioms & Phrases", "", R.drawable.talk));
        menuItems.add(new MenuItem("4", "Bookmarked Idioms & Phrases", "", R.drawable.bookmarkedlessons));
        menuItems.add(new MenuItem("6", "Rate This App", "", R.drawable.ratethisapp));
        menuItems.add(new MenuItem("5", "Get More Apps", ")", R.drawable.moreapps));
        menuItems.add(new MenuItem("10", "Privacy Policy", ")", R.drawable.privacy));
    }

    /**
     * Copies the asset at name, a path inside the assets folder, to the file at dest.
     * Try-with-resources closes both streams even when the copy throws, and any IOException is
     * passed to the caller.
     */
    private void copyAsset(Context context, String name, String dest) throws IOException
    {
        AssetManager assets = context.getAssets();
        try (InputStream input = assets.open(name); OutputStream output = new FileOutputStream(dest)) {
            copyStream(input, output);
            output.flush();
        }
    }

    /**
     * Copies in 5120-byte chunks until read returns no more bytes. For example, a 6000-byte asset
     * is written as one full 5120-byte chunk and then one 880-byte chunk.
     */
    private void copyStream(InputStream input, OutputStream output) throws IOException
    {
        byte[] buffer = new byte[5 * 1024];
        for (int length = input.read(buffer); length > 0; length = input.read(buffer)) {
            output.write(buffer, 0, length);
        }
    }

    /**
     * Creates the interstitial and starts loading it. Any exception, or a NoClassDefFoundError
     * when the ads classes are absent at runtime, is swallowed. The menu still works then, because
     * the click handler opens items directly whenever the ad is null or not loaded.
     */
    private void loadInterstitialAd()
    {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            AdRequest.Builder adRequest = new AdRequest.Builder();
            interstitialAd.setAdListener(new AdListener()
            {
                // Continues to the chosen item once the interstitial is dismissed
                @Override
                public void onAdClosed() {
                    ControllerActivity.this.openSelectedItem();
                }

                // Nothing happens on load, because the click handler checks isLoaded itself.
                @Override
                public void onAdLoaded() {

                }
            });
            interstitialAd.loadAd(adRequest.build());
        }
        catch (NoClassDefFoundError er) {
        }
        catch (Exception er) {
        }
    }

    /**
     * Needs loadMenuItems and the listView lookup to have run first. Any exception leaves the list
     * without an adapter.
     */
    private void setupList()
    {
        try {
            MenuAdapter adapter = new MenuAdapter(this, R.layout.row_menu, menuItems);
            listView.setAdapter(adapter);
        }
        catch (Exception er) {
        }
    }

    /**
     * Turns selectedItem into an intent and starts it. Ids 0 and 1 open LessonLookupActivity with
     * Favorite set to 0 or 1, and id 4 opens IdiomSearchActivity with Favorite 1. Ids 7 and 8 both
     * open GerundActivity, with Gerund set to 1 or 0. Ids 2 and 3 open their own screens, and 5, 6
     * and 10 open outside views: a store search, this app's store page and a privacy page. Any
     * other id returns without starting anything.
     */
    private void openSelectedItem()
    {
        Intent intent = null;
        if(selectedItem == null) return;
        // Extra name shared by the lesson and idiom branches; the gerund branches switch it to
        // Gerund because GerundActivity reads that key.
        String key = "Favorite";
        if (selectedItem.id == "0") {
            intent = new Intent(ControllerActivity.this, LessonLookupActivity.class);
            intent.putExtra(key, 0);
        }
        else if (selectedItem.id == "1") {
            intent = new Intent(ControllerActivity.this, LessonLookupActivity.class);
            intent.putExtra(key, 1);
        }
        else if (selectedItem.id == "2") {
            intent = new Intent(ControllerActivity.this, IVActivity.class);
        }
        else if (selectedItem.id == "3") {
            intent = new Intent(ControllerActivity.this, IdiomsListActivity.class);
        }
        else if (selectedItem.id == "4") {
            intent = new Intent(ControllerActivity.this, IdiomSearchActivity.class);
            intent.putExtra(key, 1);
        }
        else if (selectedItem.id == "7") {
            // Verbs Followed By Gerunds
            intent = new Intent(ControllerActivity.this, GerundActivity.class);
            key = "Gerund";
            intent.putExtra(key, 1);
        }
        else if (selectedItem.id == "8") {
            // Verbs Followed By Infinitive
            intent = new Intent(ControllerActivity.this, GerundActivity.class);
            key = "Gerund";
            intent.putExtra(key, 0);
        }
        else if (selectedItem.id == "5") {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Example Studio"));
        }
        else if (selectedItem.id == "6") {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norvotia.engrammar"));
        }
        else if (selectedItem.id == "10") {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/eprivacy/en_grammar_privacy.html"));
        }
        else {
            return;
        }
        // Every branch that reaches this line has assigned intent.
        ControllerActivity.this.startActivity(intent);
    }

    /**
     * Super is never called, so this activity is not finished; it stays in its task behind the
     * home screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_controller);
        Context context = getApplicationContext();
        // The database copy lives in the app's private files directory under the name below.
        String pckagePath = context.getFilesDir().getPath();
        String dbName = "engrammar1.db";
        String outPath = pckagePath + File.separator + dbName;
        File file = new File(outPath);
        // The bundled database is copied out of the assets on first start
        if (!file.exists()) {
            try {
                String path = "database/" + dbName;
                copyAsset(context, path, outPath);
            }
            catch (IOException er) {
                // A failed copy is only logged, and the database below is still opened on outPath.
                er.printStackTrace();
            }
        }
        // The static AppDataHelper.database field is where the other activities in this app read
        // their data from.
        AppDataHelper.database = new ContentDatabase(this, outPath, null, 1);
        loadMenuItems();
        listView = (ListView) findViewById(R.id.lstList);
        setupList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The row must be stored before the ad is shown, because the ad's close callback
                // opens whatever this field holds.
                selectedItem = (MenuItem) listView.getItemAtPosition(i);
                // Only a fully loaded interstitial is shown. If loading failed or is still
                // running, the item opens immediately.
                if (interstitialAd != null && interstitialAd.isLoaded()) interstitialAd.show();
                else openSelectedItem();
            }
        });
        // Started last, so taps that come before the ad finishes loading open their item directly.
        loadInterstitialAd();
    }

    /**
     * Passes destroy, pause and resume on to the banner whenever one exists; pause runs before
     * super and resume after it.
     */
    @Override
    public void onDestroy()
    {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Shares a store link and a subject line as plain text, letting the user pick the target app
     * through a chooser.
     */
    public void share_click(View av)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appLink = "https://play.google.com/store/apps/details?id=com.example.englishgrammar";
        intent.putExtra(Intent.EXTRA_TEXT, appLink);
        String title = "Improve your English Grammar ability";
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        startActivity(Intent.createChooser(intent, "Share with your friends"));
    }

    /**
     * Renders each MenuItem as a row_menu row with its title and icon. items is the same list
     * handed to the ArrayAdapter superclass.
     */
    private class MenuAdapter extends ArrayAdapter<MenuItem>
    {
        private ArrayList<MenuItem> items;

        public MenuAdapter(Context context, int textViewResourceId, ArrayList<MenuItem> items)
        {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row when the list offers one, and inflates row_menu only when
            // convertView is null.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_menu, null);
            }
            MenuItem item = items.get(position);
            // A null entry leaves the reused or newly inflated row as it was.
            if (item != null) {
                TextView topText = (TextView) v.findViewById(R.id.toptext);
                topText.setText(item.title);
                ImageView iconView = (ImageView) v.findViewById(R.id.icon);
                iconView.setImageResource(item.icon);
            }
            return v;
        }
    }
}
