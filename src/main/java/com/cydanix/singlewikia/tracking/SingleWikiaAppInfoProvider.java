/*
 * Supplies the tracker with an app tag taken from the package name, a hub read from a string
 * resource, and a fixed version string.
 */
package com.cydanix.singlewikia.tracking;

import android.content.Context;

import com.cydanix.singlewikia.R;
import com.cydanix.tracker.provider.AppInfoProvider;

public class SingleWikiaAppInfoProvider implements AppInfoProvider {

	private final String hub;
	private final String packageName;

	public SingleWikiaAppInfoProvider(Context context) {
		hub = context.getString(R.string.hub);
		packageName = context.getPackageName();
	}

	@Override
	public String getAppTag() {
		// Both suffixes are removed wherever they occur, then the text after the last dot is kept:
		// "x.y.myapp.debug" becomes "myapp", and a name with no dot is returned whole.
		String removedDebug = packageName.replace(".debug", "").replace(".preview", "");
		return removedDebug.substring(removedDebug.lastIndexOf('.') + 1);
	}

	@Override
	public String getAppHub() {
		return hub;
	}

	@Override
	public String getAppVersion() {
		return "2.9.10";
	}
}
