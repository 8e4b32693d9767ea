/*
 * Checks kavi's first launch and its image gallery under native graphics, so pictures decode into
 * real pixels whose colours can be compared.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    @Test
    public void firstLaunchStoresSettingsCachesBuiltInConfigAndShowsThumbnails() {
        kavi screen = App.launch();

        for (String key : new String[] {"refining", "jahan", "hancock", "lowered", "pissing", "dependent", "israeli", "alok"}) {
            // Each of these settings must hold a number; otherwise parseLong throws and the test
            // fails.
            Long.parseLong(App.setting(key));
        }
        // The cached config version starts at the "refining" setting.
        assertEquals(Long.parseLong(App.setting("refining")), App.prefs().getLong("blogger", 0));
        deeds config = App.config();
        assertEquals(Long.parseLong(App.setting("lowered")), config.senses);
        assertEquals(App.setting("shockwave"), config.franz);
        // The built-in config leaves the launch slot empty.
        assertEquals("", config.treaties21);
        Gallery gallery = screen.findViewById(R.id.keystone);
        // There is one thumbnail per entry of R.array.classical.
        assertEquals(screen.getResources().getStringArray(R.array.classical).length, gallery.getAdapter().getCount());
    }

    @Test
    public void selectingAThumbnailShowsItsFullImage() {
        // Running AsyncTask work inline makes the full image ready by the time select returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        kavi screen = App.launch();
        ImageView shown = screen.findViewById(R.id.suyash);

        for (int position : new int[] {1, 2}) {
            App.select(screen, position);
            // The centre pixel of the shown bitmap must match the drawable for that position.
            assertEquals(App.wallpaperColour(screen, position), App.colour(((BitmapDrawable) shown.getDrawable()).getBitmap()));
        }
    }
}
