/*
 * Keeps one shared ContentDatabase in a static field and reads asset files into strings.
 */
package com.norvotia.engrammar.data;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AppDataHelper {
    public static ContentDatabase database;

    /**
     * init must run before database is used; it points the helper at engrammar1.db in the app's
     * files directory.
     */
    public static void init(Context context)
    {
        String dbPath=context.getFilesDir().getPath()+ File.separator+"engrammar1.db";
        database=new ContentDatabase(context,dbPath,null,1);
    }
    public static String loadAsset(Context context, String fileName)
    {
        InputStream is = null;
        int size=0;
        try {
            is = context.getAssets().open(fileName);
            size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (IOException ex) {
            // Any IOException, such as a missing asset, yields an empty string instead of an
            // exception.
            return "";
        }
    }
}
