/*
 * Holds a list of Gift entries, each an image and a count, together with a total. It has the same
 * simple name as the GiftData in the live package, so imports must name the right one.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

public class GiftData {

	public List<Gift> gift_info;
	public int total;

	public List<Gift> getGift_info() {
		return gift_info;
	}

	public int getTotal() {
		return total;
	}

	public GiftData setGift_info(List<Gift> gift_info) {
		this.gift_info = gift_info;
		return this;
	}

	public GiftData setTotal(int total) {
		this.total = total;
		return this;
	}

	/**
	 * Gift is a non-static inner class, so in Java creating one needs an enclosing GiftData
	 * instance.
	 */
	public class Gift {

		public String image;
		public int number;

		public String getImage() {
			return image;
		}

		public int getNumber() {
			return number;
		}

		public Gift setImage(String image) {
			this.image = image;
			return this;
		}

		public Gift setNumber(int number) {
			this.number = number;
			return this;
		}
	}
}
