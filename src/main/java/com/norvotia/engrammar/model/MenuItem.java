package com.norvotia.engrammar.model;

/**
 * Holds a label, its value and a count in public, mutable fields.
 */
public class MenuItem {
    public String label;
    public String value;
    public int count;

    public MenuItem(String label,String value,String short_des,int count)
    {
        this.label=label;
        this.value=value;
        this.count=count;
    }


}
