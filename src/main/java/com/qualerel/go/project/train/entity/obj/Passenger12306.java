/*
 * Holds one passenger record as public fields: names, certificate and contact data, checking
 * status, type flags and defaults. Nearly every field is a string; only CanBuyNow, CheckStatus and
 * Ltype are ints.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 类描述: 乘车人实体类
 *
 */
public class Passenger12306 extends BaseObj{
    public String Birthday; //日期格式如2016-09-06
    public int CanBuyNow;
    public String CheckStatusName;  //校验状态名称
    /**
     * An int code; CheckStatusName beside it holds the matching text, so keep the two in step.
     */
    public int CheckStatus; //校验状态
    public String Catime;
    public String Cno;
    public String Cname;
    public String Cid;
    public String Ename;
    public String DefaultCertType;
    public String Isdft; //乘车人是否为默认 Y/N
    public String PassenType; //1 非学生 2 学生

    public String Goadd;
    public String Invoice;
    public String ComPassangerCard;
    public String ComPassangerName;
    public String Email;
    public String EnCno;
    public String Lict;
    public String Lid;
    public String Lname;
    public String Mobile;
    public String Nation;
    public String Pho;
    public String Prodt;
    public String Sex;
    public String Tadd;
    /**
     * An int, while PassenType above is a string code; handle each type on its own.
     */
    public int Ltype;//1、国内成人; 2、国内儿童; 4、港澳台成人; 5、港澳台儿童;6、国外成人; 7、国外儿童
    public String Ctype;
}
