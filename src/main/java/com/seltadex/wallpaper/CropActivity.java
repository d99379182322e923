/*
 * Lets the user crop the image whose URI arrives in the "image" extra, then saves the crop and
 * opens FullimageActivity, showing an interstitial ad in between when one is ready. The ad is
 * preloaded in onCreate and reloaded after it is hidden or fails to display, and a failed load is
 * retried after one second. The done button captures the crop and sets shouldProceedAfterAd, so
 * the ad's hidden or display-failed callback continues to the next screen; with no ready ad it
 * continues at once. The cropped image reaches the next activity through a JPEG in the cache
 * directory, not through the intent.
 */
package com.seltadex.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class CropActivity extends AppCompatActivity {
    private CropUtils.CropImageView cropImageView;
    private Bitmap croppedBitmap;
    private String originalUri = "";
    private MaxInterstitialAd interstitialAd;
    /**
     * Stays false until the done button is pressed, so ad callbacks that fire earlier only reload
     * the ad and never navigate.
     */
    private boolean shouldProceedAfterAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop);
        Objects.requireNonNull(getSupportActionBar()).hide();

        cropImageView = findViewById(R.id.cropimageview);
        Button doneButton = findViewById(R.id.done_button);
        originalUri = getIntent().getStringExtra("image");

        Glide.with(this)
                .load(originalUri)
                .into(cropImageView);

        // Inicializar el intersticial
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Anuncio precargado y listo para mostrar
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {}

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Reloading before navigating means a fresh ad is prepared if the user comes back
                // to this screen.
                interstitialAd.loadAd();
                if (shouldProceedAfterAd) {
                    proceedToFullImageActivity();
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {}

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                // Retries the load after 1000 ms; since every failure schedules another retry,
                // retries continue until a load succeeds.
                new Handler().postDelayed(() -> interstitialAd.loadAd(), 1000);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                interstitialAd.loadAd();
                if (shouldProceedAfterAd) {
                    proceedToFullImageActivity();
                }
            }
        });

        interstitialAd.loadAd();

        doneButton.setOnClickListener(view -> {
            // The crop is captured before the ad is shown, so the saved bitmap matches what the
            // user framed when pressing the button.
            croppedBitmap = cropImageView.getCroppedImage();
            shouldProceedAfterAd = true;

            // When the ad is shown, navigation happens later in onAdHidden or onAdDisplayFailed
            // rather than here.
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                proceedToFullImageActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Writes the crop to the cache file, then starts FullimageActivity with only the original URI;
     * on an IOException the user stays here and sees a toast.
     */
    private void proceedToFullImageActivity() {
        try {
            saveBitmapToCache(croppedBitmap);
            Intent intent = new Intent(CropActivity.this, FullimageActivity.class);
            intent.putExtra("image", originalUri);
            startActivity(intent);
        } catch (IOException e) {
            Log.e("CropActivity", "Error saving bitmap", e);
            Toast.makeText(CropActivity.this, "Error procesando la imagen", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overwrites cacheDir/final_image.jpg on every call at JPEG quality 100; try-with-resources
     * closes the stream even when compress throws.
     */
    private void saveBitmapToCache(Bitmap bitmap) throws IOException {
        File cacheDir = getCacheDir();
        File file = new File(cacheDir, "final_image.jpg");
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
    }
}
