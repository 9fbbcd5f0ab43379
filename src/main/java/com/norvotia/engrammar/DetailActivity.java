/*
 * Shows one idiom or phrase, lets the user bookmark it, and steps through the list with
 * wrap-around. onCreate reads the intent extras TableName, ROWID, IdiomName, IdiomDesc and
 * IdiomEx, sets fromIdiomList when TableName is idiomlist, and sets the favorite button from the
 * database. loadData renders the passed text and, for idiomlist, loads the idioms and finds the
 * index of ROWID. next_click and previous_click move position and call showItem, which refreshes
 * rowId, the text and the button. favorite_click writes the flag to the database for rowId and
 * into the in-memory list, and the button's tag, "1" or "0", holds its state.
 */
package com.norvotia.engrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.engrammar.model.Idiom;
import com.norvotia.engrammar.model.IdiomEntry;
import com.norvotia.engrammar.data.AppDataHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DetailActivity extends Activity
{
    private TextView nameView;
    private TextView exampleView;
    private ArrayList<Idiom> idioms;
    private ArrayList<IdiomEntry> entries;
    /**
     * Index of the shown entry in the active list. It starts at 0 and loadData sets it when ROWID
     * is found.
     */
    private int position;
    /**
     * True only when TableName equals idiomlist, ignoring case; it chooses which list the
     * navigation methods use.
     */
    private boolean fromIdiomList = false;
    private AdView adView;
    /**
     * Database row of the shown entry. favorite_click writes to this row, and showItem changes it
     * on navigation.
     */
    private int rowId;
    private ImageButton favoriteButton;


    /**
     * Builds the body HTML, and both arguments must be non-null because trim is called on them. In
     * the description, **newline** becomes a break. In the example, ^^^ is first turned into
     * **newline** so both become breaks, then an o right after a break becomes a blue bullet. For
     * example, "a^^^ob" becomes "a<br><font color='blue'>&#9679;</font>b" before the green Example
     * heading and italics wrap it.
     */
    private Spanned formatContent(String description, String example)
    {
        description = description.trim();
        description = description.replace("**newline**", "<br>");
        example = example.trim();
        example = example.replace("^^^","**newline**");
        example = example.replace("**newline**","<br>");
        example = example.replace("<br>o","<br><font color='blue'>&#9679;</font>");
        String content = description + "<br><br><b><font color='#0e7115'>Example</font></b><br><i>" + example + "</i>";
        return  Html.fromHtml(content);
    }

    /**
     * Adds a banner to adViewContainerDetail and requests an ad; the listener shows the banner on
     * load and hides it on failure. If the ads classes are missing or any step throws, a banner
     * that was created is hidden and the screen works without it.
     */
    private void loadAd()
    {
        try {
            LinearLayout layoutAdvert = (LinearLayout) findViewById(R.id.adViewContainerDetail);
            adView = new AdView(this);
            adView.setAdSize(AdSize.e);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
            adView.setAdListener(new AdListener()
            {
                // Ad loaded
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int p1) {
                    adView.setVisibility(View.GONE);
                }
            });
            // The banner is visible before the request finishes; onAdFailedToLoad hides it again
            // if no ad arrives.
            adView.setVisibility(View.VISIBLE);
            layoutAdvert.addView(adView);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            AdRequest request = adRequest.build();
            adView.loadAd(request);
        }
        catch (NoClassDefFoundError er) {
            if (adView != null) adView.setVisibility(View.GONE);
        }
        catch (Exception er) {
            if (adView != null) adView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows one entry from the list that fromIdiomList selects and ignores the other argument, for
     * which callers pass null. It resets rowId and the favorite button from the entry's favorite
     * field, where "1" means bookmarked.
     */
    private void showItem(Idiom idiom,IdiomEntry entry)
    {
        if(fromIdiomList) {
            rowId = idiom.rowId;
            nameView.setText(idiom.getName());
            String description = idiom.getDescription();
            String example = idiom.getExample();
            exampleView.setText(formatContent(description,example));
            if(idiom.favorite.equalsIgnoreCase("1")){
                favoriteButton.setTag("1");
                favoriteButton.setImageResource(R.drawable.favorite);
            }
            else{
                favoriteButton.setTag("0");
                favoriteButton.setImageResource(R.drawable.infavorite);
            }
        }
        else {
            rowId = entry.rowId;
            nameView.setText(entry.name);
            String description = entry.description;
            String example = entry.example;
            exampleView.setText(formatContent(description,example));
            if(entry.favorite.equalsIgnoreCase("1")){
                favoriteButton.setTag("1");
                favoriteButton.setImageResource(R.drawable.favorite);
            }
            else{
                favoriteButton.setTag("0");
                favoriteButton.setImageResource(R.drawable.infavorite);
            }
        }
    }

    /**
     * Copies a favorite change into the entry at position, so stepping away and back shows the new
     * state without rereading the database.
     */
    private void setFavoriteFlag(String value)
    {
        if(fromIdiomList)idioms.get(position).favorite=value;
        else entries.get(position).favorite=value;
    }

    /**
     * Renders the name, description and example passed in the intent. For idiomlist it then loads
     * every idiom with an empty filter and sets position to the index whose rowId matches ROWID.
     * If none matches, position stays 0. Any exception is swallowed, leaving the views as far as
     * they got.
     */
    private void loadData()
    {
        try {
            nameView = (TextView) findViewById(R.id.txtName);
            exampleView = (TextView) findViewById(R.id.txtExample);
            Intent intent = getIntent();
            String name = intent.getExtras().getString("IdiomName");
            nameView.setText(name);
            String description = intent.getExtras().getString("IdiomDesc");
            String example = intent.getExtras().getString("IdiomEx");
            exampleView.setText(formatContent(description, example));
            if (fromIdiomList == true) {
                idioms = AppDataHelper.database.getIdioms("");
                for (int i = 0; i < idioms.size(); i++) {
                    int rowid = intent.getExtras().getInt("ROWID");
                    if (idioms.get(i).rowId == rowid) {
                        position = i;
                        break;
                    }
                }
            }
        }
        catch (Exception er){}
    }

    /**
     * Toggles the bookmark from the button's tag: "1" turns it off and anything else turns it on.
     * The image, tag, database row and in-memory flag change together so that they stay
     * consistent.
     */
    public void favorite_click(View view)
    {
        Intent intent = getIntent();
        String tableName = intent.getExtras().getString("TableName");
        if (view.getTag().toString().equalsIgnoreCase("1") == true) {
            ((ImageButton) view).setImageResource(R.drawable.infavorite);
            view.setTag("0");
            AppDataHelper.database.setFavorite(tableName, rowId, false);
            setFavoriteFlag("0");
        }
        else
        {
            ((ImageButton) view).setImageResource(R.drawable.favorite);
            view.setTag("1");
            AppDataHelper.database.setFavorite(tableName, rowId, true);
            setFavoriteFlag("1");
        }
    }

    public void goMainClick(View av)
    {
        finish();
    }

    /**
     * Moves forward one entry and wraps from the last index to 0; with 5 items, position 4 becomes
     * 0.
     */
    public void next_click(View av) {
        if(fromIdiomList)
        {
            if (position < idioms.size() - 1) {
                position++;
            }
            else position = 0;
            showItem(idioms.get(position),null);
        }
        else
        {
            if (position < entries.size() - 1) {
                position++;
            }
            else position = 0;
            showItem(null, entries.get(position));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_detail);
        // rowId starts as the ROWID extra, so favorite_click works before any navigation.
        rowId = getIntent().getExtras().getInt("ROWID");
        // Runs before AppDataHelper.database is used below.
        AppDataHelper.init(this);
        Intent intent = getIntent();
        String name = intent.getExtras().getString("TableName");
        if(name.equalsIgnoreCase("idiomlist")) fromIdiomList = true;
        // The initial button state comes from the database, not from the intent.
        String favorite = AppDataHelper.database.getFavorite(getIntent().getExtras().getString("TableName"), getIntent().getExtras().getInt("ROWID"));
        favoriteButton = (ImageButton) findViewById(R.id.imgFavorite);
        if (favorite.equalsIgnoreCase("1") == true) {
            favoriteButton.setTag("1");
            favoriteButton.setImageResource(R.drawable.favorite);
        }
        else {
            favoriteButton.setTag("0");
            favoriteButton.setImageResource(R.drawable.infavorite);
        }
        // loadData relies on fromIdiomList already being set to decide whether to load the idiom
        // list.
        loadData();
        loadAd();
    }

    /**
     * Passes destroy, pause and resume on to the banner whenever one exists.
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
     * Moves back one entry and wraps from 0 to the last index. With 5 items, position 0 is first
     * set to 5 and then decremented to 4.
     */
    public void previous_click(View av) {
        if (fromIdiomList) {
            if (position <= 0) {
                position = idioms.size();
            }
            position--;
            showItem(idioms.get(position), null);
        } else {
            if (position <= 0) {
                position = entries.size();
            }
            position--;
            showItem(null, entries.get(position));
        }
    }
}
