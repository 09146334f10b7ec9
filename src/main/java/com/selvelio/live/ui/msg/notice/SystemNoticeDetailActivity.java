/*
 * Shows one system notice in full. It parses the JSON passed by the list screen back into a
 * SystemNotice, uses the title for both the title bar and the title view, and renders the content
 * as HTML.
 */
package com.selvelio.live.ui.msg.notice;

import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.bar.TitleBar;
import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;
import com.selvelio.live.http.response.msg.SystemNoticeData;

@Route(path = "/live/msg/system_detail")
public class SystemNoticeDetailActivity extends MyActivity {
    @BindView(R.id.title_tb)
    TitleBar titleTb;
    /**
     * Set from the system_info intent extra by the ARouter injector, and initView needs it
     * present. The list screen writes this JSON with FastJsonUtils and it is read here with Gson,
     * so both must map the same field names.
     */
    @Autowired(name = "system_info")
    String systemInfo;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.content)
    AppCompatTextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notice_detail;
    }

    @Override
    protected void initView() {
        SystemNoticeData.SystemNotice systemNotice = GsonUtils.fromJson(systemInfo, SystemNoticeData.SystemNotice.class);
        time.setText(systemNotice.getCreated_at());
        titleTb.setTitle(systemNotice.getTitle());
        title.setText(systemNotice.getTitle());
        // Html.fromHtml turns the markup into styled text, so tags in the notice body show as
        // formatting rather than as literal text.
        content.setText(Html.fromHtml(systemNotice.getContent()));
    }

    @Override
    protected void initData() {

    }
}
