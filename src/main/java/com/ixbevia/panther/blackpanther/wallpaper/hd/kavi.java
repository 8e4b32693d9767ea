/*
 * A wallpaper gallery activity that decodes settings from a raw resource into the "campground"
 * preferences, reads dozens of strings from them, shows drawable thumbnails in a Gallery and lets
 * the user apply, save or share the full image at the selected position. It also keeps a versioned
 * config: a deeds object wrapped in chalk, cached as JSON under "decorative" with its version
 * under "blogger". On launch that version is compared with a Firebase Realtime Database node, and
 * the code either applies the cache or downloads the node first. The applied config gates calls on
 * the program ad helper in three places: applyConfig() at startup, getView() through maybeShowAd()
 * while scrolling, and onResume() for preloads. loadSettings() must run before the preference
 * reads in onCreate(), because every later value comes from what it writes.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class kavi extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Filled in onCreate() from preferences that loadSettings() writes; a key that is absent reads
     * back as martial. Most of these strings serve as key suffixes, path pieces or MediaStore
     * column names rather than as user text.
     */
    String voip;
    String nowadays;
    String colonies;
    String flagstaff;
    String martial;
    String weir;
    String scottsdale;
    String freak;

    String programs37;
    String tion;
    String adjunct;
    String received;
    String usher;
    String hits;
    String digg;
    String scale;
    String agneya;
    String libraries;
    String roulette;
    String continued;
    String middot;
    String tubes;
    String blocked;
    String offensive;
    String lean;
    String staffing;
    String mitsubishi;
    String simplify;
    String sharan;
    String costa;
    String dialing;
    String whois;
    String reduces;

    String robin;

    /**
     * Remembers the action waiting on the storage permission: 1 for save, 2 for share.
     * onRequestPermissionsResult() replays it.
     */
    int jointly;
    /**
     * Passed as the request code to requestPermissions(); onRequestPermissionsResult() does not
     * compare it.
     */
    int authorized;
    /**
     * The decode task that is running, if any. It is cancelled when a new item is selected and in
     * onDestroy().
     */
    private ImageLoadTask selector;
    /**
     * Thumbnail ids from R.array.classical; the adapter's item count comes from this list.
     */
    private ArrayList<Integer> utilities;
    /**
     * Full-size image ids from R.array.acceptance, indexed by the same gallery position as
     * utilities.
     */
    private ArrayList<Integer> bandhul;
    private Gallery lynn;
    private ImageView hotline;
    /**
     * Bitmap currently shown in hotline; the previous one is recycled once a replacement has
     * decoded.
     */
    private Bitmap currentBitmap;
    /**
     * Config wrapper read from the cache; preacher holds the one downloaded in downloadConfig().
     */
    chalk pendants;
    chalk preacher;
    /**
     * Counts getView() calls since the last ad trigger, and is reset to 0 after each trigger.
     */
    int privileged = 0;
    /**
     * Number of onResume() calls on this instance. The first call is the one that follows
     * onCreate().
     */
    long valley = 0;
    FirebaseDatabase residency;
    deeds seventh;
    deeds mLocalConfig;
    boolean colours;
    int decreases;
    boolean merry;
    deeds jacques;
    /**
     * Number of ad triggers from getView(). While it is 0 the senses threshold applies; after that
     * punyasloka applies.
     */
    long gher;
    String dollars;
    DatabaseReference statues;
    /**
     * Remote config version read from the masonry child; ernie is the cached local version.
     */
    Long renting;
    boolean videogames;
    /**
     * Reassigned to the same "campground" file after each apply(), so reads keep going through one
     * preferences object.
     */
    SharedPreferences malarvendan;
    /**
     * cigar comes from "jahan" and convert from "refining"; convert is the version given to the
     * default config. inherently is a random draw used in applyConfig().
     */
    long cigar;
    long convert;
    long inherently;
    String cocktail;
    Long ernie;
    /**
     * One shared editor, reassigned by several methods before they write.
     */
    SharedPreferences.Editor tamiflu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both counters start at zero, so the first ad trigger in getView() uses the senses
        // threshold.
        valley = 0;
        gher = 0;

        // loadSettings() fills this file before the reads below; each getString falls back to
        // martial.
        malarvendan = getSharedPreferences("campground", 0);
        tamiflu = malarvendan.edit();
        loadSettings();
        martial = "";
        nowadays = malarvendan.getString("loyal", martial);
        colonies = malarvendan.getString("tapomay", martial);
        voip = malarvendan.getString("stationery", martial);
        freak = malarvendan.getString("tender", martial);
        received = malarvendan.getString("election", martial);
        offensive = malarvendan.getString("specifics", martial);
        hits = malarvendan.getString("troop", martial);
        adjunct = malarvendan.getString("comply", martial);
        tion = malarvendan.getString("quantum", martial);
        middot = malarvendan.getString("chitrarath", martial);
        flagstaff = malarvendan.getString("listed", martial);
        tubes = malarvendan.getString("atkinson", martial);
        scottsdale = malarvendan.getString("slowed", martial);
        programs37 = malarvendan.getString("handlers", martial);
        dollars = malarvendan.getString("sequencing", martial);
        roulette = malarvendan.getString("others", martial);
        continued = malarvendan.getString("pioneering", martial);
        weir = malarvendan.getString("appetizers", martial);
        staffing = malarvendan.getString("shockwave", martial);
        lean = malarvendan.getString("ironically", martial);
        libraries = malarvendan.getString("carnival", martial);
        whois = malarvendan.getString("materials", martial);
        usher = malarvendan.getString("league", martial);
        costa = malarvendan.getString("academic", martial);
        dialing = malarvendan.getString("insight", martial);
        digg = malarvendan.getString("syndicated", martial);
        scale = malarvendan.getString("mist", martial);
        robin = malarvendan.getString("sanders", martial);
        mitsubishi = malarvendan.getString("shatrughnashatrughan", martial);
        simplify = malarvendan.getString("debbie", martial);
        sharan = malarvendan.getString("cosponsors", martial);
        colonies = malarvendan.getString("tapomay", martial);
        reduces = malarvendan.getString("shrine", martial);
        blocked = malarvendan.getString("richards", martial);
        cocktail = malarvendan.getString("hanumant", martial);
        // convert and decreases parse the same "refining" value, with nowadays as the fallback. A
        // non-numeric value throws NumberFormatException and stops onCreate(). decreases also
        // bounds nextInt(), so it must be positive.
        convert = Long.parseLong(malarvendan.getString("refining", nowadays));
        cigar = Long.parseLong(malarvendan.getString("jahan", nowadays));
        decreases = Integer.parseInt(malarvendan.getString("refining", nowadays));
        decreases = Integer.parseInt(malarvendan.getString("refining", nowadays));

        try {
            // The PackageInfo result is discarded; only a lookup failure is logged.
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        privileged = 0;

        // The ad helper must be initialised before applyConfig(), getView() or onResume() call
        // into it.
        program.init(kavi.this);

        Random random = new Random();
        // A draw from 1..decreases. For example, with decreases 100 and guts 30, draws 31 to 100
        // clear "chinatown" in applyConfig(), which turns off ads for about 70 of every 100
        // launches.
        inherently = random.nextInt(decreases) + 1;

        tamiflu = malarvendan.edit();
        tamiflu.putString("sales", offensive);
        // zoology counts launches. gandhik, green and jamie are reset to 0 on every launch, while
        // onWallpaperSet() and onWallpaperSaved() increment gandhik and green.
        tamiflu.putLong("zoology", malarvendan.getLong("zoology", 0) + 1);
        tamiflu.putLong("gandhik", 0);
        tamiflu.putLong("green", 0);
        tamiflu.putLong("jamie", 0);

        Random rand = new Random();
        // Eight "fremont" keys, one per suffix string, each get their own draw in 1..decreases.
        int  n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont"+ freak, n);

        rand = new Random();
        n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont" + received, n);

        rand = new Random();
        n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont"+ hits, n);

        rand = new Random();
        n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont"+ adjunct, n);

        rand = new Random();
        n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont" + middot, n);

        rand = new Random();
        n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont" + flagstaff, n);

        rand = new Random();
        n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont" + scottsdale, n);

        rand = new Random();
        n = rand.nextInt(decreases) + 1;
        tamiflu.putLong("fremont" + programs37, n);

        // chinatown starts true on each launch, and applyConfig() may clear it. carbs starts false,
        // and only applyConfig() sets it. carbs decides whether error toasts below are shown.
        tamiflu.putBoolean("chinatown", true);
        tamiflu.putBoolean("carbs", false);
        // Copies the "talbot" value into "accord" on every launch.
        tamiflu.putString("accord", malarvendan.getString("talbot", martial));
        // apply() writes to disk in the background, but the values can be read at once through
        // malarvendan.
        tamiflu.apply();

        malarvendan = getSharedPreferences("campground", 0);

        // The gallery is built before any config work, so thumbnails appear whether or not the
        // database read finishes.
        showGallery();

        Gson gson = new Gson();

        String decorative = malarvendan.getString("decorative", martial);
        // An empty "decorative" leaves ernie at 0; otherwise the cached config and its "blogger"
        // version are loaded.
        pendants = new chalk();
        ernie = 0L;
        if (!decorative.equals(martial)) {
            pendants.crab = gson.fromJson(decorative, deeds.class);
            ernie = malarvendan.getLong("blogger", 0);
            pendants.masonry = ernie;
        }

        // No cached version: cacheDefaultConfig() writes the local default config, whose version is convert,
        // so the later ernie >= convert checks can pass.
        if (ernie == 0) {
            cacheDefaultConfig();
            ernie = convert;
        }

        // In every fallback below (offline, no Play services, or an exception) the cache is
        // applied only if ernie >= convert. When no cache existed, ernie was just set to convert,
        // so the check passes.
        if (isNetworkAvailable()) {
            try {
                if (isPlayServicesAvailable(kavi.this)) {
                    renting = null;
                    residency = FirebaseDatabase.getInstance();
                    // The config node path is dollars plus the "eliot" value; its masonry child
                    // holds the version number.
                    statues = residency.getReference(dollars + malarvendan.getString("eliot", martial)).child("masonry");


                    merry = false;
                    // A single read of the version only; the full node is fetched only when
                    // downloadConfig() runs.
                    residency.getReference(dollars + malarvendan.getString("eliot", martial)).child("masonry").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            merry = true;

                            renting = dataSnapshot.getValue(Long.class);
                            // No remote version yet: publishDefaultConfig() writes the default node, and that
                            // default is then compared as version convert.
                            if (renting == null) {
                                // setValue() on the parent node replaces it whole, including
                                // masonry, so later launches read version convert.
                                publishDefaultConfig();
                                renting = convert;
                            }

                            // The cache is used when the remote version equals the local one. A
                            // remote value of 999 also counts as a match when the local version is
                            // at least convert. Any other mismatch downloads the full node in
                            // downloadConfig().
                            if (renting.equals(ernie))
                                applyConfig();
                            else if (renting == 999 && ernie >= convert)
                                applyConfig();
                            else
                                downloadConfig();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            merry = true;
                            // "carbs" was reset to false in this launch, so this toast appears
                            // only if applyConfig() has already set it.
                            if (getSharedPreferences("campground", 0).getBoolean("carbs", false)) {
                                Toast.makeText(kavi.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (ernie >= convert)
                                applyConfig();
                        }
                    });


                } else {
                    if (getSharedPreferences("campground", 0).getBoolean("carbs", false)) {
                        // Reached when Play services report anything other than SUCCESS.
                        Toast.makeText(kavi.this, "anywhere", Toast.LENGTH_LONG).show();
                    }
                    if (ernie >= convert)
                        applyConfig();
                }
            } catch (Exception e) {
                if (getSharedPreferences("campground", 0).getBoolean("carbs", false)) {
                    Toast.makeText(kavi.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (ernie >= convert)
                    applyConfig();
            }
        } else {
            if (ernie >= convert)
                applyConfig();
        }

    }


    private void requestStoragePermission(){

            // The answer arrives in onRequestPermissionsResult(), which looks at jointly to repeat
            // the save or share.
            ActivityCompat.requestPermissions(kavi.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},authorized);
        }


    /**
     * Builds the same default config as cacheDefaultConfig(), but writes it to the database node instead of
     * the preferences. The three parsed entries must be numeric.
     */
    private void publishDefaultConfig() {
        jacques = new deeds();
        // guts is the rollout threshold compared with inherently; senses and punyasloka are the
        // getView() thresholds. collar is fixed at 0.
        jacques.guts = Long.parseLong(malarvendan.getString("hancock", martial));
        jacques.collar = 0;
        jacques.senses = Long.parseLong(malarvendan.getString("lowered", martial));
        jacques.punyasloka = Long.parseLong(malarvendan.getString("pissing", martial));
        jacques.raivath = Long.parseLong(malarvendan.getString("dependent", martial));
        jacques.praveen = malarvendan.getString("landscape", martial);
        jacques.sarvadaman = malarvendan.getString("kendall", martial);
        jacques.currents = malarvendan.getString("maximum", martial);

        jacques.franz = staffing;
        // Empty slot strings make each upgrade parse from "" in the ad code.
        jacques.treaties11 = martial;
        jacques.treaties12 = martial;
        jacques.treaties21 = martial;
        jacques.treaties22 = martial;
        jacques.treaties31 = martial;
        jacques.treaties32 = martial;
        jacques.treaties41 = martial;
        jacques.treaties42 = martial;


        // The version convert matches what cacheDefaultConfig() stores locally, so the next launch
        // finds the two equal.
        chalk chalk = new chalk();
        chalk.masonry = convert;
        chalk.crab = jacques;
        // Replaces the whole node at dollars plus "eliot".
        residency.getReference(dollars + malarvendan.getString("eliot", martial)).setValue(chalk);
    }


    /**
     * Writes the default config and the version convert to the preferences; onCreate() calls it
     * only when no cached version exists.
     */
    private void cacheDefaultConfig() {

        jacques = new deeds();
        // Each Long.parseLong throws NumberFormatException if its key is missing, because the
        // fallback martial is not numeric.
        jacques.guts = Long.parseLong(malarvendan.getString("hancock", martial));
        jacques.collar = 0;
        jacques.senses = Long.parseLong(malarvendan.getString("lowered", martial));
        jacques.punyasloka = Long.parseLong(malarvendan.getString("pissing", martial));
        jacques.raivath = Long.parseLong(malarvendan.getString("dependent", martial));
        jacques.praveen = malarvendan.getString("landscape", martial);
        jacques.sarvadaman = malarvendan.getString("kendall", martial);
        jacques.currents = malarvendan.getString("maximum", martial);

        jacques.franz = staffing;
        jacques.treaties11 = martial;
        jacques.treaties12 = martial;
        jacques.treaties21 = martial;
        jacques.treaties22 = martial;
        jacques.treaties31 = martial;
        jacques.treaties32 = martial;
        jacques.treaties41 = martial;
        jacques.treaties42 = martial;

        Gson gson = new Gson();
        String json = gson.toJson(jacques);
        // Uses the editor created in onCreate(); an editor can still be used after apply().
        tamiflu.putLong("blogger", convert);
        tamiflu.putString("decorative", json);

        tamiflu.apply();

        malarvendan = getSharedPreferences("campground", 0);

    }


    private void downloadConfig() {
        // Replaces the cached config and version with the remote node, then applies it. If the
        // node is empty, nothing is stored and applyConfig() is not called.
        residency.getReference(dollars + malarvendan.getString("eliot", martial)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                preacher = null;
                // getValue() maps the node into chalk and gives null when the node has no data.
                preacher = dataSnapshot.getValue(chalk.class);
                if (preacher != null) {
                    tamiflu = malarvendan.edit();
                    Gson gson = new Gson();
                    // Only the inner deeds object is cached as JSON; its version goes separately
                    // into "blogger".
                    String json = gson.toJson(preacher.crab);
                    tamiflu.putString("decorative", json);

                    tamiflu.putLong("blogger", preacher.masonry);
                    tamiflu.apply();

                    malarvendan = getSharedPreferences("campground", 0);

                    applyConfig();

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // This toast does not depend on "carbs", and no cached config is applied after a
                // failed download.
                Toast.makeText(kavi.this, "ecosystems", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the cached config. Callers reach it only after "decorative" has been written, by
     * cacheDefaultConfig() or downloadConfig().
     */
    private void applyConfig() {

        String decorative = malarvendan.getString("decorative", martial);
        // seventh is shared state; onResume() later reads its treaties22 without parsing again.
        seventh = new Gson().fromJson(decorative, deeds.class);

        // A draw above guts turns ads off for this launch, as in the onCreate() example.
        if (inherently > seventh.guts) {
            tamiflu.putBoolean("chinatown", false);
            tamiflu.apply();
            malarvendan = getSharedPreferences("campground", 0);
        }


        // When franz equals weir, no ad call is made in this method and "carbs" turns on the error
        // toasts.
        if (seventh.franz.equals(weir) == true) {
            tamiflu.putBoolean("carbs", true);
            tamiflu.apply();
            malarvendan = getSharedPreferences("campground", 0);
        } else {


            if (seventh.treaties21 == null) {
                seventh.treaties21 = "";
            }
            // The treaties21 string holds the hits placement's caps, ad id, network and delays,
            // which upgrade parses.
            upgrade upgrade = new upgrade(seventh.treaties21);
            // Four gates: shows today under maxShows, clicks today under maxClicks, "dennis" below
            // 1, and "chinatown" still true.
            if (program.shownToday(kavi.this, hits) < upgrade.maxShows &&
                    program.clickedToday(kavi.this, hits) < upgrade.maxClicks &&
                    malarvendan.getLong("dennis", 0) < 1 &&
                    malarvendan.getBoolean("chinatown", false) == true) {
                // isAdDue decides from startHit, onceEvery and the daily limit whether this hit
                // should show.
                if (program.isAdDue(kavi.this, hits, upgrade.startHit, upgrade.onceEvery, upgrade.limitMaxTimesPerDay) == true) {

                    program.setNetwork(upgrade.network);
                    program.loadAndShow(upgrade.adId, kavi.this, upgrade.preAdDelay, hits);
                }
            }


            if (seventh.treaties22 == null) {
                seventh.treaties22 = "";
            }
            // The adjunct slot is only preloaded here; maybeShowAd() shows it later and onResume()
            // may reload it.
            upgrade = new upgrade(seventh.treaties22);
            if (program.shownToday(kavi.this, adjunct) < upgrade.maxShows &&
                    program.clickedToday(kavi.this, adjunct) < upgrade.maxClicks &&
                    malarvendan.getLong("dennis", 0) < 1 &&
                    malarvendan.getBoolean("chinatown", false) == true) {
                program.setNetwork(upgrade.network);
                program.preload(upgrade.adId, kavi.this, adjunct);
            }


        }
    }


    public boolean hasStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked; onClick() relies on it for both save and share.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }




    /**
     * Static helpers that ImageLoadTask uses to update the activity it was given.
     */
    static void setCurrentBitmap(kavi activity, Bitmap bm) {
        activity.currentBitmap = bm;
    }

    static void setLoadTask(kavi activity, ImageLoadTask lt) {
        activity.selector = lt;
    }

    /**
     * Inner adapter over utilities. showGallery() passes the enclosing activity, so activity and
     * the outer fields refer to one instance.
     */
    private class ImageAdapter extends BaseAdapter {
        kavi activity;
        private LayoutInflater inflater;

        ImageAdapter(kavi a) {
            activity = a;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            // The count is the thumbnail list's size, and positions index bandhul too when an
            // image is opened.
            return activity.utilities.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Counts every getView() call, including re-layouts of items already seen, not only
            // new items.
            privileged++;
            // Parses the cached JSON on every call; if no config is cached, seventh is null and
            // the ad step is skipped.
            seventh = new Gson().fromJson(malarvendan.getString("decorative", martial), deeds.class);

            if (seventh != null) {
                if (gher == 0) {
                    // First trigger example: with senses 10, the 16th call fires, since 16 - 5 =
                    // 11 > 10. After that, with punyasloka 8, every 9th call fires.
                    if (activity.privileged - 5 > seventh.senses) {
                                        activity.maybeShowAd();
                        activity.privileged = 0;
                        gher++;
                    }
                } else if (activity.privileged > seventh.punyasloka) {
                                    activity.maybeShowAd();
                    activity.privileged = 0;
                    gher++;
                }
            }

            ImageView imageView;
            // Reuses the recycled view when the Gallery supplies one, and inflates R.layout.wolves
            // otherwise.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.wolves, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            // Thumbnails come from utilities; the full image at this position comes from bandhul.
            int id = activity.utilities.get(position);
            imageView.setImageResource(id);


            Drawable bkg = imageView.getDrawable();
            if (bkg != null) {
                // When no drawable resolves, only an error is logged and the empty view is still
                // returned.
                bkg.setDither(true);
            } else {
                Log.e("vessel", String.format(
                        "streaming", id, position));
            }

            return imageView;
        }
    }

    /**
     * Runs only from getView triggers. It uses the treaties22 slot with the same four gates as
     * applyConfig().
     */
    private void maybeShowAd() {
        seventh = new Gson().fromJson(malarvendan.getString("decorative", martial), deeds.class);

        if (seventh.treaties22 == null) {
            seventh.treaties22 = "";
        }
        upgrade upgrade = new upgrade(seventh.treaties22);
        if (program.shownToday(kavi.this, adjunct) < upgrade.maxShows &&
                program.clickedToday(kavi.this, adjunct) < upgrade.maxClicks &&
                malarvendan.getLong("dennis", 0) < 1 &&
                malarvendan.getBoolean("chinatown", false) == true) {
            if (program.isAdDue(kavi.this, adjunct, upgrade.startHit, upgrade.onceEvery, upgrade.limitMaxTimesPerDay) == true) {
                // This only shows an ad already preloaded by applyConfig() or onResume(); it never
                // starts a load.
                if (program.isPreloaded(kavi.this) == true) {
                    program.showPreloaded(kavi.this, upgrade.preAdDelay, adjunct);
                }
            }
        }
    }


    private void loadResourceIds(Resources aResources, String pkName,
                                 int aArray, int aClassical) {
        // Names from aArray resolve to full-size ids in bandhul, and names from aClassical to
        // thumbnail ids in utilities. The resource type is blocked.
        String[] names = aResources.getStringArray(aArray);
        for (String name : names) {
            int id = aResources.getIdentifier(name, blocked, pkName);
            // Names that do not resolve give 0 and are skipped, so positions in the two lists
            // match only when every name resolves.
            if (id != 0) {
                bandhul.add(id);
            }
        }

        names = aResources.getStringArray(aClassical);
        for (String name : names) {
            int id = aResources.getIdentifier(name, blocked, pkName);
            if (id != 0) {
                utilities.add(id);
            }
        }
    }

    private void loadWallpapers() {
        // New lists on each call; 24 is only the starting capacity.
        utilities = new ArrayList<Integer>(24);
        bandhul = new ArrayList<Integer>(24);

        Resources r = getResources();
        String pkName = getApplication().getPackageName();
        loadResourceIds(r, pkName, R.array.acceptance,
                R.array.classical
        );
    }


    public void onWallpaperSet() {

        tamiflu = malarvendan.edit();
        // "gandhik" counts applies in this launch, since onCreate() resets it; "separating" keeps
        // counting across launches.
        tamiflu.putString("converts", malarvendan.getString("hosting", martial));
        tamiflu.putLong("gandhik", malarvendan.getLong("gandhik", 0) + 1);
        tamiflu.putLong("separating", malarvendan.getLong("separating", 0) + 1);
        tamiflu.apply();
        malarvendan = getSharedPreferences("campground", 0);
        Intent myIntent1;
        // Opens ettan once the counters are recorded.
        myIntent1 = new Intent(kavi.this, ettan.class);
        kavi.this.startActivity(myIntent1);


    }


    /**
     * "converts" gets the same poor + costa + agneya + usher + robin suffix that saveWallpaper() used
     * for the saved file. It must run after saveWallpaper(), which sets agneya.
     */
    public void onWallpaperSaved() {

        tamiflu = malarvendan.edit();
        tamiflu.putString("converts", malarvendan.getString("ativan", martial) + malarvendan.getString("poor", martial) + costa + agneya + usher + robin);
        // "green" counts saves in this launch; "sleep" keeps counting across launches.
        tamiflu.putLong("green", malarvendan.getLong("green", 0) + 1);
        tamiflu.putLong("sleep", malarvendan.getLong("sleep", 0) + 1);
        tamiflu.apply();
        malarvendan = getSharedPreferences("campground", 0);
        Intent myIntent1;
        myIntent1 = new Intent(kavi.this, ettan.class);
        kavi.this.startActivity(myIntent1);


    }

    public void onClick(View v) {

        // keith saves, burberry applies as wallpaper and kingdom shares, each acting on the
        // selected position.
        switch (v.getId()) {
            case R.id.keith:
                // From API 23 on, saving and sharing need a runtime grant; without it jointly
                // records the action and the request is made.
                if (Build.VERSION.SDK_INT >= 23) {

                    if (hasStoragePermission()) {
                        if (saveWallpaper(lynn.getSelectedItemPosition()))
                            onWallpaperSaved();
                    } else {
                        jointly = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaper(lynn.getSelectedItemPosition()))
                        onWallpaperSaved();
                }
                break;
            case R.id.burberry:
                // Applying reads a raw resource and writes no file, so it does not check the
                // storage permission.
                applyWallpaper(lynn.getSelectedItemPosition());
                break;
            case R.id.kingdom:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareWallpaper(lynn.getSelectedItemPosition());
                    } else {
                        jointly = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(lynn.getSelectedItemPosition());
                }
                break;

        }
    }

    /**
     * onWallpaperSet() runs only if setWallpaper() did not throw.
     */
    private void applyWallpaper(int position) {

        // try-with-resources closes the raw stream on both success and failure.
        try (InputStream stream = getResources().openRawResource(
                bandhul.get(position))) {

            setWallpaper(stream);
            setResult(RESULT_OK);

            // An IOException skips onWallpaperSet(), so a failed apply is not counted.
            onWallpaperSet();

        } catch (IOException e) {
            Log.e("whoever", e.getMessage());
        }
    }

    private void shareWallpaper(int position) {
        // Decodes the full-size image, not the thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                bandhul.get(position));

        // Save this bitmap to a file.
        try {
            // A cache subfolder named by whois; mkdirs() makes no change if it already exists.
            File cacheDir = new File(getCacheDir(), whois);
            cacheDir.mkdirs();
            // The written path joins strings with digg, but the shared Uri uses new File(cacheDir,
            // libraries + usher + scale). The two must name the same file.
            FileOutputStream out = new FileOutputStream(cacheDir + digg + libraries + usher + scale);
            // PNG is lossless, so the quality value decreases has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, decreases, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, nothing is shared.
            return;
        }

        File cacheDir = new File(getCacheDir(), whois);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(
                this, "com.ixbevia.panther.blackpanther.wallpaper.hd",
                new File(cacheDir, libraries + usher + scale));

        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser title is the cocktail string from preferences.
            startActivity(Intent.createChooser(shareIntent, cocktail));
        }
    }


    @Override
    protected void onDestroy() {

        // Releases the ad helper before teardown.
        program.release(kavi.this);
        super.onDestroy();
        if (null != selector
                && selector.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) stops onPostExecute() from running, so a late decode won't touch views
            // that are gone.
            selector.cancel(true);
            selector = null;
        }

    }

    /**
     * Decodes a full-size image from bandhul on a background thread and shows it in hotline.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        kavi activity;
        BitmapFactory.Options options;

        ImageLoadTask(kavi a) {
            activity = a;

            options = new BitmapFactory.Options();
            // ARGB_8888 keeps full color depth, with dithering off during decode.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        }

        void cancelDecode() {
            // requestCancelDecode() sets options.mCancel and asks a decode in progress to stop
            // early.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(), activity.bandhul.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (null == b)
                return;
            // A result that arrives after cancellation is recycled rather than shown.
            if (isCancelled() || options.mCancel) {
                b.recycle();
                return;
            }
            // The old bitmap is recycled only after the new one exists, so the view is never left
            // empty.
            if (null != activity.currentBitmap)
                activity.currentBitmap.recycle();
            ImageView v = activity.hotline;
            v.setImageBitmap(b);
            activity.setCurrentBitmap(activity, b);
            Drawable d = v.getDrawable();
            d.setFilterBitmap(true);
            d.setDither(true);
            v.postInvalidate();

            // Clearing selector marks that no decode is pending.
            activity.setLoadTask(activity, null);
        }
    }

    public void onItemSelected(AdapterView v, View convertView, int position, long id) {
        // Cancels a decode still in progress before starting one for the new position.
        if (null != selector
                && selector.getStatus() != AsyncTask.Status.FINISHED) {
            selector.cancelDecode();
        }

        // A new decode starts only while videogames is false.
        if (!videogames) {
            selector = (ImageLoadTask) new ImageLoadTask(this).execute(
                    position);
        }
    }

    public void onNothingSelected(AdapterView v) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        malarvendan = getSharedPreferences("campground", 0);

        // The first resume follows onCreate() and does nothing; from the second on, the adjunct
        // preload is refreshed.
        valley = valley + 1;

        malarvendan.getString("sales", martial).equals(voip);

        if (valley > 1) {
            boolean resume = false;
            if (valley == 2) {
                if (!malarvendan.getString("sales", martial).equals(continued)) {
                    malarvendan.getString("sales", martial).equals(continued);
                }
                resume = true;

            }
            if (valley > 2)
                resume = true;


            if (resume) {
                // seventh must already be set by applyConfig() or getView() by this point.
                if (seventh.treaties22 == null) {
                    seventh.treaties22 = "";
                }
                upgrade upgrade = new upgrade(seventh.treaties22);
                if (program.shownToday(kavi.this, adjunct) < upgrade.maxShows &&
                        program.clickedToday(kavi.this, adjunct) < upgrade.maxClicks &&
                        malarvendan.getLong("dennis", 0) < 1 &&
                        malarvendan.getBoolean("chinatown", false) == true) {
                    if (program.isPreloaded(kavi.this) == true) {
                        // When isPreloaded reports true, the slot is skipped if saul already equals
                        // adjunct.
                        if (!program.saul.equals(adjunct)) {
                            program.release(kavi.this);
                            program.setNetwork(upgrade.network);
                            program.preload(upgrade.adId, kavi.this, adjunct);
                        }
                    } else {
                        program.setNetwork(upgrade.network);
                        program.preload(upgrade.adId, kavi.this, adjunct);
                    }
                }
            }


            if (resume == false)
                finish();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which matches WRITE_EXTERNAL_STORAGE, the first
        // permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (jointly == 1) {
                if (saveWallpaper(lynn.getSelectedItemPosition()))
                    onWallpaperSaved();
            }
            if (jointly == 2) {
                shareWallpaper(lynn.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the ad helper and super is not called.
        program.onResult(requestCode, resultCode, data);
    }

    /**
     * Returns false when the copy failed, so that the save is neither counted nor reported.
     */
    private boolean saveWallpaper(int position) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bandhul.
                get(position));
        // agneya is the name at this position in R.array.acceptance. It names both the raw
        // resource copied and the saved file.
        agneya = getResources().getStringArray(R.array.acceptance)[position];
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + digg + malarvendan.getString("poor", martial);

        // Saved under the public Downloads folder as path + costa + agneya + usher + robin.
        // onWallpaperSaved() stores the same suffix.
        File dir = new File(path + costa + agneya + usher + robin);


        InputStream io;
        // The raw resource is looked up by name again, so this copies the original bytes rather
        // than re-encoding a bitmap.
        io = kavi.this.getResources().openRawResource(getResources().getIdentifier(agneya,
                blocked,
                kavi.this.getPackageName()));


        try {
            copyFile(io, dir);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public void copyFile(InputStream in, File dst) throws IOException {
        // Creates any missing parent folders first. Saving the same name again replaces the file.
        // Both streams are closed whether the copy finishes or throws.
        dst.getParentFile().mkdirs();
        dst.createNewFile();
        // Both resources close whether the loop ends normally or throws.
        try (in; FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read() returns -1 at the end of the stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        // The media entry is made only after a successful copy, because an exception skips this
        // call.
        registerMedia(dst);
    }

    private void registerMedia(File imageFile) {


        ContentValues image = new ContentValues();
        // The column names are built from preference strings: path, MIME type and time added.
        image.put(costa + mitsubishi, imageFile.getAbsolutePath());
        image.put(sharan, libraries + "/*");
        image.put(simplify, System.currentTimeMillis());

        // Inserting into MediaStore lets gallery apps list the saved file.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    public static boolean makeFolder(String path) {
        File fileLocation = new File(path);
        // Returns true when the folder already exists or was created.
        if (fileLocation.exists() || fileLocation.mkdirs()) {
            return true;
        } else {
            Log.e("spanish :: ", "cell");
        }
        return false;
    }

    public boolean isPlayServicesAvailable(Context context) {
        // Any status other than SUCCESS counts as unavailable.
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        } else {
            return true;
        }
    }


    // Reads the encoded raw resource and stores each quoted key/value pair in the preferences.
    private String loadSettings() {
        BufferedReader reader = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.catalogs);
            reader = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized from available() and filled with one read.
            char[] contents = new char[is.available()];
            reader.read(contents);
            reader.close();
            String result = new String(contents);
            String concatenated_file = "";
            // The key is the hex string xorHex() makes from two fixed strings, and decode()
            // reverses the hex and XOR encoding of the resource text.
            concatenated_file = decode(result, xorHex("com.ixbevia.panther.blackpanther.wallpaper.hdgoogle", "dh.repapllaw.rehtnapkcalb.rehtnap.kcalb.moc"));
            tamiflu = malarvendan.edit();
            // Each line is split on double quotes: a line like "a" = "b" gives the pieces "", a, "
            // = ", b. Index 1 is the key and index 3 the value, and lines with fewer than four
            // pieces are skipped.
            String[] split = concatenated_file.split("\n");
            for (int i = 0; i < split.length; i++) {
                String[] split2 = split[i].split("\"");
                int size = split2.length;
                if (size > 3)
                    tamiflu.putString(split2[1], split2[3]);
            }
            tamiflu.apply();
            malarvendan = getSharedPreferences("campground", 0);

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        // Always returns an empty string; the caller ignores the result.
        return "";
    }


    private static String decode(String a, String b) {
        // a must have even length and only hex digits, or substring or parseInt throws.
        StringBuilder sb = new StringBuilder();
        // The key repeats until it covers one char per hex pair.
        while (b.length() < a.length() / 2) {
            b += b;
        }
        for (int c = 0; c < a.length(); c += 2) {
            int d = Integer.parseInt(a.substring(c, c + 2), 16);
            // Example: the pair "21" is 33, and with key char 'A' (65), 33 ^ 65 = 96 gives '`'.
            sb.append(Character.toString((char) (d ^ b.charAt(c / 2))));
        }
        return sb.toString();
    }

    private static String xorHex(String a, String b) {
        String result = "";
        // b repeats until it is at least as long as a.
        while (b.length() < a.length()) {
            b += b;
        }
        for (int i = 0; i < a.length(); i++) {
            int c = a.charAt(i);
            int d = b.charAt(i);
            int y = c ^ d;
            String ff = Integer.toHexString(y);
            // Pads to two hex digits, so 'a' (97) ^ 'b' (98) = 3 becomes "03" and the output is
            // twice the length of a.
            if (ff.length() < 2) ff = "0" + ff;
            result = i == 0 ? ff : result + ff;
        }
        return result;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network reports it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    private void showGallery() {
        privileged = 0;
        setContentView(R.layout.deaf);
        // The lists must be filled before the adapter is set, because getCount() reads utilities.
        loadWallpapers();
        setContentView(R.layout.deaf);
        lynn = (Gallery) findViewById(R.id.keystone);
        lynn.setAdapter(new ImageAdapter(this));
        lynn.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected() fires only for the item where a fling stops,
        // not for every item passed.
        lynn.setCallbackDuringFling(false);
        findViewById(R.id.burberry).setOnClickListener(this);
        findViewById(R.id.keith).setOnClickListener(this);
        findViewById(R.id.kingdom).setOnClickListener(this);
        // hotline is the large preview that ImageLoadTask fills.
        hotline = (ImageView) findViewById(R.id.suyash);
    }


}
