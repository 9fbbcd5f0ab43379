/*
 * Lists every idiom, narrows the list as the user types and opens the tapped one in the detail
 * screen as a row of "IdiomList". Data is read synchronously on the UI thread in onCreate and
 * again in onRestart, after AppDataHelper.init has prepared the database. Each refresh sets a new
 * adapter over allIdioms or over a case-sensitive filter of it.
 */
package com.norvotia.engrammar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.engrammar.model.Idiom;
import com.norvotia.engrammar.data.AppDataHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class IdiomsListActivity extends Activity {
    private TextView searchInput;
    private ListView resultList;
    private ArrayList<Idiom> allIdioms;
    private AdView adView;

    /**
     * Case-sensitive substring match: query "Bite" does not keep "bite the bullet". A blank or
     * whitespace-only query returns allIdioms itself; any other query is matched untrimmed.
     */
    private ArrayList<Idiom> filterIdioms(String query) {

        if (query.trim().isEmpty()) {
            return allIdioms;
        } else {
            ArrayList<Idiom> res = new ArrayList<Idiom>();

            for (Idiom i : allIdioms) {
                if (i.getName().contains(query)) {
                    res.add(i);
                }
            }

            return res;
        }

    }

    /**
     * Creates the banner inside adViewContainerMain, shown when an ad loads and hidden on failure.
     * Setup errors, including ads classes missing at runtime, hide it instead of reaching
     * onCreate.
     */
    private void setupAds() {

        try {
            LinearLayout layout = (LinearLayout) findViewById(R.id.adViewContainerMain);
            adView = new AdView(this);
            adView.setAdSize(AdSize.e);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adView.setVisibility(View.GONE);
                }
            });

            adView.setVisibility(View.VISIBLE);
            layout.addView(adView);

            // create an ad request
            AdRequest adRequest = new AdRequest.Builder().build();

            // start loading ad
            adView.loadAd(adRequest);

        } catch (NoClassDefFoundError e) {
            // hide the ad view
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // hide the ad view
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * TableName is fixed here, so every idiom opened from this screen is sent as a row of
     * "IdiomList" with its rowId.
     */
    private void showItem(Idiom idiom) {
        // Open detail view
        Intent myIntent = new Intent(IdiomsListActivity.this,
                DetailActivity.class);
        myIntent.putExtra("IdiomName", idiom.getName());
        myIntent.putExtra("IdiomDesc", idiom.getDescription());
        myIntent.putExtra("IdiomEx", idiom.getExample());
        myIntent.putExtra("TableName", "IdiomList");
        myIntent.putExtra("ROWID", idiom.rowId);
        IdiomsListActivity.this.startActivity(myIntent);
    }

    /**
     * Binds the name, the description with newline markers expanded and the bookmark icon into a
     * row_idiom view, inflating only when nothing is recycled.
     */
    private class IdiomsListAdapter extends ArrayAdapter<Idiom> {

        private ArrayList<Idiom> items;

        public IdiomsListAdapter(Context context, int textViewResourceId,
                                  ArrayList<Idiom> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_idiom, null);
            }
            Idiom o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                ImageView image = (ImageView) v.findViewById(R.id.favorite);

                tt.setText(o.getName());
                bt.setText(formatDesc(o.getDescription()));
                image.setImageResource(o.getFavoriteIcon());
            }
            return v;
        }
    }

    /**
     * Sets a new adapter per call: true applies the current search text, false shows allIdioms.
     * Exceptions, e.g. from fields not yet assigned, are swallowed and the previous adapter stays.
     */
    private void refreshList(boolean isFiltered) {

        try {
            if (isFiltered) {
                ArrayList<Idiom> filtered = filterIdioms(searchInput
                        .getText().toString());

                // update list
                IdiomsListAdapter adapter = new IdiomsListAdapter(this,
                        R.layout.row_idiom, filtered);
                resultList.setAdapter(adapter);
            } else {
                IdiomsListAdapter adapter = new IdiomsListAdapter(this,
                        R.layout.row_idiom, allIdioms);
                resultList.setAdapter(adapter);
            }

        } catch (Exception ex) {
            // variables have not defined yet
        }

    }

    /**
     * Trims, then swaps each "**newline**" marker for a line break; desc must be non-null.
     */
    private String formatDesc(String desc) {
        return desc.trim().replace("**newline**", "\n");
    }

    /**
     * setText already fires the watcher's filtered refresh. This call repeats it with the same
     * empty query, which returns allIdioms.
     */
    public void clear_click(View view) {
        searchInput.setText("");
        refreshList(true);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and returns to the menu that opened it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        resultList = (ListView) findViewById(R.id.lstList);
        searchInput = (EditText) findViewById(R.id.txtSearch);

        // init data storage handler
        AppDataHelper.init(IdiomsListActivity.this);

        // populate idiom list
        allIdioms = AppDataHelper.database.getIdioms("");

        // listen to search box
        searchInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // filter list
                refreshList(true);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }
        });

        // Nothing above fires the watcher, so this call is what fills the list on launch.
        refreshList(false);

        // Event Handler Click Item
        resultList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes the attached adapter, so it follows the filtered list on
                // screen.
                Idiom idiom = (Idiom) resultList.getItemAtPosition(position);
                showItem(idiom);
            }
        });

        setupAds();
    }

    @Override
    public void onDestroy() {

        // adView stays null when setupAds fails before assigning it; the same check guards pause
        // and resume.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A bookmark changed on the detail screen shows on return.
        allIdioms = AppDataHelper.database.getIdioms("");
        // Reapplies the current search text to the reloaded list instead of showing everything.
        refreshList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Opens the menu as a new activity; this screen is not finished and stays beneath it.
     */
    public void returnMain_Click(View v) {
        Intent myIntent = new Intent(IdiomsListActivity.this, ControllerActivity.class);
        IdiomsListActivity.this.startActivity(myIntent);
    }

}
