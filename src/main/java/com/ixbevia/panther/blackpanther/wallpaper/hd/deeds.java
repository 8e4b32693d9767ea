/*
 * Plain record of string and long fields. ettan decodes it with Gson from the JSON stored under
 * "decorative", then reads treaties31 and treaties32 as ad-slot settings, plus praveen, raivath
 * and sarvadaman in its display and branching checks.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

public class deeds {
    public String praveen;
    public String treaties12;
    public String treaties21;
    public String treaties41;
    public String treaties11;
    public String treaties22;
    public String treaties31;
    public String treaties42;
    public String treaties32;
    public long senses;
    public long raivath;

    public String franz;
    public String sarvadaman;
    public String currents;
    public long punyasloka;

    public long collar;
    public long guts;
}
