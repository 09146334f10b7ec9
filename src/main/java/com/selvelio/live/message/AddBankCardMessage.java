package com.selvelio.live.message;

/**
 * 银行卡变化的事件
 */

public class AddBankCardMessage {
}
