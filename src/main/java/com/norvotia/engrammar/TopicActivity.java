/*
 * Shows one lesson topic: its title, HTML content read from the asset "details/<FileID>", and a
 * bookmark button tied to the topic's favorite flag in the database. After AppDataHelper.init,
 * onCreate reads the flag and records it in the button's tag. Each tap flips the tag, the icon and
 * the stored flag together. The ad banner is created last and follows the activity lifecycle.
 */
package com.norvotia.engrammar;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.engrammar.data.AppDataHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TopicActivity extends Activity {
    private ImageButton favoriteButton;
    private TextView contentText;

    private AdView adView;

    /**
     * Adds a banner to adViewContainerMain. It is hidden on load failure or on a setup error,
     * including ads classes missing at runtime.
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
     * The button's tag holds the on-screen bookmark state, "1" for bookmarked and "0" otherwise,
     * as set in onCreate. A tap with tag "1" shows the infavorite icon, sets tag "0" and stores
     * false for the TopicID extra; the other branch does the reverse.
     */
    public void bookmark_click(View v) {
        String tag = v.getTag().toString();

        if (tag.equalsIgnoreCase("1")) {
            ((ImageButton) v).setImageResource(R.drawable.infavorite);
            v.setTag("0");
            AppDataHelper.database.setFavorite(getIntent().getExtras()
                    .getInt("TopicID"), false);
        } else {
            ((ImageButton) v).setImageResource(R.drawable.favorite);
            v.setTag("1");
            AppDataHelper.database.setFavorite(getIntent().getExtras()
                    .getInt("TopicID"), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_topic);

        // get ref control
        contentText = (TextView) findViewById(R.id.txtContent);
        favoriteButton = (ImageButton) findViewById(R.id.imgFavorite);

        // set title
        TextView title = (TextView) findViewById(R.id.txtTitle);

        // Title, TopicID and FileID all come from the launching intent, so getExtras() must be
        // non-null or onCreate throws.
        String t = getIntent().getExtras().getString("Title");
        title.setText(t);

        // init data storage handler
        AppDataHelper.init(TopicActivity.this);

        // set favorite flag
        if (AppDataHelper.database.getFavoriteFlag(
                getIntent().getExtras().getInt("TopicID"))
                .equalsIgnoreCase("1")) {
            // Only the string "1" counts as bookmarked; any other flag value leaves the topic
            // unbookmarked.
            favoriteButton.setTag("1");
            favoriteButton.setImageResource(R.drawable.favorite);
        } else {
            favoriteButton.setTag("0");
            favoriteButton.setImageResource(R.drawable.infavorite);
        }

        // load content
        String func = getIntent().getExtras().getString("FileID");

        // Without a FileID, no asset is read and the content view keeps its layout text.
        if (func != null) {
            String content = AppDataHelper.loadAsset(this, "details/" + func);
            // Html.fromHtml turns the asset's markup into styled text for the TextView.
            contentText.setText(Html.fromHtml(content));
        }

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
    public void onResume() {
        super.onResume();
        // Resume the AdView.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Finishes this screen and returns to the activity that started it.
     */
    public void returnMain_Click(View v) {
        finish();
    }

}
