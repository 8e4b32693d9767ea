package com.ixbevia.panther.blackpanther.wallpaper.hd;

/**
 * One ad slot of the config (deeds.treaties21, 22, 31, 32), written as
 * "network,adId,shows,clicks,start,every,limit,camp". An empty or short slot leaves the missing
 * parts at "" and 0, so no ad runs.
 */
public class upgrade {
    public String companies;
    public String disclaims = "";
    public long arrow;
    public long payment;
    public long terri;
    public long happenings;
    public long syon;
    public long camp;

    public upgrade(String slot) {
        String[] parts = slot.split(",", -1);
        companies = parts[0];
        if (parts.length > 1) disclaims = parts[1];
        arrow = number(parts, 2);
        payment = number(parts, 3);
        terri = number(parts, 4);
        happenings = number(parts, 5);
        syon = number(parts, 6);
        camp = number(parts, 7);
    }

    private static long number(String[] parts, int index) {
        return index < parts.length && !parts[index].isEmpty() ? Long.parseLong(parts[index].trim()) : 0;
    }
}
