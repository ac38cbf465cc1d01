/*
 * Three-wheel cascading picker for province, city and district. It loads the whole address tree
 * through AddressDataLoader when it is built and fills the province wheel. Whenever a wheel
 * changes, it rebuilds the wheels below it. The loader's selected fields are the single record of
 * the current choice: the update methods and onChanged write them, setSelectedAddress sets them by
 * name, and the getters read them. Construction inflates the layout first, then loads the data,
 * fills the wheels, and attaches listeners last.
 */
package com.qualerel.go.module.address.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.qualerel.go.R;
import com.qualerel.go.module.address.data2.AddressDataLoader;
import com.qualerel.go.module.address.entity.obj.CityModel;
import com.qualerel.go.module.address.entity.obj.DistrictModel;
import com.qualerel.go.module.address.entity.obj.ProvinceModel;
import com.qualerel.widget.wheelcascade.AbstractWheel;
import com.qualerel.widget.wheelcascade.OnWheelChangedListener;
import com.qualerel.widget.wheelcascade.WheelView;
import com.qualerel.widget.wheelcascade.adapter.ListWheelAdapter;

import java.util.List;

public class CascadeAddressPicker extends RelativeLayout implements OnWheelChangedListener {

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private AddressDataLoader addressData;

	public CascadeAddressPicker(Context context) {
		// Shows seven rows per wheel by default.
		this(context, 7);
	}

	public CascadeAddressPicker(Context context, int displayItemCount) {
		super(context);
		init(context, displayItemCount);
	}

	private void initViews() {
		addressData = new AddressDataLoader();
		addressData.loadAddressData(this.getContext());

		provinceWheel = (WheelView) this
				.findViewById(R.id.id_province);
		provinceWheel.setBackgroundColor(this.getResources().getColor(
				R.color.main_white));
		cityWheel = (WheelView) this
				.findViewById(R.id.id_city);
		districtWheel = (WheelView) this
				.findViewById(R.id.id_district);
	}

	private void init(Context context, int displayItemCount) {
		LayoutInflater.from(context).inflate(
				R.layout.address_wheel_cascade_layout, this);
		// Must follow the inflate above, because the wheel lookups search this view's children.
		initViews();
		setUpData(displayItemCount);
		// Listeners are attached last, so the wheel setup above does not call onChanged on this
		// object.
		bindWheelListeners();
	}

	private void bindWheelListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
	}

	/**
	 * Rebuilds the district wheel for the city at the city wheel's current position within the
	 * selected province, then resets it to the first district. Example: with the third province
	 * selected and the city wheel on index 1, selectedCity becomes that province's second city and
	 * selectedDistrict that city's first district. It relies on selectedProvince already being
	 * current, so the province must be updated first.
	 */
	private void updateDistrictWheel() {
		int cityIndex = cityWheel.getCurrentItem();
		addressData.selectedCity = addressData.citiesByProvince.get(
				addressData.selectedProvince.getName()).get(cityIndex);
		List<DistrictModel> districtList = addressData.districtsByCity
				.get(addressData.selectedCity.getName());
		ListWheelAdapter<DistrictModel> districtAdapter = new ListWheelAdapter<DistrictModel>(
				getContext(), districtList) {
			@Override
			public String getItemText(DistrictModel item) {
				return item.getName();
			}
		};
		districtWheel.setViewAdapter(districtAdapter);
		districtWheel.setCurrentItem(0);
		addressData.selectedDistrict = districtList.get(0);
	}

	/**
	 * Takes the province at the province wheel's position, shows its cities, moves to the first
	 * city when there is one, and then always refreshes the districts to match.
	 */
	private void updateCityWheel() {
		int provinceIndex = provinceWheel.getCurrentItem();
		addressData.selectedProvince = addressData.provinces.get(provinceIndex);
		List<CityModel> cityList = addressData.citiesByProvince
				.get(addressData.selectedProvince.getName());

		ListWheelAdapter<CityModel> cityAdapter = new ListWheelAdapter<CityModel>(
				getContext(), cityList) {
			@Override
			public String getItemText(CityModel item) {
				return item.getName();
			}
		};
		cityWheel.setViewAdapter(cityAdapter);
		if (cityList != null && cityList.size() > 0) {
			cityWheel.setCurrentItem(0);
		}
		updateDistrictWheel();
	}

	private void setUpData(int displayItemCount) {
		ListWheelAdapter<ProvinceModel> provinceAdapter = new ListWheelAdapter<ProvinceModel>(
				getContext(), addressData.provinces) {
			@Override
			public String getItemText(ProvinceModel item) {
				return item.getName();
			}
		};
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setVisibleItems(displayItemCount);
		cityWheel.setVisibleItems(displayItemCount);
		districtWheel.setVisibleItems(displayItemCount);

		updateCityWheel();
		updateDistrictWheel();
	}

	/**
	 * Moves the wheels to the entries whose names match the given models; ids are not compared. It
	 * stops at the first null argument: a null province changes nothing, a null city stops after
	 * the province, and a null district stops after the city. A name with no match leaves that
	 * level and the ones below untouched by this method. Any exception is swallowed, and the
	 * picker itself is returned so calls can be chained.
	 */
	public CascadeAddressPicker setSelectedAddress(ProvinceModel province,
			CityModel city, DistrictModel district) {

		try {
			if (province != null) {
				for (int i = 0, size = addressData.provinces.size(); i < size; i++) {
					if (addressData.provinces.get(i).getName()
							.equals(province.getName())) {
						provinceWheel.setCurrentItem(i);
						addressData.selectedProvince = addressData.provinces
								.get(i);
						if (city == null) {
							break;
						}
						List<CityModel> cityList = addressData.citiesByProvince
								.get(addressData.selectedProvince.getName());
						int citySize = cityList.size();
						for (int j = 0; j < citySize; j++) {
							if (cityList.get(j).getName()
									.equals(city.getName())) {
								cityWheel.setCurrentItem(j);
								addressData.selectedCity = cityList.get(j);

								if (district == null) {
									return this;
								}

								List<DistrictModel> districtList = addressData.districtsByCity
										.get(addressData.selectedCity.getName());
								int districSize = districtList.size();
								for (int k = 0; k < districSize; k++) {
									if (districtList.get(k).getName()
											.equals(district.getName())) {
										districtWheel.setCurrentItem(k);
										addressData.selectedDistrict = districtList
												.get(k);
										return this;
									}
								}
							}
						}
					}
				}
			}

		} catch (Exception e) {
		}

		return this;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		// Wheels are told apart by identity. A province change rebuilds cities and districts, a
		// city change rebuilds districts, and a district change only records the district at
		// newValue in the selected city's list.
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			addressData.selectedDistrict = addressData.districtsByCity.get(
					addressData.selectedCity.getName()).get(newValue);
		}
	}

	/**
	 * Returns the live model object from the loaded tree, as last chosen through the wheels or
	 * setSelectedAddress.
	 */
	public CityModel getWheelCityModel() {
		return addressData.selectedCity;
	}

	public DistrictModel getWheelDistrictModel() {
		return addressData.selectedDistrict;
	}

	public ProvinceModel getWheelProvinceModel() {
		return addressData.selectedProvince;
	}
}
