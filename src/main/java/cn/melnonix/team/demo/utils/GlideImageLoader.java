package cn.melnonix.team.demo.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.melnonix.happyEscort.R;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's picture from its URL with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load((String) path)
                .placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(imageView);
    }
}
