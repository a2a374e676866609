/*
 * Turns a CountryBeen tree into the nested lists a three-level picker needs, and finds the cities
 * or districts under a named province or city. loadCityList stores the matched province in
 * last_province, which loadAreaList then reads, so loadCityList must run first.
 */
package com.bigkoo.pickerviewdemo.been2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//解析省市区
public class SelectCityUtils
{

	CountryBeen countryBeen;

	public SelectCityUtils(CountryBeen countryBeen)
	{
		this.countryBeen = countryBeen;
	}

	public List<ProvinceBeen> loadprovinceList()
	{
		return countryBeen.getProvincelist();
	}

	ProvinceBeen last_province;

	/**
	 * Builds one city list per province, in province order, so outer index i matches province i.
	 */
	public List<List<CityBeen>> loadCitys()
	{
		List<List<CityBeen>> list = new ArrayList<List<CityBeen>>();
		for (ProvinceBeen pb : countryBeen.getProvincelist())
		{
			list.add(pb.getCityList());
		}
		return list;
	}

	/**
	 * Nests districts by province, then city, so list.get(i).get(j) holds the districts of city j
	 * in province i.
	 */
	public List<List<List<AreaBeen>>> loadAreas()
	{
		List<List<List<AreaBeen>>> list = new ArrayList<List<List<AreaBeen>>>();
		for (ProvinceBeen pb : countryBeen.getProvincelist())
		{
			List<List<AreaBeen>> list_area = new ArrayList<List<AreaBeen>>();
			for (CityBeen cb : pb.getCityList())
			{
				list_area.add(cb.getDistrictList());
			}
			list.add(list_area);
		}
		return list;
	}

	/**
	 * Returns an empty list if no province name matches, and last_province then keeps its old
	 * value.
	 */
	public List<CityBeen> loadCityList(String provinecName)
	{
		List<CityBeen> cityNames = new ArrayList<>();
		for (ProvinceBeen pb : countryBeen.getProvincelist())
		{
			if (pb.getName().equals(provinecName))
			{
				last_province = pb;
				cityNames = pb.getCityList();
				break;
			}

		}
		return cityNames;
	}
	

	CityBeen last_city;
	AreaBeen last_area;
	public List<AreaBeen> loadAreaList(String cityName)
	{
		List<AreaBeen> arealists = new ArrayList<>();
		// Needs last_province from an earlier loadCityList call; if it is still null, this line
		// throws.
		List<CityBeen> citys = loadCityList(last_province.getName());
		for (CityBeen cb : citys)
		{
			if (cb.getName().equals(cityName))
			{
				last_city = cb;
				arealists = cb.districtList;
				break;
			}

		}
		return arealists;
	}

}
