package com.norvotia.engrammar.model;

/**
 * Holds a menu row's id, title and icon drawable in public, mutable fields.
 */
public class MenuItem {
    public String id;
    public String title;
    public int icon;

    public MenuItem(String id,String title,String short_des,int icon)
    {
        this.id=id;
        this.title=title;
        this.icon=icon;
    }


}
