// Stand-in for the lljjcoder citypicker's CityConfig, which no registry serves: the texts, colours
// and first choices of the picker. The wheel drawing options (cyclic, shadows, lines, visible
// items, background, Hong Kong/Macau/Taiwan) have no effect, as this picker shows three plain
// lists: province, city and district, the one wheel type.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    String title = "";
    int titleTextSize = 18;
    String titleTextColor = "#000000";
    String titleBackgroundColor = "#FFFFFF";
    String confirmText = "OK";
    String confirmTextColor = "#000000";
    int confirmTextSize = 16;
    String cancelText = "Cancel";
    String cancelTextColor = "#000000";
    int cancelTextSize = 16;
    String province;
    String city;

    public String getTitle() { return title; }
    public int getTitleTextSize() { return titleTextSize; }
    public String getTitleTextColor() { return titleTextColor; }
    public String getTitleBackgroundColor() { return titleBackgroundColor; }
    public String getConfirmText() { return confirmText; }
    public String getConfirmTextColor() { return confirmTextColor; }
    public int getConfirmTextSize() { return confirmTextSize; }
    public String getCancelText() { return cancelText; }
    public String getCancelTextColor() { return cancelTextColor; }
    public int getCancelTextSize() { return cancelTextSize; }
    public String getDefaultProvinceName() { return province; }
    public String getDefaultCityName() { return city; }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String v) { config.title = v; return this; }
        public Builder titleTextSize(int v) { config.titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { config.titleTextColor = v; return this; }
        public Builder titleBackgroundColor(String v) { config.titleBackgroundColor = v; return this; }
        public Builder confirTextColor(String v) { config.confirmTextColor = v; return this; }
        public Builder confirmText(String v) { config.confirmText = v; return this; }
        public Builder confirmTextSize(int v) { config.confirmTextSize = v; return this; }
        public Builder cancelTextColor(String v) { config.cancelTextColor = v; return this; }
        public Builder cancelText(String v) { config.cancelText = v; return this; }
        public Builder cancelTextSize(int v) { config.cancelTextSize = v; return this; }
        public Builder setCityWheelType(WheelType v) { return this; }
        public Builder province(String v) { config.province = v; return this; }
        public Builder city(String v) { config.city = v; return this; }
        public Builder showBackground(boolean v) { return this; }
        public Builder visibleItemsCount(int v) { return this; }
        public Builder provinceCyclic(boolean v) { return this; }
        public Builder cityCyclic(boolean v) { return this; }
        public Builder districtCyclic(boolean v) { return this; }
        public Builder drawShadows(boolean v) { return this; }
        public Builder setLineColor(String v) { return this; }
        public Builder setLineHeigh(int v) { return this; }
        public Builder setShowGAT(boolean v) { return this; }

        /**
         * Returns the builder's single config object itself, so a setter called after build still
         * changes it, whereas the library's build makes a new CityConfig on each call.
         */
        public CityConfig build() {
            return config;
        }
    }
}
