/*
 * SAX callbacks build a list of provinces, each holding its cities, and each city holding its
 * districts. A start tag creates a new model and fills it from that tag's attributes. The matching
 * end tag appends the model to its parent. The three current fields hold the most recently opened
 * element at each level, so the XML must nest district inside city inside province.
 */
package com.qualerel.go.module.address.data2;

import com.qualerel.go.module.address.entity.obj.CityModel;
import com.qualerel.go.module.address.entity.obj.DistrictModel;
import com.qualerel.go.module.address.entity.obj.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlHandler extends DefaultHandler
{
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();
    /**
     * Filled in document order; getProvinces returns this same list object, not a copy.
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

    public List<ProvinceModel> getProvinces()
    {
        return provinceList;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException
    {
        // A district is added to the city opened most recently, and a city to the most recent
        // province, so each element belongs to whichever parent opened last.
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinceList.add(currentProvince);
        }
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException
    {
        // Attributes are read by position, not by name: the first becomes the name and the second
        // the id, so swapping them in the XML swaps the fields.
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setProvinceId(attributes.getValue(1));
            currentProvince.setCityList(new ArrayList<CityModel>());
        }
        else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setCityId(attributes.getValue(1));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        }
        else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
            currentDistrict.setCountyId(attributes.getValue(1));
        }
    }
}
