// Working replacement for CityPickerView, written from this app's callers: province and city lists from the app's asset city.json; a tap on a city picks.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private int province;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final JSONArray regions = regions();
        final List<String> provinces = names(regions);
        province = Math.max(0, indexOf(provinces, config.defaultProvince));
        final List<String> cities = names(regions.optJSONObject(province).optJSONArray("citylist"));

        // A dialog of two lists stands in for the library's wheels, so visibleItemsCount only sets
        // the list height, at 48 dp a row and never under 3 rows.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * d), 0, (int) (12 * d));
        root.addView(title);
        LinearLayout lists = new LinearLayout(context);
        root.addView(lists, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Math.max(config.visibleItemsCount, 3) * 48 * d)));
        final ListView provinceList = list(lists, provinces);
        final ListView cityList = list(lists, cities);
        provinceList.setItemChecked(province, true);
        provinceList.setSelection(province);
        int city = indexOf(cities, config.defaultCity);
        if (city >= 0) {
            cityList.setItemChecked(city, true);
            cityList.setSelection(city);
        }
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = position;
                cities.clear();
                cities.addAll(names(regions.optJSONObject(position).optJSONArray("citylist")));
                cityList.clearChoices();
                ((ArrayAdapter<?>) cityList.getAdapter()).notifyDataSetChanged();
                cityList.setSelection(0);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ids here are list positions counted from 1, so the second city of the third
                // province gets province id 3 and city id 3-2; the library's beans carry the ids
                // of its own region data instead.
                String pid = String.valueOf(province + 1);
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(pid, provinces.get(province)),
                            new CityBean(pid + "-" + (position + 1), cities.get(position)), null);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /** The app's own list of provinces and their cities, its asset city.json. */
    private JSONArray regions() {
        try (InputStream in = context.getAssets().open("city.json")) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> names(JSONArray items) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(items.optJSONObject(i).optString("name"));
        }
        return names;
    }

    /** The first entry that starts with the given name, or -1. */
    private static int indexOf(List<String> names, String name) {
        for (int i = 0; name != null && !name.isEmpty() && i < names.size(); i++) {
            if (names.get(i).startsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    private ListView list(LinearLayout parent, List<String> items) {
        ListView lv = new ListView(context);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, items));
        parent.addView(lv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return lv;
    }
}
