/*
 * Shows a searchable list of idioms and opens the detail screen for the one tapped. A background
 * task fills allIdioms while a non-cancelable progress dialog is up, then draws the list. Each
 * edit in the search box rebuilds the adapter over a case-insensitive filter of that same field.
 * AppDataHelper.init must run in onCreate before the task reads AppDataHelper.database.
 */
package com.norvotia.engrammar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.norvotia.engrammar.model.IdiomEntry;
import com.norvotia.engrammar.data.AppDataHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class IdiomSearchActivity extends Activity {
    private TextView searchInput;
    private ListView resultList;
    private ArrayList<IdiomEntry> allIdioms;
    /**
     * Kept so onRestart can check the last load; an AsyncTask instance runs only once, so each
     * reload needs a new one.
     */
    private AsyncTask<String, String, String> loadTask;
    private AdView adView;
    /**
     * Package-private so LoadIdiomsTask can show it and its callbacks can dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Case-insensitive substring match: query "BITE" keeps "bite the bullet". The query is not
     * trimmed for matching, so " bite" needs that leading space in the name too. A blank or
     * whitespace-only query returns allIdioms itself, not a new list.
     */
    private ArrayList<IdiomEntry> filterIdioms(String query) {

        if (query.trim().isEmpty()) {
            return allIdioms;
        } else {
            ArrayList<IdiomEntry> res = new ArrayList<IdiomEntry>();

            for (IdiomEntry i : allIdioms) {
                if (i.name.toLowerCase().contains(query.toLowerCase())) {
                    res.add(i);
                }
            }

            return res;
        }

    }

    /**
     * Builds the banner in code inside adViewContainerMain. The listener shows it once an ad loads
     * and hides it on failure, and setup errors hide it instead of reaching onCreate.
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
                // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch;
                // adView is still null if the constructor itself failed.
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
     * tableName must be non-null. An empty value sends TableName "IdiomList", and any other value,
     * e.g. "Extra", sends "Idioms2"; ROWID is passed alongside to DetailActivity.
     */
    private void showItem(IdiomEntry idiom) {
        // Open detail view
        Intent myIntent = new Intent(IdiomSearchActivity.this, DetailActivity.class);
        myIntent.putExtra("IdiomName", idiom.name);
        myIntent.putExtra("IdiomDesc", idiom.description);
        myIntent.putExtra("IdiomEx", idiom.example);
        String t = idiom.tableName;

        if (t.equalsIgnoreCase("")) {
            t = "IdiomList";
        } else {
            t = "Idioms2";
        }

        myIntent.putExtra("TableName", t);
        myIntent.putExtra("ROWID", idiom.rowId);
        IdiomSearchActivity.this.startActivity(myIntent);
    }

    /**
     * Draws each row_idiom row with name, formatted description and bookmark icon, inflating only
     * when no recycled view is offered.
     */
    private class IdiomSearchAdapter extends ArrayAdapter<IdiomEntry> {

        private ArrayList<IdiomEntry> items;

        public IdiomSearchAdapter(Context context, int textViewResourceId,
                                  ArrayList<IdiomEntry> items) {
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
            IdiomEntry o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                ImageView image = (ImageView) v.findViewById(R.id.favorite);

                tt.setText(o.name);
                bt.setText(formatDesc(o.description));
                image.setImageResource(o.getFavoriteIcon());
            }
            return v;
        }
    }

    /**
     * Sets a new adapter on each call: true filters by the current search text, false shows
     * allIdioms. Any exception, such as from fields not yet assigned, is swallowed and the
     * previous adapter stays.
     */
    private void refreshList(boolean isFiltered) {

        try {
            if (isFiltered) {
                ArrayList<IdiomEntry> filtered = filterIdioms(searchInput
                        .getText().toString());

                // update list
                IdiomSearchAdapter adapter = new IdiomSearchAdapter(this,
                        R.layout.row_idiom, filtered);
                resultList.setAdapter(adapter);
            } else {
                IdiomSearchAdapter adapter = new IdiomSearchAdapter(this,
                        R.layout.row_idiom, allIdioms);
                resultList.setAdapter(adapter);
            }
        } catch (Exception ex) {
            // variables have not defined yet
        }

    }

    /**
     * Trims, then replaces each "**newline**" marker with a line break, so
     * "Risky.**newline**Informal " becomes two lines, "Risky." and "Informal". desc must be
     * non-null.
     */
    private String formatDesc(String desc) {
        return desc.trim().replace("**newline**", "\n");
    }

    /**
     * setText fires the watcher, which refreshes through the filtered path. With an empty box both
     * paths show allIdioms, so the list is rebuilt twice with the same contents.
     */
    public void clear_click(View view) {
        searchInput.setText("");
        refreshList(false);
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
        setContentView(R.layout.activity_idiomsearch);

        // ref to AsyncTask
        try {
            // Loading the class here runs its static initialisation on the UI thread before the
            // first task is created; failures are ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        resultList = (ListView) findViewById(R.id.lstList);
        searchInput = (EditText) findViewById(R.id.txtSearch);

        // init data storage handler
        AppDataHelper.init(IdiomSearchActivity.this);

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

        // populate idiom list
        loadTask = new LoadIdiomsTask();

        // The argument is ignored; doInBackground reads the Favorite option from the launching
        // intent.
        loadTask.execute("");

        // Event Handler Click Item
        resultList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                IdiomEntry idiom = (IdiomEntry) resultList
                        .getItemAtPosition(position);
                showItem(idiom);
            }
        });

        setupAds();
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // A load still running leaves its progress dialog up; it goes with the screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Once loaded, the list is loaded again on return, so a bookmark changed on the detail
        // screen shows.
        if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            // A cancelled task also ends as FINISHED, so a failed load is retried here. While a
            // task is still running, no second one starts.
            loadTask = new LoadIdiomsTask();
            loadTask.execute("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Starts the menu as a new activity without finishing this one, which stays on the back stack.
     */
    public void returnMain_Click(View v) {
        Intent myIntent = new Intent(IdiomSearchActivity.this, ControllerActivity.class);
        IdiomSearchActivity.this.startActivity(myIntent);
    }

    /**
     * Runs the read on a worker thread between the dialog shown in onPreExecute and the refresh in
     * onPostExecute. A failure calls cancel(true), so onCancelled runs instead of onPostExecute.
     */
    class LoadIdiomsTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // option to get favorite
                int optFav = getIntent().getExtras().getInt("Favorite");

                // Only 1 loads favorites; for any other value allIdioms keeps what it held before.
                if (optFav == 1) {
                    allIdioms = AppDataHelper.database.getFavoriteIdioms();
                }
            } catch (Exception e) {
                cancel(true);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // After completing execution of given task, control will return here.
            // Hence if there is a need to display the result, it should be
            // displayed here.

            // dismiss the progress dialog after loading the data.
            if (progressDialog != null){
                progressDialog.dismiss();
            }

            // update list view
            refreshList(false);
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onCancelled() {

            // dismiss the progress dialog
            if (progressDialog != null){
                progressDialog.dismiss();
            }

            Toast.makeText(getApplicationContext(), "Error while reading data! Please try again.", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onPreExecute() {
            // Things to be done before execution of long running operation. For
            // example showing ProgessDialog
            super.onPreExecute();
            // Indeterminate and not cancelable by the user, so it stays up until onPostExecute,
            // onCancelled or onDestroy dismisses it.
            progressDialog = ProgressDialog.show(IdiomSearchActivity.this, "", "Loading data...", true, false);
        }
    }
}
