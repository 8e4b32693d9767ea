package com.ixbevia.panther.blackpanther.wallpaper.hd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

/**
 * Starts the app the way a device would, with Robolectric as the host: network up, Play services
 * present, kavi created, started, resumed and shown. Prints what the screen shows and writes a
 * picture of it to target/kavi-screen.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        App.network(true);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        kavi screen = App.launch();

        for (int id : new int[] {R.id.burberry, R.id.keith, R.id.kingdom}) {
            System.out.println("button: " + ((Button) screen.findViewById(id)).getText());
        }
        Gallery gallery = screen.findViewById(R.id.keystone);
        int selected = gallery.getSelectedItemPosition();
        System.out.println("thumbnails: " + gallery.getAdapter().getCount());
        System.out.println("selected image: " + screen.getResources().getStringArray(R.array.acceptance)[selected]
                + " (shown: " + (((ImageView) screen.findViewById(R.id.suyash)).getDrawable() != null) + ")");

        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/kavi-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/kavi-screen.png");
    }
}
