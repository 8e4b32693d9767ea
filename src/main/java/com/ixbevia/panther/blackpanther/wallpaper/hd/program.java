/*
 * Loads, counts and shows full-screen interstitial ads from AdMob, Facebook Audience Network or
 * Unity Ads, and keeps all of its state in static fields. The network is chosen by comparing the
 * name given to setNetwork with type strings that init reads from the "campground"
 * SharedPreferences, so init and then setNetwork must run before any load or show call. There are
 * two ad slots. loadAndShow loads an ad and shows it as soon as it is ready, while preload loads
 * one and keeps it for isPreloaded and showPreloaded. Shown ads and clicks are counted per day and
 * per placement in preference keys built from the date, and shownToday and clickedToday read those
 * counts back. A non-zero key makes the show methods start yadavaprakasa for a result, and
 * onResult then calls showAd, which picks the slot by the fromResult flag.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Has only static members, so every caller in the process shares one set of loaded ads, counters
 * and flags.
 */
public class program {
    /**
     * Public because isPreloaded and showAd, and any outside caller, read the AdMob ad loaded by preload.
     */
    public static com.google.android.gms.ads.InterstitialAd detects;
    // <editor-fold defaultstate="collapsed" desc="variables"> 
    private static String defaultCode;
    /**
     * The type strings for the three networks. Each is compared with adNetwork through equals, so
     * before init none of them matches and each method falls through to its "unknown network"
     * branch.
     */
    private static String facebookType;
    private static String adMobType;
    private static String unityType;
    /**
     * Reassigned to the "campground" preferences of whatever activity the latest method was given.
     * The ad listeners read this field when they fire, not when they were created.
     */
    private static SharedPreferences prefs;
    /**
     * The activity given to the latest preload or loadAndShow. Class-name checks compare against
     * it, Unity ads are shown on it, and showLoaded starts the result activity from it.
     */
    private static Activity currentActivity;
    /**
     * The activity given to the latest showPreloaded call, which starts the result activity for
     * that path.
     */
    private static Activity foregroundActivity;
    /**
     * Set only by showPreloaded, as the application context of its activity. The toasts in
     * isPreloaded and showAd use it.
     */
    private static Context appContext;
    /**
     * The context of the latest load call. The listener error toasts and showLoaded's intent use
     * it.
     */
    private static Context activityContext;
    /**
     * Facebook ad slot for preload. facebookAd on the next line is the slot for loadAndShow.
     */
    private static InterstitialAd facebookInterstitial;
    private static InterstitialAd facebookAd;
    /**
     * Rebuilt on each AdMob load and shared by both AdMob paths.
     */
    private static AdRequest adRequest;
    /**
     * The placement of the latest loadAndShow. Its click listeners read the field when they fire,
     * not when they were created.
     */
    public static String shikha;
    /**
     * Read from "ironically" in init and appended to logged and toasted error codes.
     */
    private static String errorSuffix;
    /**
     * Removed from the java.sql.Date text, so a yyyy-mm-dd date becomes yyyymmdd inside the daily
     * counter keys.
     */
    private static String dateSeparator;
    /**
     * The placement of the latest preload. The preload listeners use it to choose the click
     * counter key.
     */
    public static String saul;
    /**
     * These hold the Unity game id and placement split from the last id. The loadAndShow pair is
     * mongolia and utilized, the preload pair is pathway and avaya.
     */
    public static String mongolia = "";
    public static String pathway = "";
    public static String utilized = "";
    public static String avaya = "";

    /**
     * Set to the placement by showPreloaded and showLoaded just before they count a shown ad.
     */
    public static String installed; 
    /**
     * The placement or reporter passed to whichever load method ran most recently.
     */
    public static String winnie;

