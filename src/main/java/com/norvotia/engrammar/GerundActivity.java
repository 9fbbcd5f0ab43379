/*
 * Lists verbs followed by a gerund or by an infinitive, chosen by the Gerund extra, and filters
 * them as the user types. onCreate loads the list once from AppDataHelper.database into verbs.
 * Every text change rebuilds the adapter from filterVerbs applied to the search box text. Each row
 * shows the verb's name, with its base form in blue underneath. A banner ad is added to the screen
 * and follows the activity's pause, resume and destroy.
 */
package com.norvotia.engrammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.engrammar.model.Gerund;
import com.norvotia.engrammar.data.AppDataHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class GerundActivity extends Activity
{
    private ArrayList<Gerund> verbs;
    private ListView listView;
    private EditText searchBox;
    private AdView adView;

    /**
     * HTML for a row's second line: the base form in blue, rendered by Html.fromHtml in the
     * adapter.
     */
    private String formatVerb(Gerund gerund)
    {
        return "<font color='blue'>" + gerund.getBase() + "</font>";
    }

    /**
     * Case-insensitive substring match on the name. Blank or whitespace-only input returns the
     * verbs list itself rather than a copy. For example, "GIV" matches a name such as "give up".
     */
    private ArrayList<Gerund> filterVerbs(String searchWord)
    {
        if (searchWord.trim().isEmpty()) {
            return verbs;
        }
        else {
            ArrayList<Gerund> foundedItems = new ArrayList<Gerund>();
            for (Gerund verb : verbs) {
                String name = verb.getName().toLowerCase();
                if (name.contains(searchWord.toLowerCase())) {
                    foundedItems.add(verb);
                }
            }
            return foundedItems;
        }
    }

    /**
     * Same banner setup as the other screens, placed in adViewContainerMain; any failure hides the
     * banner.
     */
    private void loadAd()
    {
        try {
            LinearLayout layoutAdvert = (LinearLayout) findViewById(R.id.adViewContainerMain);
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
     * Binds a fresh VerbAdapter each call: true filters by the current search text, false shows
     * every verb. An exception leaves the previous adapter in place.
     */
    private void refreshList(boolean usedfilter)
    {
        try {
            if (usedfilter == true) {
                String key = searchBox.getText().toString();
                ArrayList<Gerund> filterItems = filterVerbs(key);
                VerbAdapter adapter = new VerbAdapter(this, R.layout.row_verb, filterItems);
                listView.setAdapter(adapter);
            }
            else {
                VerbAdapter adapter = new VerbAdapter(this, R.layout.row_verb, verbs);
                listView.setAdapter(adapter);
            }
        }
        catch (Exception er) {
        }
    }

    /**
     * Setting empty text already fires the watcher, which rebinds the full list because an empty
     * search returns verbs; the call below then binds it again.
     */
    public void clear_click(View view)
    {
        searchBox.setText("");
        refreshList(false);
    }

    public void returnMain_Click(View view)
    {
        finish();
    }

    /**
     * Back only finishes this screen and returns to whatever started it.
     */
    @Override
    public void onBackPressed()
    {
        returnMain_Click(null);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gerund);
        listView = (ListView) findViewById(R.id.lstList);
        searchBox = (EditText) findViewById(R.id.txtSearch);
        AppDataHelper.init(this);
        Intent intent = getIntent();
        // Any value other than 1 selects the infinitive list, including 0, which getInt returns
        // for a missing key.
        int flag = intent.getExtras().getInt("Gerund");
        if(flag == 1) verbs = AppDataHelper.database.getGerunds();
        else verbs = AppDataHelper.database.getInfinitives();
        // This first binding happens before the watcher is attached and does not go through
        // filterVerbs.
        refreshList(false);
        searchBox.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable p1)
            {
                // Runs after every edit and rescans the whole verbs list each time.
                refreshList(true);
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4)
            {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4)
            {
            }
        });
        loadAd();
    }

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
     * Binds Gerund items to row_verb: the name on the top line and the formatVerb HTML on the
     * bottom line.
     */
    private class VerbAdapter extends ArrayAdapter<Gerund>
    {
        private ArrayList<Gerund> items;

        public VerbAdapter(Context context, int textViewResourceId, ArrayList<Gerund> items)
        {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Inflates row_verb only when there is no recycled row to reuse.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_verb, null);
            }
            Gerund item = items.get(position);
            if (item != null) {
                TextView topText = (TextView) v.findViewById(R.id.toptext);
                topText.setText(item.getName());
                TextView bottomText = (TextView) v.findViewById(R.id.bottomtext);
                String html = formatVerb(item);
                bottomText.setText(Html.fromHtml(html));
            }
            return v;
        }
    }
}
