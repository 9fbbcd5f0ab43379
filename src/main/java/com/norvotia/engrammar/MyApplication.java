/*
 * Initializes the Mobile Ads SDK once per process, before any activity builds its AdView.
 */
package com.norvotia.engrammar;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application{

    @Override
    public void onCreate(){
        super.onCreate();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }
}
