/*
 * Response holder whose public reciverList field carries the returned AddressObject entries.
 */
package com.qualerel.go.module.address.entity.resbody;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;

import java.util.ArrayList;

/**
 * GetReciverList接口返回对象
 */
public class GetReciverListResBody {
    public ArrayList<AddressObject> reciverList;
}
