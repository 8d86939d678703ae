/*
 * Shares one Application reference through a static field that is null until assigned.
 */
package app.prefs;

import android.app.Application;

public abstract class AppHolder {
	
	public static Application appInstance;
}
