/*
 * Root of a province, city and district tree, holding only the list of provinces.
 */
package com.bigkoo.pickerviewdemo.been2;

import java.util.List;

public class CountryBeen
{
	List<ProvinceBeen> provincelist;

	public List<ProvinceBeen> getProvincelist()
	{
		return provincelist;
	}

	public void setProvincelist(List<ProvinceBeen> provincelist) {
		this.provincelist = provincelist;
	}
}
