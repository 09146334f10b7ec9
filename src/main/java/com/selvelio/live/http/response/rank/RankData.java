/*
 * Holds one ranking entry: the user's id, profile fields and levels, plus a number kept as text.
 * Only setIs_host returns this; the other setters return void.
 */
package com.selvelio.live.http.response.rank;

public class RankData {


	public String avatar;
	public int host_level;
	/**
	 * is_host is an int flag whose values this class neither defines nor checks.
	 */
	public int is_host;
	public String nickname;
	/**
	 * number is a String, so sorting or summing entries by it needs a numeric parse.
	 */
	public String number;
	public int sex;
	public int user_id;
	public int user_level;

	public String getAvatar() {
		return avatar;
	}

	public int getHost_level() {
		return host_level;
	}

	public int getIs_host() {
		return is_host;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNumber() {
		return number;
	}

	public int getSex() {
		return sex;
	}

	public int getUser_id() {
		return user_id;
	}

	public int getUser_level() {
		return user_level;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setHost_level(int host_level) {
		this.host_level = host_level;
	}

	public RankData setIs_host(int is_host) {
		this.is_host = is_host;
		return this;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}
}
