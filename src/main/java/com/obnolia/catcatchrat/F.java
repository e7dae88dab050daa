/*
 * Keeps one static SharedPreferences handle for the "setting" file and wraps typed reads and
 * writes to it, plus info-level logging switched by the debug flag. F must be constructed once
 * with a Context to fill the shared handle; any static preference method called before that hits a
 * null field.
 */
package com.obnolia.catcatchrat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class F {

	public static SharedPreferences preferences;
	public static boolean debug=true;
	public static Intent intent;
	
	static DialogInterface.OnClickListener aListener = new DialogInterface.OnClickListener() { 
		@Override
		public void onClick(DialogInterface v, int which) {
		}
	};
	
	public F(Context context)
	{
		// Mode 0 is Context.MODE_PRIVATE. Constructing F again replaces the handle for all
		// callers.
		preferences = context.getSharedPreferences("setting",0);
	}
	
	/**
	 * Clear all records in preferences.
	 */
	public static void clear()
	{
		// Removes every key in the "setting" file and commits synchronously.
		preferences.edit().clear().commit();
	}
	
	public static void savePre(String prename,int value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(prename, value);
		// commit writes synchronously and its success result is ignored; the same holds for every
		// savePre overload.
		editor.commit();
	}
	public static void savePre(String prename,String value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(prename, value);
		editor.commit();
	}
	public static void savePre(String prename, float value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(prename, value);
		editor.commit();
	}
	
	public static float getValue(String prename, float defValue)
	{
		// Returns defValue when the key is missing; a key stored with another type makes this
		// throw ClassCastException.
		return preferences.getFloat(prename, defValue);
	}
	public static void savePre(String prename,Boolean value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(prename, value);
		editor.commit();
	}
	
	public static int getValue(String prename,int defValue)
	{
		return preferences.getInt(prename, defValue);
	}
	public static String getValue(String prename,String defValue)
	{
		return preferences.getString(prename, defValue);
	}
	public static Boolean getValue(String prename,Boolean defValue)
	{
		return preferences.getBoolean(prename, defValue);
	}
	
	public static void d(String _Tag,String _Msg){
		if(debug)
		{
			Log.i(_Tag,_Msg);
		}
	}
	public static void d(String _Tag, String[] _Msg) {
		if (debug) {
			Log.i(_Tag, _Msg.toString());
		}
	}
	public static void d(String _Tag, float _Msg) {
		if (debug) {
			Log.i(_Tag, _Msg+"");
		}
	}
	public static void d(String _Tag,Boolean _Msg){
		if(debug)
		{
			Log.i(_Tag,_Msg+"");
		}
	}
}
