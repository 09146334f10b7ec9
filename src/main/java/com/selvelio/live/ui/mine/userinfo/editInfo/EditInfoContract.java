package com.selvelio.live.ui.mine.userinfo.editInfo;

import com.selvelio.live.mvp.IMvpView;

import java.util.List;

/**
 * Presenter and view sides of the profile editor: saving the profile and loading the label choices.
 */
public class EditInfoContract {

    public interface Presenter {
        void getLabel();

        void editInfo(String nickname, String sex, String birthday, String area, String labels,
                      String avatar, String signature, String work, String feeling, int sincerity, int wx_switch);
    }

    public interface View extends IMvpView {
        void editSuccess(String str);

        void getLabelSuccess(List<String> labels);

        void onError(String error);
    }
}
