/*
 * SAX handler that builds a province, city and district tree from an area XML file. startElement
 * creates the current object for each of the three tags from positional attributes, and endElement
 * attaches it to its parent. The XML must therefore nest districts inside cities inside provinces.
 * Completed provinces collect in provinceList, which is read through getProvinceList after
 * parsing.
 */
package com.alvorio.com.alvorio.utils;

import com.alvorio.com.alvorio.bean.CityModel;
import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {
	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
	/**
	 * The current fields hold the open element between startElement and endElement; they start out
	 * as empty objects.
	 */
	ProvinceModel currentProvince = new ProvinceModel();//当前解析的元素
	CityModel currentCity  = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();

	public List<ProvinceModel> getProvinceList(){
		return provinceList;
	}
	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		//qName表示元素名，attributes表示属性
		if(qName.equals("province")){
			currentProvince = new ProvinceModel();
			// Attributes are read by index, not by name: the first is the name, and for a district
			// the second is the zip code, so attribute order in the XML matters.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		}else if(qName.equals("city")){
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());
		}else if(qName.equals("district")){
			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
			currentDistrict.setZipcode(attributes.getValue(1));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		//qName表示元素名
		if(qName.equals("district")){
			// Adding at the end tag means a parent's list holds only the children that closed
			// inside it; provinceList is never cleared, so reusing one handler for a second parse
			// appends to the first result.
			currentCity.getDistrictList().add(currentDistrict);
		}else if(qName.equals("city")){
			currentProvince.getCityList().add(currentCity);
		}else if(qName.equals("province")){
			provinceList.add(currentProvince);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		//其中ch表示当前的字符块
		//start表示ch数组的开始下标
	}

}
