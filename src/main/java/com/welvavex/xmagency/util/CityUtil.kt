/*
 * Builds a CityPickerView initialised with the given context and returns it configured. The preset
 * selection is Fujian, Quanzhou, Fengze district, the wheels do not cycle, the confirm text is
 * #522680, and the wheel type is province-city.
 */
package com.welvavex.xmagency.util

import android.content.Context

import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView

class CityUtil {
    companion object{
        fun initCityPicker(context: Context) : CityPickerView{
            val pick = CityPickerView()
            pick.init(context)

            val cityConfig = CityConfig.Builder()
                .province("福建")
                .city("泉州")
                .district("丰泽区")
                .confirTextColor("#522680")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .setShowGAT(true)
                .build()
            pick.setConfig(cityConfig)
            return pick

        }
    }
}
