/*
 * Reads and updates an SQLite content file through SQLiteOpenHelper: lesson topics from Subjects,
 * idioms from idiomlist, irregular verbs from IVerbsFull, and word lists from Gerunds and
 * Infinitive. onCreate and onUpgrade do nothing, so the tables must already exist in the opened
 * file. Each query method opens the database, runs one statement, copies any rows into model
 * objects, and closes both cursor and database before returning, so no connection is held between
 * calls. Favorite flags are text '1' or '0', and NULL is read as '0'.
 */
package com.norvotia.engrammar.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvotia.engrammar.model.Gerund;
import com.norvotia.engrammar.model.Idiom;
import com.norvotia.engrammar.model.IdiomEntry;
import com.norvotia.engrammar.model.IrregularVerb;
import com.norvotia.engrammar.model.LessonTopic;

import java.util.ArrayList;

public class ContentDatabase extends SQLiteOpenHelper {
    /**
     * The version argument is ignored; the helper always opens at version 1.
     */
    public ContentDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory,1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Returns '0' both when the subject's Favorite is NULL and when no row has that SubjectID, so
     * callers cannot tell the two apart.
     */
    public String getFavoriteFlag(int id)
    {
        String query="SELECT IFNULL(Favorite,'0') FROM Subjects WHERE SubjectID="+id;
        SQLiteDatabase database=this.getReadableDatabase();
        Cursor cursor=database.rawQuery(query,null);
        String result="0";
        if(cursor.moveToFirst())
        {
            result=cursor.getString(0);
        }
        cursor.close();
        database.close();
        return result;
    }
    /**
     * Writes '1' or '0' for the given SubjectID; an unknown id updates no rows and raises no
     * error.
     */
    public void setFavorite(int id,boolean favorite)
    {
        String query="UPDATE Subjects SET Favorite="+(favorite?"'1'":"'0'")+" WHERE SubjectID="+id;
        SQLiteDatabase database=this.getWritableDatabase();
        database.execSQL(query);
        database.close();
    }

    /**
     * Works like getFavoriteFlag, but for any table with a Favorite column, and keyed by SQLite's
     * ROWID instead of SubjectID.
     */
    public String getFavorite(String tableName,int id)
    {
        String query="SELECT IFNULL(Favorite,'0') FROM "+tableName+" WHERE ROWID="+id;
        SQLiteDatabase database=this.getReadableDatabase();
        Cursor cursor=database.rawQuery(query,null);
        String result="0";
        if(cursor.moveToFirst())
        {
            result=cursor.getString(0);
        }
        cursor.close();
        database.close();
        return result;
    }
    /**
     * Mirrors setFavorite(int, boolean) for any table, matching on ROWID instead of SubjectID.
     */
    public void setFavorite(String tableName,int id,boolean favorite)
    {
        String query="UPDATE "+tableName+" SET Favorite="+(favorite?"'1'":"'0'")+" WHERE ROWID="+id;
        SQLiteDatabase database=this.getWritableDatabase();
        database.execSQL(query);
        database.close();
    }

    /**
     * Lists only idioms marked favorite, in whatever order SQLite returns them.
     */
    public ArrayList<IdiomEntry> getFavoriteIdioms()
    {
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<IdiomEntry> list=new ArrayList<>();
        // The two '' columns fill IdiomEntry's tableName and audio arguments with empty strings. Only
        // rows whose Favorite is exactly '1' match, so favorite is never null here.
        Cursor cursor=db.rawQuery("SELECT ROWID, name, desc, example, '', '',Favorite FROM idiomlist WHERE Favorite='1'",null);
        while (cursor.moveToNext())
        {
            list.add(new IdiomEntry(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)));
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * Matches keyword anywhere in the name: for "up" the pattern is %up%, so "give up" and
     * "upbeat" both match, and SQLite's LIKE ignores ASCII case. An empty keyword gives %% and
     * matches every row with a non-null name. At most 10000 rows come back, and the IFNULL keeps
     * Idiom's favorite non-null.
     */
    public ArrayList<Idiom> getIdioms(String keyword)
    {
        String query="SELECT ROWID, name, desc, example,IFNULL(Favorite,'0') AS Favorite FROM idiomlist WHERE name LIKE ? LIMIT 10000";
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<Idiom> list=new ArrayList<>();
        Cursor cursor=db.rawQuery(query,new String[]{"%"+keyword+"%"});
        while (cursor.moveToNext())
        {
            list.add(new Idiom(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)));
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * Builds the filter step by step. Hidden subjects are always dropped, favoritesOnly adds the
     * Favorite test, and ORDER BY is appended last so it follows every WHERE clause. For example,
     * favoritesOnly=true gives WHERE IFNULL(Hidden,'0') = '0' AND IFNULL(Favorite,'0') = '1' ORDER
     * BY SubjectID ASC. A NULL FileID comes back as '' and a NULL Favorite as '0'.
     */
    public ArrayList<LessonTopic> getLessonTopics(boolean favoritesOnly)
    {
        String query="SELECT SubjectID, SubjectName, ParentID, IFNULL(FileID,''), IFNULL(Favorite,'0') FROM Subjects"+
                " WHERE IFNULL(Hidden,'0') = '0'";
        if(favoritesOnly)
        {
            query+=" AND IFNULL(Favorite,'0') = '1'";
        }
        query+=" ORDER BY SubjectID ASC";
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        ArrayList<LessonTopic> list=new ArrayList<>();
        while(cursor.moveToNext())
        {
            list.add(new LessonTopic(cursor.getInt(0),cursor.getString(1),cursor.getInt(2),cursor.getString(3),cursor.getString(4)));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns every IVerbsFull row; the column order in the SELECT must match IrregularVerb's
     * constructor parameters.
     */
    public ArrayList<IrregularVerb> getIrregularVerbs()
    {
        SQLiteDatabase database=this.getReadableDatabase();
        ArrayList<IrregularVerb> verbs=new ArrayList<>();
        Cursor cursor=database.rawQuery("SELECT BaseForm, PastSimple, PastPart, Person3rd, Gerund, Definition FROM IVerbsFull",null);
        while (cursor.moveToNext())
        {
            verbs.add(new IrregularVerb(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5)));
        }
        cursor.close();
        database.close();
        return verbs;
    }

    public ArrayList<Gerund> getGerunds()
    {
        SQLiteDatabase database=this.getReadableDatabase();
        ArrayList<Gerund> list=new ArrayList<>();
        Cursor cursor=database.rawQuery("SELECT Content FROM Gerunds",null);
        while (cursor.moveToNext())
        {
            list.add(new Gerund(cursor.getString(0)));
        }
        cursor.close();
        database.close();
        return list;
    }
    /**
     * Infinitive rows are wrapped in Gerund, so their Content must follow the same '|'-separated
     * layout that Gerund splits.
     */
    public ArrayList<Gerund> getInfinitives()
    {
        SQLiteDatabase database=this.getReadableDatabase();
        ArrayList<Gerund> list=new ArrayList<>();
        Cursor cursor=database.rawQuery("SELECT Content FROM Infinitive",null);
        while (cursor.moveToNext())
        {
            list.add(new Gerund(cursor.getString(0)));
        }
        cursor.close();
        database.close();
        return list;
    }
}
