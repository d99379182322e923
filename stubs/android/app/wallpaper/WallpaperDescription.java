// Stand-in for an Android 16 (API 36) framework class, absent from the API 35 framework that the
// tests run on. Robolectric's WallpaperManager shadow names it in its method signatures and cannot
// load without it; a device's own framework class always takes its place. The app never uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
