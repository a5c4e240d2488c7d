/*
 * Lists Baidu map POI search results, one row per PoiInfo, binding only its public name and
 * address fields into adapter_search_map.
 */
package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;

import cn.melnonix.happyEscort.R;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchMapAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public SearchMapAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.adapter_search_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.name,item.name);
        helper.setText(R.id.address,item.address);

    }
}
