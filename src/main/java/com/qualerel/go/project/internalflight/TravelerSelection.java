/*
 * Holds one list of selected travelers for the whole process, created on first use through the
 * holder class; setTravelers replaces the list's contents, and getTravelers returns the live list
 * itself, not a copy.
 */
package com.qualerel.go.project.internalflight;

import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;

import java.util.ArrayList;
import java.util.List;

public class TravelerSelection {
	private final List<SelectTraveler> travelers = new ArrayList<>();

	private static class InstanceHolder {
		private static final TravelerSelection INSTANCE = new TravelerSelection();
	}

	private TravelerSelection() {
	}

	public static TravelerSelection getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public void setTravelers(List<SelectTraveler> list) {
		clear();
		travelers.addAll(list);
	}

	public List<SelectTraveler> getTravelers() {
		return travelers;
	}

	public void clear() {
		travelers.clear();
	}
}
