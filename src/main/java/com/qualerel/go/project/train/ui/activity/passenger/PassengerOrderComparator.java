/*
 * Orders Passenger12306 entries for display. When sorted with this comparator, passengers with
 * higher CanBuyNow come first. Next, when flag 4 or 8 is set, come those of the matching Ltype,
 * and then those with CheckStatus 1. compareOrder builds an ascending result and negates it, which
 * turns every tie-breaker into descending order.
 */
package com.qualerel.go.project.train.ui.activity.passenger;

import com.qualerel.go.project.train.entity.obj.Passenger12306;

import java.util.Comparator;

public class PassengerOrderComparator implements Comparator {

  private int flags;

  public PassengerOrderComparator(int flags) {
    this.flags = flags;
  }

  private int compareByType(Passenger12306 lhs, Passenger12306 rhs, int type) {
    if (lhs.Ltype == type && rhs.Ltype == type) {
      return compareCheckStatus(lhs, rhs);
    } else if (lhs.Ltype == type && rhs.Ltype != type) {
      return 1;
    } else if (lhs.Ltype != type && rhs.Ltype == type) {
      return -1;
    } else {
      return compareCheckStatus(lhs, rhs);
    }
  }

  private int compareCheckStatus(Passenger12306 lhs, Passenger12306 rhs) {
    if (lhs.CheckStatus - rhs.CheckStatus == 0) {
      return 0;
    } else if (lhs.CheckStatus == 1) {
      return 1;
    } else {
      return -1;
    }
  }

  /**
   * Example: lhs CanBuyNow 1 and rhs CanBuyNow 0 give res 1, negated to -1, so lhs sorts before
   * rhs. Flag 4 is checked before flag 8, so with both set only Ltype 1 is favoured.
   */
  public int compareOrder(Passenger12306 lhs, Passenger12306 rhs) {
    // CanBuyNow==1 apper at front;
    int res = lhs.CanBuyNow - rhs.CanBuyNow;
    if (res == 0) {
      // flag 4 puts Ltype 1 first, flag 8 puts Ltype 3 first
      if ((flags & 4) != 0) {
        res = compareByType(lhs, rhs, 1);
      } else if ((flags & 8) != 0) {
        res = compareByType(lhs, rhs, 3);
      } else {
        res = 0;
      }
    }

    // CanBuyNow==1 apper at front;
    res = 0 - res;

    return res;
  }

  @Override
  public int compare(Object object1, Object object2) {
    return compareOrder((Passenger12306) object1, (Passenger12306) object2);
  }
}
