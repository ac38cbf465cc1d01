/*
 * A facility filter type that can appear as a removable condition chip.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 设施类型
 * 
 * 
 */
public class FilterTypes extends ConditionEntity implements Serializable
{
	private static final long serialVersionUID = -1379342811936138341L;

	public String filterCode;
	public String filterName;
	public String andOr;
	public String isChecked;
	public String isHighlight;

	/**
	 * Returns filterName, which ConditionLayout uses as the chip text and ConditionEntity uses for
	 * toString.
	 */
	@Override
	public String getTypeName()
	{
		return filterName;
	}
}
