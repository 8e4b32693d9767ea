/*
 * Screen with two action buttons, a close button and a rating bar that is hidden until needed.
 * onCreate loads configuration strings and counters from the "campground" preferences and a deeds
 * record decoded with Gson. From these it chooses the texts, whether to show a rating prompt, and
 * whether to show or preload an ad through program. The "sales" preference is shared state:
 * onCreate, onDestroy, onResume and LaunchListener write it, and onResume reads it on later
 * resumes to decide whether the screen stays open or finishes. program.init must run before any
 * program query, so onCreate calls it before the first ad check.
 */
package com.ixbevia.panther.blackpanther.wallpaper.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class ettan extends Activity {


    /**
     * Counts onResume calls; onResume does nothing on the first call, which follows onCreate
     * directly, so only returns from another screen are checked.
     */
    long resumeCount;
    Button firstButton, secondButton;
    deeds deedsData;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * targetPackage names the app whose activity openStorePage prefers. primaryUrlPrefix is used
     * for that lookup and fallbackUrlPrefix when no match is found; each prefix is joined with a
     * page name.
     */
    String targetPackage,primaryUrlPrefix,fallbackUrlPrefix;
    /**
     * Parsed from "alok" in onCreate and added, in LaunchListener, to the intent built from
     * shareUrlPrefix.
     */
    int intentFlags;
    String shareUrlPrefix;
    private InterstitialAd interstitialAd;
    String sandersValue,ladyValue,ironicallyValue,carnivalValue,leagueValue,insightValue,syndicatedValue,emptyValue,
            excludedA,excludedB,mistValue,defaultRetry;
    String salesMarker,salesMarkerA,salesMarkerB,salesReturn,chitrarathKey,pendingTarget,gateKey,expectedName;
    long sessionA,sessionB,launchCountB,dennisCount,jamieCount,zoologyCount,examinerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        deedsData = new deeds();
        prefs = this.getSharedPreferences("campground", Context.MODE_PRIVATE);
        chitrarathKey= prefs.getString("chitrarath", "");
        salesMarker= prefs.getString("quantum", "");
        pendingTarget= prefs.getString("listed", "");
        gateKey= prefs.getString("websphere", "");
        excludedA = prefs.getString("lodges", "");
        excludedB = prefs.getString("jose", "");
        salesReturn= prefs.getString("retention", "");
        salesMarkerA=prefs.getString("pioneering","");
        salesMarkerB=prefs.getString("others","");
        targetPackage=prefs.getString("albums","");
        emptyValue="";
        ironicallyValue=prefs.getString("ironically","");
        carnivalValue=prefs.getString("carnival","");
        leagueValue=prefs.getString("league","");
        insightValue=prefs.getString("insight","");
        syndicatedValue=prefs.getString("syndicated","");
        mistValue=prefs.getString("mist","");
        sandersValue=prefs.getString("sanders","");
        primaryUrlPrefix=prefs.getString("milfhunter","");
        fallbackUrlPrefix=prefs.getString("baldwin","");
        shareUrlPrefix=prefs.getString("liverpool","");
        ladyValue=prefs.getString("lady","");
        // Fallback text for "alok"; whichever value is used must be an integer string, because
        // Integer.parseInt throws NumberFormatException otherwise and onCreate stops.
        defaultRetry=prefs.getString("tapomay","");
        expectedName=prefs.getString("shrine","");
        // flags added to the store intent opened from the first button
        intentFlags = Integer.parseInt(prefs.getString("alok",defaultRetry));
        SharedPreferences.Editor editor = this.getSharedPreferences("campground", Context.MODE_PRIVATE).edit();
        // Sets "sales" to the base marker so onResume starts comparing from a known value.
        editor.putString("sales",salesMarker);
        editor.apply();
        Gson gson = new Gson();
        String json = prefs.getString("decorative", "");
        // "decorative" must hold a JSON deeds object, since the rest of onCreate dereferences
        // deedsData without a null check.
        deedsData = gson.fromJson(json, deeds.class);
        dennisCount =prefs.getLong("dennis",0);
        zoologyCount =prefs.getLong("zoology",0);
        sessionA = prefs.getLong("separating", 0);
        sessionB = prefs.getLong("sleep", 0);
        examinerCount= prefs.getLong("gandhik", 0);
        launchCountB= prefs.getLong("green", 0);
        jamieCount= prefs.getLong("jamie", 0);
        setContentView(R.layout.smoke);
        firstButton = (Button) findViewById(R.id.bean);
        firstButton.setText(prefs.getString("pioneer", ""));
        secondButton = (Button) findViewById(R.id.vinod);
        secondButton.setText(prefs.getString("narahari", ""));
        firstButton.setOnClickListener(new LaunchListener(ettan.this));
        secondButton.setOnClickListener(new RangeListener(ettan.this));
        Button closeButton = (Button) findViewById(R.id.goes);
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.emperor);
        // Hidden by default; only the rating-prompt branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new DismissListener(ettan.this));
        // Gives upgrade a non-null string; the resulting showSlot supplies the show and click
        // limits, the network and the ad id for the chitrarathKey slot.
        if (deedsData.treaties31 == null) {deedsData.treaties31 = "";}
        // Must come before the shownToday, clickedToday and isAdDue calls below.
        program.init(ettan.this);
        upgrade showSlot = new upgrade(deedsData.treaties31);
        boolean a = false;
        boolean b = false;
        boolean d = false;
        // a: shows today are under the slot limit. b: clicks are under the limit. d: the "dennis"
        // counter is still 0, meaning the store page was never opened from the first button. c:
        // the "chinatown" flag is on. For example, with maxShows 3 and shownToday 3, a is false
        // and no ad is shown.
        if(program.shownToday(ettan.this, chitrarathKey) < showSlot.maxShows){a = true;}else{a = false;}
        if(program.clickedToday(ettan.this, chitrarathKey) < showSlot.maxClicks){b = true;}else{b = false;}
        if(prefs.getLong("dennis",0) < 1){d = true;}else{d=false;}
        boolean c = false;
        if(prefs.getBoolean("chinatown",false)){c = true;}else{c = false;}
        // All four checks must pass and program.isAdDue must agree, given the slot's start hit,
        // interval and daily cap.
        boolean offerReady = a && b && d && c && program.isAdDue(ettan.this, chitrarathKey,showSlot.startHit,showSlot.onceEvery,showSlot.limitMaxTimesPerDay);
        // Rating-prompt branch: the gate slot has not been shown today, no ad is due, the store
        // page was never opened, and fewer than 5 prompts have been counted in "jamie". Otherwise
        // the "astros" text is shown instead.
        if (program.shownToday(ettan.this, gateKey) == 0 && !offerReady && dennisCount < 1 && jamieCount < 5) {
            TextView valve = (TextView) findViewById(R.id.umashankar);
            valve.setText(prefs.getString("audioslave", ""));
            ratingBar.setVisibility(View.VISIBLE);
            gson = new Gson();
            json = prefs.getString("decorative", "");
            deedsData = gson.fromJson(json, deeds.class);
            if (deedsData.treaties32 == null) {
                deedsData.treaties32 = "";
            }
            new upgrade(deedsData.treaties32);
            boolean e = false;
            // && binds tighter than ||, so e is true when either of two groups holds. First group:
            // the flag is off or the gate has not been shown today, the counters sum above
            // raivath, and praveen equals expectedName. Second group: the session counts sum above
            // 15 and the counters sum above 1. For example, sessions 10+6=16 with counters 1+1=2
            // make e true regardless of the first group. praveen is dereferenced only when the
            // preceding terms of its group hold.
            if((!prefs.getBoolean("chinatown",false) || program.shownToday(ettan.this, gateKey)==0)
                    && (examinerCount+ launchCountB) > deedsData.raivath && deedsData.praveen.equals(expectedName)
                    || (sessionA + sessionB) > 15 && (examinerCount+ launchCountB) > 1){
                e = true;
            }else{
                e = false;
            }
            // Single-button layout: the second button is removed and the first is centered. Each
            // time this layout is shown, "jamie" is incremented, so after five of them the
            // condition above stops the prompt.
            if(e){
                Button secondButton = (Button) findViewById(R.id.vinod);
                secondButton.setVisibility(View.GONE);
                Button firstButton = (Button)findViewById(R.id.bean);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) firstButton.getLayoutParams();
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT ,0); // drop the right alignment
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT ,RelativeLayout.TRUE ); // center the button in its parent
                firstButton.setLayoutParams(layoutParams2);
                this.editor = prefs.edit();
                // Reads the stored value rather than jamieCount, then keeps the field in step with
                // it.
                this.editor.putLong("jamie",prefs.getLong("jamie",0)+1);
                this.editor.apply();
                prefs = this.getSharedPreferences("campground", Context.MODE_PRIVATE);
                jamieCount = jamieCount+1;
            }
        }else{
            TextView valve = (TextView) findViewById(R.id.umashankar);
            valve.setText(prefs.getString("astros", ""));
        }
        TextView valve1 = (TextView) findViewById(R.id.installs);
        valve1.setText(prefs.getString("yudhisthir", ""));
        TextView valve = (TextView) findViewById(R.id.either);
        valve.setText(prefs.getString("converts", ""));
        // Shows the ad for the chitrarathKey slot right away, using the slot's pre-ad delay.
        if(offerReady){
            program.setNetwork(showSlot.network);
            program.loadAndShow(showSlot.adId,ettan.this,showSlot.preAdDelay,chitrarathKey);
        }
        if (deedsData.treaties32 == null) {
            deedsData.treaties32 = "";
        }
        // deedsData here may be the copy reloaded inside the prompt branch; both copies are
        // decoded from the same "decorative" JSON.
        upgrade preloadSlot = new upgrade(deedsData.treaties32);
        if(program.shownToday(ettan.this, pendingTarget) < preloadSlot.maxShows){a = true;}else{a = false;}
        if(program.clickedToday(ettan.this, pendingTarget) < preloadSlot.maxClicks){b = true;}else{b = false;}
        if(prefs.getLong("dennis",0) < 1){d = true;}else{d=false;}
        if(prefs.getBoolean("chinatown",false)){c = true;}else{c = false;}
        // Preloads the pendingTarget slot under the same four checks as above but without isAdDue.
        // Whether the ad is actually due is checked later, when RangeListener shows it.
        if(a && b && d && c){
            program.setNetwork(preloadSlot.network);
            program.preload(preloadSlot.adId,ettan.this,pendingTarget);
        }
    }

    /**
     * The close button just finishes the activity.
     */
    class DismissListener implements View.OnClickListener {
        final ettan activity;
        DismissListener(ettan activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Second button: shows the preloaded ad for pendingTarget if all limits pass and it is due; in
     * every other case the activity finishes.
     */
    class RangeListener implements View.OnClickListener{
        final ettan activity;
        RangeListener(ettan activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            boolean a = false;
            boolean b = false;
            boolean d = false;
            boolean c = false;
            Gson gson;
            String json;
            deeds deedsExpire;
            gson = new Gson();
            json = prefs.getString("decorative", "");
            // Decodes a fresh deeds record on each click, so it follows the current "decorative"
            // value rather than the one read in onCreate.
            deedsExpire = gson.fromJson(json, deeds.class);
            if (deedsExpire.treaties32 == null) {deedsExpire.treaties32 = "";}
            upgrade preloadSlot = new upgrade(deedsExpire.treaties32);
            if(program.shownToday(activity, pendingTarget) < preloadSlot.maxShows){a = true;}else{a = false;}
            if(program.clickedToday(activity, pendingTarget) < preloadSlot.maxClicks){b = true;}else{b = false;}
            if(prefs.getLong("dennis",0) < 1){d = true;}else{d=false;}
            if(prefs.getBoolean("chinatown",false)){c = true;}else{c = false;}
            if (a && b && d && c && program.isAdDue(activity,pendingTarget,preloadSlot.startHit,preloadSlot.onceEvery,preloadSlot.limitMaxTimesPerDay)) {
                // An ad that is due but was never preloaded is not loaded here; the screen simply
                // closes.
                if(program.isPreloaded(activity)){
                    program.showPreloaded(activity, preloadSlot.preAdDelay,pendingTarget);
                }else{
                    activity.finish();
                }
            }else{
                activity.finish();
            }
        }
    }

    /**
     * First button: opens the store page while the rating prompt is still eligible; otherwise it
     * opens either the share URL or the kavi screen.
     */
    class LaunchListener implements View.OnClickListener {
        /**
         * Decoded once, when onCreate builds this listener; it shadows the activity's deedsData
         * field.
         */
        deeds deedsData = (new Gson()).fromJson(prefs.getString("decorative", ""), deeds.class);
        final ettan activity;

        LaunchListener(ettan activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            // Same eligibility as the prompt branch in onCreate, minus the ad check, using the
            // in-memory counters that onCreate and this listener keep current.
            if (program.shownToday(activity, gateKey) == 0 && activity.dennisCount <1 && activity.jamieCount <5) {
                try {
                    // Opens the store page for this app's own package; if no activity handles it,
                    // the throw skips the counter update and the screen closes.
                    openStorePage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    // Once "dennis" reaches 1, the d checks fail, so no further ads are shown or
                    // preloaded and the prompt is no longer offered.
                    activity.editor.putLong("dennis",activity.prefs.getLong("dennis",0)+1);
                    activity.editor.apply();
                    prefs = ettan.this.getSharedPreferences("campground", Context.MODE_PRIVATE);
                    activity.dennisCount = activity.dennisCount+1;
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    activity.finish();
                }
            }else {
                // Chooses the share URL only when the counter sum is even and sarvadaman,
                // lowercased, matches either excluded value. For example, counters 3+1=4 with a
                // matching value open the URL; 3+2=5 opens kavi instead.
                if (((activity.examinerCount + activity.launchCountB) % 2 == 0)
                        && (deedsData.sarvadaman.toLowerCase().equals(excludedA)
                        || deedsData.sarvadaman.toLowerCase().equals(excludedB))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ettan.this.shareUrlPrefix + activity.prefs.getString("maximum", "")));
                    intent.addFlags(intentFlags);
                    try {
                        SharedPreferences.Editor editor = ettan.this.getSharedPreferences("campground", Context.MODE_PRIVATE).edit();
                        // Sets "sales" to salesReturn before leaving, so the onResume check on
                        // return compares against it.
                        editor.putString("sales", salesReturn);
                        editor.apply();
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                        activity.finish();
                    }
                } else {
                    activity.startActivity(new Intent(activity, kavi.class));
                }
            }
        }
    }

    /**
     * Resolves primaryUrlPrefix + pageName and, if an activity from targetPackage handles it,
     * launches that activity explicitly with new-task, reset-task and clear-top flags. If none
     * matches, it launches fallbackUrlPrefix + pageName implicitly. Either startActivity can throw
     * ActivityNotFoundException, which LaunchListener catches.
     */
    public void openStorePage(Context context, String pageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUrlPrefix.concat(pageName)));
        boolean found = false;
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> otherShareActivities = packageManager.queryIntentActivities(intent, 0);
        for (final ResolveInfo info : otherShareActivities) {
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage))
            {
                final ActivityInfo activityInfo = info.activityInfo;
                final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                context.startActivity(intent);
                found = true;
                // Stops at the first matching activity, so only one launch happens.
                break;
            }
        }
        if (!found) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix.concat(pageName))));
        }
    }

    @Override
    protected void onDestroy() {
        SharedPreferences.Editor editor = this.getSharedPreferences("campground", Context.MODE_PRIVATE).edit();
        // Restores the base marker so a later instance starts from the same "sales" value.
        editor.putString("sales",salesMarker);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount = resumeCount+1;
        // Only resumes after returning from another screen reach this check, which decides through
        // r whether to stay.
        if(resumeCount>1){
            boolean r = false;
            if(resumeCount>1){
                // Checked in order. salesMarkerA means stay. salesMarkerB means stay only if
                // program.installed equals chitrarathKey. The base salesMarker means stay. Any
                // other value finishes the screen. For example, after the share branch set
                // salesReturn, and if it differs from all three markers, the screen closes on
                // return.
                if(this.getSharedPreferences("campground", Context.MODE_PRIVATE).getString("sales","").equals(salesMarkerA)){
                    r = true;
                }else{
                    if(this.getSharedPreferences("campground", Context.MODE_PRIVATE).getString("sales","").equals(salesMarkerB)){
                        if(program.installed.equals(chitrarathKey)){
                            r=true;
                        }else{
                            if(program.installed.equals(pendingTarget)){
                                r=false;
                            }else{
                                r=false;
                            }
                        }
                    }else{
                        if(this.getSharedPreferences("campground", Context.MODE_PRIVATE).getString("sales","").equals(salesMarker)){
                            r=true;
                        }else{
                            r=false;
                        }
                    }
                }
            }
            if(r){
                Gson gson = new Gson();
                String json = prefs.getString("decorative", "");
                deedsData = gson.fromJson(json, deeds.class);
                if (deedsData.treaties32 == null) {
                    deedsData.treaties32 = "";
                }
                upgrade preloadSlot = new upgrade(deedsData.treaties32);
                boolean a = false;
                boolean b = false;
                boolean d = false;
                boolean c = false;
                if(program.shownToday(ettan.this, pendingTarget) < preloadSlot.maxShows){a = true;}else{a = false;}
                if(program.clickedToday(ettan.this, pendingTarget) < preloadSlot.maxClicks){b = true;}else{b = false;}
                if(prefs.getLong("dennis",0) < 1){d = true;}else{d=false;}
                if(prefs.getBoolean("chinatown",false)){c = true;}else{c = false;}
                // Same four limits as the preload in onCreate. A preloaded ad whose key in
                // program.saul differs from pendingTarget is released and preloaded again for
                // pendingTarget.
                if(a && b && d && c){
                    if(program.isPreloaded(ettan.this)){
                        if(!program.saul.equals(pendingTarget)){
                            program.release(ettan.this);
                            program.setNetwork(preloadSlot.network);
                            program.preload(preloadSlot.adId,ettan.this,pendingTarget);
                        }
                    }
                }
            }
            // Either way "sales" is reset to the base marker so the next resume is judged afresh;
            // only when r is false does the activity also finish.
            if(!r){
                SharedPreferences.Editor editor = this.getSharedPreferences("campground", Context.MODE_PRIVATE).edit();
                editor.putString("sales",salesMarker);
                editor.apply();
                ettan.this.finish();
            }else{
                SharedPreferences.Editor editor = this.getSharedPreferences("campground", Context.MODE_PRIVATE).edit();
                editor.putString("sales",salesMarker);
                editor.apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to program.onResult without calling the superclass
        // method.
        program.onResult(requestCode,resultCode,data);
    }
}
