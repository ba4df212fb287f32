// Working replacement for CityPickerView, written from this app's callers: the district type; the picker picks province and city only, so none is ever made.
package com.lljjcoder.bean;

public class DistrictBean {
    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }
}
