package com.norvotia.engrammar.model;

public class Gerund {
    private String text;

    public Gerund(String text)
    {
        this.text = text;
    }

    /**
     * Text is expected as "word|meaning"; without a '|', getMeaning throws.
     */
    public String getWord()
    {
        return this.text.split("\\|")[0].trim();
    }

    public String getMeaning()
    {
        return this.text.split("\\|")[1].trim();
    }
}
