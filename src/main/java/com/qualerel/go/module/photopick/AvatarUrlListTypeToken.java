/*
 * Supplies the avatar screen with a runtime Type for List<String> through Gson's TypeToken; the
 * constructor also keeps a reference to the activity that creates it.
 */
package com.qualerel.go.module.photopick;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<String> type argument available at runtime for Gson.
 */
class AvatarUrlListTypeToken extends TypeToken<List<String>> {
	final AvatarChooseActivity activity;
	
	AvatarUrlListTypeToken(AvatarChooseActivity activity) {
		super();
		this.activity = activity;
	}
}
