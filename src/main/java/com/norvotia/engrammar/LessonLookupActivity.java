/*
 * Lists lesson topics, either all of them or only bookmarked ones depending on the launching
 * intent's Favorite extra, and opens a tapped topic's content screen. Search keeps topics whose
 * title contains the query in any case and puts each match's parent just before it, so children
 * keep their heading. Child rows are indented only when the full list is shown. The list is read
 * in onCreate and again in onRestart, so bookmark changes made on the topic screen appear on
 * return.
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

import com.norvotia.engrammar.model.LessonTopic;
import com.norvotia.engrammar.data.AppDataHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class LessonLookupActivity extends Activity {

    private EditText searchInput;
    private ListView resultList;
    private ArrayList<LessonTopic> allLessons;

    /**
     * Set once in onCreate from the Favorite extra and reused by onRestart, so a reload keeps the
     * same mode.
     */
    private boolean favoritesOnly;
    private AdView adView;

    /**
     * Returns null when the parent is already in the filtered list, so it is not added twice. It
     * also returns null when allLessons has no topic with that id, as can happen in favorites
     * mode; otherwise it returns the parent from allLessons.
     */
    private LessonTopic findParentTopic(int id,
            ArrayList<LessonTopic> filteredList) {
        // find parent topics that have been selected
        for (LessonTopic a : filteredList) {
            if (a.topicId == id) {
                return null;
            }
        }

        for (LessonTopic a : allLessons) {
            if (a.topicId == id) {
                return a;
            }
        }

        return null;
    }

    /**
     * Walks allLessons in order, and for each title match with a non-zero parentId adds its parent
     * first unless already present. Example: "Tenses" (id 3) with "Past simple" and "Past perfect"
     * (parent 3), and query "PAST", gives [Tenses, Past simple, Past perfect]. Only the direct
     * parent is looked up. A blank query returns allLessons itself.
     */
    private ArrayList<LessonTopic> filterLessons(String query) {

        if (query.trim().isEmpty()) {
            return allLessons;
        } else {
            ArrayList<LessonTopic> res = new ArrayList<LessonTopic>();

            for (LessonTopic i : allLessons) {
                if (i.title.toLowerCase().contains(query.toLowerCase())) {
                    int pId = i.parentId;

                    if (pId != 0) {
                        // find parent topic
                        LessonTopic parentTopic = findParentTopic(pId, res);

                        if (parentTopic != null) {
                            res.add(parentTopic);
                        }
                    }

                    res.add(i);
                }
            }

            return res;
        }

    }

    /**
     * Adds a banner to adViewContainerMain and hides it if loading or setup fails;
     * NoClassDefFoundError is caught separately because it is not an Exception.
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
     * Topics with an empty fileId have no content page, so tapping them does nothing; fileId must
     * be non-null. Other topics open TopicActivity with the id, title and fileId it uses for the
     * bookmark state and content asset.
     */
    private void showItem(LessonTopic topic) {

        if (topic.fileId.equalsIgnoreCase("")) {
            return;
        } else {
            Intent myIntent = new Intent(LessonLookupActivity.this,
                    TopicActivity.class);
            myIntent.putExtra("TopicID", topic.topicId);
            myIntent.putExtra("Title", topic.title);
            myIntent.putExtra("FileID", topic.fileId);
            LessonLookupActivity.this.startActivity(myIntent);
        }
    }

    /**
     * Renders each topic in a row_category view with its title and bookmark icon, reusing
     * convertView when one is offered.
     */
    private class LessonLookupAdapter extends ArrayAdapter<LessonTopic> {

        private ArrayList<LessonTopic> items;

        public LessonLookupAdapter(Context context, int textViewResourceId,
                ArrayList<LessonTopic> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.row_category, null);
            }
            LessonTopic o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                ImageView image = (ImageView) v.findViewById(R.id.favorite);

                // indicate parent or child topic
                tt.setText(o.title);

                // Child topics get a 40-pixel left indent only in the full list; in favorites mode
                // every row stays flat. The intent's extras are read for each row, so they must be
                // present.
                if (o.parentId != 0
                        && getIntent().getExtras().getInt("Favorite") == 0) {
                    tt.setPadding(40, 2, 2, 2);
                } else {
                    tt.setPadding(2, 2, 2, 2);
                }

                image.setImageResource(o.favoriteIcon);
            }
            return v;
        }
    }

    /**
     * Sets a new adapter each call over the filtered or full topic list. Exceptions from fields
     * not yet set are swallowed and leave the previous adapter.
     */
    private void refreshList(boolean isFiltered) {
        try {
            if (isFiltered) {
                ArrayList<LessonTopic> filtered = filterLessons(searchInput
                        .getText().toString());

                // update list
                LessonLookupAdapter adapter = new LessonLookupAdapter(this,
                        R.layout.row_category, filtered);
                resultList.setAdapter(adapter);
            } else {
                LessonLookupAdapter adapter = new LessonLookupAdapter(this,
                        R.layout.row_category, allLessons);
                resultList.setAdapter(adapter);
            }
        } catch (Exception ex) {
            // variable not defined
        }

    }

    /**
     * Clearing the text fires the watcher's filtered refresh, and this call then shows allLessons;
     * both give the same full list.
     */
    public void clear_click(View view) {
        searchInput.setText("");
        refreshList(false);
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the on-screen return button, which finishes this activity.
        returnMain_Click(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lessonlookup);

        resultList = (ListView) findViewById(R.id.lstList);
        searchInput = (EditText) findViewById(R.id.txtSearch);

        favoritesOnly = false;

        // choose the data
        int option = getIntent().getExtras().getInt("Favorite");

        // Only 1 selects favorites, and a missing key reads as 0 and shows all topics; getExtras()
        // must not be null.
        if (option == 1) {
            // only show favorites
            favoritesOnly = true;
        }

        // init data storage handler
        AppDataHelper.init(LessonLookupActivity.this);

        // populate lessons list
        allLessons = AppDataHelper.database.getLessonTopics(favoritesOnly);

        // Drawn before the watcher is attached, so this call alone fills the list on launch.
        refreshList(false);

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

        // Event Handler Click Item
        resultList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes the attached adapter, so it counts the filtered list
                // including the parent topics inserted into it.
                LessonTopic topic = (LessonTopic) resultList
                        .getItemAtPosition(position);
                showItem(topic);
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
        // A bookmark changed on the topic screen shows on return.
        allLessons = AppDataHelper.database.getLessonTopics(favoritesOnly);
        // Reapplies the current search text. In favorites mode a topic unbookmarked on the topic
        // screen drops out here.
        refreshList(true);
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
     * Finishes instead of starting the menu, returning to whatever activity launched this one.
     */
    public void returnMain_Click(View v) {
        finish();
    }

}
