/*
 * Holds share details: platform download URLs, an invite code, reward and total figures kept as
 * strings, and a list of ResultBean entries. Only setHandling_fee and ResultBean.setId return
 * this; the other setters return void.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

public class ShareData {

	public String android_url;
	public String handling_fee;
	public String ios_url;
	public String my_invite_code;
	/**
	 * The reward and total values are strings, so any arithmetic or comparison on them needs a
	 * parse that copes with null or non-numeric text.
	 */
	public String my_share_reward_can;
	public String my_share_reward_total;
	public String my_share_total;
	/**
	 * result has no default and stays null until set, so callers should check it before iterating.
	 */
	public List<ResultBean> result;

	public String getAndroid_url() {
		return android_url;
	}

	public String getHandling_fee() {
		return handling_fee;
	}

	public String getIos_url() {
		return ios_url;
	}

	public String getMy_invite_code() {
		return my_invite_code;
	}

	public String getMy_share_reward_can() {
		return my_share_reward_can;
	}

	public String getMy_share_reward_total() {
		return my_share_reward_total;
	}

	public String getMy_share_total() {
		return my_share_total;
	}

	public List<ResultBean> getResult() {
		return result;
	}

	public void setAndroid_url(String android_url) {
		this.android_url = android_url;
	}

	public ShareData setHandling_fee(String handling_fee) {
		this.handling_fee = handling_fee;
		return this;
	}

	public void setIos_url(String ios_url) {
		this.ios_url = ios_url;
	}

	public void setMy_invite_code(String my_invite_code) {
		this.my_invite_code = my_invite_code;
	}

	public void setMy_share_reward_can(String my_share_reward_can) {
		this.my_share_reward_can = my_share_reward_can;
	}

	public void setMy_share_reward_total(String my_share_reward_total) {
		this.my_share_reward_total = my_share_reward_total;
	}

	public void setMy_share_total(String my_share_total) {
		this.my_share_total = my_share_total;
	}

	public void setResult(List<ResultBean> result) {
		this.result = result;
	}

	/**
	 * ResultBean is a static nested class, so it can be created without a ShareData instance. Its
	 * id and number are kept as strings.
	 */
	public static class ResultBean {

		public String avatar;
		public String id;
		public String nickname;
		public String number;

		public String getAvatar() {
			return avatar;
		}

		public String getId() {
			return id;
		}

		public String getNickname() {
			return nickname;
		}

		public String getNumber() {
			return number;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public ResultBean setId(String id) {
			this.id = id;
			return this;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setNumber(String number) {
			this.number = number;
		}
	}
}
