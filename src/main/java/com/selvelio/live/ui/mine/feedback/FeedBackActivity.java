/*
 * Lets the user type feedback and submit it. The click handler trims the text and passes it to the
 * presenter, which reports back through feedBcakSuccess or feedBcakError.
 */
package com.selvelio.live.ui.mine.feedback;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;

/**
 * @desciption : 意见反馈
 */
@Route(path = "/live/user/feedback")
public class FeedBackActivity extends MvpActivity implements FeedBcakContract.view {

    @MvpInject
    public FeedBcakPresenter presenter;

    @BindView(R.id.title_tb)
    TitleBar titleTb;
    @BindView(R.id.feedback_content)
    ClearEditText feedbackContent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        titleTb.setTitle(StringUtils.getString(R.string.feedback));
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.commit)
    public void onCommitClicked() {
        // Input made only of whitespace trims to empty, so it gets a toast and no request is sent.
        String content = feedbackContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            toast(StringUtils.getString(R.string.feedback_null));
            return;
        }
        presenter.feedBcak(content);
    }

    @Override
    public void feedBcakSuccess(String str) {
        toast(str);
        // Closing only on success keeps the text on screen after an error, so the user can submit
        // again.
        finish();
    }

    @Override
    public void feedBcakError(String str) {
        toast(str);
    }
}
