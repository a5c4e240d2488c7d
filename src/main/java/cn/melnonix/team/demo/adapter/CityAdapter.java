package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.team.demo.model.Province;

import java.util.List;

/**
 * City column of the province/city/district picker; rows look and highlight (type 1) like the
 * province column of ScrollLeftAdapter.
 */
public class CityAdapter extends ScrollLeftAdapter {

    /**
     * Adds nothing to ScrollLeftAdapter; the layout is chosen by the caller.
     */
    public CityAdapter(int layoutResId, @Nullable List<Province> data) {
        super(layoutResId, data);
    }
}
