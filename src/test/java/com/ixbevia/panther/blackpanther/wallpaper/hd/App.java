/*
 * Gives the tests one place to start kavi, reach the app's "campground" preferences, and read or
 * rewrite the config cached there as JSON under "decorative". The helpers work on the Robolectric
 * application and its main looper, so anything the app posts runs only when idle is called.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.Consumer;

/** What the tests share: the app's start, its preferences and its config. */
final class App {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. This is the same file the app writes, so tests can read
        // and change its state directly.
        return context().getSharedPreferences("campground", 0);
    }

    static String setting(String key) {
        return prefs().getString(key, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts kavi as the launcher does and lets the main looper run. */
    static kavi launch() {
        // setup runs create, start, post-create, resume and visible, in that order.
        kavi screen = Robolectric.buildActivity(kavi.class).setup().get();
        idle();
        return screen;
    }

    static void network(boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An up network is a connected Wi-Fi entry, while down leaves no active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    static deeds config() {
        // Needs a launch first: with nothing stored, the empty default makes Gson return null.
        return new Gson().fromJson(prefs().getString("decorative", ""), deeds.class);
    }

    /** Changes the cached config, as a downloaded one would. */
    static void config(Consumer<deeds> change) {
        deeds config = config();
        change.accept(config);
        // Uses commit rather than apply so the next launch reads the change at once.
        prefs().edit().putString("decorative", new Gson().toJson(config)).commit();
    }

    /** A slot string for the network named by the given setting. */
    static String slot(String networkSetting, String adId, String counts) {
        // For example, slot("hoops", "id", "5,5,0,1,101,0") gives the stored value of "hoops"
        // followed by ",id,5,5,0,1,101,0", which upgrade splits into eight fields.
        return setting(networkSetting) + "," + adId + "," + counts;
    }

    static void select(kavi screen, int position) {
        ((Gallery) screen.findViewById(R.id.keystone)).setSelection(position);
        // Idling lets the gallery's selection callback run before the caller checks the shown
        // image.
        idle();
    }

    static int wallpaperColour(Activity screen, int position) {
        String name = screen.getResources().getStringArray(R.array.acceptance)[position];
        // Names in R.array.acceptance are drawable names, which are turned into ids at run time.
        int id = screen.getResources().getIdentifier(name, "drawable", screen.getPackageName());
        return colour(BitmapFactory.decodeResource(screen.getResources(), id));
    }

    static int colour(Bitmap bitmap) {
        // The centre pixel stands for the whole image when two pictures are compared.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
