// Stand-in for an API 36 framework class that Robolectric's WallpaperManager shadow names and the
// API 35 framework of the tests lacks. The app never uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
