/*
 * Holds one idiomlist row for display, fixing its favorite icon from the flag at construction.
 */
package com.norvotia.engrammar.model;

import com.norvotia.engrammar.R;

public class Idiom {
    public int rowId;
    private String name;
    private String description;
    private String example;
    public String favorite;
    private int favoriteIcon;

    public Idiom(int id, String name, String description, String example, String fav)
    {
        this.rowId  =id;
        this.name=name;
        this.description=description;
        this.example=example;
        this.favorite=fav;
        // Only "1", in any case, selects the favorite drawable; any other value picks infavorite,
        // and a null fav throws here. The icon is not refreshed if favorite is changed later.
        this.favoriteIcon=favorite.equalsIgnoreCase("1")?R.drawable.favorite:R.drawable.infavorite;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExample() {
        return this.example;
    }

    public int getFavoriteIcon()
    {
        return this.favoriteIcon;
    }
}
