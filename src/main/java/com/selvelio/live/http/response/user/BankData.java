/*
 * Carries one page of BankInfo entries with current_page and last_page. The outer setters return
 * this for chaining, and data stays null until set.
 */
package com.selvelio.live.http.response.user;

import com.selvelio.live.http.response.common.SelectedBean;

import java.util.List;

public class BankData {


	public int current_page;
	public List<BankInfo> data;
	public int last_page;

	public int getCurrent_page() {
		return current_page;
	}

	public List<BankInfo> getData() {
		return data;
	}

	public int getLast_page() {
		return last_page;
	}

	public BankData setCurrent_page(int current_page) {
		this.current_page = current_page;
		return this;
	}

	public BankData setData(List<BankInfo> data) {
		this.data = data;
		return this;
	}

	public BankData setLast_page(int last_page) {
		this.last_page = last_page;
		return this;
	}

	/**
	 * BankInfo is a non-static inner class that extends SelectedBean. Creating one in Java needs
	 * an enclosing BankData instance. Its setters all return the entry for chaining.
	 */
	public class BankInfo extends SelectedBean {
		public String bank_name;
		public String id;
		/**
		 * id and number are both held as strings, so leading zeros or long digit runs are kept as
		 * given.
		 */
		public String number;

		public String getBank_name() {
			return bank_name;
		}

		public String getId() {
			return id;
		}

		public String getNumber() {
			return number;
		}

		public BankInfo setBank_name(String bank_name) {
			this.bank_name = bank_name;
			return this;
		}

		public BankInfo setId(String id) {
			this.id = id;
			return this;
		}

		public BankInfo setNumber(String number) {
			this.number = number;
			return this;
		}
	}

}
