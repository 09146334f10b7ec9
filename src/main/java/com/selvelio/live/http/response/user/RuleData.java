/*
 * Pairs a settings string with a list of ProportionBean entries, each an id and an integer
 * proportion. Neither list nor string has a default, so both stay null until set.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

public class RuleData {


	public String settings;
	public List<ProportionBean> proportion;

	public List<ProportionBean> getProportion() {
		return proportion;
	}

	public String getSettings() {
		return settings;
	}

	public void setProportion(List<ProportionBean> proportion) {
		this.proportion = proportion;
	}

	public void setSettings(String settings) {
		this.settings = settings;
	}

	/**
	 * ProportionBean is a static nested class, so it can be created without a RuleData instance.
	 */
	public static class ProportionBean {

		public int id;
		public int proportion;

		public int getId() {
			return id;
		}

		public int getProportion() {
			return proportion;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setProportion(int proportion) {
			this.proportion = proportion;
		}
	}
}
