/* Stand-in for XDroidMvp's GlideLoader (the library is not served): ILoader on top of Glide 3. */
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        withOptions(Glide.with(appContext(target)).load(url), options).into(target);
    }

    @Override
    public void loadCircle(String url, ImageView target, Options options) {
        Context context = appContext(target);
        withOptions(Glide.with(context).load(url), options)
                .transform(new CircleTransformation(context))
                .into(target);
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        // A pending load for this view would otherwise overwrite the resource when it finishes.
        Glide.clear(target);
        if (resId != 0) {
            target.setImageResource(resId);
        } else if (options != null && options.loadErrorResId != 0) {
            target.setImageResource(options.loadErrorResId);
        } else {
            target.setImageDrawable(null);
        }
    }

    // The application context keeps Glide off the activity's fragment manager and lifecycle.
    private static Context appContext(ImageView target) {
        return target.getContext().getApplicationContext();
    }

    private static <T> DrawableRequestBuilder<T> withOptions(DrawableRequestBuilder<T> request, Options options) {
        if (options != null) {
            if (options.loadingResId != 0) {
                request = request.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId != 0) {
                request = request.error(options.loadErrorResId);
            }
        }
        return request;
    }

    /** Crops the centre square of the image and masks it to a circle. */
    private static final class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "cn.droidlover.xdroidmvp.imageloader.CircleTransformation";
        }
    }
}
