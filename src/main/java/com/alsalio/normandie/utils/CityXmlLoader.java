/*
 * Reads two bundled XML resources with a pull parser, walking start tags in document order: one
 * builds parallel province and city-name lists, and the other builds a flat list of city entities.
 * Parse or read errors are printed, and whatever was collected so far is returned.
 */
package com.alsalio.normandie.utils;

import android.content.res.XmlResourceParser;

import com.alsalio.android.user.R;
import com.alsalio.normandie.AbsApplication;
import com.alsalio.normandie.database.CityEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class CityXmlLoader {

	/**
	 * The "province" and "city" lists are parallel: the i-th inner city list belongs to the i-th
	 * province, whose name is taken from the tag's first attribute. City tags that appear before
	 * any province are dropped.
	 */
	public static Map<String, ArrayList<?>> loadProvinceCityMap() {
		Map<String, ArrayList<?>> ret = new HashMap<>();
		ArrayList<String> provinceList = new ArrayList<>();
		ArrayList<ArrayList<String>> cityList = new ArrayList<>();
		ret.put("province", provinceList);
		ret.put("city", cityList);
		try {
			XmlResourceParser parser = AbsApplication.instance.getResources().getXml(R.xml.cities);
			int type = parser.getEventType();
			ArrayList<String> embedCityList = null;
			while (type != XmlResourceParser.END_DOCUMENT) {
				switch (type) {
					case XmlResourceParser.START_TAG: {
						if("province".equals(parser.getName())) {
							embedCityList = new ArrayList<String>();
							cityList.add(embedCityList);
							String name = parser.getAttributeValue(0);
							provinceList.add(name);
						} else if ("city".equals(parser.getName()) && embedCityList != null) {
							// nextText reads the element's text and moves the parser to its end
							// tag.
							embedCityList.add(parser.nextText());
						}
						break;
					}
					default:
					break;
				}
				type = parser.next();
			}
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static List<CityEntity> loadCityDetails() {
		List<CityEntity> cityeList = new ArrayList<>();
		try {
			XmlResourceParser parser = AbsApplication.instance.getResources().getXml(R.xml.citie_details);
			int type = parser.getEventType();
			CityEntity city = null;
			while (type != XmlResourceParser.END_DOCUMENT) {
				switch (type) {
					case XmlResourceParser.START_TAG: {
						String node = parser.getName();
						if ("city".equals(parser.getName())) {
							// Each city entity is added as soon as its tag opens; later code, name
							// and pinyin tags fill the most recent one, and any that appear before
							// the first city are ignored.
							city = new CityEntity();
							cityeList.add(city);
						} else if ("code".equals(node)) {
							if (city != null) {
								city.setCode(parser.nextText());
							}
						} else if ("name".equals(node)) {
							if (city != null) {
								city.setName(parser.nextText());
							}
						} else if ("pinyin".equals(node)) {
							if (city != null) {
								city.setPinyin(parser.nextText());
							}
						}
						break;
					}
					default:
					break;
				}
				type = parser.next();
			}
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		return cityeList;
	}
}
