package com.norvotia.engrammar.model;

/**
 * Holds one IVerbsFull row; the constructor arguments follow the column order that
 * ContentDatabase.getIrregularVerbs reads.
 */
public class IrregularVerb {
    public String verb;
    public String pastSimple;
    public String pastParticiple;
    public String thirdPerson;
    public String presentParticiple;
    public String meanings;

    public IrregularVerb(String baseForm, String pastSimple, String pastPart, String person3rd, String gerund, String definition)
    {
        this.verb = baseForm;
        this.pastSimple = pastSimple;
        this.pastParticiple = pastPart;
        this.thirdPerson = person3rd;
        this.presentParticiple = gerund;
        this.meanings = definition;
    }
}
