/*
 * Plain holder for one news item's picture bytes and text content; identity and the other shared
 * fields come from ObjectBase.
 */
package com.mivivel.gbsconcept.data;

import com.mivivel.miidbasep.ObjectBase;

public class Actu extends ObjectBase {

	private byte[] _picture;
	private String _content;
		
	public byte[] getPicture() {
		return _picture;
	}

	public String getContent() {
		return _content;
	}

	public void setPicture(byte[] picture) {
		this._picture = picture;
	}

	public void setContent(String content) {
		this._content = content;
	}
}
