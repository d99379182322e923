/*
 * Entry screen that asks for storage write permission, initializes the AppLovin SDK with MAX
 * mediation, and on a button press shows an interstitial before opening Welcome. The interstitial
 * is created only inside the SDK initialization callback, so interstitialAd is null until that
 * callback runs, and both the click handler and onDestroy check for null. Hiding the ad or failing
 * to display it opens Welcome and starts loading the next ad, failed loads are retried after one
 * second, and with no ready ad the button opens Welcome directly.
 */
package com.seltadex.wallpaper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class MainActivity extends AppCompatActivity {
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The check result is only logged; when not granted, the permission is requested with
        // request code 1 and the flow continues either way.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "You have permission");
        } else {
            Log.e("Permission error", "You have asked for permission");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        Button button = findViewById(R.id.button2);
        // The mediation provider is set before initializeSdk so that initialization uses MAX.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                // Inicializar el intersticial
                interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", MainActivity.this);
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {
                        Log.d("AppLovin", "Anuncio cargado y listo");
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        goToWelcome(); // Cuando el anuncio se cierra, pasamos a Welcome
                        interstitialAd.loadAd(); // Preparar el siguiente anuncio
                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        Log.e("AppLovin", "Error al cargar anuncio: " + error.getMessage());
                        // Every failed load schedules another attempt after 1000 ms, so loading
                        // keeps retrying until it succeeds.
                        new Handler().postDelayed(() -> interstitialAd.loadAd(), 1000);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        Log.e("AppLovin", "Error al mostrar anuncio: " + maxError.getMessage());
                        goToWelcome(); // Si falla, pasamos a Welcome
                        interstitialAd.loadAd(); // Preparar el siguiente anuncio
                    }


                });

                interstitialAd.loadAd();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mostrar el anuncio si está listo
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    Log.e("AppLovin", "El anuncio no está listo. Continuando sin anuncio.");
                    goToWelcome(); // Si el anuncio no está listo, pasamos a Welcome directamente
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts Welcome without finishing this activity, so the back button returns here and the
     * button can be pressed again.
     */
    private void goToWelcome() {
        Intent intent = new Intent(MainActivity.this, Welcome.class);
        startActivity(intent);
    }
}
