/* Stand-in for XDroidMvp's ILoader (the library is not served): the image loading calls the app makes. */
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

public interface ILoader {

    /** Loads a URL or local path into the view; options may be null. */
    void loadNet(ImageView target, String url, Options options);

    /** Loads a URL or local path into the view, cropped to a circle; options may be null. */
    void loadCircle(String url, ImageView target, Options options);

    void loadResource(ImageView target, int resId, Options options);

    class Options {
        public final int loadingResId;
        public final int loadErrorResId;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }
}
