/*
 * Holds one entry's image resource, its label either as a string or as a resource id, and an
 * optional SetupListener action. All of these stay mutable through setters.
 */
package com.bw.gamecomb.adapter;

public class RedEntry {

	private Integer mDrawable;
	private String mText;
	private Integer mTextId;
	private SetupListener mListener;
	
	
	/**
	 * Leaves mText and mListener null, so a reader must check which label form was set.
	 */
	public RedEntry (Integer img, Integer text) {
		this.mDrawable = img;
		this.mTextId = text;		
	}
	
	
	public RedEntry (Integer img, String text) {
		this.mDrawable = img;
		this.mText = text;
	}
	
	public RedEntry(Integer img, Integer text, SetupListener listener) {
		this.mDrawable =img;
		this.mTextId = text;
		this.mListener = listener;
	}
	
	
	public Integer getDrawable() {
		return mDrawable;
	}

	public void setDrawable(Integer mDrawable) {
		this.mDrawable = mDrawable;
	}

	public String getText() {
		return mText;
	}

	public void setText(String mText) {
		this.mText = mText;
	}
	
	public Integer getTextId() {
		return mTextId;
	}


	public void setTextId(Integer mTextId) {
		this.mTextId = mTextId;
	}


	public SetupListener getListener() {
		return mListener;
	}


	public void setListener(SetupListener mListener) {
		this.mListener = mListener;
	}
	
}
