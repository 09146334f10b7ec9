/*
 * Adapts a title and two icon ints to the FlycoTabLayout CustomTabEntity interface, with each
 * getter returning its matching field unchanged.
 */
package com.welvavex.xmagency.bean

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * Omitted arguments default to an empty title and zero icon values.
 */
data class MainTabEntity(
    val title: String = "",
    val selectedIcon: Int = 0,
    val unSelectedIcon: Int = 0
) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
