package cn.melnonix.team.demo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.melnonix.happyEscort.R;

/**
 * The choice behind the forum's send button: a video post (fabu) or a photo and text post
 * (huishou).
 */
public class PublishDialog extends Dialog {

    public PublishDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_publish);
    }

    /**
     * Both setters return the dialog so they can be chained with show(). A listener does not
     * dismiss the dialog unless it does so itself.
     */
    public PublishDialog setFabuClickListener(View.OnClickListener listener) {
        findViewById(R.id.fabu).setOnClickListener(listener);
        return this;
    }

    public PublishDialog setHuishouClickListener(View.OnClickListener listener) {
        findViewById(R.id.huishou).setOnClickListener(listener);
        return this;
    }
}
