package com.norvotia.engrammar.model;

public class Gerund {
    private String text;

    public Gerund(String text)
    {
        this.text = text;
    }

    /**
     * Text is expected as "word|meaning"; without a '|', getBase throws.
     */
    public String getName()
    {
        return this.text.split("\\|")[0].trim();
    }

    public String getBase()
    {
        return this.text.split("\\|")[1].trim();
    }
}
