/*
 * Feeds a ListView with rows of names and puts a letter heading above the first row of each
 * initial, so the list reads as sections. getLetterPosition lets a side index jump to a section.
 * The adapter does no sorting itself: headings come out right only when the list given to setData
 * is already in pinyin order, because each row compares its initial only with the row above it.
 */
package cn.melnonix.team.demo.CitySelect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melnonix.happyEscort.R;
import cn.melnonix.team.demo.CitySelect.bean.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists entries sorted by pinyin, each initial letter heading its first entry; a tap reports the
 * entry's name and id.
 */
public class CityListAdapter extends BaseAdapter {

    /**
     * Receives row taps; onCityClick gets the tapped entry's name and its boxed id, which may be
     * null.
     */
    public interface OnCityClickListener {
        void onCityClick(String name, Long cityId);

        void onLocateClick();
    }

    private final Context context;
    /**
     * Starts empty, so getCount is 0 until setData is called.
     */
    private List<City> cities = new ArrayList<>();
    private OnCityClickListener listener;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws; later changes to that list show
     * only after another notifyDataSetChanged.
     */
    public void setData(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    /** The position of the first entry under this letter, or -1 when none has it. */
    public int getLetterPosition(String letter) {
        // Scans from the top, so the first matching row wins: for rows B, B, C a lookup of "C"
        // returns 2. The letter must be upper case or "#" to match.
        for (int i = 0; i < cities.size(); i++) {
            if (letter(i).equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gives the section initial of a row: the first pinyin character upper-cased, or "#" when the
     * pinyin is empty, so "beijing" gives "B".
     */
    private String letter(int position) {
        String pinyin = cities.get(position).getPinyin();
        return pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with its entry only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row when the ListView passes one, so every view state below must be
        // set again on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_city_listview, parent, false);
        }
        City city = getItem(position);
        TextView letter = view.findViewById(R.id.tv_item_city_letter);
        letter.setText(letter(position));
        // Shows the heading only where a section starts: always at row 0, otherwise when the
        // previous row's initial differs. For B, B, C the headings appear at rows 0 and 2.
        letter.setVisibility(position == 0 || !letter(position - 1).equals(letter(position)) ? View.VISIBLE : View.GONE);
        TextView name = view.findViewById(R.id.tv_item_city_name);
        name.setText(city.getName());
        // Set again on each bind so the listener captures this row's entry rather than the one a
        // recycled row held before. With no listener the tap does nothing.
        name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCityClick(city.getName(), city.getId());
            }
        });
        return view;
    }
}
