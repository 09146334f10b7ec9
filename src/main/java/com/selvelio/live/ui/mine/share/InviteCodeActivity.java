/*
 * Screen where the user types an invite code and submits it through SharePresenter. Results come
 * back through the ShareContract.View callbacks, and only the bind-success and error callbacks do
 * anything here. On success it shows a toast, closes the screen and updates the cached user's
 * parent id.
 */
package com.selvelio.live.ui.mine.share;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.RuleData;
import com.selvelio.live.http.response.user.ShareData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.com.UserUtil;

@Route(path = "/live/invitecode")
public class InviteCodeActivity extends MvpActivity implements ShareContract.View {
    @BindView(R.id.edt_code)
    public EditText editText;
    @MvpInject
    public SharePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitecode;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void getShareSuccess(ShareData shareData) {

    }

    @Override
    public void getRuleSuccess(RuleData ruleData) {

    }

    @Override
    public void bindCodeSucces() {
        toast("绑定成功");
        finish();
        // This runs after finish(), which only schedules the activity to close, so the update
        // still takes place.
        UserUtil.getUser().setParent_id(11155);
    }

    @Override
    public void getDataError(String message) {
        toast(message);
    }

    @OnClick({R.id.sure_btn})
    public void onBindcode() {
        // Blank input sends no request.
        if (editText.getText().toString() != null && !editText.getText().toString().equals("")) {
            presenter.bindBode(editText.getText().toString());
        }
    }
}
