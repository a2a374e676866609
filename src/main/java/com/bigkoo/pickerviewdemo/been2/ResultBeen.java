package com.bigkoo.pickerviewdemo.been2;

/**
 * The picker's answer to the page, in the page's own names (those it passes in: ProvinceCode,
 * CityCode, AreaCode), with the level of the choice.
 */
public class ResultBeen
{
	private String ProvinceName;
	private String ProvinceCode;
	private String CityName;
	private String CityCode;
	private String AreaName;
	private String AreaCode;
	private int level;

	public String getProvinceName()
	{
		return ProvinceName;
	}

	public void setProvinceName(String provinceName)
	{
		ProvinceName = provinceName;
	}

	public void setProvinceCode(String provinceCode)
	{
		ProvinceCode = provinceCode;
	}

	public void setCityName(String cityName)
	{
		CityName = cityName;
	}

	public String getCityCode()
	{
		return CityCode;
	}

	public void setCityCode(String cityCode)
	{
		CityCode = cityCode;
	}

	public void setAreaName(String areaName)
	{
		AreaName = areaName;
	}

	public String getAreaCode()
	{
		return AreaCode;
	}

	public void setAreaCode(String areaCode)
	{
		AreaCode = areaCode;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}
}
