package com.norvotia.engrammar.model;

/**
 * Holds one IVerbsFull row; the constructor arguments follow the column order that
 * ContentDatabase.getVerbs reads.
 */
public class IrregularVerb {
    public String baseForm;
    public String pastSimple;
    public String pastPart;
    public String person3rd;
    public String gerund;
    public String definition;

    public IrregularVerb(String baseForm, String pastSimple, String pastPart, String person3rd, String gerund, String definition)
    {
        this.baseForm = baseForm;
        this.pastSimple = pastSimple;
        this.pastPart = pastPart;
        this.person3rd = person3rd;
        this.gerund = gerund;
        this.definition = definition;
    }
}
