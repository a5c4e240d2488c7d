/* Stand-in for the BGAPhotoPicker library (not served): read-only grid of photos. */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** Shows photos (URLs or local paths) in a grid and reports taps to its delegate. */
public class BGANinePhotoLayout extends PhotoGridLayout {
    private final ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position,
                String model, List<String> models);
    }

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            int position = i;
            // Every photo, even a lone one, gets an equal grid cell; the library can show a single
            // photo larger.
            ImageView photoView = newPhotoView(data.get(i));
            photoView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(this, v, position, data.get(position), data);
                }
            });
            addView(photoView);
        }
    }
}
