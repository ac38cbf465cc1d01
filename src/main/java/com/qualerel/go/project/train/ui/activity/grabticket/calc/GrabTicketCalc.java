/*
 * Turns a trip's stations, start time, package price and head counts into two display strings: a
 * difficulty label and a success-rate percentage. Both results use the same three checks, a
 * station-list match and two date-window tests, so changing any check shifts both of them. Every
 * method is static and keeps no state, so they can be called in any order. The presenters call
 * them directly and pass the strings on to the view.
 */
package com.qualerel.go.project.train.ui.activity.grabticket.calc;

import com.qualerel.go.project.train.utils.TrainDateUtils;

import java.math.BigDecimal;

/**
 * 抢票计算工具类
 */
public class GrabTicketCalc {

	/**
	 * 计算相关的逻辑，主要是抢票难度
	 *
	 * @return 抢票难度
	 */
	public static String getDifficulty(String fromStationName, String toStationName, String startTime) {
		// Starts at level 1 and each of the three checks adds one, so the level runs from 1 to 4
		// and always indexes one of the four labels. For example, a listed station with a start
		// time inside the window passes all three checks, giving 1+1+1+1 = 4 and the last label.
		int difficulty = 1; // 默认为简单
		if (isInPriorityCities(fromStationName, toStationName)) {
			difficulty++;
		}
		if (isInRushPeriod(startTime)) {
			difficulty++;
		}
		if (isInRushPeriodSecondary(startTime)) {
			difficulty++;
		}

		final String[] difficultyChoice = {"简单", "普通", "困难", "极难"};
		String label = difficultyChoice[difficulty - 1];
		return label;
	}

