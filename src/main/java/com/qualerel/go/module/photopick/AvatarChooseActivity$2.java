package com.qualerel.go.module.photopick;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<String> type argument available at runtime for Gson.
 */
class AvatarChooseActivity$2 extends TypeToken<List<String>> {
	final AvatarChooseActivity activity;
	
	AvatarChooseActivity$2(AvatarChooseActivity activity) {
		super();
		this.activity = activity;
	}
}
