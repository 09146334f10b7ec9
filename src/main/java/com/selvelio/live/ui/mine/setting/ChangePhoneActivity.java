/*
 * Changes the account's phone number. The current number is displayed. The first press of the
 * button switches from the first panel to the second, and a later press sends the new number with
 * its verification code. The code button requests a code for whatever number is typed in the phone
 * field. On success the new number is also saved through UserUtil before the screen closes.
 */
package com.selvelio.live.ui.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.widget.view.CountdownView;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.GetCodeApi;
import com.selvelio.live.http.request.common.PhoneApi;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.com.UserUtil;

@SuppressWarnings({"unchecked"})
@Route(path = "/live/user/change_phone")
public class ChangePhoneActivity extends MvpActivity {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.codeBtn)
    CountdownView codeBtn;
    @BindView(R.id.view2)
    LinearLayout view2;
    @BindView(R.id.button)
    Button button;

    // 0 while the first panel shows and 1 after the first button press. Only initView sets it back
    // to 0; a failed request leaves it at 1.
    private int step = 0;

    @Override
    public void initView() {
        tvPhone.setText(UserUtil.getPhone());
        // Resets the step together with the panel visibility, so they start in agreement.
        step = 0;
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @OnClick({R.id.button, R.id.codeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeBtn:
                // The code goes to the number being entered, not to the stored one shown in
                // tvPhone.
                String tel = phone.getText().toString();
                // An empty number stops here before any request is made.
                if (TextUtils.isEmpty(tel)) {
                    toast("请输入手机号码");
                    return;
                }
                // Type "5" is passed as it stands.
                EasyHttp.post(getActivity())
                        .api(new GetCodeApi()
                                .setPhone(tel)
                                .setType("5"))
                        .request(new OnHttpListener<BaseResponse>() {
                            @Override
                            public void onSucceed(BaseResponse response) {
                                toast("发送验证码成功");
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Resetting the countdown on failure lets the user retry without
                                // waiting.
                                codeBtn.resetState();
                                toast(e.getMessage());
                            }
                        }, true);
                break;
            case R.id.button:
                // The first press validates nothing; it only swaps panels.
                if (step == 0) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    step = 1;
                } else {
                    String codeStr = code.getText().toString();
                    // The number is read again at submission, so any edit made after requesting
                    // the code is what gets sent.
                    String tel2 = phone.getText().toString();
                    if (TextUtils.isEmpty(tel2)) {
                        toast("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(codeStr)) {
                        toast("请输入验证码");
                        return;
                    }
                    EasyHttp.post(getActivity())
                            .api(new PhoneApi()
                                    .setPhone(tel2)
                                    .setCode(codeStr))
                            .request(new OnHttpListener<BaseResponse>() {
                                @Override
                                public void onSucceed(BaseResponse response) {
                                    toast("修改成功");
                                    // The local copy changes only after the server accepts the
                                    // request, so a failure leaves the stored number untouched.
                                    UserUtil.setPhone(tel2);
                                    finish();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // Failure keeps the second panel and the step, so the user can
                                    // correct the input and press again.
                                    toast(e.getMessage());
                                }
                            }, true);
                }
                break;
        }
    }
}
