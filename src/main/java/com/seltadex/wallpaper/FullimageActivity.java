/*
 * Shows the cropped image read from cacheDir/final_image.jpg and lets the user apply it to the
 * home screen, lock screen or both, or download the original image. onCreate decodes the cache
 * file, writes it back, and hands the bitmap to Glide for the ImageView. setWallpaper later takes
 * the bitmap back out of the ImageView's drawable, so it works only after the image has been
 * displayed. The original URI from the "image" extra is used only by the download.
 */
package com.seltadex.wallpaper;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class FullimageActivity extends AppCompatActivity {
    private ImageView fullImage;
    private String originalUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullimage);
        Objects.requireNonNull(getSupportActionBar()).hide();

        fullImage = findViewById(R.id.fullImage);
        Button homeButton = findViewById(R.id.applys);
        Button lockButton = findViewById(R.id.applys2);
        Button bothButton = findViewById(R.id.applys3);
        Button descarga = findViewById(R.id.descarga);

        try {
            // decodeFile returns null when the file is missing or cannot be decoded, and in that
            // case the write-back is skipped.
            Bitmap bitmap = getBitmapFromCache();
            if (bitmap != null) {
                saveBitmapToCache(bitmap);
            }
            Glide.with(this).load(bitmap).into(fullImage);
        } catch (IOException e) {
            e.printStackTrace();
        }

        originalUri = getIntent().getStringExtra("image");
        descarga.setOnClickListener(view -> downloadImage());
        // FLAG_SYSTEM targets the home screen, FLAG_LOCK the lock screen, and OR-ing them applies
        // the same bitmap to both.
        homeButton.setOnClickListener(view -> setWallpaper(WallpaperManager.FLAG_SYSTEM));
        lockButton.setOnClickListener(view -> setWallpaper(WallpaperManager.FLAG_LOCK));
        bothButton.setOnClickListener(view -> setWallpaper(WallpaperManager.FLAG_LOCK | WallpaperManager.FLAG_SYSTEM));
    }

    /**
     * Enqueues a DownloadManager request for originalUri into the public Pictures directory under
     * a fixed file name; the toast confirms only that the download was queued, not that it
     * finished.
     */
    private void downloadImage() {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(originalUri);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "AsianGirlsBikini");
        manager.enqueue(request);
        Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show();
    }

    private void setWallpaper(int which) {
        // A null drawable means no image has been loaded into the view yet, so nothing is applied.
        if (fullImage.getDrawable() == null) {
            Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast requires the view to hold a bitmap-backed drawable.
        Bitmap bitmap = ((BitmapDrawable) fullImage.getDrawable()).getBitmap();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // A null crop hint applies the whole bitmap, false disables backup, and which selects
            // the target screens.
            wallpaperManager.setBitmap(bitmap, null, false, which);
            Toast.makeText(this, "Wallpaper applied!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Uses the same cache file name as CropActivity, so this write replaces the crop with its
     * re-encoded copy.
     */
    public void saveBitmapToCache(Bitmap bitmap) throws IOException {
        File cacheDir = getApplicationContext().getCacheDir();
        File file = new File(cacheDir, "final_image.jpg");
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        }
    }

    public Bitmap getBitmapFromCache() {
        File cacheDir = getApplicationContext().getCacheDir();
        File file = new File(cacheDir, "final_image.jpg");
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
