package com.bigkoo.pickerviewdemo.been2;

import java.util.List;

/**
 * A province of www/dis2.txt with its cities; shown in the picker by its name.
 */
public class ProvinceBeen
{
	String name;
	String code;
	List<CityBeen> cityList;

	public String getName()
	{
		return name;
	}

	public String getCode()
	{
		return code;
	}

	public List<CityBeen> getCityList()
	{
		return cityList;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
