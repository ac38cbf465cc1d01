/*
 * Callback interface that receives a resolved PlaceInfo when location lookup succeeds.
 */
package com.qualerel.go.module.location;

import com.qualerel.go.module.location.entity.PlaceInfo;

public interface LocationListener 
{
  public void onLocationSuccess(PlaceInfo placeInfo);
}
