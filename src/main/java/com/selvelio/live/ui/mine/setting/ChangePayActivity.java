/*
 * Walks the user through changing the payment password in two steps on one screen. The first step
 * takes a verification code, sent to the stored phone number, and a new password. The second step
 * takes that password again. The `step` field decides which panel is visible and what the button
 * does. `password1`, `password2` and `codeStr` carry the input from the first step to the final
 * request. A failed change request sends the user back to the first panel.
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
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.widget.view.CountdownView;
import com.kenny.separatededittext.SeparatedEditText;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.GetCodeApi;
import com.selvelio.live.http.request.common.PayPwdApi;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.com.UserUtil;

@SuppressWarnings({"unchecked"})
@Route(path = "/live/user/change_pay")
public class ChangePayActivity extends MvpActivity {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.codeBtn)
    CountdownView codeBtn;
    @BindView(R.id.editText)
    SeparatedEditText editText;
    @BindView(R.id.editText2)
    SeparatedEditText editText2;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.view1)
    LinearLayout view1;
    @BindView(R.id.view2)
    LinearLayout view2;

    // 0: enter code and new password, 1: confirm the password
    private int step = 0;
    // Set only by the first input's textCompleted and reset to null as soon as the text differs
    // from it, so it is non-null only while that input holds a complete entry.
    private String password1;
    private String password2;
    // Captured when the first step passes, so the final request sends the code as it was entered
    // at that moment.
    private String codeStr;

    @Override
    public void initView() {
        // The prompt prefix is joined directly to the stored phone number, with no separator.
        phone.setText("请为当前账户" + UserUtil.getPhone());
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        // textChanged compares the current text with the saved value. For example, after
        // completing "123456" and then deleting one digit, "12345" differs, so password1 becomes
        // null and the button check fails until the input is complete again.
        editText.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            public void textChanged(CharSequence charSequence) {
                if (!TextUtils.equals(charSequence, password1)) {
                    password1 = null;
                }
            }

            // Fires when every cell is filled; only then is the value kept, and the keyboard is
            // hidden.
            public void textCompleted(CharSequence charSequence) {
                password1 = charSequence.toString();
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
        editText2.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            public void textChanged(CharSequence charSequence) {
                if (!TextUtils.equals(charSequence, password2)) {
                    password2 = null;
                }
            }

            public void textCompleted(CharSequence charSequence) {
                password2 = charSequence.toString();
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pay;
    }

    @OnClick({R.id.button, R.id.codeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Requests a code for the stored phone number, not a typed one; type "4" is passed as
            // it stands.
            case R.id.codeBtn:
                EasyHttp.post(getActivity())
                        .api(new GetCodeApi()
                                .setPhone(UserUtil.getPhone())
                                .setType("4"))
                        .request(new OnHttpListener<BaseResponse>() {
                            @Override
                            public void onSucceed(BaseResponse response) {
                                toast("发送验证码成功");
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Resetting the countdown on failure lets the user ask again at
                                // once instead of waiting for it to run out.
                                codeBtn.resetState();
                                toast(e.getMessage());
                            }
                        }, true);
                break;
            case R.id.button:
                // The first step only validates and switches panels; nothing is sent until the
                // second press.
                if (step == 0) {
                    codeStr = code.getText().toString();
                    if (TextUtils.isEmpty(codeStr)) {
                        toast("请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(password1)) {
                        toast("请输入支付密码");
                        return;
                    }
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    step = 1;
                } else {
                    if (TextUtils.isEmpty(password2)) {
                        toast("请再次输入支付密码");
                        return;
                    }
                    // Exact string comparison; a mismatch keeps the user on the second panel with
                    // both values intact.
                    if (!password1.equals(password2)) {
                        toast("两次密码不一致");
                        return;
                    }
                    // Phone, new password and code go out together in one request; the screen
                    // closes only on success.
                    EasyHttp.post(getActivity())
                            .api(new PayPwdApi()
                                    .setPhone(UserUtil.getPhone())
                                    .setNewPwd(password1)
                                    .setCode(codeStr))
                            .request(new OnHttpListener<BaseResponse>() {
                                @Override
                                public void onSucceed(BaseResponse response) {
                                    toast("修改成功");
                                    finish();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    toast(e.getMessage());
                                    // Failure returns to the first panel. The previous entries
                                    // stay set, so pressing the button again re-runs the
                                    // first-step checks on them.
                                    step = 0;
                                    view1.setVisibility(View.VISIBLE);
                                    view2.setVisibility(View.GONE);
                                }
                            }, true);
                }
                break;
        }
    }
}
