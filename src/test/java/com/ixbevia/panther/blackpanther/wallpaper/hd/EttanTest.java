/*
 * Checks the ettan screen that kavi opens after a wallpaper is set: its texts, its two buttons and
 * where they lead. Every ettan comes from open, which clicks kavi's set button and builds ettan
 * from the intent kavi started, so each open also sets a wallpaper once more. Rating state lives
 * in the "dennis" preference and the promo target in the cached config's sarvadaman field. Both
 * are changed between opens to steer the first button.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EttanTest {
    /** Sets the selected wallpaper from kavi and opens the ettan that kavi starts. */
    private static ActivityController<ettan> open(kavi screen) {
        screen.findViewById(R.id.burberry).performClick();
        // getNextStartedActivity also removes the intent, so a later call sees only what starts
        // afterwards.
        ActivityController<ettan> controller = Robolectric.buildActivity(ettan.class, shadowOf(screen).getNextStartedActivity()).setup();
        App.idle();
        return controller;
    }

    private static String text(ettan screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent firstButton(ettan screen) {
        screen.findViewById(R.id.bean).performClick();
        // Returns null when the click starts nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void earlyVisitShowsTheMessagesAndTheRatingPrompt() {
        ettan screen = open(App.launch()).get();

        assertEquals(App.setting("hosting"), text(screen, R.id.either));
        assertEquals(App.setting("yudhisthir"), text(screen, R.id.installs));
        assertEquals(App.setting("audioslave"), text(screen, R.id.umashankar));
        // On a first visit, both the prompt view and the second button are visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emperor).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vinod).getVisibility());
    }

    @Test
    public void rateOpensTheStoreAppWhenItHandlesTheLinkElseTheWebPage() {
        kavi gallery = App.launch();
        String page = gallery.getPackageName();

        Intent web = firstButton(open(gallery).get());
        // With no app registered for the store link, the first button opens the page formed from
        // the "baldwin" setting and the package name, and "dennis" becomes 1.
        assertEquals(Uri.parse(App.setting("baldwin") + page), web.getData());
        assertEquals(1, App.prefs().getLong("dennis", 0));

        // Reset to 0 so the next ettan still offers rating.
        App.prefs().edit().putLong("dennis", 0).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(App.setting("milfhunter") + page));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = App.setting("albums");
        // Registering a resolver entry for the store link makes the package manager report an app
        // for it, and that app's package becomes the intent's target.
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(link, store);
        ActivityController<ettan> controller = open(gallery);

        Intent app = firstButton(controller.get());
        assertEquals(link.getData(), app.getData());
        assertEquals(App.setting("albums"), app.getComponent().getPackageName());
        // After this button, returning to ettan does not close it.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void afterRatingTheFirstButtonOpensTheGalleryOrThePromoLink() {
        kavi gallery = App.launch();
        // A stored 1 swaps the message to the "astros" setting and sends the first button back to
        // kavi.
        App.prefs().edit().putLong("dennis", 1).commit();

        ettan screen = open(gallery).get();
        assertEquals(App.setting("astros"), text(screen, R.id.umashankar));
        assertEquals(kavi.class.getName(), firstButton(screen).getComponent().getClassName());

        // With sarvadaman set from "jose", the first button instead opens the link joined from the
        // "liverpool" and "maximum" settings.
        App.config(config -> config.sarvadaman = App.setting("jose"));
        ActivityController<ettan> controller = open(gallery);
        Intent promo = firstButton(controller.get());
        assertEquals(Uri.parse(App.setting("liverpool") + App.setting("maximum")), promo.getData());
        int flags = Integer.parseInt(App.setting("alok"));
        // Every bit of the "alok" flags must be set on the intent; other bits may be set too.
        assertEquals(flags, promo.getFlags() & flags);
        assertEquals(App.setting("retention"), App.setting("sales"));
        controller.pause().resume();
        // After the promo link, coming back to ettan finishes it.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void secondButtonShowsThePreloadedAdElseCloses() {
        kavi gallery = App.launch();
        ettan plain = open(gallery).get();
        plain.findViewById(R.id.vinod).performClick();
        // With no treaties32 slot there is no ad to show, so the second button closes ettan.
        assertTrue(plain.isFinishing());

        App.config(config -> config.treaties32 = App.slot("hoops", "ca-app-pub-1/32", "5,5,0,1,101,0"));
        ettan screen = open(gallery).get();
        // Now the ad for treaties32 is shown once, counted today under the "listed" key, and ettan
        // stays open.
        screen.findViewById(R.id.vinod).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
        assertEquals(App.setting("others"), App.setting("sales"));
        assertEquals(1, program.shownToday(screen, App.setting("listed")));
        assertFalse(screen.isFinishing());

        // Clicking the "goes" view finishes ettan.
        screen.findViewById(R.id.goes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void repeatedActionsHideTheSecondButtonAndCentreTheFirst() {
        kavi gallery = App.launch();
        // The first ettan still has both buttons.
        assertEquals(View.VISIBLE, open(gallery).get().findViewById(R.id.vinod).getVisibility());

        ettan screen = open(gallery).get();
        // On the second open, the second button is gone and the first loses its right-edge rule
        // and is centred.
        assertEquals(View.GONE, screen.findViewById(R.id.vinod).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.bean).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // "jamie" holds 1 after the second open.
        assertEquals(1, App.prefs().getLong("jamie", 0));
    }
}
