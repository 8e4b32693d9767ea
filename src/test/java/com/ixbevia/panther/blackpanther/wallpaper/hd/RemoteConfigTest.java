/*
 * Checks the launch-time exchange between the cached config and a Firebase Realtime Database node
 * whose path joins the "sequencing" and "eliot" settings. A chalk node carries a version in
 * masonry and a deeds config in crab. Launch writes a default node when none exists, and takes a
 * node's config only when its version is newer than the cached "blogger" value. Tests that reach
 * the database need both a network and PlayServicesPresent, and the database is emptied after each
 * test.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private chalk stored;

    @After
    public void emptyDatabase() {
        // Clearing the root keeps one test's node from being seen by the next.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    private DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(App.setting("sequencing") + App.setting("eliot"));
    }

    private chalk read() {
        // Cleared first so that a read which gets no callback returns null rather than an earlier
        // value.
        stored = null;
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                stored = dataSnapshot.getValue(chalk.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener fires on the main looper, so idling is what delivers the value.
        App.idle();
        return stored;
    }

    /** Puts a node with the given version and an AdMob slot for treaties22 on the database. */
    private deeds publish(long version) {
        chalk remote = new chalk();
        remote.masonry = version;
        // Starts from the cached config so that only treaties22 and the version differ from it.
        remote.crab = App.config();
        remote.crab.treaties22 = App.slot("hoops", "ca-app-pub-1/" + version, "5,5,0,1,101,0");
        node().setValue(remote);
        return remote.crab;
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void emptyDatabaseGetsTheDefaultNode() {
        App.network(true);
        App.launch();

        chalk node = read();
        assertEquals(Long.parseLong(App.setting("refining")), node.masonry);
        assertEquals(App.setting("shockwave"), node.crab.franz);
        // The default node is built from the app's own setting and config values.
        assertEquals(App.config().guts, node.crab.guts);
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void newerNodeIsDownloadedCachedAndApplied() {
        App.network(true);
        App.launch();
        long cached = App.prefs().getLong("blogger", 0);

        for (long version : new long[] {cached + 1, cached + 2}) {
            deeds remote = publish(version);
            // Cleared so the check below sees only an ad loaded by this launch.
            program.detects = null;
            App.launch();

            assertEquals(version, App.prefs().getLong("blogger", 0));
            assertEquals(remote.treaties22, App.config().treaties22);
            assertTrue(program.detects.isLoaded());
        }
    }

    @Test
    @Config(shadows = PlayServicesPresent.class)
    public void sameVersionOr999KeepsTheCachedConfig() {
        App.network(true);
        App.launch();
        String cached = App.prefs().getString("decorative", "");
        long version = App.prefs().getLong("blogger", 0);

        // Neither an equal version nor 999 replaces the cached config or version.
        for (long remote : new long[] {version, 999}) {
            publish(remote);
            App.launch();
            assertEquals(cached, App.prefs().getString("decorative", ""));
            assertEquals(version, App.prefs().getLong("blogger", 0));
        }
    }

    @Test
    public void withoutPlayServicesOrNetworkTheCacheIsUsedAndFirebaseUntouched() {
        App.network(true);
        App.launch();
        // Without PlayServicesPresent the launch writes no node, even with a network.
        assertNull(read());

        App.network(false);
        App.launch();
        assertNull(read());
        // With the network down as well, the version stays at the built-in "refining" value.
        assertEquals(Long.parseLong(App.setting("refining")), App.prefs().getLong("blogger", 0));
    }
}