    /**
     * The network name, lower-cased by setNetwork. Every branch in this class starts by comparing
     * it with the three type strings.
     */
    private static String adNetwork;
    /**
     * Read in init. It is sent with startActivityForResult, and onResult accepts only a result
     * that carries this code.
     */
    private static int requestCode;
    /**
     * True after showLoaded and false after showPreloaded. showAd uses it to pick the loadAndShow
     * slot or the preload slot.
     */
    private static boolean fromResult;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * Counts load calls since init. isPreloaded treats zero as nothing loaded yet.
     */
    private static int loadCount;
    /**
     * Set in init and used both as the default for missing string preferences and as the
     * replacement when stripping the date separator.
     */
    private static String emptyString;
// </editor-fold> 

    // <editor-fold defaultstate="collapsed" desc="setNetwork">    
    public static void setNetwork(String adNetworkParam) {
        // Must run before loadAndShow, preload, isPreloaded and showAd, which all read adNetwork. A null
        // argument throws here.
        adNetwork = adNetworkParam.toLowerCase();
    }
    // </editor-fold>

    public static void init(Activity activity) {
        // facebookType is null only before the first call. getString never returns null when its
        // default is non-null, so after one run every later call skips the whole block, and
        // loadCount is not reset again.
        if (facebookType == null) {
            // Every method in this class uses this same "campground" file in private mode.
            prefs = activity.getSharedPreferences("campground", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("ironically", emptyString);
            defaultCode = prefs.getString("loyal", emptyString);
            facebookType = prefs.getString("moti", emptyString);
            adMobType = prefs.getString("hoops", emptyString);
            unityType = prefs.getString("terrorism", emptyString);
            // Throws NumberFormatException if neither "israeli" nor the "loyal" fallback holds an
            // integer. Nothing in init catches it.
            requestCode = Integer.parseInt(prefs.getString("israeli", defaultCode));
            // Set last. shownToday, clickedToday and every counter write depend on it, so they
            // need init to have run.
            dateSeparator = "-";
        }
    }
    
    /**
     * Reads today's "somebody" count for the placement, which showPreloaded and showLoaded increase for each
     * shown ad. It returns 0 when nothing is stored.
     */
    public static long shownToday(Activity actParam, String placement) {
        // java.sql.Date prints the local date as yyyy-mm-dd. Removing the separator leaves the
        // eight-digit day that makes each counter key daily.
        String myDate = new Date(System.currentTimeMillis()).toString();
        // The key is "somebody", then the day digits, then the placement. A new day starts from a
        // missing key, so the count is 0 again.
        String key = "somebody" + myDate.replace(dateSeparator, emptyString) + placement;
        // Also replaces the shared prefs field with this activity's preferences.
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }
    
    /**
     * Works the same way as shownToday, but reads the "makeup" key, which the click and Unity
     * finish listeners increase.
     */
    public static long clickedToday(Activity actParam, String placement) {
        String myDate = new Date(System.currentTimeMillis()).toString();
        String key = "makeup" + myDate.replace(dateSeparator, emptyString) + placement;
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }
    // <editor-fold defaultstate="collapsed" desc="isAdDue">

    /**
     * Counts one more hit for the placement and tells whether an ad is due:
     * after startHit hits, once every onceEvery hits, while the stored daily
     * count stays below limitMaxTimesPerDay.
     * @param actParam
     * @param placement
     * @param startHit
     * @param onceEvery
     * @param limitMaxTimesPerDay
     * @return 
     */
    public static Boolean isAdDue(Activity actParam, String placement, Long startHit, Long onceEvery, Long limitMaxTimesPerDay) {
        // The same "campground" preferences as everywhere else, taken from the given activity.
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "highlight" + placement;
        // The hit counter under "highlight"+placement grows on every call, whether or not an ad
        // turns out to be due, and it has no daily reset.
        Long lngCountValue = prefs.getLong(key, 0);
        lngCountValue = lngCountValue + 1;
        editor.putLong(key, lngCountValue);
        // apply writes asynchronously, but the in-memory preferences already hold the new count
        // for the reads that follow.
        editor.apply();
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        String keyTimes = "fremont" + placement;
        // Today's limit counter for the placement, under "fremont"+placement. It is compared with
        // limitMaxTimesPerDay below.
        Long mTimesPerDay = prefs.getLong(keyTimes, 0);
        // countTemp is 0 on the first hit after startHit. For example, with startHit 2 and
        // onceEvery 3, hits 3, 6 and 9 give countTemp 0, 3 and 6, so those hits are due, while
        // hits 4 and 5 give 1 and 2 and are not.
        Long countTemp = lngCountValue - startHit - 1;
        // The left test short-circuits, so the modulo runs only past startHit. An onceEvery of 0
        // then throws ArithmeticException, and a null Long argument throws when it is unboxed.
        if (lngCountValue > startHit && countTemp % onceEvery == 0 && mTimesPerDay < limitMaxTimesPerDay) {
            return true;
        }
        return false;
    }
    // </editor-fold>

    /**
     * Loads an interstitial and shows it as soon as it is ready.
     */
    public static void loadAndShow(final String adIdParam, Activity actParam, final Long fotoId, final String reporter) {
        // Set before the try so that the catch block can still read "carbs" for its toast.
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        try {
            currentActivity = actParam;
            activityContext = actParam;
            shikha = reporter;
            winnie = reporter;
            // Raising loadCount lets isPreloaded know that some load has happened.
            loadCount++;
            // The network types are compared in the order AdMob, Facebook, Unity, so if two stored
            // type strings are equal, the first match wins. setNetwork lower-cases adNetwork, so a
            // stored type matches only if it is lower case too.
            if (adNetwork.equals(adMobType)) {
                // Each call creates a new AdMob ad and drops the reference to the previous one.
                adMobAd = new com.google.android.gms.ads.InterstitialAd(currentActivity);
                adMobAd.setAdUnitId(adIdParam);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows through showLoaded, which counts the impression and may start the
                        // activity for a result before the ad appears.
                        if (adMobAd != null) {
                            // fotoId becomes showLoaded's keyParam and reporter becomes its
                            // placement, so a non-zero fotoId routes the ad through yadavaprakasa
                            // first.
                            showLoaded(currentActivity, fotoId, reporter);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        // "carbs" gates every toast in this class. Logging happens either way.
                        if (prefs.getBoolean("carbs", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app after a tap on the ad is counted as a click.
                        SharedPreferences.Editor editor = prefs.edit();
                        String myDate = new Date(System.currentTimeMillis()).toString();
                        // A click counts toward the "makeup" daily keys read by clickedToday, while shown
                        // ads count toward the "somebody" keys read by shownToday. shikha is read
                        // when the callback fires, so a later loadAndShow call changes which
                        // placement gets the click.
                        String key = "makeup" + myDate.replace(dateSeparator, emptyString) + shikha;
                        Long lngCountValue = prefs.getLong(key, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(key, lngCountValue);
                        // A second counter, keyed by the "websphere" preference value instead of
                        // the placement, is raised in the same edit, so each click increments both
                        // keys.
                        String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                        lngCountValue  = prefs.getLong(useKey, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(useKey, lngCountValue);
                        editor.apply();
                        // Refreshes the shared prefs field from the activity that loaded the ad.
                        prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobAd.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                // A new Facebook ad replaces the previous loadAndShow slot. The preload slot is
                // not touched.
                facebookAd = new InterstitialAd(currentActivity, adIdParam);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("carbs", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookAd != null) {
                            // Unlike the AdMob path, this shows the ad directly, so no "somebody"
                            // impression is counted and yadavaprakasa is never started.
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // The same two-key click count as the AdMob listener, under shikha and
                        // under the "websphere" value.
                        SharedPreferences.Editor editor = prefs.edit();
                        String myDate = new Date(System.currentTimeMillis()).toString();
                        String key = "makeup" + myDate.replace(dateSeparator, emptyString) + shikha;
                        Long lngCountValue = prefs.getLong(key, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(key, lngCountValue);
                        String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                        lngCountValue  = prefs.getLong(useKey, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(useKey, lngCountValue);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookAd.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // The id must be "gameId#placementId". For example, "g#p" gives two parts, while
                // "g#p#q" gives three and "g#" gives one, because split drops trailing empty
                // strings, and both of those go to the toast below.
                String[] parts = adIdParam.split("#");
                // Both ids are cleared first, so a malformed id leaves them empty instead of
                // keeping the previous values.
                utilized = "";
                mongolia = "";
                if (parts.length == 2) {
                    utilized = parts[0];
                    mongolia = parts[1];
                    // A placement that is already ready is shown at once. Otherwise initialize
                    // attaches a listener that shows it when it becomes ready.
                    if (!UnityAds.isReady(mongolia)) {
                        UnityAds.initialize(currentActivity, utilized, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // The listener hears about every placement that becomes ready, so
                                // only the requested one is shown.
                                if (placementId.equals(mongolia)) {
                                    UnityAds.show(currentActivity, mongolia);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both raise the "makeup" counters, while
                                // SKIPPED changes nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String myDate = new Date(System.currentTimeMillis()).toString();
                                    String key = "makeup" + myDate.replace(dateSeparator, emptyString) + shikha;
                                    Long lngCountValue = prefs.getLong(key, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(key, lngCountValue);
                                    String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                                    lngCountValue  = prefs.getLong(useKey, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(useKey, lngCountValue);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String myDate = new Date(System.currentTimeMillis()).toString();
                                    String key = "makeup" + myDate.replace(dateSeparator, emptyString) + shikha;
                                    Long lngCountValue = prefs.getLong(key, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(key, lngCountValue);
                                    
                                    String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                                    lngCountValue  = prefs.getLong(useKey, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(useKey, lngCountValue);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("carbs", Boolean.valueOf(false))) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("carbs", Boolean.valueOf(false)));
                    } else {
                        UnityAds.show(currentActivity, mongolia);
                    }
                } else {
                    // Reached only for an id that does not split into two parts. It toasts the
                    // "tuna" preference text.
                    if (prefs.getBoolean("carbs", Boolean.valueOf(false))) {
                        Toast.makeText(activityContext, prefs.getString("tuna", emptyString), Toast.LENGTH_LONG).show();
                    }
                }           
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("carbs", Boolean.valueOf(false))) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="preload">
    /**
     * Loads an interstitial for the configured network, to be shown later by showPreloaded.
     *
     * @param adIdParam
     * @param actParam
     * @param placement
     */
    public static void preload(final String adIdParam, Activity actParam, String placement) {
        // Set before the try so that the catch block can read "carbs".
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        try {
            currentActivity = actParam;
            activityContext = actParam;
            saul = placement;
            winnie = placement;
            loadCount++;
            if (adNetwork.equals(adMobType)) {
                // Fills the public detects slot, which isPreloaded checks and showAd shows when
                // fromResult is false.
                detects = new com.google.android.gms.ads.InterstitialAd(actParam);
                detects.setAdUnitId(adIdParam);
                adRequest = new AdRequest.Builder().build();
                detects.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Errors on this path go to Logcat under the "hate" tag, where loadAndShow
                        // prints them to standard output.
                        Log.e("hate", errorCode + errorSuffix);
                        if (prefs.getBoolean("carbs", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String myDate = new Date(System.currentTimeMillis()).toString();
                        // Uses saul, the placement of the most recent preload call, which a later
                        // call replaces before this callback runs.
                        String key = "makeup" + myDate.replace(dateSeparator, emptyString) + saul;
                        Long lngCountValue = prefs.getLong(key, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(key, lngCountValue);

                        String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                        lngCountValue  = prefs.getLong(useKey, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(useKey, lngCountValue);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                detects.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                // Fills the preload slot, which isPreloaded checks with isAdLoaded and showAd
                // shows when fromResult is false.
                facebookInterstitial = new InterstitialAd(actParam, adIdParam);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("hate", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("carbs", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Left empty so that the ad is only kept, not shown, until showPreloaded leads
                    // to showAd.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String myDate = new Date(System.currentTimeMillis()).toString();
                        // The same two-key click count, keyed by saul, the latest preload
                        // placement.
                        String key = "makeup" + myDate.replace(dateSeparator, emptyString) + saul;
                        Long lngCountValue = prefs.getLong(key, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(key, lngCountValue);

                        String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                        lngCountValue  = prefs.getLong(useKey, 0);
                        lngCountValue = lngCountValue + 1;
                        editor.putLong(useKey, lngCountValue);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // Same "gameId#placementId" form as loadAndShow. A malformed id here loads nothing
                // and shows no message.
                String[] parts = adIdParam.split("#");
                // Cleared before parsing, as in loadAndShow, so a bad id leaves no stale Unity ids
                // behind.
                avaya = "";
                pathway = "";
                if (parts.length == 2) {
                    avaya = parts[0];
                    pathway = parts[1];
                    // Nothing is shown on ready. showAd shows pathway later, through showPreloaded.
                    if (!UnityAds.isReady(pathway)) {
                        // Initialized only when the placement is not ready yet. A ready placement
                        // needs no further work here.
                        UnityAds.initialize(currentActivity, avaya, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Counts under saul, the placement of the latest preload call, as the
                                // AdMob and Facebook listeners above do.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String myDate = new Date(System.currentTimeMillis()).toString();
                                    String key = "makeup" + myDate.replace(dateSeparator, emptyString) + saul;
                                    Long lngCountValue = prefs.getLong(key, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(key, lngCountValue);

                                    String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                                    lngCountValue  = prefs.getLong(useKey, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(useKey, lngCountValue);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String myDate = new Date(System.currentTimeMillis()).toString();
                                    String key = "makeup" + myDate.replace(dateSeparator, emptyString) + saul;
                                    Long lngCountValue = prefs.getLong(key, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(key, lngCountValue);

                                    String useKey = "makeup" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
                                    lngCountValue  = prefs.getLong(useKey, 0);
                                    lngCountValue = lngCountValue + 1;
                                    editor.putLong(useKey, lngCountValue);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("campground", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Unity errors on this path are printed and optionally toasted, as
                                // in loadAndShow.
                                System.out.println(s);
                                if (prefs.getBoolean("carbs", Boolean.valueOf(false))) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("carbs", Boolean.valueOf(false)));
                    }
                }
            } else {
                // Here the else belongs to the network choice, not to the id check, so it runs for
                // an unknown network name.
                if (prefs.getBoolean("carbs", Boolean.valueOf(false))) {
                    // Mode 0 equals MODE_PRIVATE, so this is the same "campground" file that prefs
                    // already points to.
                    SharedPreferences localSharedPreferences = activityContext.getSharedPreferences("campground", 0);
                    Toast.makeText(activityContext, localSharedPreferences.getString("tuna", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("hate", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("carbs", Boolean.valueOf(false))) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="isPreloaded">
    public static boolean isPreloaded(Activity actParam) {
        // No ad has been loaded from any activity yet.
        if (currentActivity == null) {
            return false;
        }
        if (actParam == null) {
            return false;
        }
        // Only after this assignment can the branches below read "carbs" and "tuna".
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        // An ad counts as preloaded only for an activity with the same local class name as the one
        // that ran the latest load.
        if (!currentActivity.getLocalClassName().equals(actParam.getLocalClassName())) {
            return false;
        }
        try {
            // Zero means neither preload nor loadAndShow has run since init.
            if (loadCount == 0) {
                return false;
            }
            // Reports only the ads loaded by preload. An ad loaded by loadAndShow shows itself when
            // loaded, so it is not checked here.
            if (adNetwork.equals(adMobType)) {
                // Checked before isLoaded, because detects stays null until preload runs on AdMob
                // or after release.
                if (detects == null) {
                    return false;
                }
                return detects.isLoaded();
            }
            if (adNetwork.equals(facebookType)) {
                if (facebookInterstitial == null) {
                    return false;
                }
                return facebookInterstitial.isAdLoaded();
            }
            if (adNetwork.equals(unityType)) {
                // As a side effect this clears the loadAndShow Unity ids, so a later showAd for
                // that slot shows an empty placement id.
                utilized = "";
                mongolia = "";
                return UnityAds.isReady(pathway);
            }
            // Reached only when no network matches. It toasts "tuna" and falls through to return
            // false.
            if (prefs.getBoolean("carbs", false)) {
                Toast.makeText(appContext, prefs.getString("tuna", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("hate", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("carbs", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Both the unknown-network case and any caught exception end here with false.
        return false;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="showPreloaded">
    public static void showPreloaded(Activity actParam, long keyParam, String placement) {
        // The prefs field is set before the try so that the catch block can read "carbs".
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        // Set before the try, so even an early return below leaves the preload slot chosen for
        // showAd.
        fromResult = false;
        try {
            // Stored so that the result activity below is started from this activity.
            foregroundActivity = actParam;
            appContext = actParam.getApplicationContext();
            // Nothing is counted or shown unless this activity has the same local class name as
            // the one that loaded the ad. currentActivity is null until preload or loadAndShow runs;
            // the resulting exception is caught below, and appContext is already set for its
            // toast.
            if (!currentActivity.getLocalClassName().equals(foregroundActivity.getLocalClassName())) {
                if (prefs.getBoolean("carbs", false)) {
                    // The "banks" preference text explains the activity mismatch, and nothing is
                    // counted in that case.
                    Toast.makeText(appContext, prefs.getString("banks", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            installed = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String myDate = new Date(System.currentTimeMillis()).toString();
            // The impression is counted here, before the ad is shown, so it is counted even if the
            // result never comes back OK or the ad is not loaded.
            String key = "somebody" + myDate.replace(dateSeparator, emptyString) + placement;
            Long lngCountValue = prefs.getLong(key, 0);
            lngCountValue = lngCountValue + 1;
            editor.putLong(key, lngCountValue);
            
            // Like the click counters, shown ads are also counted under the "websphere" value, so
            // each call raises two keys.
            String useKey = "somebody" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
            lngCountValue  = prefs.getLong(useKey, 0);
            lngCountValue = lngCountValue + 1;
            editor.putLong(useKey, lngCountValue);
            editor.apply();
            prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
            // A keyParam of 0 shows the ad at once. Any other value first starts the activity for
            // a result, and the ad appears only when onResult later gets requestCode back with
            // RESULT_OK.
            if (keyParam != 0) {
                // The key travels as the "foto" extra, with the "accord" preference as a second
                // extra.
                Intent localIntent = new Intent(appContext, yadavaprakasa.class);
                localIntent.putExtra("foto", keyParam);
                localIntent.putExtra("accord", prefs.getString("accord", emptyString));
                // requestCode ties the result to onResult, which shows the ad only on RESULT_OK.
                foregroundActivity.startActivityForResult(localIntent, requestCode);
            } else {
                // showAd reads the fromResult flag set above and shows the preloaded ad.
                showAd();
            }
        } catch (Exception e) {
            Log.e("hate", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("carbs", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reached from the AdMob onAdLoaded listener in loadAndShow. Unlike showPreloaded, it has no
     * activity-class check, so it always counts.
     */
    public static void showLoaded(Activity actParam, long keyParam, String placement) {
        prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
        // Selects the loadAndShow slot (adMobAd, facebookAd or mongolia) for showAd, even when the
        // ad is shown after a result.
        fromResult = true;
        try {
            installed = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String myDate = new Date(System.currentTimeMillis()).toString();
            // The impression is counted under the same "somebody" keys that showPreloaded uses, so
            // shownToday adds up both paths.
            String key = "somebody" + myDate.replace(dateSeparator, emptyString) + placement;
            Long lngCountValue = prefs.getLong(key, 0);
            lngCountValue = lngCountValue + 1;
            editor.putLong(key, lngCountValue);

            String useKey = "somebody" + myDate.replace(dateSeparator, emptyString) + prefs.getString("websphere", emptyString);
            lngCountValue  = prefs.getLong(useKey, 0);
            lngCountValue = lngCountValue + 1;
            editor.putLong(useKey, lngCountValue);
            editor.apply();
            prefs = actParam.getSharedPreferences("campground", Context.MODE_PRIVATE);
            // The same rule as showPreloaded: a keyParam of 0 shows the ad now, and any other value waits
            // for onResult to get RESULT_OK.
            if (keyParam != 0) {
                // "sales" holds the "pioneering" value while the activity runs. showAd replaces
                // it with "others" just before the ad is shown.
                prefs.edit().putString("sales", prefs.getString("pioneering", emptyString)).apply();
                // Uses the context and activity of the latest loadAndShow call, not the actParam
                // given here.
                Intent localIntent = new Intent(activityContext, yadavaprakasa.class);
                localIntent.putExtra("foto", keyParam);
                localIntent.putExtra("accord", prefs.getString("accord", emptyString));
                currentActivity.startActivityForResult(localIntent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // Failures here are only toasted when "carbs" is set, with no logging.
            if (prefs.getBoolean("carbs", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    // </editor-fold>

    public static void release(Activity actParam) {
        // Drops or destroys the ads of the current network only. Slots of other networks are left
        // as they are.
        try {
            // Before setNetwork nothing is released, and no toast is shown.
            if (adNetwork != null) {
                if (adNetwork.equals(adMobType)) {
                    if (detects != null) {
                        // AdMob ads are only dereferenced, so isPreloaded reports false
                        // afterwards.
                        detects = null;
                    }
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                } else if (adNetwork.equals(facebookType)) {
                    if (facebookInterstitial != null) {
                        // The Facebook ads are destroyed, but the fields keep their references.
                        facebookInterstitial.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (adNetwork.equals(unityType)) {
                    // nothing to release for Unity
                } else {
                    // An unknown network only gets the "tuna" toast.
                    if (prefs.getBoolean("carbs", false)) {
                        Toast.makeText(actParam, prefs.getString("tuna", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("hate", e.getMessage());
            if (prefs.getBoolean("carbs", false)) {
                Toast.makeText(actParam, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes the result of the yadavaprakasa activity started by showPreloaded or showLoaded.
     * Nothing here receives activity results on its own, so the caller must pass them in.
     */
    static void onResult(int requestCodeParam, int resultCode, Intent data) {
        // Only a result carrying the requestCode read in init, with RESULT_OK, leads to an ad.
        // Any other code or result is ignored.
        if (requestCodeParam == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Which ad appears depends on the fromResult value left by the latest show call.
                showAd();
            }
        }
    }

    /**
     * Shows the ad chosen by fromResult. showLoaded sets it true, so the ad loaded by loadAndShow is
     * shown (adMobAd, facebookAd or placement mongolia). showPreloaded sets it false, so the ad loaded by
     * preload is shown (detects, facebookInterstitial or placement pathway). Both methods write it,
     * so the most recent of them decides which ad is shown.
     */
    static void showAd() {
        try {
            // Read once, then written to "sales" just before whichever ad is shown.
            String othersValue = prefs.getString("others", emptyString);
            if (adNetwork.equals(adMobType)) {
                // A slot that is still null is skipped silently, with no message.
                if (fromResult) {
                    if (adMobAd != null) {
                        // "sales" changes only when an ad is actually about to be shown.
                        prefs.edit().putString("sales", othersValue).apply();
                        adMobAd.show();
                    }
                } else {
                    if (detects != null) {
                        prefs.edit().putString("sales", othersValue).apply();
                        detects.show();
                    }
                }
            } else if (adNetwork.equals(facebookType)) {
                if (fromResult) {
                    if (facebookAd != null) {
                        prefs.edit().putString("sales", othersValue).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("sales", othersValue).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (adNetwork.equals(unityType)) {
                if (fromResult) {
                    prefs.edit().putString("sales", othersValue).apply();
                    // Unity is shown without checking isReady, so it relies on the placement
                    // having loaded.
                    UnityAds.show(currentActivity, mongolia);
                } else {
                    prefs.edit().putString("sales", othersValue).apply();
                    UnityAds.show(currentActivity, pathway);
                }
            } else {
                // With no matching network, nothing is shown and only the "tuna" toast appears.
                if (prefs.getBoolean("carbs", false)) {
                    Toast.makeText(appContext, prefs.getString("tuna", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // The appContext used for the toast below is set only by showPreloaded.
            Log.e("hate", e.getMessage());
            if (prefs.getBoolean("carbs", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    
}
