package com.bigkoo.pickerviewdemo.been2;

import java.util.List;

/**
 * A city of www/dis2.txt with its districts; shown in the picker by its name.
 */
public class CityBeen
{
	String name;
	String code;
	List<AreaBeen> districtList;

	public String getName()
	{
		return name;
	}

	public String getCode()
	{
		return code;
	}

	public List<AreaBeen> getDistrictList()
	{
		return districtList;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
