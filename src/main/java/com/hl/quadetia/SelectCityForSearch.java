package com.hl.quadetia;

/**
 * The address picker a page opens with ShowAddress for a search: like SelectCity, but "不限" may
 * be picked at any level.
 */
public class SelectCityForSearch extends SelectCity {

	@Override
	protected int getLimitLevel() {
		return 1;
	}
}
