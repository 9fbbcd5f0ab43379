/*
 * Holds an idiom row for the favorites list, with the favorite icon chosen once from the flag.
 */
package com.norvotia.engrammar.model;

import com.norvotia.engrammar.R;

public class IdiomEntry {
    public int rowId;
    public String name;
    public String description;
    public String example;
    public String tableName;
    public String favorite;
    private int favoriteIcon;

    /**
     * Every field except favoriteIcon is public and can be changed after construction without the
     * icon being updated.
     */
    public IdiomEntry(int id, String name, String description, String example, String extra, String voiceEnAudioFileUrl, String fav)
    {
        this.rowId  =id;
        this.name=name;
        this.description=description;
        this.example=example;
        this.tableName=extra;
        this.favorite=fav;
        // Only "1", in any case, selects the favorite drawable; a null fav throws.
        this.favoriteIcon=favorite.equalsIgnoreCase("1")?R.drawable.favorite:R.drawable.infavorite;
    }
    public int getFavoriteIcon()
    {
        return this.favoriteIcon;
    }
}
