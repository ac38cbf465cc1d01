/*
 * Binds the passenger list rows: each row shows name, a passenger-type label, credential name, a
 * masked credential number and a check-status text. A tick image's drawable level holds the row
 * state: 1 not selectable, 2 selectable, 3 selected. Tapping a row or its tick toggles the
 * passenger in selectedPassengers, capped at five entries. setData sorts incoming lists with
 * PassengerOrderComparator using the same flags that isSelectable reads, and the footer appears
 * once there are at least two items.
 */
package com.qualerel.go.project.train.ui.activity.passenger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.frame.adapter.base.CommonViewHolder;
import com.qualerel.go.project.train.frame.adapter.footer.FooterAdapter;
import com.qualerel.go.project.train.ui.activity.passenger.PassengerOrderComparator;
import com.qualerel.go.project.train.utils.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassengerListAdapter extends FooterAdapter<Passenger12306> {

  private View.OnClickListener footClickListener = null;
  /**
   * Maps Lname to Cno for each chosen passenger. Two passengers with the same name share one
   * entry, and a row counts as selected only when both name and Cno match.
   */
  private Map<String, String> selectedPassengers = new HashMap<String, String>();
  private int sortFlags = 0;
  private boolean selectHidden = false;
  private int hintColor;
  private int redColor;

  public PassengerListAdapter(Context context, List<Passenger12306> list, int flags) {
    super(context, R.layout.train_passenger_list_item, list);
    setFooterLayout(R.layout.train_passenger_list_foot);
    hintColor = context.getResources().getColor(R.color.main_hint);
    redColor = context.getResources().getColor(R.color.main_red);
    sortFlags = flags;
  }

  // Ltype 2 is never selectable, Ltype 1 not when flag 8 is set
  private boolean isSelectable(Passenger12306 passenger) {
    // Besides the type rules, a passenger with CanBuyNow 0 is never selectable.
    return passenger.CanBuyNow != 0
        && 2 != passenger.Ltype
        && (((sortFlags & 8) == 0)
        || (1 != passenger.Ltype));
  }

  private String maskCardNo(Passenger12306 passenger) {
    StringBuilder sb = new StringBuilder();
    String cno = passenger.Cno;
    // For credential names containing the ID-card text, keeps the first six and last four
    // characters with eight asterisks between, so an 18-character number stays 18 long. Cno must
    // have at least six characters or subSequence throws. Other credentials show EnCno as given.
    if (passenger.Cname.contains("身份证")) {
      return sb.append(cno.subSequence(0, 6)).append("********")
          .append(cno.subSequence(cno.length() - 4, cno.length())).toString();
    } else {
      return passenger.EnCno;
    }
  }

  public void setFootClickListener(View.OnClickListener listener) {
    this.footClickListener = listener;
  }

  @Override
  public void onBindItem(CommonViewHolder holder, final Passenger12306 passenger) {
    LinearLayout layout = (LinearLayout) holder.getView(R.id.itemLayout);
    TextView nameTv = (TextView) holder.getView(R.id.itemAddPassNameTv);
    TextView typeTv = (TextView) holder.getView(R.id.itemAddPassTypeTv);
    TextView cnameTv = (TextView) holder.getView(R.id.itemAddPassCredTypeTv);
    TextView cnoTv = (TextView) holder.getView(R.id.itemAddPassCredNumTv);
    final ImageView selectImg = (ImageView) holder.getView(R.id.itemAddPassSelectImg);
    if (selectHidden) {
      selectImg.setVisibility(View.GONE);
    }
    TextView statusTv = (TextView) holder.getView(R.id.itemAddPassStateTv);

    if (!isSelectable(passenger)) {
      selectImg.getDrawable().setLevel(1);
      statusTv.setTextColor(redColor);
    } else {
      if (selectedPassengers.containsKey(passenger.Lname)
          && passenger.Cno.equals(selectedPassengers.get(passenger.Lname))) {
        selectImg.getDrawable().setLevel(3);
      } else {
        selectImg.getDrawable().setLevel(2);
      }
    }

    // Row taps are forwarded to the tick image so both share one click handler.
    layout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        selectImg.performClick();
        NBSEventTraceEngine.onClickEventExit();
      }
    });

    // Only CanBuyNow 1 rows get a tick handler. Inside it, a level-1 tick matches neither branch,
    // so an unselectable row never changes the map.
    if (1 == passenger.CanBuyNow) {
      selectImg.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          if (selectImg.getDrawable().getLevel() == 3) {
            selectImg.getDrawable().setLevel(2);
            selectedPassengers.remove(passenger.Lname);
          } else if (selectImg.getDrawable().getLevel() == 2) {
            // The cap counts every entry already in the map, including any supplied through
            // setSelectedPassengers, so a sixth tap shows a toast and leaves the level at 2.
            if (selectedPassengers.size() >= 5) {
              ToastUtils.showToast("最多只能选择5个乘车人");
            } else {
              selectImg.getDrawable().setLevel(3);
              selectedPassengers.put(passenger.Lname, passenger.Cno);
            }
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }

    // Ltype values outside 1 to 4 keep the adult label set here.
    String type = "成人";
    switch (passenger.Ltype) {
      case 1:
        type = "成人";
        break;
      case 2:
        type = "儿童";
        break;
      case 3:
        type = "学生";
        break;
      case 4:
        type = "残军";
        break;
    }

    nameTv.setText(passenger.Lname);
    typeTv.setText(type);
    cnameTv.setText(passenger.Cname);
    cnoTv.setText(maskCardNo(passenger));
    statusTv.setText(passenger.CheckStatusName);
    // Unselectable rows were already coloured red above; selectable rows use the hint colour only
    // when CheckStatus is 1.
    if (isSelectable(passenger)) {
      if (passenger.CheckStatus == 1) {
        statusTv.setTextColor(hintColor);
      } else {
        statusTv.setTextColor(redColor);
      }
    }
  }

  @Override
  public void onBindFooter(CommonViewHolder holder, boolean isSelect) {
    View view = holder.getConvertView();
    if (footClickListener != null) {
      view.setOnClickListener(footClickListener);
    }

    view.setVisibility(View.GONE);
    // A single passenger gets no footer; two or more show it.
    if (getDataCount() > 1) {
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  @Override public void setData(List<Passenger12306> list) {
    if (list != null) {
      // Sorts the caller's list in place before the base class receives it.
      Collections.sort(list, new PassengerOrderComparator(sortFlags));
    }
    super.setData(list);
  }

  public void setSelectedPassengers(Map<String, String> list) {
    // Keeps the caller's map itself, so later ticks change that same map.
    selectedPassengers = list;
  }

  public Map<String, String> getSelectedPassengers() {
    return selectedPassengers;
  }

  public void disableSelection() {
    selectHidden = true;
  }
}
