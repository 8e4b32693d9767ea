// Stand-in for the Unity Ads SDK (ad services are not rebuilt here). initialize answers on the
// main looper: a numeric game id makes the placement last asked for through isReady ready and
// reports it with onUnityAdsReady; any other id reports an error. show() logs the ad, plays it to
// onUnityAdsFinish COMPLETED and consumes it.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {INVALID_ARGUMENT, SHOW_ERROR}

    private static final Set<String> ready = new HashSet<>();
    private static String asked = "";
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener gameListener, boolean testMode) {
        listener = gameListener;
        final String placementId = asked;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId != null && gameId.matches("\\d+")) {
                    ready.add(placementId);
                    gameListener.onUnityAdsReady(placementId);
                } else {
                    gameListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "invalid game id: " + gameId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        asked = placementId;
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
            return;
        }
        Log.i("UnityAds", "ad shown: " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
