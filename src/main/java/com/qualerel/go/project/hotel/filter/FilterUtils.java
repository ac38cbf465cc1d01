/*
 * Filters hotel rooms and their price policies by a list of room classification codes, and
 * deep-copies objects by Java serialization. A policy matches only when its roomClassifies contain
 * every requested code, and an empty or absent filter list means no filtering. filterRooms gives
 * rooms with their matching policies, and filterPricePolicies does the same for one policy list.
 * The copy methods write the object to a byte array and read it back, which keeps the popup's
 * pending and confirmed selections independent.
 */
package com.qualerel.go.project.hotel.filter;

import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class FilterUtils {
    /**
     * get filtered rooms with specified room filter list.
     */
    public static FilteredRooms filterRooms(ArrayList<String> filters,
                                            ArrayList<HotelRoomObject> allRooms) {
        FilteredRooms filteredRooms = new FilteredRooms();
        ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> filteredRoomsMap = new ConcurrentHashMap<>();
        // Keeps the kept rooms in input order; when filters are given but allRooms is empty, both
        // result fields stay null.
        ArrayList<HotelRoomObject> roomSet = new ArrayList<>();
        // With no filters, rooms is allRooms itself and each room maps to all of its policies,
        // with equal duplicates dropped; a room with no policies keeps an empty list.
        if (HotelUtils.isEmptyList(filters)) { // 如果筛选列表为空代表不做筛选
            filteredRooms.rooms = allRooms;
            if (!HotelUtils.isEmptyList(allRooms)) {
                for (HotelRoomObject room : allRooms) {
                    ArrayList<PricePolicyInfoObject> policies = new ArrayList<>();
                    ArrayList<PricePolicyInfoObject> allPolicies = room.pricePolicyInfo;
                    for (PricePolicyInfoObject pricePolicyInfoObject : allPolicies) {
                        if (!policies.contains(pricePolicyInfoObject)) {
                            policies.add(pricePolicyInfoObject);
                        }
                    }
                    // If the same room appears twice, only its first entry is kept.
                    if (!filteredRoomsMap.containsKey(room)) {
                        filteredRoomsMap.put(room, policies);
                    }
                }
            }
            filteredRooms.roomPolicies = filteredRoomsMap;
        } else {
            long nowTime = System.currentTimeMillis();
            if (!HotelUtils.isEmptyList(allRooms)) {
                for (HotelRoomObject room : allRooms) {
                    ArrayList<PricePolicyInfoObject> policies = new ArrayList<>();
                    // Each room's pricePolicyInfo and each policy's roomClassifies must be
                    // non-null here.
                    for (PricePolicyInfoObject pricePolicyInfoObject : room.pricePolicyInfo) {
                        ArrayList<String> classifies = pricePolicyInfoObject.roomClassifies;
                        // The match uses AND: filters [A, B] match classifies [A, B, C] but not
                        // [A].
                        if (classifies.containsAll(filters) && !policies.contains(pricePolicyInfoObject)) {
                            policies.add(pricePolicyInfoObject);
                        }
                    }
                    // A room is kept only when at least one of its policies matched.
                    if (!filteredRoomsMap.containsKey(room) && !HotelUtils.isEmptyList(policies)) {
                        filteredRoomsMap.put(room, policies);
                        if (!roomSet.contains(room)) {
                            roomSet.add(room);
                        }
                    }
                }
                filteredRooms.rooms = roomSet;
                filteredRooms.roomPolicies = filteredRoomsMap;
                // Integer division by 1000 means any run under one second logs 0s; for example,
                // 850 ms logs "0s".
                LogUtils.info("time", "执行筛选正常时间为=====" + (System.currentTimeMillis() - nowTime) / 1000 + "s");
            }
        }
        return filteredRooms;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopySerializable(T object) {
        Serializable result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            result = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }
        return (T) result;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConcurrentMap> T deepCopyMap(T map) {
        ConcurrentMap result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(map);
            oos.close();
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            result = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }
        return (T) result;
    }

    /**
     * get the price policies that match all of the specified room filters.
     */
    public static ArrayList<PricePolicyInfoObject> filterPricePolicies(ArrayList<String> filters,
                                                                       ArrayList<PricePolicyInfoObject> policies) {
        ArrayList<PricePolicyInfoObject> alPricePolicyInfoObjects = new ArrayList<>();
        alPricePolicyInfoObjects.clear();
        // With no filters, the result is a new list holding every policy in order.
        if (HotelUtils.isEmptyList(filters)) {
            alPricePolicyInfoObjects.addAll(policies);
        } else {
            long startTime = System.currentTimeMillis();
            if (!HotelUtils.isEmptyList(policies)) {
                for (PricePolicyInfoObject ppio : policies) {
                    ArrayList<String> classifies = ppio.roomClassifies;
                    // Uses the same AND rule as filterRooms, keeping the input order of matching
                    // policies.
                    if (classifies.containsAll(filters)) {
                        alPricePolicyInfoObjects.add(ppio);
                    }
                }
                LogUtils.info("time", "执行筛选特价时间为=====" + (System.currentTimeMillis() - startTime) / 1000 + "s");
            }
        }
        return alPricePolicyInfoObjects;
    }

}
