package cn.melnonix.team.demo.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Places around the map centre for the address picker: the user's position, once set, stays the
 * first row, and the row at the index tag is marked as the chosen one.
 */
public class MapAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first row, which is the user's position once set, is marked at first.
     */
    private int mIndexTag;
    private PoiInfo mUserPoiInfo;

    public MapAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.item_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.address, item.address);
        // The position is looked up on each bind. With duplicate entries, indexOf finds the first
        // one, so only that copy can be marked.
        boolean chosen = getData().indexOf(item) == mIndexTag;
        TextView name = helper.getView(R.id.name);
        name.setTextColor(ContextCompat.getColor(mContext, chosen ? R.color.colorPrimary : R.color.text));
        helper.setVisible(R.id.check, chosen);
    }

    /** Keeps the user's position in front of the new rows. */
    @Override
    public void setNewData(@Nullable List<PoiInfo> data) {
        // A new list is built, so the caller's list is never changed.
        List<PoiInfo> list = new ArrayList<>();
        if (mUserPoiInfo != null) {
            list.add(mUserPoiInfo);
        }
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    public void setmIndexTag(int indexTag) {
        mIndexTag = indexTag;
        notifyDataSetChanged();
    }

    public int getmIndexTag() {
        return mIndexTag;
    }

    /** Replaces the user's position row (the first row) with this one. */
    public void setmUserPoiInfo(PoiInfo userPoiInfo) {
        // The adapter's own list is edited in place.
        List<PoiInfo> data = getData();
        // Removed only when row 0 is the same object as the stored position, so a different place
        // at row 0 stays.
        if (mUserPoiInfo != null && !data.isEmpty() && data.get(0) == mUserPoiInfo) {
            data.remove(0);
        }
        mUserPoiInfo = userPoiInfo;
        // Null only clears the row. The index tag is left unchanged either way.
        if (userPoiInfo != null) {
            data.add(0, userPoiInfo);
        }
        notifyDataSetChanged();
    }
}
