package com.bigkoo.pickerviewdemo.been2;

/**
 * A district of www/dis2.txt; shown in the picker by its name.
 */
public class AreaBeen
{
	String name;
	String code;

	public String getName()
	{
		return name;
	}

	public String getCode()
	{
		return code;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
