/*
 * Reads the province, city and district tree from the bundled XML asset with a SAX handler, then
 * indexes it for lookup: cities by province name and districts by city name. It also preselects
 * the first province, that province's first city and that city's first district. Callers read and
 * write the public fields directly, so loadAddressData must run before any of them is used, and
 * until then provinces is null.
 */
package com.qualerel.go.module.address.data2;

import android.content.Context;
import android.content.res.AssetManager;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.module.address.entity.obj.CityModel;
import com.qualerel.go.module.address.entity.obj.DistrictModel;
import com.qualerel.go.module.address.entity.obj.ProvinceModel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddressDataLoader
{
    public List<ProvinceModel> provinces = null;
    /**
     * Keyed by name, so a repeated province name replaces the earlier province's city list;
     * districtsByCity works the same way for city names.
     */
    public Map<String, List<CityModel>> citiesByProvince;
    public Map<String, List<DistrictModel>> districtsByCity;
    public ProvinceModel selectedProvince;
    public CityModel selectedCity;
    public DistrictModel selectedDistrict;

    public AddressDataLoader()
    {
        citiesByProvince = new HashMap<String, List<CityModel>>();
        districtsByCity = new HashMap<String, List<DistrictModel>>();
    }

    public void loadAddressData(Context context)
    {
        AssetManager assetsMgr = context.getAssets();

        InputStream in = null;
        try {
            in = assetsMgr.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();

            SAXParser parser = factory.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(in, handler);
            in.close();
            // parse returns only after the whole document has been read, so the handler's list is
            // complete when it is taken here.
            provinces = handler.getProvinces();

            // The default choice is the first entry at each level, for example first province,
            // then its first city, then that city's first district.
            if (provinces != null && !provinces.isEmpty()) {
                selectedProvince = provinces.get(0);
                List<CityModel> cityList = provinces.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0);
                    selectedDistrict = cityList.get(0).getDistrictList().get(0);
                }
            }
            List<CityModel> cityList;
            List<DistrictModel> districtList;

            for (int i=0; i<provinces.size(); i++) {
                cityList = provinces.get(i).getCityList();
                for (int j=0; j<cityList.size(); j++) {
                    districtList = cityList.get(j).getDistrictList();
                    districtsByCity.put(cityList.get(j).getName(), districtList);
                }
                citiesByProvince.put(provinces.get(i).getName(), cityList);
            }
        } catch (Throwable t) {
            // Any failure above, such as a missing asset or malformed XML, is caught and logged
            // here. Fields set before the failure keep their values and the rest stay as they
            // were.
            ExceptionLogger.printStackTrace(t);
        }
    }
}
