/*
 * Security settings menu that links to the login password, phone number and payment password
 * screens. `hasPassword` is derived from the stored user in initView and set to true by onEvent.
 * It decides the payment-password row's label and whether tapping the row opens the creation
 * screen or the change screen.
 */
package com.selvelio.live.ui.mine.setting;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.welvavex.xmagency.event.PayPwdEvent;
import com.welvavex.xmagency.ui.mine.password.CreatePayPwdActivity;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/user/safe_setting")
public class SafeSettingActivity extends MvpActivity {

    @BindView(R.id.tv_pay_password)
    TextView tvPayPassword;
    /**
     * Starts false, so the row opens the creation screen until initView or onEvent says otherwise.
     */
    private boolean hasPassword = false;

    @OnClick(R.id.change_password)
    public void changePassword() {
        ARouter.getInstance().build(ARouteConfig.getChangePassword()).navigation();
    }

    @OnClick(R.id.change_phone)
    public void changePhone() {
        ARouter.getInstance().build(ARouteConfig.getChangePhone()).navigation();
    }

    @Override
    public void initView() {
        UserData user = UserUtil.getUser();
        // A null user, an empty value and "0" are all treated as having no payment password.
        if (user==null || TextUtils.isEmpty(user.getPay_password()) || "0".equals(user.getPay_password())) {
            hasPassword = false;
            tvPayPassword.setText("设置支付密码");
        } else {
            hasPassword = true;
            tvPayPassword.setText("修改支付密码");
        }
    }

    /**
     * Delivered on the main thread, so the label can be updated directly. It also writes "1" into
     * the stored user, so a later initView reads it as set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayPwdEvent event) {
        hasPassword = true;
        UserUtil.getUser().setPay_password("1");
        tvPayPassword.setText("修改支付密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @OnClick(R.id.pay_password)
    public void payPassword() {
        // Chooses the screen from the cached flag rather than reading the user again.
        if (!hasPassword) {
            ActivityUtils.startActivity(CreatePayPwdActivity.class);
        } else {
            ARouter.getInstance().build(ARouteConfig.getChangePay()).navigation();
        }
    }
}
