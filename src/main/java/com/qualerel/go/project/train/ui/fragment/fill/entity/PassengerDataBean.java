/*
 * Carries one passenger's details between screens, either through Java serialization or as an
 * Android Parcelable. Callers read and write the values through getters and setters. writeToParcel
 * flattens them in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. A Parcel stores no field names, so these two lists are a pair and
 * must always change together.
 */
package com.qualerel.go.project.train.ui.fragment.fill.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The fields are package-private, so classes in this package can read them directly as well as
 * through the accessors. The no-argument constructor leaves every string null and every int 0.
 */
public class PassengerDataBean implements Serializable, Parcelable {
    /**
     * This is the only public field. It is neither written by writeToParcel nor read by the Parcel
     * constructor, so a copy made through a Parcel has it null. Java serialization does carry it.
     */
    public String seatNo;
    String Birthday;
    String Catime;
    String Cid;
    String Cname;
    String Cno;
    String EnCno;
    String ComPassangerCard;
    String ComPassangerName;
    String Ctype;
    String DefaultCertType;
    String Email;
    String Ename;
    String Goadd;
    String Invoice;
    String Isdft;
    String Lict;
    String Lid;
    String Lname;
    /**
     * Ltype, CheckStatus and CanBuyNow are the three int fields. They go through writeInt and
     * readInt rather than writeString and readString, so changing the type of any of them means
     * changing both parcel methods.
     */
    int Ltype;
    String PassenType;
    String Mobile;
    String Nation;
    String Pho;
    String Prodt;
    String Sex;
    String Tadd;
    int CheckStatus;
    String CheckStatusName;
    int CanBuyNow;

    /**
     * The value is returned as a raw int, and the code here gives its values no meaning.
     */
    public int getCanBuyNow() {
        return CanBuyNow;
    }

    public void setCanBuyNow(int canBuyNow) {
        CanBuyNow = canBuyNow;
    }

