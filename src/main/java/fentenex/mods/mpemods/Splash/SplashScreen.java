/*
 * Registers itself in AdConfig for its lifetime and starts loading an interstitial. After 3000 ms
 * it either shows that ad, whose close callback moves on, or goes straight to MainActivity. Both
 * paths end in openMain, where only the first call starts MainActivity.
 */
package fentenex.mods.mpemods.Splash;

import a.b.c.d.AdConfig;

import fentenex.mods.mpemods.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher. After a short splash it shows the interstitial if one is loaded and opens
 * MainActivity when that closes; otherwise it opens MainActivity at once.
 */
public class SplashScreen extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private boolean mainOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AdConfig keeps this reference so that a fetched unit id can lead to loadInterstitial;
        // onDestroy clears it again.
        AdConfig.splashScreen = this;
        loadInterstitial();
        new Handler().postDelayed(() -> {
            // The lambda reads the field when it runs, so it checks the newest ad even if
            // loadInterstitial replaced the object in the meantime.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                openMain();
            }
        }, 3000);
    }

    /**
     * Loads a new interstitial with the current unit id; AdConfig calls it again when the remote
     * config brings one.
     */
    public void loadInterstitial() {
        // Each call makes a new ad object, but a replaced one can still reach openMain through its
        // listener, and the mainOpened guard absorbs that call.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdConfig.getAInterstitial());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openMain();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void openMain() {
        if (mainOpened) {
            return;
        }
        mainOpened = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cleared so that the static field no longer holds this finished activity.
        AdConfig.splashScreen = null;
        super.onDestroy();
    }
}
