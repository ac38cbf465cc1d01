/*
 * Maps between section indexes and flat list positions for an Android SectionIndexer, given how
 * many items each section holds. The constructor normalizes the section names and records where
 * each section starts. Both lookups read those start offsets.
 */
package com.qualerel.go.module.pay.util;

import android.widget.SectionIndexer;

import java.util.Arrays;

public class AlphaSectionIndexer implements SectionIndexer {
	private final String[] sections;
	private final int[] sectionOffsets;
	private final int totalCount;

	public AlphaSectionIndexer(final String sections[], final int[] counts) {
		if (sections == null || counts == null) {
			throw new NullPointerException();
		}

		if (sections.length != counts.length) {
			throw new IllegalArgumentException(
					"The sections and counts arrays must have the same length");
		}

		// The caller's array is kept, not copied, so the trimming and null-to-empty replacement
		// below also change the caller's array.
		this.sections = sections;
		this.sectionOffsets = new int[counts.length];

		int offset = 0;
		for (int i = 0; i < counts.length; i++) {
			if (this.sections[i] == null) {
				this.sections[i] = "";
			} else {
				this.sections[i] = this.sections[i].trim();
			}
			// Offsets are a running sum of the counts: counts {3, 0, 2} give offsets {0, 3, 3} and
			// a total of 5.
			this.sectionOffsets[i] = offset;
			offset += counts[i];
		}
		this.totalCount = offset;
	}

	@Override
	public int getPositionForSection(int section) {
		if (section >= 0 && section < sections.length) {
			return this.sectionOffsets[section];
		} else {
			return -1;
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= totalCount) {
			return -1;
		}
		int index = Arrays.binarySearch(this.sectionOffsets, position);
		// On a miss binarySearch returns -(insertion point) - 1, so -index - 2 picks the last
		// section starting before the position. For example, offsets {0, 3, 5} and position 4 give
		// -3, which becomes section 1.
		return index < 0 ? -index - 2 : index;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}
}
