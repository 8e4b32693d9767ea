/*
 * Drives kavi's three action buttons (set, save and share) for several gallery positions. Results
 * are checked in the WallpaperManager shadow, the Downloads folder with its MediaStore rows, and
 * the share chooser. Each action that succeeds is expected to open ettan next, which
 * assertEttanOpened takes from the started-activity queue. Native graphics mode gives real decoded
 * pixels, so images are compared by their centre colour or, for saved files, byte for byte.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActionsTest {
    /**
     * Both storage permissions, granted together where a test needs the save to go through.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static void assertEttanOpened(kavi screen) {
        // Fails with a NullPointerException when nothing was started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ettan.class.getName(), next.getComponent().getClassName());
    }

    private static byte[] wallpaperBytes(kavi screen, int position) throws Exception {
        String name = screen.getResources().getStringArray(R.array.acceptance)[position];
        try (InputStream in = screen.getResources().openRawResource(
                screen.getResources().getIdentifier(name, App.setting("richards"), screen.getPackageName()))) {
            return in.readAllBytes();
        }
    }

    @Test
    public void setMakesTheSelectedImageTheWallpaperAndOpensEttan() {
        kavi screen = App.launch();
        WallpaperManager wallpapers = WallpaperManager.getInstance(screen);

        for (int position : new int[] {0, 2}) {
            App.select(screen, position);
            screen.findViewById(R.id.burberry).performClick();

            assertEquals(App.wallpaperColour(screen, position),
                    App.colour(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));
            assertEttanOpened(screen);
            // After each set, "converts" holds the "hosting" setting.
            assertEquals(App.setting("hosting"), App.setting("converts"));
        }
        // "gandhik" counts the two sets.
        assertEquals(2, App.prefs().getLong("gandhik", 0));
    }

    @Test
    public void saveCopiesTheWallpaperUnderDownloadsAndRegistersIt() throws Exception {
        kavi screen = App.launch();
        shadowOf(screen.getApplication()).grantPermissions(STORAGE);
        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        for (int position : new int[] {1, 2}) {
            App.select(screen, position);
            screen.findViewById(R.id.keith).performClick();

            // "converts" holds the saved name behind a prefix as long as the "ativan" setting.
            // Stripping that prefix gives the file name in Downloads.
            String saved = App.setting("converts").substring(App.setting("ativan").length());
            File file = new File(downloads, saved);
            assertArrayEquals(wallpaperBytes(screen, position), Files.readAllBytes(file.toPath()));
            // Positions 1 and 2 give inserts 0 and 1: one MediaStore row per save, in order.
            ShadowContentResolver.InsertStatement row = resolver.getInsertStatements().get(position - 1);
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
            // The column name is built from two settings and must hold the file's absolute path.
            assertEquals(file.getAbsolutePath(), row.getContentValues().getAsString(App.setting("academic") + App.setting("shatrughnashatrughan")));
            assertEttanOpened(screen);
        }
        // A third save, with position 2 still selected, writes the same bytes again.
        screen.findViewById(R.id.keith).performClick();
        File again = new File(downloads, App.setting("converts").substring(App.setting("ativan").length()));
        assertArrayEquals(wallpaperBytes(screen, 2), Files.readAllBytes(again.toPath()));
        // "green" counts all three saves.
        assertEquals(3, App.prefs().getLong("green", 0));
    }

    @Test
    public void saveWithoutPermissionAsksFirstAndSavesOnlyOnGrant() {
        kavi screen = App.launch();
        ShadowActivity shadow = shadowOf(screen);
        ShadowContentResolver resolver = shadowOf(screen.getContentResolver());

        screen.findViewById(R.id.keith).performClick();
        // Without the grant, the click asks for write access first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Takes any activity the click started off the queue, so the null check below sees only
        // later starts.
        shadow.getNextStartedActivity();
        // An empty result, as when the request is dismissed, and a denial both save nothing and
        // start nothing.
        screen.onRequestPermissionsResult(0, STORAGE, new int[0]);
        screen.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(resolver.getInsertStatements().isEmpty());
        assertNull(shadow.getNextStartedActivity());

        // Only a grant makes the pending save run, and it runs once.
        screen.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, resolver.getInsertStatements().size());
        assertEttanOpened(screen);
    }

    @Test
    public void shareSendsThePictureThroughTheFileProvider() throws Exception {
        kavi screen = App.launch();
        shadowOf(screen.getApplication()).grantPermissions(STORAGE);

        for (int position : new int[] {0, 1}) {
            App.select(screen, position);
            screen.findViewById(R.id.kingdom).performClick();

            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the ACTION_SEND intent as its EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The authority of the stream URI must be the package name.
            assertEquals(screen.getPackageName(), uri.getAuthority());
            // Reading the stream back through the content resolver must decode to the selected
            // image.
            try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
                assertEquals(App.wallpaperColour(screen, position), App.colour(BitmapFactory.decodeStream(in)));
            }
        }
    }
}
