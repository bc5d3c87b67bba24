// The phone's part: a stand-in for a class of the next SDK (36), not of the app.
package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures;
 * SDK 35's android-all lacks it, so without it WallpaperManager cannot be set up on this phone at
 * all. Nothing calls it: it only has to exist.
 */
public final class WallpaperDescription {
}
