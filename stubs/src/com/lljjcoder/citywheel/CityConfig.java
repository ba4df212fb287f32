// Working replacement for CityPickerView, written from this app's callers: the picker's options.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType {
        PRO_CITY
    }

    public final String title;
    public final int visibleItemsCount;
    public final String defaultProvince;
    public final String defaultCity;

    CityConfig(Builder b) {
        title = b.title;
        visibleItemsCount = b.visibleItemsCount;
        defaultProvince = b.province;
        defaultCity = b.city;
    }

    /** Cyclic wheels, the district, the confirm colour and Hong Kong, Macau and Taiwan (the picker lists the app's city.json) do not apply to the list picker. */
    public static class Builder {
        private String title = "";
        private int visibleItemsCount = 5;
        private String province = "";
        private String city = "";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
