/*
 * Plain data holder pairing a deeds record with a long value in public fields.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

public class chalk {
    public deeds crab;
    public long masonry;
}
