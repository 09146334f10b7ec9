/**
 * Stand-in for the crazyandcoder CityPicker library (com.lljjcoder, not served on Maven Central): an area
 * picker over a small built-in list of provinces, cities and districts. Written from its callers.
 *
 * Stand-in API: {@code init(context)}, {@code setConfig(config)}, {@code setOnCityItemClickListener(l)},
 * {@code showCityPicker()}. showCityPicker opens a Dialog with one NumberPicker per level the config's
 * WheelType shows (starting at the config's defaults), a cancel text (tag "cityPickerCancel") and a confirm
 * text (tag "cityPickerConfirm"). Confirm calls onSelected with the chosen beans (a level not shown comes as
 * a bean with an empty name); cancel, back or a tap outside calls onCancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    /** Province, then its cities, each city as {name, district, district, ...}. */
    private static final Object[][] AREAS = {
            {"北京市", new String[][]{{"北京市", "东城区", "西城区", "朝阳区", "海淀区"}}},
            {"上海市", new String[][]{{"上海市", "黄浦区", "徐汇区", "浦东新区"}}},
            {"福建省", new String[][]{
                    {"福州市", "鼓楼区", "台江区", "仓山区"},
                    {"厦门市", "思明区", "湖里区", "集美区"},
                    {"泉州市", "鲤城区", "丰泽区", "洛江区", "晋江市"}}},
            {"广东省", new String[][]{
                    {"广州市", "越秀区", "天河区", "海珠区"},
                    {"深圳市", "福田区", "罗湖区", "南山区"}}},
            {"浙江省", new String[][]{
                    {"杭州市", "上城区", "西湖区", "滨江区"},
                    {"宁波市", "海曙区", "江北区", "鄞州区"}}},
    };
    /** Hong Kong, Macao and Taiwan, offered when the config asks for them. */
    private static final Object[][] GAT = {
            {"香港特别行政区", new String[][]{{"香港岛", "中西区", "湾仔区", "东区"}}},
            {"澳门特别行政区", new String[][]{{"澳门半岛", "花地玛堂区", "大堂区"}}},
            {"台湾省", new String[][]{{"台北市", "中正区", "大安区", "信义区"}}},
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private Dialog dialog;

    /**
     * In the library, init loads the library's full province, city and district data from its
     * assets. Here init only stores the context, and the picker draws on the small built-in list.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private List<Object[]> areas() {
        List<Object[]> list = new ArrayList<>();
        for (Object[] a : AREAS) {
            list.add(a);
        }
        if (config.isShowGAT()) {
            for (Object[] a : GAT) {
                list.add(a);
            }
        }
        return list;
    }

    private static int indexOf(String[] names, String wanted) {
        if (wanted != null && !wanted.isEmpty()) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].startsWith(wanted) || wanted.startsWith(names[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static String[] provinceNames(List<Object[]> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) areas.get(i)[0];
        }
        return names;
    }

    private static String[] cityNames(Object[] province) {
        String[][] cities = (String[][]) province[1];
        String[] names = new String[cities.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities[i][0];
        }
        return names;
    }

    private static String[] districtNames(Object[] province, int city) {
        String[] row = ((String[][]) province[1])[city];
        String[] names = new String[row.length - 1];
        System.arraycopy(row, 1, names, 0, names.length);
        return names;
    }

    private static void fill(NumberPicker picker, String[] values, int index, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(index);
        picker.setWrapSelectorWheel(cyclic);
    }

    /**
     * The library shows its wheels in a PopupWindow at the bottom of the screen. This stub builds
     * a Dialog of NumberPickers instead, so the look and the view types differ from the real
     * picker.
     */
    public void showCityPicker() {
        if (context == null) {
            throw new IllegalStateException("CityPickerView.init(context) was not called");
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final List<Object[]> areas = areas();
        final CityConfig.WheelType type = config.getWheelType();
        final boolean showCity = type != CityConfig.WheelType.PRO;
        final boolean showDistrict = type == CityConfig.WheelType.PRO_CITY_DIS;

        final NumberPicker province = new NumberPicker(context);
        final NumberPicker city = new NumberPicker(context);
        final NumberPicker district = new NumberPicker(context);
        String[] provinces = provinceNames(areas);
        int p = indexOf(provinces, config.getDefaultProvinceName());
        fill(province, provinces, p, config.isProvinceCyclic());
        String[] cities = cityNames(areas.get(p));
        int c = indexOf(cities, config.getDefaultCityName());
        fill(city, cities, c, config.isCityCyclic());
        String[] districts = districtNames(areas.get(p), c);
        fill(district, districts, indexOf(districts, config.getDefaultDistrict()), config.isDistrictCyclic());
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(city, cityNames(areas.get(newVal)), 0, config.isCityCyclic());
            fill(district, districtNames(areas.get(newVal), 0), 0, config.isDistrictCyclic());
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(district, districtNames(areas.get(province.getValue()), newVal), 0, config.isDistrictCyclic()));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTag("cityPickerCancel");
        cancel.setPadding(pad, pad, pad, pad);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTag("cityPickerConfirm");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setGravity(Gravity.END);
        try {
            confirm.setTextColor(Color.parseColor(config.getConfirmTextColorStr()));
        } catch (RuntimeException ignored) {
            // an unreadable colour keeps the default text colour
        }
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.addView(province, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (showCity) {
            wheels.addView(city, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (showDistrict) {
            wheels.addView(district, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final boolean[] chosen = {false};
        cancel.setOnClickListener(v -> d.dismiss());
        confirm.setOnClickListener(v -> {
            chosen[0] = true;
            d.dismiss();
            if (listener != null) {
                Object[] area = areas.get(province.getValue());
                ProvinceBean provinceBean = new ProvinceBean((String) area[0]);
                CityBean cityBean = new CityBean(showCity ? cityNames(area)[city.getValue()] : "");
                DistrictBean districtBean = new DistrictBean(
                        showDistrict ? districtNames(area, city.getValue())[district.getValue()] : "");
                listener.onSelected(provinceBean, cityBean, districtBean);
            }
        });
        d.setOnDismissListener(di -> {
            if (!chosen[0] && listener != null) {
                listener.onCancel();
            }
        });
        dialog = d;
        d.show();
    }
}
