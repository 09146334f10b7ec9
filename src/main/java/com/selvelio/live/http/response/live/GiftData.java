/*
 * Describes one gift with public fields and accessors, and inherits from SelectedBean. Most
 * setters return this, so calls can be chained, but setClass_id and setSincerity_price return void
 * and end a chain.
 */
package com.selvelio.live.http.response.live;

import com.selvelio.live.http.response.common.SelectedBean;

public class GiftData extends SelectedBean {

	/**
	 * The explicit 0 matches Java's default for int, so a GiftData built without a class id reads
	 * as class 0.
	 */
	public int class_id = 0;
	public int enagle;
	public String giftDescription;
	/**
	 * id is a String here, while class_id is an int, so comparisons between them need a
	 * conversion.
	 */
	public String id;
	public String image;
	public String name;
	/**
	 * price and sincerity_price are both kept as text; no parsing happens in this class.
	 */
	public String price;
	public String sincerity_price;
	public String static_image;

	public int getClass_id() {
		return class_id;
	}

	public int getEnagle() {
		return enagle;
	}

	public String getGiftDescription() {
		return giftDescription;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getSincerity_price() {
		return sincerity_price;
	}

	public String getStatic_image() {
		return static_image;
	}

	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	public GiftData setEnagle(int enagle) {
		this.enagle = enagle;
		return this;
	}

	public GiftData setGiftDescription(String giftDescription) {
		this.giftDescription = giftDescription;
		return this;
	}

	public GiftData setId(String id) {
		this.id = id;
		return this;
	}

	public GiftData setImage(String image) {
		this.image = image;
		return this;
	}

	public GiftData setName(String name) {
		this.name = name;
		return this;
	}

	public GiftData setPrice(String price) {
		this.price = price;
		return this;
	}

	public void setSincerity_price(String sincerity_price) {
		this.sincerity_price = sincerity_price;
	}

	public GiftData setStatic_image(String static_image) {
		this.static_image = static_image;
		return this;
	}
}
