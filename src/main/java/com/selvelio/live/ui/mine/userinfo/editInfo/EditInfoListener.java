/*
 * Callbacks for edit success, label list arrival and request errors.
 */
package com.selvelio.live.ui.mine.userinfo.editInfo;

import java.util.List;

public interface EditInfoListener {
    void onError(String error);
    void editSuccess(String str);
    void getLabelSuccess(List<String> labels);
}
