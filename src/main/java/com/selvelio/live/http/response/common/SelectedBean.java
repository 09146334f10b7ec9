/*
 * Tracks whether an item is selected and at which position; a new instance starts unselected at
 * position 0.
 */
package com.selvelio.live.http.response.common;

public class SelectedBean {

    /**
     * The field and the isSelected() getter share one name, which Java allows.
     */
    public boolean isSelected = false;

    public int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
