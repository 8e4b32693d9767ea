/*
 * Drives the ad flow through the launcher screen kavi under Robolectric, counting shown ads by the
 * log lines each network tag receives. Tests first call App.launch so a config is cached, then
 * rewrite slots with App.config and launch again so the new slots are read. The scroll slot is
 * reached by calling the gallery adapter's getView until kavi starts the pre-ad screen for a
 * result. preAdScreen then runs or abandons that screen and feeds its result code back to kavi,
 * which is where the scroll ad is or is not shown.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Scrolls the gallery until kavi opens the screen shown before the scroll slot's ad. */
    private static IntentForResult scrollToPreAdScreen(kavi screen) {
        Gallery gallery = screen.findViewById(R.id.keystone);
        IntentForResult request = null;
        // Each getView call stands in for one scroll. Positions cycle 0, 1, 2, and the method
        // returns null if no screen was started for a result within 40 calls.
        for (int call = 0; call < 40 && request == null; call++) {
            gallery.getAdapter().getView(call % 3, null, gallery);
            request = shadowOf(screen).getNextStartedActivityForResult();
        }
        return request;
    }

    /** Shows the pre-ad screen, lets it run (or leaves it at once, as back does) and hands its result to kavi. */
    private static yadavaprakasa preAdScreen(kavi screen, IntentForResult request, boolean leaveEarly) {
        ActivityController<yadavaprakasa> controller = Robolectric.buildActivity(yadavaprakasa.class, request.intent).setup();
        yadavaprakasa wait = controller.get();
        // Finishing and destroying before the looper advances lets onDestroy remove the posted
        // callback, so the result stays RESULT_CANCELED.
        if (leaveEarly) {
            wait.finish();
            controller.pause().stop().destroy();
        }
        // Advancing the clock by the intent's "foto" delay runs the posted callback, which sets
        // RESULT_OK, unless it was removed above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(request.intent.getLongExtra("foto", 0)));
        // Hands the pre-ad screen's result code to kavi as an activity result, as the system would
        // after that screen finishes.
        shadowOf(screen).receiveResult(request.intent, shadowOf(wait).getResultCode(), null);
        return wait;
    }

    @Test
    public void isAdDueCountsHitsAndSaysWhenAnAdIsDue() {
        Activity screen = App.launch();
        boolean[] due = new boolean[9];
        // With arguments 2, 3 and 1, the first two hits are not due and then every third one is:
        // the 3rd, 6th and 9th calls return true.
        for (int hit = 0; hit < due.length; hit++) {
            due[hit] = program.isAdDue(screen, "rule", 2L, 3L, 1L);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true, false, false, true}, due);

        // Once 1 is stored under the "fremont" prefix joined to the rule name, the rule is not due
        // even for arguments 0, 1 and 1.
        App.prefs().edit().putLong("fremontrule", 1).commit();
        assertFalse(program.isAdDue(screen, "rule", 0L, 1L, 1L));
    }

    @Test
    public void eachNetworkShowsTheLaunchSlotAtOnceAndTheScrollSlotAfterThePreAdScreen() {
        // Each row gives the setting key whose value names the slot's network, the launch and
        // scroll ad ids, and the log tag counted for that row.
        String[][] networks = {{"hoops", "ca-app-pub-1/21", "ca-app-pub-1/22", "AdMob"},
                {"moti", "1_21", "1_22", "FacebookAds"}, {"terrorism", "7#first", "7#second", "UnityAds"}};
        App.launch();
        for (String[] network : networks) {
            App.config(config -> {
                // Parsed by upgrade, "5,5,0,1,101,0" sets maxShows 5, maxClicks 5, startHit 0,
                // onceEvery 1, limitMaxTimesPerDay 101 and preAdDelay 0. The scroll slot differs
                // only in preAdDelay 500.
                config.treaties21 = App.slot(network[0], network[1], "5,5,0,1,101,0");
                config.treaties22 = App.slot(network[0], network[2], "5,5,0,1,101,500");
            });
            kavi screen = App.launch();
            // When launch returns, only the launch slot has logged, once.
            assertEquals(network[3], 1, ShadowLog.getLogsForTag(network[3]).size());

            IntentForResult request = scrollToPreAdScreen(screen);
            assertEquals(yadavaprakasa.class.getName(), request.intent.getComponent().getClassName());
            yadavaprakasa wait = preAdScreen(screen, request, false);
            // The pre-ad screen's only view is the TextView holding the "accord" extra, which must
            // match the "talbot" setting.
            assertEquals(App.setting("talbot"), ((TextView) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0)).getText());
            assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
            // The second log line is the scroll slot's ad, shown only after RESULT_OK reaches
            // kavi.
            assertEquals(network[3], 2, ShadowLog.getLogsForTag(network[3]).size());
            assertEquals(App.setting("others"), App.setting("sales"));
        }
    }

    @Test
    public void aUnityPlacementAlreadyPreloadedIsShownAtLaunch() {
        App.launch();
        // The second launch loads this scroll slot's placement. The third launch then finds the
        // same placement as the launch slot, with no scroll slot, and exactly one UnityAds log is
        // expected.
        App.config(config -> config.treaties22 = App.slot("terrorism", "7#preloaded", "5,5,0,1,101,0"));
        App.launch();
        App.config(config -> {
            config.treaties21 = config.treaties22;
            config.treaties22 = "";
        });
        App.launch();
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").size());
    }

    @Test
    public void leavingThePreAdScreenEarlyShowsNoAd() {
        App.launch();
        App.config(config -> config.treaties22 = App.slot("hoops", "ca-app-pub-1/22", "5,5,0,1,101,500"));
        kavi screen = App.launch();

        yadavaprakasa wait = preAdScreen(screen, scrollToPreAdScreen(screen), true);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wait).getResultCode());
        assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
        // The loaded ad is kept for a later turn rather than dropped.
        assertTrue(program.detects.isLoaded());
    }

    @Test
    public void dailyShowAndClickCapsStopFurtherAds() {
        App.launch();
        App.config(config -> {
            // Going by the first two count fields, the launch slot allows one show and the scroll
            // slot allows one click.
            config.treaties21 = App.slot("hoops", "ca-app-pub-1/21", "1,5,0,1,101,0");
            config.treaties22 = App.slot("hoops", "ca-app-pub-1/22", "5,1,0,1,101,0");
        });
        ActivityController<kavi> first = Robolectric.buildActivity(kavi.class).setup();
        App.idle();
        String scroll = App.setting("comply");
        assertEquals(1, program.shownToday(first.get(), App.setting("troop")));
        // Firing the listener's leave-application callback records a click, so the click counts
        // for today of both slots reach 1.
        program.detects.getAdListener().onAdLeftApplication();
        assertEquals(1, program.clickedToday(first.get(), scroll));
        assertEquals(1, program.clickedToday(first.get(), App.setting("websphere")));
        // Destroying kavi clears program.detects.
        first.pause().stop().destroy();
        assertNull(program.detects);

        // With the show cap and the click cap both spent, a new launch shows nothing and loads no
        // ad, so the AdMob log count stays at 1.
        App.launch();
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
        assertNull(program.detects);
    }

    @Test
    public void withErrorToastsOnAFailedLoadIsShown() {
        App.launch();
        App.config(config -> {
            config.franz = App.setting("appetizers");
            // treaties31 gets the ad id "malformed", for a load expected to fail. With "franz" set
            // from "appetizers", launch stores the "carbs" flag.
            config.treaties31 = App.slot("hoops", "malformed", "5,5,0,1,101,0");
        });
        kavi screen = App.launch();
        assertTrue(App.prefs().getBoolean("carbs", false));

        // Setting a wallpaper and opening the ettan it starts must leave a toast that ends with
        // the "ironically" setting.
        screen.findViewById(R.id.burberry).performClick();
        Robolectric.buildActivity(ettan.class, shadowOf(screen).getNextStartedActivity()).setup();
        App.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(App.setting("ironically")));
    }
}
