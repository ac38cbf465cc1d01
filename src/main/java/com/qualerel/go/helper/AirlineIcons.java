/*
 * Maps an airline code to its logo drawable through one if/else chain. Branches are tried in the
 * order written and the first match wins. Every branch except "BK" ignores case. A code with no
 * branch, or a null code, returns null, so callers must handle a missing icon.
 */
package com.qualerel.go.helper;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.qualerel.go.R;

public final class AirlineIcons {

	/**
	 * An unknown code is compared against every branch before null comes back. Codes are not
	 * trimmed, so " CA" finds nothing.
	 */
	public static Drawable getAirlineIcon(Resources resources, String airlineCode) {
		Drawable drawable = null;
		// Unlike the branches below, this match is case-sensitive: "bk" returns null, while "eu"
		// still finds icon_eu.
		if ("BK".equals(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_bk);
		} else if ("EU".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_eu);
		} else if ("8L".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_8l);
		} else if ("GS".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_gs);
		} else if ("PN".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_pn);
		} else if ("CN".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_cn);
		} else if ("KN".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_kn);
		} else if ("HO".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_ho);
		} else if ("CA".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_ca);
		} else if ("MU".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_mu);
		} else if ("CZ".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_cz);
		} else if ("OQ".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_oq);
		} else if ("NS".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_ns);
		} else if ("HU".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_hu);
		} else if ("VD".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_vd);
		} else if ("G5".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_g5);
		} else if ("JD".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_jd);
		} else if ("KY".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_ky);
		} else if ("SC".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_sc);
		} else if ("FM".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_fm);
		} else if ("ZH".equalsIgnoreCase(airlineCode)) {
			// To support a new airline, add a branch and its drawable in the same way; the chain
			// order only matters when two branches test the same code.
			drawable = resources.getDrawable(R.drawable.icon_zh);
		} else if ("3U".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_3u);
		} else if ("MF".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_mf);
		} else if ("JR".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_jr);
		} else if ("TV".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_tv);
		} else if ("9C".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_9c);
		} else if ("GJ".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_gj);
		} else if ("YI".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_yi);
		} else if ("DZ".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_dz);
		} else if ("DR".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_dr);
		} else if ("QW".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_qw);
		} else if ("VD".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_vd);
		} else if ("UQ".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_uq);
		} else if ("FU".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_fu);
		} else if ("AQ".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_aq);
		} else if ("GX".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_gx);
		} else if ("Y8".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_y8);
		} else if ("GY".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_gy);
		} else if ("RY".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_ry);
		} else if ("A6".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_a6);
		} else if ("9H".equalsIgnoreCase(airlineCode)) {
			drawable = resources.getDrawable(R.drawable.icon_9h);
		}
		// Still null when no branch matched.
		return drawable;
	}
}
