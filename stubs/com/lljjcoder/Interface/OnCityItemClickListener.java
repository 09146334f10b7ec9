/**
 * Stand-in for the crazyandcoder CityPicker library (com.lljjcoder, not served on Maven Central): the
 * callback of {@link com.lljjcoder.style.citypickerview.CityPickerView}. Written from its callers.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** The user confirmed a choice. A level the picker does not show comes as a bean with an empty name. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /** The user closed the picker without a choice. */
    public void onCancel() {
    }
}
