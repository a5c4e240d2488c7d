package cn.melnonix.team.demo.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.melnonix.happyEscort.R;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's picture from its URL with the app's image loader (Glide).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String URL, or the cast throws. The default image shows while loading and
        // if loading fails.
        ILFactory.getLoader().loadNet(imageView, (String) path, new ILoader.Options(R.mipmap.default_image, R.mipmap.default_image));
    }
}
