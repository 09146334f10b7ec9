/*
 * Shows one withdrawal's details. initData posts DrawDetailApi with the detailId taken from the
 * Intent extra. The success callback fills the bank, amount, fee, memo and time labels, then draws
 * a three-step progress track. It first resets steps two and three, the result panel and the memo
 * to a common baseline, and then applies the branch for status 0, 1 or 2. This way every response
 * paints from the same starting state.
 */
package com.selvelio.live.ui.mine.revenue.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.R;
import com.selvelio.live.http.request.user.DrawDetailApi;
import com.selvelio.live.http.response.user.DrawData;
import com.selvelio.live.mvp.MvpActivity;

@Route(path = "/live/user/draw/detail")
public class DrawDetailActivity extends MvpActivity {

    @BindView(R.id.bankName)
    public TextView bankName;
    @BindView(R.id.money)
    public TextView money;
    @BindView(R.id.info)
    public TextView info;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.resultView)
    public LinearLayout resultView;
    @BindView(R.id.charge)
    public TextView charge;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.stepCheck1)
    public ImageView stepCheck1;
    @BindView(R.id.stepCheck2)
    public ImageView stepCheck2;
    @BindView(R.id.stepCheck3)
    public ImageView stepCheck3;
    @BindView(R.id.stepText1)
    public TextView stepText1;
    @BindView(R.id.stepText2)
    public TextView stepText2;
    @BindView(R.id.stepText3)
    public TextView stepText3;
    @BindView(R.id.stepTime1)
    public TextView stepTime1;
    @BindView(R.id.stepTime2)
    public TextView stepTime2;
    @BindView(R.id.stepTime3)
    public TextView stepTime3;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.time)
    public TextView time;

    /**
     * ARouter injection fills this from the "detailId" Intent extra; it is null when that extra is
     * absent.
     */
    @Autowired
    public String detailId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_detail;
    }

    /**
     * Nothing is prepared here, because all view state is written in the request callback.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        EasyHttp.post(getActivity())
                .api(new DrawDetailApi().setId(detailId))
                .request(new OnHttpListener<DrawData>() {

                    @Override
                    public void onFail(Exception e) {
                        // A failure only shows a toast, so the views keep their layout defaults.
                        toast(e.getMessage());
                    }

                    @Override
                    public void onSucceed(DrawData result) {
                        // A null body leaves every label as laid out.
                        if (result == null) return;
                        // For example, bank name A with number 1234 renders as A(1234). Java
                        // string concatenation prints any null part as the text null.
                        bankName.setText(result.getBankName() + "(" + result.getBankNumber() + ")");
                        money.setText(result.getMoney());
                        info.setText(result.getMemo());
                        charge.setText(result.getFee());
                        name.setText(result.getBankName() + "   " + result.getName());
                        time.setText(result.getTime());
                        stepTime1.setText(result.getStartTime());
                        stepTime2.setText(result.getProcessTime());
                        stepTime3.setText(result.getEndTime());
                        // This is the baseline for every status: steps two and three unchecked and
                        // in C868686, their times hidden, the second connector in C868686, the
                        // result panel and memo hidden, the amount shown and the status text in
                        // C151515. line1 and step one are not reset here. The branches below then
                        // only switch on what their stage reached.
                        stepCheck2.setImageResource(R.drawable.uncheck);
                        stepCheck3.setImageResource(R.drawable.uncheck);
                        stepTime2.setVisibility(View.GONE);
                        stepTime3.setVisibility(View.GONE);
                        stepText2.setTextColor(getResources().getColor(R.color.C868686));
                        stepText3.setTextColor(getResources().getColor(R.color.C868686));
                        line2.setBackgroundColor(getResources().getColor(R.color.C868686));
                        resultView.setVisibility(View.GONE);
                        info.setVisibility(View.GONE);
                        money.setVisibility(View.VISIBLE);
                        status.setTextColor(getResources().getColor(R.color.C151515));
                        // Status 0 marks step two as reached: the first connector and step two
                        // turn C7D75F1, step two's time shows, and the status reads 人工处理中. Any
                        // status other than 0, 1 or 2 keeps the baseline and leaves the status
                        // text as laid out.
                        if (result.getStatus() == 0) {
                            resultView.setVisibility(View.VISIBLE);
                            stepCheck2.setImageResource(R.drawable.checked);
                            stepText2.setTextColor(getResources().getColor(R.color.C7D75F1));
                            stepTime2.setVisibility(View.VISIBLE);
                            line1.setBackgroundColor(getResources().getColor(R.color.C7D75F1));
                            status.setText("人工处理中");
                        } else if (result.getStatus() == 1) {
                            resultView.setVisibility(View.VISIBLE);
                            stepCheck2.setImageResource(R.drawable.checked);
                            stepText2.setTextColor(getResources().getColor(R.color.C7D75F1));
                            stepTime2.setVisibility(View.VISIBLE);
                            line1.setBackgroundColor(getResources().getColor(R.color.C7D75F1));
                            stepCheck3.setImageResource(R.drawable.checked);
                            stepText3.setTextColor(getResources().getColor(R.color.C7D75F1));
                            stepTime3.setVisibility(View.VISIBLE);
                            line2.setBackgroundColor(getResources().getColor(R.color.C7D75F1));
                            status.setText("转账成功");
                        } else if (result.getStatus() == 2) {
                            info.setVisibility(View.VISIBLE);
                            money.setVisibility(View.GONE);
                            status.setText("转账失败");
                            status.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                }, false);
    }
}
