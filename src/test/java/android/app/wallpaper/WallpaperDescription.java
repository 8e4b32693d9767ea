package android.app.wallpaper;

/** Host fix: Robolectric's WallpaperManager shadow names this SDK 36 class, which android-all 15 lacks. */
public class WallpaperDescription {
}
