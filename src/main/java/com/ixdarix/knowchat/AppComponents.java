/*
 * Process-wide holder that lazily creates one AppStorageManager and one Gson, each built on first
 * request and returned on later calls.
 */
package com.ixdarix.knowchat;

import com.google.gson.Gson;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.AppStorageManager;

public class AppComponents {
	private AppStorageManager storage;

	private Gson gson;

	private static class InstanceHolder {
		public static final AppComponents instance = new AppComponents();
	}

	public static AppComponents getInstance() {
		return InstanceHolder.instance;
	}
  
	public AppStorageManager getStorage() {
		if (storage == null) {
			// Built with the application instance, so MyApplication must exist before the first
			// call.
			storage = new AppStorageManager(MyApplication.getInstance());
		}

		return storage;
	}

	public Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}

		return gson;
	}
}
