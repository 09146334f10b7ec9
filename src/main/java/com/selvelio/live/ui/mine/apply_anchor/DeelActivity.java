/*
 * Screen at route /live/user/deel that shows an HTML string passed in the intent's "content"
 * extra, under a title from the deel string resource. initView reads that extra and renders it
 * into the content text view, passing a MyImageGetter built from that view so embedded images have
 * a loader.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;
import com.selvelio.live.view.widget.MyImageGetter;

@Route(path = "/live/user/deel")
public class DeelActivity extends MyActivity {

    @BindView(R.id.title_tb)
    public TitleBar titleTb;

    @Autowired
    public String htmlContent;

    @BindView(R.id.content)
    public AppCompatTextView content_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deel;
    }

    @Override
    public void initView() {
        // Reads the extra straight from the intent, under the same "content" key that fills the
        // injected htmlContent field.
        String content = getIntent().getStringExtra("content");
        titleTb.setTitle(StringUtils.getString(R.string.deel));
        content_tv.setText(Html.fromHtml(content, new MyImageGetter(content_tv, this), null));
    }

    @Override
    public void initData() {

    }
}
