/*
 * Stores string key-value pairs in a Bundle, with a separate list that records the order in which
 * keys were first added, so entries can be read by name or by position. Adding a key that already
 * exists replaces its value but keeps its position.
 */
package com.telbedor.datasdk.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SsjjsyParameters {
	private Bundle mParameters ;

	private List<String> mKeys;
	public SsjjsyParameters(){
		mParameters = new Bundle();
		mKeys = new ArrayList<String>(); 
	}
	
	public void add(String key,String value) {
		if (mKeys.contains(key)) {
			mParameters.putString(key, value);
		} else {
			mKeys.add(key);
			mParameters.putString(key, value);
		}
	}
	
	public void remove(String key){
		mKeys.remove(key);
		mParameters.remove(key);
	}
	public void remove(int location){
		// Unlike getKey, the positional remove and getValue throw IndexOutOfBoundsException when
		// the index is outside the key list.
		String key=mKeys.get(location);
		mParameters.remove(key);
		mKeys.remove(key);
	}

	public int getLocation(String key){
		return mKeys.contains(key)?mKeys.indexOf(key):-1;
	}

	public String getKey(int location){
		if(location>=0&&location<mKeys.size()){
			return mKeys.get(location);
		}else{
			return "";
		}
	}

	/**
	 * 取值 
	 * @param key
	 * @return
	 */
	public String getValue(String key){
		return mParameters.getString(key);
	}
	/**
	 * 取值
	 * @param location
	 * @return
	 */
	public String getValue(int location){
		String key=mKeys.get(location);
		return mParameters.getString(key);
	}
	
	public int size(){
		return mKeys.size();
	}
	
	/**
	 * Entries are copied in the other object's order. A key that already exists here keeps its
	 * position and takes the incoming value.
	 */
	public void addAll(SsjjsyParameters parameters){
		for(int i=0;i<parameters.size();i++){
			this.add(parameters.getKey(i),parameters.getValue(i));
		}
	}
	
	/**
	 * The backing Bundle is returned directly. Keys added through it do not enter the key list, so
	 * size and positional access do not see them.
	 */
	public Bundle getAll(){
		return mParameters;
	}
	
	public void clear() {
		mKeys.clear();
		mParameters.clear();
	}
}
