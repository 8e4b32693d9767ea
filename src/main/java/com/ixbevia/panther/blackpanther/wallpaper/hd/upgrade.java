package com.ixbevia.panther.blackpanther.wallpaper.hd;

/**
 * One ad slot of the config (deeds.treaties21, 22, 31, 32), written as
 * "network,adId,maxShows,maxClicks,startHit,onceEvery,limitMaxTimesPerDay,preAdDelay". An empty
 * or short slot leaves the missing parts at "" and 0, so no ad runs.
 */
public class upgrade {
    public String network;
    public String adId = "";
    public long maxShows;
    public long maxClicks;
    public long startHit;
    public long onceEvery;
    public long limitMaxTimesPerDay;
    public long preAdDelay;

    public upgrade(String slot) {
        String[] parts = slot.split(",", -1);
        network = parts[0];
        if (parts.length > 1) adId = parts[1];
        maxShows = number(parts, 2);
        maxClicks = number(parts, 3);
        startHit = number(parts, 4);
        onceEvery = number(parts, 5);
        limitMaxTimesPerDay = number(parts, 6);
        preAdDelay = number(parts, 7);
    }

    private static long number(String[] parts, int index) {
        return index < parts.length && !parts[index].isEmpty() ? Long.parseLong(parts[index].trim()) : 0;
    }
}