    public PassengerDataBean() {
    }

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them: 29
     * values, with Birthday first and CanBuyNow last. For example, if a new string were written
     * after Cid but not read here, Cname would receive that string and every later read would
     * shift by one, so readInt would end up landing on string data.
     */
    public PassengerDataBean(Parcel in) {
        Birthday = in.readString();
        Catime = in.readString();
        Cid = in.readString();
        Cname = in.readString();
        Cno = in.readString();
        EnCno = in.readString();
        ComPassangerCard = in.readString();
        ComPassangerName = in.readString();
        Ctype = in.readString();
        DefaultCertType = in.readString();
        Email = in.readString();
        Ename = in.readString();
        Goadd = in.readString();
        Invoice = in.readString();
        Isdft = in.readString();
        Lict = in.readString();
        Lid = in.readString();
        Lname = in.readString();
        Ltype = in.readInt();
        PassenType = in.readString();
        Mobile = in.readString();
        Nation = in.readString();
        Pho = in.readString();
        Prodt = in.readString();
        Sex = in.readString();
        Tadd = in.readString();
        CheckStatus = in.readInt();
        CheckStatusName = in.readString();
        CanBuyNow = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild the bean from a Parcel, and createFromParcel
     * hands the work to the Parcel constructor.
     */
    public static final Creator<PassengerDataBean> CREATOR = new Creator<PassengerDataBean>() {
        @Override
        public PassengerDataBean createFromParcel(Parcel in) {
            return new PassengerDataBean(in);
        }

        @Override
        public PassengerDataBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PassengerDataBean[size];
        }
    };

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }

    public String getCheckStatusName() {
        return CheckStatusName;
    }

    public void setCheckStatusName(String checkStatusName) {
        CheckStatusName = checkStatusName;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getCtype() {
        return Ctype;
    }

    public void setCtype(String ctype) {
        Ctype = ctype;
    }

    public String getCname() {
        return Cname;
    }

    public void setCname(String cname) {
        Cname = cname;
    }

    public String getCno() {
        return Cno;
    }

    public void setCno(String cno) {
        Cno = cno;
    }

    public String getEnCno() {
        return EnCno;
    }

    public void setEnCno(String enCno) {
        EnCno = enCno;
    }

    public String getComPassangerCard() {
        return ComPassangerCard;
    }

    public void setComPassangerCard(String comPassangerCard) {
        ComPassangerCard = comPassangerCard;
    }

    public String getComPassangerName() {
        return ComPassangerName;
    }

    public void setComPassangerName(String comPassangerName) {
        ComPassangerName = comPassangerName;
    }

    public int getLtype() {
        return Ltype;
    }

    public void setLtype(int ltype) {
        Ltype = ltype;
    }

    public String getDefaultCertType() {
        return DefaultCertType;
    }

    public void setDefaultCertType(String defaultCertType) {
        DefaultCertType = defaultCertType;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEname() {
        return Ename;
    }

    public void setEname(String ename) {
        Ename = ename;
    }

    public String getGoadd() {
        return Goadd;
    }

    public void setGoadd(String goadd) {
        Goadd = goadd;
    }

    public String getInvoice() {
        return Invoice;
    }

    public void setInvoice(String invoice) {
        Invoice = invoice;
    }

    public String getIsdft() {
        return Isdft;
    }

    public void setIsdft(String isdft) {
        Isdft = isdft;
    }

    public String getLict() {
        return Lict;
    }

    public void setLict(String lict) {
        Lict = lict;
    }

    public String getLname() {
        return Lname;
    }

    public void setLname(String lname) {
        Lname = lname;
    }

    public String getLid() {
        return Lid;
    }

    public void setLid(String lid) {
        Lid = lid;
    }

    public String getPassenType() {
        return PassenType;
    }

    public void setPassenType(String passenType) {
        PassenType = passenType;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getPho() {
        return Pho;
    }

    public void setPho(String pho) {
        Pho = pho;
    }

    public String getProdt() {
        return Prodt;
    }

    public void setProdt(String prodt) {
        Prodt = prodt;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getTadd() {
        return Tadd;
    }

    public void setTadd(String tadd) {
        Tadd = tadd;
    }

    public String getCatime() {
        return Catime;
    }

    public void setCatime(String catime) {
        Catime = catime;
    }

    @Override
    public String toString() {
        // Shows only Cno, Lname and CheckStatusName, so log output leaves out the other fields,
        // including the mobile number and email.
        return "PassengerDataBean{" +
                "Cno='" + Cno + '\'' +
                ", Lname='" + Lname + '\'' +
                ", CheckStatusName='" + CheckStatusName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same 29 values that the Parcel constructor reads, in the same order, and
        // seatNo is not among them. The flags argument is ignored. Null strings are allowed,
        // because writeString and readString carry a null through unchanged.
        dest.writeString(Birthday);
        dest.writeString(Catime);
        dest.writeString(Cid);
        dest.writeString(Cname);
        dest.writeString(Cno);
        dest.writeString(EnCno);
        dest.writeString(ComPassangerCard);
        dest.writeString(ComPassangerName);
        dest.writeString(Ctype);
        dest.writeString(DefaultCertType);
        dest.writeString(Email);
        dest.writeString(Ename);
        dest.writeString(Goadd);
        dest.writeString(Invoice);
        dest.writeString(Isdft);
        dest.writeString(Lict);
        dest.writeString(Lid);
        dest.writeString(Lname);
        dest.writeInt(Ltype);
        dest.writeString(PassenType);
        dest.writeString(Mobile);
        dest.writeString(Nation);
        dest.writeString(Pho);
        dest.writeString(Prodt);
        dest.writeString(Sex);
        dest.writeString(Tadd);
        dest.writeInt(CheckStatus);
        dest.writeString(CheckStatusName);
        dest.writeInt(CanBuyNow);
    }
}
