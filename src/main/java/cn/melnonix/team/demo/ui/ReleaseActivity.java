/*
 * Fetches one post by the id in the releaseId extra and fills the text views and photo grid when
 * resultData() receives it. initView() only sets the title bar, so a subclass can change that text
 * and keep the rest.
 */
package cn.melnonix.team.demo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.model.Release;
import cn.melnonix.team.demo.present.PBase;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Details of the recruitment post given by the "releaseId" extra: contact, city, licence, welfare
 * tags, text, photos and phone.
 */
public class ReleaseActivity extends BaseActivity<PBase> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public PBase newP() {
        return new PBase();
    }

    @Override
    public void initView() {
        setTitlebarText("招聘详情");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getRelease(getIntent().getStringExtra("releaseId"));
    }

    @Override
    public void resultData(int code, int arg, Object data) {
        hideLoading();
        Release release = (Release) data;
        ((TextView) findViewById(R.id.title)).setText(release.getTitle());
        ((TextView) findViewById(R.id.tv_city)).setText(release.getCitys());
        ((TextView) findViewById(R.id.driving)).setText(release.getDriving());
        TextView tag = findViewById(R.id.tv_tag);
        // Commas become spaces and the ends are trimmed, so "a,b," becomes "a b"; a null tag gives
        // empty text.
        tag.setText(release.getTag() == null ? "" : release.getTag().replace(",", " ").trim());
        // Hidden when nothing is left after trimming, so an empty tag takes no room.
        tag.setVisibility(tag.length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_mark)).setText(release.getMark());
        ((TextView) findViewById(R.id.tv_tel)).setText(release.getTel());
        ArrayList<String> photos = new ArrayList<>();
        // Skipped when null or empty, so the grid is cleared rather than handed one blank entry.
        // Otherwise split keeps the comma order, and "x,y" gives two photos.
        if (!TextUtils.isEmpty(release.getPic())) {
            photos.addAll(Arrays.asList(release.getPic().split(",")));
        }
        ((BGANinePhotoLayout) findViewById(R.id.npl_item_moment_photos)).setData(photos);
    }
}
