// Working replacement for CityPickerView, written from this app's callers: the picker's result.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** district is null: only province and city are picked. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
