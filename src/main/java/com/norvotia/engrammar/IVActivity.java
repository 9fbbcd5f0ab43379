/*
 * Shows the irregular verbs table with a live search. onCreate loads every IrregularVerb from
 * AppDataHelper.database once and binds them. Each change in the search box then rebinds an
 * adapter over filterVerbs' result, and clear_click empties the box and shows the full list again.
 * Each row shows the verb above an HTML block of its forms and meanings. Back finishes the screen,
 * and a banner ad follows the activity's pause, resume and destroy.
 */
package com.norvotia.engrammar;

import android.app.Activity;
import android.content.Context;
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

import com.norvotia.engrammar.model.IrregularVerb;
import com.norvotia.engrammar.data.AppDataHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class IVActivity extends Activity
{
    private ArrayList<IrregularVerb> irregularVerbs;
    private ListView listView;
    private EditText searchBox;
    private AdView adView;

    /**
     * Builds four labelled green lines separated by <br />, then a bold Meanings label followed by
     * the meanings with no space between them. Fields are joined as they are, so a null field
     * prints as "null".
     */
    private String formatConjugations(IrregularVerb data)
    {
        String content;
        content = "3rd Person Singular: <font color='#0e7115'>" + data.thirdPerson + "</font><br />";
        content += "Present Participle/Gerund: <font color='#0e7115'>" + data.presentParticiple + "</font><br />";
        content += "Past Simple: <font color='#0e7115'>" + data.pastSimple + "</font><br />";
        content += "Past Participle: <font color='#0e7115'>" + data.pastParticiple + "</font><br />";
        content += "<b>Meanings:</b>" + data.meanings;
        return  content;
    }

    /**
     * Case-insensitive substring match on the verb field, and blank input returns irregularVerbs
     * itself. For example, searching "Go" keeps both "go" and "forgo".
     */
    private ArrayList<IrregularVerb> filterVerbs(String searchWord)
    {
        if (searchWord.trim().isEmpty()) return irregularVerbs;
        else {
            ArrayList<IrregularVerb> foundedItems = new ArrayList<IrregularVerb>();
            for (IrregularVerb verb : irregularVerbs) {
                String name = verb.verb.toLowerCase();
                if (name.contains(searchWord.toLowerCase())) {
                    foundedItems.add(verb);
                }
            }
            return foundedItems;
        }
    }

    /**
     * Adds a banner to adViewContainerMain and requests an ad. The listener hides it when loading
     * fails, and so do the catch blocks when any step throws.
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
     * Binds a fresh IVAdapter each call: true filters by the search text, false shows the whole
     * list. An exception keeps the previous adapter.
     */
    private void refreshList(boolean usedfilter)
    {
        try {
            if (usedfilter == true) {
                String key = searchBox.getText().toString();
                ArrayList<IrregularVerb> filterItems = filterVerbs(key);
                IVAdapter adapter = new IVAdapter(this, R.layout.row_iv, filterItems);
                listView.setAdapter(adapter);
            }
            else {
                IVAdapter adapter = new IVAdapter(this, R.layout.row_iv, irregularVerbs);
                listView.setAdapter(adapter);
            }
        }
        catch (Exception er) {
        }
    }

    /**
     * The empty text triggers the watcher's rebind, and the call below rebinds the full list once
     * more.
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
     * Back only finishes this screen.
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
        setContentView(R.layout.activity_iv);
        listView = (ListView) findViewById(R.id.lstList);
        searchBox = (EditText) findViewById(R.id.txtSearch);
        // Runs before AppDataHelper.database is read on the next line.
        AppDataHelper.init(this);
        irregularVerbs = AppDataHelper.database.getIrregularVerbs();
        // This first binding comes before the watcher is attached.
        refreshList(false);
        searchBox.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable p1)
            {
                // Filters on every edit, scanning all irregular verbs each time.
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
     * Binds IrregularVerb items to row_iv: the verb on top and the formatConjugations HTML below
     * it.
     */
    private class IVAdapter extends ArrayAdapter<IrregularVerb>
    {
        private ArrayList<IrregularVerb> items;

        public IVAdapter(Context context, int textViewResourceId, ArrayList<IrregularVerb> items)
        {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Inflates row_iv only when there is no recycled row to reuse.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_iv, null);
            }
            IrregularVerb item = items.get(position);
            if (item != null) {
                TextView topText = (TextView) v.findViewById(R.id.toptext);
                topText.setText(item.verb);
                TextView bottomText = (TextView) v.findViewById(R.id.bottomtext);
                String html = formatConjugations(item);
                bottomText.setText(Html.fromHtml(html));
            }
            return v;
        }
    }
}
