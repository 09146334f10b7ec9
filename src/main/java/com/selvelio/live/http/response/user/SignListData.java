/*
 * Pairs a date string with a list of SignInfoData entries. Both fields stay null until they are
 * set.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

public class SignListData {

	public String date;
	public List<SignInfoData> result;

	public String getDate() {
		return date;
	}

	public List<SignInfoData> getResult() {
		return result;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setResult(List<SignInfoData> result) {
		this.result = result;
	}
}
