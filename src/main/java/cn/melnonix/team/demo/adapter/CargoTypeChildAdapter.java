package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.team.demo.model.CargoType;

import java.util.List;

/**
 * Sub-category column of the cargo picker (the children of the chosen category); rows look like
 * the category column.
 */
public class CargoTypeChildAdapter extends CarTypeAdapter {

    /**
     * Adds nothing to CarTypeAdapter; the layout must contain R.id.left_text.
     */
    public CargoTypeChildAdapter(int layoutResId, @Nullable List<CargoType> data) {
        super(layoutResId, data);
    }
}
