/*
 * Serializable row for one flight in a search result, with schedule, airport, carrier and stop
 * fields plus a list of FlightCabinObj entries. FlightFilterObject reads flyOffTime, stopNum, the
 * airport codes and short names, and the carrier fields to build filter options. It also writes
 * totalTimeCost back into the row.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import com.qualerel.go.project.internalflight.adapter.FlightListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightInfoSimpleListObject implements Serializable {
	public FlightListAdapter.ViewType type;
	public int recf;

	/**
	 * Nested serializable record of one cabin's fields, mostly short-named strings and ints with
	 * no behaviour, referenced from the cabins list.
	 */
	public static class FlightCabinObj implements Serializable {

		public int ge;

		public String chrbm;

		public String cnptp;

		public String cc;

		public int curp;

		public String set;

		public String fkd;

		public String backthrbm;

		public String acbdesc;

		public String fn;

		public String fabl;

		public int mlid;

		public String mln;

		public int ibs;

		public String fkp;

		public int mt;

		public String offnum;

		public String si;

		public String faid;

		public String sm;

		public int smtp;

		public int fat;

		public String cr;

		public int tot;

		public String rctp;

		public String backchrbm;

		public String obp;

		public String sdl;

		public String ml;

		public String pd;

		public int mid;

		public String fpoid;

		public int ifg;

		public String czp;

		public int redp;

		public String trb;

		public String cbp;

		public String thrbm;

		public String tkdesc;

		public int sctp;

		public int issvp;

		public String mlr;

		public String rT;

		public String lcdesc;

		public int sbtp;

		public String extinfo;

		public String tmp;

		public int cuc;

		public int ibt;

		public int sbatp;

		public int pt;

		public String fpf;

		public int pae;

		public int nkstp;

		public int isagbook;

		public int opi;

		public String gwpc;

		public String tktype;

		public String fwp;

		public String tcp;

		public String gwyh;

		public String bigcc;

		public int hl;

		public String zit;

		public String encryptstring;

		public int spt;

		public String rpt;

		public String zp;

		public int BaseRoomType;

		public String fProductID;

		public String fProductName;

		public String FOEShapeType;

		public String zv;

		public int aid;

		public int smsTemp;

		public String roomDes;

		public int prstype;

		public String realLevel;

		public String realRoomCode;

		public String fProductCode;

		public int intax;
		
		public String clientTicketPrice;
		
		public String clientManPrice;
		
		public int spkey;
		public String discountRate;
		public int am; 
		public int fmo;
		public int isbt;
		public String prm;
		public int pm;
		public boolean isGrab;
		public int reclabel;
		
		public String roomRuleId;
		public int flp;
		public int proid;
		public int smcprice;
		public int isMCE;
		public String ticketsNum;
		public String jsonStr;

		public String brc;
		public String ccp;
		public String ce;
		public int dcmp;
		public int dmp;
		public String fa;
		public int fpt;
		public int fzRuleID;
		public String fzjjp;
		public String nbdesc;
		public String ocbp;
		public int rbt;
		public String spc;
		public int srmtp;
		public String sst;
		public String tbp;
		public String tknumdesc;
	}

	public int cot;

	public String jsonStr;
	
	public int pt;

	public String fRate;

	/**
	 * Must follow yyyy-MM-dd HH:mm for FlightFilterObject to place the flight in a departure time
	 * option; the hour and minute decide which option.
	 */
	public String flyOffTime; // 出发时间

	/**
	 * Becomes the tag, and so part of the equality key, of the departure airport filter option,
	 * while otsn supplies its label.
	 */
	public String originAirportCode; // 始发机场

	public String equipmentCode;

	public String CraftName;

	/**
	 * Same format as flyOffTime, and read only by the arrival bucketing in FlightFilterObject.
	 */
	public String arrivalTime; // 到达时间

	/**
	 * Tag of the arrival airport filter option, with atsn as its label.
	 */
	public String arriveAirportCode; // 到达机场

	public String flyOffOnlyTime;

	public String arrivalOnlyTime;

	public String equipmentName;

	/**
	 * Zero makes FlightFilterObject add the flight to the nonstop option, and any other value
	 * leaves it out.
	 */
	public int stopNum;

	public String sse;

	public String boardPoint; // 登机点

	/**
	 * Overwritten by FlightFilterObject with FlightPassengerUtils.getTotalTimeCost for each flight
	 * it receives.
	 */
	public int totalTimeCost; // 总时间

	public String originAirportShortName; // 机场缩写

	public String arriveAirportShortName; // 机场缩写

	/**
	 * Tag of the carrier filter option, so flights with the same code share one option key.
	 */
	public String airCompanyCode; // 航空公司code

	/**
	 * Label of the carrier option, which is not part of its equality.
	 */
	public String airCompanyName; // 航空公司name

	public int lbcp; 

	public int pp;

	public int lecp;

	public String lcd;

	public String ACPlaneType;

	public int scl;

	public String flightNo;

	public int higham;

	public int fsqi;

	public int lcp;

	public int lcdr;

	public int gpt;

	public int curp;

	public String isf;

	public int showGrab;

	public boolean hasGrab;

	public int icuoc;

	public String opmodel;

	public String sicon;

	public String spantime;

	public List<FlightCabinObj> cabins;

	public String awmsn;

	public String aapname;

	public String otsn; // 始发机场

	public String atsn; // 到达机场

	public String oapname;

	public String isCanUseOtherCard;

	public String anc;

	public String avlog;

	public String eqdesc;

	public boolean ihml;

	public int isvipflight;

	public int lrpm;

	public String man;

	public String mfg;

	public String mfn;

	public String offPoint;

	public int ot;

	/**
	 * Starts as an empty list, whereas cabins is null until it is assigned.
	 */
	public List<String> cabinsMD5Key = new ArrayList<>();


}
