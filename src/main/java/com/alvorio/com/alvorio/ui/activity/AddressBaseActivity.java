/*
 * Base activity that parses an area XML asset into lookup tables for choosing a province, city and
 * district. loadAddressData runs a SAX parse through AreaXmlHandler and takes the first province,
 * its first city and that city's first district as the initial selection. It then flattens the
 * parsed tree into name arrays keyed by parent name, plus a map from district name to zipcode.
 * Subclasses read the protected fields after the call. Any Throwable is printed, leaving the
 * tables filled only as far as parsing got.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.res.AssetManager;

import com.alvorio.com.alvorio.bean.CityModel;
import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.bean.ProvinceModel;
import com.alvorio.com.alvorio.utils.AreaXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 地址Base类
 */

public class AddressBaseActivity extends BaseSwipeBackActivity {

    protected String[] provinceNames;//所有省列表
    /**
     * Maps a province name to its city names, in file order.
     */
    protected Map<String, String[]> cityMap = new HashMap<>();//所有市列表
    /**
     * Maps a city name to its district names; cities with the same name in different provinces
     * share one key, and the later one wins.
     */
    protected Map<String, String[]> districtMap = new HashMap<>();//所有地区列表
    /**
     * Keyed by district name alone, so a repeated district name keeps the zipcode of the last one
     * parsed.
     */
    protected Map<String, String> zipcodeMap = new HashMap<>();//所有邮编地区列表

    protected String selectedProvince;
    protected String selectedCity;
    /**
     * These start as empty strings until parsing picks an initial district, while province and
     * city stay null.
     */
    protected String selectedDistrict = "";
    protected String selectedZipcode = "";

    protected void loadAddressData(String path) {
        AssetManager am = getAssets();//获得该应用的AssetManager
        InputStream inputStream = null;
        try {
            inputStream = am.open(path);
            SAXParserFactory factory = SAXParserFactory.newInstance();//取得SAXParserFactory实例
            SAXParser parser = factory.newSAXParser();//从factory获取SAXParser实例
            AreaXmlHandler handler = new AreaXmlHandler();//实例化区域数据处理器
            parser.parse(inputStream, handler);//解析Xml文档
            inputStream.close();//关闭输入流
            List<ProvinceModel> list = handler.getProvinceList();

            if (list != null && !list.isEmpty()) {
                //设置初始地区
                selectedProvince = list.get(0).getName();
                List<CityModel> cityList = list.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                    selectedZipcode = districtList.get(0).getZipcode();
                }
            }

            //将AreaXmlHandler中的数据获取并填充
            provinceNames = new String[list.size()];
            // Example: a province with two cities of three districts each adds one cityMap entry,
            // two districtMap entries and six zipcodeMap entries.
            for (int i = 0; i < list.size(); i++) {    // 从AreaXmlHandler中获得省份数据并装入数组
                provinceNames[i] = list.get(i).getName();
                List<CityModel> cityList = list.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历该省份的所有城市
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {  // 遍历该城市的所有地区
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(),
                                districtList.get(k).getZipcode());
                        zipcodeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 地区数组对应于地级市
                    districtMap.put(cityNames[j], distrinctNameArray);
                }
                // 市级列表数组对应于省
                cityMap.put(list.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            inputStream = null;
        }
    }
}
