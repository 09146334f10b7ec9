/*
 * Holds one game record as public fields with matching getters and setters. None of the accessors
 * add logic, so reading a field directly gives the same value as calling its getter.
 */
package com.selvelio.live.http.response.live;

public class GameData {

	public String content;
	/**
	 * The created_at and updated_at values stay as raw strings. They are not parsed or checked, so
	 * callers must handle the format and null themselves.
	 */
	public String created_at;
	public int current_lun;
	public int host_id;
	public int id;
	public int lun_number;
	/**
	 * price is a String rather than a number, so any arithmetic needs a parse that copes with null
	 * or non-numeric text.
	 */
	public String price;
	public String updated_at;

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public int getCurrent_lun() {
		return current_lun;
	}

	public int getHost_id() {
		return host_id;
	}

	public int getId() {
		return id;
	}

	public int getLun_number() {
		return lun_number;
	}

	public String getPrice() {
		return price;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setCurrent_lun(int current_lun) {
		this.current_lun = current_lun;
	}

	public void setHost_id(int host_id) {
		this.host_id = host_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLun_number(int lun_number) {
		this.lun_number = lun_number;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
