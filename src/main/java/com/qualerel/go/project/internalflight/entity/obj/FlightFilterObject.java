/*
 * Builds filter data for a flight search result in one pass. The pass fills five filter groups and
 * an index from each option to the flights that carry it. The constructor first creates the groups
 * through BasicData.invoke(), which appends them to filterConditions. For each flight it then
 * stores the total time cost and calls the prepare methods. Each prepare method adds an option to
 * its group and records the flight under that option in conditionItemListMap. Options are matched
 * by FlightConditionItem equality (id plus tag), so flights that share a carrier or airport
 * collect in one list, and keepOnly runs last to strip repeated options from the carrier and
 * airport groups.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.utils.CollectionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlightFilterObject {

    public static final String TAX = "0";
    public static final String NO_TAX = "1";
    /**
     * Each group id is both the id of a FlightCondition and the id of its items. invoke() adds the
     * groups in this order, so a group's position in filterConditions equals its flag.
     */
    public static final int FLAG_SHOW_STOP = 0;
    public static final int FLAG_START_TIME = 1;
    public static final int FLAG_COMPANY = 2;
    public static final int FLAG_START_AIRPORT = 3;
    public static final int FLAG_ARRIVE_AIRPORT = 4;
    /**
     * Tags of the four fixed departure time options, in the order they are added to the time
     * group.
     */
    public static final String TAG_EARLY_MORNING_TIME = "0";
    public static final String TAG_MORNING_TIME = "1";
    public static final String TAG_AFTERNOON_TIME = "2";
    public static final String TAG_NIGHT_TIME = "3";

    public List<FlightCondition> filterConditions = new ArrayList<>();
    /**
     * Flight times must match this pattern, with a time part such as 06:30. A string that fails to
     * parse leaves that flight out of every time option.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Index from option to flights. Lookups use FlightConditionItem equals and hashCode, so any
     * item with the same id and tag finds the list, not only the stored instance.
     */
    public Map<FlightConditionItem, List<FlightInfoSimpleListObject>> conditionItemListMap = new HashMap<>();

    public List<FlightInfoSimpleListObject> originResourcesList;

    public FlightFilterObject(FlightInfoObject flightInfoObject) {
        // The list is shared, not copied, so the totalTimeCost written below changes the caller's
        // flight objects.
        originResourcesList = flightInfoObject.FlightInfoSimpleList;
        // With no flights, no groups are built, and both filterConditions and the map stay empty.
        if (CollectionUtils.size(originResourcesList)>0){
            // The groups must exist before the loop, since every prepare method adds to them.
            BasicData basicData = new BasicData().invoke();
            for (FlightInfoSimpleListObject flightInfoSimpleListObject : originResourcesList) {
                flightInfoSimpleListObject.totalTimeCost = FlightPassengerUtils.getTotalTimeCost(flightInfoSimpleListObject);
                //停靠方式
                prepareStop(basicData, flightInfoSimpleListObject);
                //出发时间
                prepareDepartTime(basicData, flightInfoSimpleListObject);
                //航空公司
                prepareCompany(basicData, flightInfoSimpleListObject);
                //出发机场
                prepareDepartAirPort(basicData, flightInfoSimpleListObject);
                //降落机场
                prepareArriveAirPort(basicData, flightInfoSimpleListObject);
            }

            //去重
            keepOnly(basicData);
        }
    }

    /**
     * Runs after all flights are processed. The carrier and airport groups receive one option per
     * flight, so two flights on the same carrier leave two equal items in the list until this
     * pass.
     */
    private void keepOnly(BasicData basicData) {
        FlightPassengerUtils.removeDuplicates(basicData.departureAirport.items);
        FlightPassengerUtils.removeDuplicates(basicData.arriveAirport.items);
        FlightPassengerUtils.removeDuplicates(basicData.airCompany.items);
    }

    /**
     * Get-or-create: the first flight for an option starts a new list and later ones append to it.
     * A flight can sit under several keys, one per group, and under two time options when it
     * leaves exactly at a boundary.
     */
    private void mappingFilterConditionToProduct(FlightInfoSimpleListObject flightInfoSimpleListObject, FlightConditionItem basicConditionItem) {
        if (conditionItemListMap.get(basicConditionItem) == null) {
            List<FlightInfoSimpleListObject> list = new ArrayList<>();
            list.add(flightInfoSimpleListObject);
            conditionItemListMap.put(basicConditionItem, list);
        } else {
            conditionItemListMap.get(basicConditionItem).add(flightInfoSimpleListObject);
        }
    }

    /**
     * Arrival airport option, labelled with atsn and tagged with arriveAirportCode. Its id 4 keeps
     * it distinct from a departure option for the same airport code, which has id 3.
     */
    private void prepareArriveAirPort(BasicData basicData, FlightInfoSimpleListObject flightInfoSimpleListObject) {
        FlightConditionItem arriveAirportItem = new FlightConditionItem();
        arriveAirportItem.showText = flightInfoSimpleListObject.atsn;
        arriveAirportItem.tag = flightInfoSimpleListObject.arriveAirportCode;
        arriveAirportItem.id = FLAG_ARRIVE_AIRPORT;
        basicData.arriveAirport.items.add(arriveAirportItem);

        //关联每个条目
        mappingFilterConditionToProduct(flightInfoSimpleListObject, arriveAirportItem);
    }

    /**
     * Same bucketing as prepareDepartTime, applied to arrivalTime and the four arrival options
     * held in BasicData.
     */
    private void prepareArriveTime(BasicData basicData, FlightInfoSimpleListObject flightInfoSimpleListObject) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(flightInfoSimpleListObject.arrivalTime));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if ((hour == 0 && minute == 0) || hour < 6 || (hour == 6 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.earlyArriveTime);
            }
            if ((hour == 6 && minute == 0) || (hour >= 6 && hour < 12) || (hour == 12 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.morningArriveTime);
            }
            if ((hour == 12 && minute == 0) || (hour >= 12 && hour < 18) || (hour == 18 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.afternoonArriveTime);
            }
            if ((hour == 18 && minute == 0) || (hour >= 18 && hour < 24) || (hour == 24 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.nightArriveTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carrier option, labelled with airCompanyName and tagged with airCompanyCode. Equality
     * ignores the label, so the map keeps the first flight's item as the key, and later flights of
     * that carrier join its list.
     */
    private void prepareCompany(BasicData basicData, FlightInfoSimpleListObject flightInfoSimpleListObject) {
        FlightConditionItem company;
        company = new FlightConditionItem();
        company.showText = flightInfoSimpleListObject.airCompanyName;
        company.id = FLAG_COMPANY;
        company.tag = flightInfoSimpleListObject.airCompanyCode;
        basicData.airCompany.items.add(company);

        //关联每个条目
        mappingFilterConditionToProduct(flightInfoSimpleListObject, company);
    }

    /**
     * Departure airport option, labelled with otsn, tagged with originAirportCode and given id 3.
     */
    private void prepareDepartAirPort(BasicData basicData, FlightInfoSimpleListObject flightInfoSimpleListObject) {
        FlightConditionItem departAirportItem = new FlightConditionItem();
        departAirportItem.showText = flightInfoSimpleListObject.otsn;
        departAirportItem.tag = flightInfoSimpleListObject.originAirportCode;
        departAirportItem.id = FLAG_START_AIRPORT;
        basicData.departureAirport.items.add(departAirportItem);

        //关联每个条目
        mappingFilterConditionToProduct(flightInfoSimpleListObject, departAirportItem);
    }

    /**
     * Buckets the flyOffTime hour and minute into the four fixed options, with both ends of each
     * range included. So 06:00, 12:00 and 18:00 each land in two options, 05:59 only in the early
     * one, and 06:30 only in the morning one. 00:00 lands only in the early one, since HOUR_OF_DAY
     * never reaches 24.
     */
    private void prepareDepartTime(BasicData basicData, FlightInfoSimpleListObject flightInfoSimpleListObject) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(flightInfoSimpleListObject.flyOffTime));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if ((hour == 0 && minute == 0) || hour < 6 || (hour == 6 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.earlyDepartTime);
            }
            if ((hour == 6 && minute == 0) || (hour >= 6 && hour < 12) || (hour == 12 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.morningDepartTime);
            }
            if ((hour == 12 && minute == 0) || (hour >= 12 && hour < 18) || (hour == 18 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.afternoonDepartTime);
            }
            if ((hour == 18 && minute == 0) || (hour >= 18 && hour < 24) || (hour == 24 && minute == 0)) {
                mappingFilterConditionToProduct(flightInfoSimpleListObject, basicData.nightDepartTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only flights with stopNum 0 get an option. Every such item has id 0 and an empty tag, so
     * they are all equal and the map gathers the nonstop flights under one key. The group list
     * still gets one item per flight.
     */
    private void prepareStop(BasicData basicData, FlightInfoSimpleListObject flightInfoSimpleListObject) {
        if (flightInfoSimpleListObject.stopNum == 0) {
            FlightConditionItem basicConditionItem = new FlightConditionItem();
            basicConditionItem.id = FLAG_SHOW_STOP;
            basicData.isShowStop.items.add(basicConditionItem);
            //关联每个条目
            mappingFilterConditionToProduct(flightInfoSimpleListObject, basicConditionItem);
        }
    }

    /**
     * Inner rather than static, so invoke() can append to the enclosing filterConditions. Its
     * groups and departure time options stay null until invoke() runs, which the constructor calls
     * once before the loop.
     */
    private class BasicData {
        private FlightCondition isShowStop;
        private FlightCondition airCompany;
        private FlightCondition departureAirport;
        private FlightCondition arriveAirport;
        private FlightConditionItem morningDepartTime;
        private FlightConditionItem earlyDepartTime;
        private FlightConditionItem afternoonDepartTime;
        private FlightConditionItem nightDepartTime;
        private FlightConditionItem morningArriveTime;
        private FlightConditionItem afternoonArriveTime;
        private FlightConditionItem earlyArriveTime;
        private FlightConditionItem nightArriveTime;

        /**
         * Creates the five groups and the four departure time options, and returns this so the
         * constructor can chain the call. Calling it twice would append a second set of groups to
         * filterConditions.
         */
        BasicData invoke() {

            isShowStop = new FlightCondition();
            // The nonstop group is a checkbox with no label, while the other four are MULTI groups
            // with a label.
            isShowStop.type = FlightCondition.ConditionType.CHECKBOX;
            isShowStop.id = FLAG_SHOW_STOP;
            isShowStop.items = new ArrayList<>();
            filterConditions.add(isShowStop);

            FlightCondition departTime = new FlightCondition();
            departTime.type = FlightCondition.ConditionType.MULTI;
            departTime.showText = "起飞时间";
            departTime.id = FLAG_START_TIME;
            departTime.items = new ArrayList<>();
            filterConditions.add(departTime);

            earlyDepartTime = new FlightConditionItem();
            earlyDepartTime.id = FLAG_START_TIME;
            earlyDepartTime.showText = "00:00-06:00";
            earlyDepartTime.tag = TAG_EARLY_MORNING_TIME;
            departTime.items.add(earlyDepartTime);

            morningDepartTime = new FlightConditionItem();
            morningDepartTime.id = FLAG_START_TIME;
            morningDepartTime.showText = "06:00-12:00";
            morningDepartTime.tag = TAG_MORNING_TIME;
            departTime.items.add(morningDepartTime);

            afternoonDepartTime = new FlightConditionItem();
            afternoonDepartTime.id = FLAG_START_TIME;
            afternoonDepartTime.showText = "12:00-18:00";
            afternoonDepartTime.tag = TAG_AFTERNOON_TIME;
            departTime.items.add(afternoonDepartTime);


            nightDepartTime = new FlightConditionItem();
            nightDepartTime.id = FLAG_START_TIME;
            nightDepartTime.showText = "18:00-24:00";
            nightDepartTime.tag = TAG_NIGHT_TIME;
            departTime.items.add(nightDepartTime);

            airCompany = new FlightCondition();
            airCompany.type = FlightCondition.ConditionType.MULTI;
            airCompany.showText = "航空公司";
            airCompany.id = FLAG_COMPANY;
            airCompany.items = new ArrayList<>();
            filterConditions.add(airCompany);

            departureAirport = new FlightCondition();
            departureAirport.type = FlightCondition.ConditionType.MULTI;
            departureAirport.showText = "起飞机场";
            departureAirport.id = FLAG_START_AIRPORT;
            departureAirport.items = new ArrayList<>();
            filterConditions.add(departureAirport);

            arriveAirport = new FlightCondition();
            arriveAirport.type = FlightCondition.ConditionType.MULTI;
            arriveAirport.showText = "降落机场";
            arriveAirport.id = FLAG_ARRIVE_AIRPORT;
            arriveAirport.items = new ArrayList<>();
            filterConditions.add(arriveAirport);
            return this;
        }
    }


}
