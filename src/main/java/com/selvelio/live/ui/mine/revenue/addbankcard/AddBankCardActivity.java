/*
 * Collects cardholder name, card number and bank name, and submits them through
 * AddBankCardPresenter when the confirm button is pressed. Each field is trimmed and must not be
 * empty; the first empty one shows its own toast and stops the submit. On success the server
 * message is shown, an AddBankCardMessage is posted on the default EventBus and the screen closes.
 * On failure only the message is shown and the input stays.
 */
package com.selvelio.live.ui.mine.revenue.addbankcard;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;
import com.selvelio.live.message.AddBankCardMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/user/add_bankcard")
public class AddBankCardActivity extends MvpActivity implements AddBankCardContract.View {
    @BindView(R.id.title_tb)
    public TitleBar titleTb;
    @BindView(R.id.cardholder)
    public ClearEditText cardholder;
    @BindView(R.id.card_num)
    public ClearEditText cardNum;
    @BindView(R.id.bank_name)
    public ClearEditText bankName;
    @MvpInject
    public AddBankCardPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initView() {
        titleTb.setTitle(StringUtils.getString(R.string.add_bank_card));
    }

    @Override
    public void initData() {

    }

    @Override
    public void addBankCardSuccess(String msg) {
        toast(msg);
        // Posted before finish(); it carries no data and only signals that a card was added.
        EventBus.getDefault().post(new AddBankCardMessage());
        finish();
    }

    @Override
    public void addBankCardError(String msg) {
        toast(msg);

    }

    /**
     * Checks run in field order, so with both name and bank name empty only the cardholder toast
     * appears.
     */
    @OnClick(R.id.sure)
    public void onViewClicked() {
        String name = cardholder.getText().toString().trim();
        String cardnum = cardNum.getText().toString().trim();
        String bankname = bankName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            toast(StringUtils.getString(R.string.input_cardholder_null));
            return;
        }
        if (StringUtils.isEmpty(cardnum)) {
            toast(StringUtils.getString(R.string.input_cardnum_null));
            return;
        }
        if (StringUtils.isEmpty(bankname)) {
            toast(StringUtils.getString(R.string.input_bank_name_null));
            return;
        }
        presenter.addBankCard(name,cardnum,bankname);
    }


}
