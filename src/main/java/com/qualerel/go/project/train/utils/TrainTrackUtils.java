/*
 * Sends fixed click-tracking events through TrackManager, one method per action. Each call passes
 * a null Activity, a page code and an event key. Page codes follow the method-name groups:
 * "v_2001" for TrainList, "v_2002" for OrderDetail, "v_2003" for the Tjccr confirm, "v_2004" for
 * the 12306 pair and "v_2005" for OrderView. Keys share a prefix within each page.
 */
package com.qualerel.go.project.train.utils;

import android.app.Activity;

import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.track.TrackManager;

public class TrainTrackUtils {

    public static void trackTrainListQyt () {
        // The cast tells the compiler which trackActivity overload receives the null; the manager
        // is obtained from the application.
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_qyt");
    }

    public static void trackTrainListCc(String trainNum) {
        // The only key built at run time: the train number is appended, so a null trainNum yields
        // the text "null".
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_cc_" + trainNum);
    }

    public static void trackTrainListHyt() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_hyt");
    }

    public static void trackTrainListRl() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_rl");
    }

    public static void trackTrainListPx() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_px");
    }

    public static void trackTrainListSx() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_sx");
    }

    public static void trackTrainListCfc() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_cfc");
    }

    public static void trackTrainListFh() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2001", "cclb_fh");
    }

    /**
     * From here the events belong to page "v_2002", with keys prefixed "ddtx_".
     */
    public static void trackOrderDetailTrainInfo() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2002", "ddtx_jtxx");
    }

    public static void trackOrderDetailZx() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2002", "ddtx_zx");
    }

    public static void trackOrderDetailTjccr() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2002", "ddtx_tjccr");
    }

    public static void trackOrderDetailTjtxet() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2002", "ddtx_tjtxet");
    }

    public static void trackOrderDetailYdxz() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2002", "ddtx_ydxz");
    }

    public static void trackOrderDetailTjdd() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2002", "ddtx_tjdd");
    }

    public static void trackOrderDetailFh() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2002", "ddtx_fh");
    }

    /**
     * The one event on page "v_2003".
     */
    public static void trackTjccrConfirm() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2003", "tjccr_qd");
    }

    /**
     * Page "v_2004" holds this pair, both keyed with the "12306dl_" prefix.
     */
    public static void track12306LogoutClick() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2004", "12306dl_gb");
    }

    public static void track12306LoginClick() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2004", "12306dl_dl");
    }

    /**
     * Page "v_2005" events follow, keyed with the "ddxq_" prefix.
     */
    public static void trackOrderViewCancel() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2005", "ddxq_qx");
    }

    public static void trackOrderViewPay() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2005", "ddxq_zf");
    }

    public static void trackOrderViewSxcp() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2005", "ddxq_sxcp");
    }

    public static void trackOrderViewTp() {
        TrackManager.getInstance(CustomApplication.getApplication()).trackActivity((Activity) null, "v_2005", "ddxq_tp");
    }
}