	/**
	 * 根据价格、车站、时间和人数计算抢票成功率
	 *
	 * @param packagePrice       抢票包价格
	 * @param fromStationName    起始站名称
	 * @param toStationName      达到站名称
	 * @param startTime          起始时间
	 * @param bookerCount        预订联系人数量
	 * @param passengerNameCount 车票数量
	 * @return 成功率
	 */
	public static String calcSuccessRate(float packagePrice, String fromStationName, String toStationName, String startTime, int bookerCount, int passengerNameCount) {
		// 人数最多按5计算
		if (bookerCount > 5) {
			// Counts above 5 are capped, so the people bonus below tops out at log10(25)/2, about
			// 0.70.
			bookerCount = 5;
		}
		if (passengerNameCount > 5) {
			passengerNameCount = 5;
		}

		// The rate starts from this base, and each check below only lowers it. The price and
		// people factors then scale it by at least 1.
		final float predictTrainAccuracy = 0.248F;     // 预测车票准确率,基准性数据
		float predictTrainRateBonus = 0.0F;     // 热门车站降低的概率

		if (isInPriorityCities(fromStationName, toStationName)) {
			predictTrainRateBonus += 0.03F;
		}

		float predictTrainRatePunish = 0.0F;    // 春运期间抢票增加的难度
		if (isInRushPeriod(startTime)) {
			predictTrainRatePunish += 0.03F;
		}

		float predictTrainRatePunishSecondary = 0.0F;   // 春运期间的额外难度
		if (isInRushPeriodSecondary(startTime)) {
			predictTrainRatePunishSecondary += 0.02F;
		}

		double relationPackagePriceSuccessRate = 0.0; // 价格和成功率的关系加成
		if(packagePrice > 0) {
			// The price factor log10(price²/10 + 10) is 1 at price 0 and grows slowly; for
			// example, price 100 gives log10(1010) ≈ 3.0. A zero or negative price takes the else
			// branch and gets exactly 1.
			relationPackagePriceSuccessRate = Math.log10(packagePrice * packagePrice / 10 + 10);
		}else {
			relationPackagePriceSuccessRate = Math.log10(10);
		}

		// The variable is reused to hold the adjusted base. That is 0.248 minus 0.03 for a listed
		// station, 0.03 for the first window test and 0.02 for the second, so the lowest value is
		// 0.168.
		predictTrainRateBonus = predictTrainAccuracy - predictTrainRateBonus - predictTrainRatePunish - predictTrainRatePunishSecondary;

		double predictPeopleBonus = 0.0;
		if(bookerCount > 0 && passengerNameCount> 0) {
			// The people bonus is half of log10(bookers × passengers): 0 for 1×1 and about 0.30
			// for 2×2. A zero or negative count skips it and leaves the bonus at 0.
			predictPeopleBonus = (Math.log10(bookerCount * passengerNameCount) / 2);
		}

		// 乘车人和预定人加成保留
		predictTrainRateBonus = (float) ((1 + predictPeopleBonus) * (relationPackagePriceSuccessRate * predictTrainRateBonus));

		// The final rate is clamped to 0.168..0.682. Worked case: price 100, a listed station, no
		// window and 2×2 people gives 1.301 × 3.004 × 0.218 ≈ 0.85, which is cut to 0.682. Price
		// 0, no matches and 1×1 gives 0.248.
		if (predictTrainRateBonus < 0.168F) {
			predictTrainRateBonus = 0.168F; // 限制在范围内
		} else if (predictTrainRateBonus > 0.682) {
			predictTrainRateBonus = 0.682F;
		}
		// Scales to a percentage, rounds half up to one decimal and appends a percent sign, so
		// 0.248 becomes "24.8%".
		return new BigDecimal(predictTrainRateBonus * 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "%";
	}

	/**
	 * 起始时间是否处于春运记忆时期
	 *
	 * @param startTime 车次的起始时间
	 * @return {@code true }为处于春运记忆时期
	 */
	public static boolean isInRushPeriod(String startTime) {
		// Appends ":00" so a start time written to the minute matches the second-precision bounds
		// of the fixed window. TrainDateUtils.isBetween does the comparison itself.
		return TrainDateUtils.isBetween(startTime + ":00", "2018-01-16 00:00:00", "2018-02-25 23:59:59");
	}

	/**
	 * 车次是否处于特殊城市
	 *
	 * @param fromStationName 起始站名称
	 * @param toStationName   终点站名称
	 * @return {@code true }为处于特殊城市
	 */
	public static boolean isInPriorityCities(String fromStationName, String toStationName) {
		// 热门车站
		String priorityCities = " \u5e7f\u5dde , \u5e7f\u5dde\u4e1c , \u5e7f\u5dde\u897f , \u5e7f\u5dde\u5357 , \u5e7f\u5dde\u5317 , \u4e0a\u6d77 , \u4e0a\u6d77\u8679\u6865 , \u4e0a\u6d77\u897f , \u4e0a\u6d77\u5357 , \u5317\u4eac , \u5317\u4eac\u4e1c , \u5317\u4eac\u897f , \u5317\u4eac\u5357 , \u5317\u4eac\u5317 ,\u6df1\u5733 , \u6df1\u5733\u4e1c , \u6df1\u5733\u897f , \u6df1\u5733\u5317 , \u6210\u90fd , \u6210\u90fd\u4e1c , \u6210\u90fd\u5357 , \u91cd\u5e86 , \u91cd\u5e86\u5357 , \u91cd\u5e86\u5317 , \u6c88\u9633 , \u6c88\u9633\u4e1c , \u6c88\u9633\u5357 , \u6c88\u9633\u5317 ,\u54c8\u5c14\u6ee8 , \u54c8\u5c14\u6ee8\u4e1c , \u54c8\u5c14\u6ee8\u897f , \u54c8\u5c14\u6ee8\u5317 , \u957f\u6c99 , \u957f\u6c99\u5357 , \u6b66\u6c49 , \u6c49\u53e3 , \u6b66\u660c , \u90d1\u5dde , \u90d1\u5dde\u4e1c , \u90d1\u5dde\u897f , \u676d\u5dde , \u676d\u5dde\u4e1c ,\u676d\u5dde\u5357 , \u897f\u5b89 , \u897f\u5b89\u5357 , \u897f\u5b89\u5317 , \u957f\u6625 , \u957f\u6625\u897f , \u957f\u6625\u5357 , \u5357\u4eac , \u5357\u4eac\u5357 , \u5929\u6d25 , \u5929\u6d25\u897f , \u5929\u6d25\u5357 , \u5929\u6d25\u5317 , \u82cf\u5dde ,\u82cf\u5dde\u5317 , \u82cf\u5dde\u56ed\u533a , \u82cf\u5dde\u65b0\u533a , \u798f\u5dde , \u798f\u5dde\u5357 , \u77f3\u5bb6\u5e84 , \u77f3\u5bb6\u5e84\u5317 , \u592a\u539f , \u592a\u539f\u4e1c , \u592a\u539f\u5357 , \u592a\u539f\u5317 , \u5357\u660c , \u5357\u660c\u897f ";
		// A plain substring test on the comma-separated list: true when either name appears
		// anywhere in it.
		return priorityCities.contains(fromStationName) || priorityCities.contains(toStationName);
	}

	/**
	 * 起始时间是否在春运期间
	 *
	 * @param startTime 起始时间
	 * @return {@code true}为在春运期间
	 */
	public static boolean isInRushPeriodSecondary(String startTime) {
		// Uses the same bounds as isInRushPeriod, so both tests agree for any start time. A date
		// inside the window therefore counts twice, in both the difficulty and the rate.
		return TrainDateUtils.isBetween(startTime + ":00", "2018-01-16 00:00:00", "2018-02-25 23:59:59");
	}
}
