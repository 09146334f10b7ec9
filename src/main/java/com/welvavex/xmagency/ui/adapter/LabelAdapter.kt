package com.welvavex.xmagency.ui.adapter

/**
 * A member's labels, shown with the live part's label chips.
 */
class LabelAdapter(data: List<String>) : com.selvelio.live.ui.mine.userinfo.editInfo.LabelAdapter() {
    init {
        setNewInstance(data.toMutableList())
    }
}
