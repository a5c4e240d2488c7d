/* Stand-in for XDroidMvp's ILFactory (the library is not served): hands out the shared image loader. */
package cn.droidlover.xdroidmvp.imageloader;

public final class ILFactory {
    private static ILoader loader;

    private ILFactory() {
    }

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
