/*
 * Carries one page of CyzInfo entries with current_page, last_page and an overall total. Every
 * setter returns void, and data stays null until set.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

public class CyzData {

	public int current_page;
	public int last_page;
	/**
	 * total is stored separately from data, so it can differ from data.size(). For example, total
	 * might be 45 while one page holds 10 entries.
	 */
	public int total;
	public List<CyzInfo> data;

	public int getCurrent_page() {
		return current_page;
	}

	public List<CyzInfo> getData() {
		return data;
	}

	public int getLast_page() {
		return last_page;
	}

	public int getTotal() {
		return total;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public void setData(List<CyzInfo> data) {
		this.data = data;
	}

	public void setLast_page(int last_page) {
		this.last_page = last_page;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * CyzInfo is a non-static inner class, so in Java a new one needs an enclosing CyzData
	 * instance.
	 */
	public class CyzInfo {

		/**
		 * number is an int, while time and type_info stay as unparsed strings.
		 */
		public int number;
		public String remark;
		public String time;
		public String type_info;

		public int getNumber() {
			return number;
		}

		public String getRemark() {
			return remark;
		}

		public String getTime() {
			return time;
		}

		public String getType_info() {
			return type_info;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setType_info(String type_info) {
			this.type_info = type_info;
		}
	}
}
