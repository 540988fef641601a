/*
 * Holds one comment's text and picture bytes, and builds the address of its stored picture.
 */
package com.mivivel.gbsconcept.data;

import com.mivivel.gbsconcept.db.mysql.Urls;
import com.mivivel.miidbasep.ObjectBase;

public class Commentaire extends ObjectBase {
	
	private byte[] _picture;
	private String _comment;
	
	/**
	 * Joins pic_comment, the id inherited from ObjectBase and ".jpg", so id 42 gives pic_comment
	 * followed by "42.jpg".
	 */
	public String getSrcPicture(){
		return Urls.pic_comment +  this.id + ".jpg";
	}
	
	public byte[] getPicture() {
		return _picture;
	}

	public String getComment() {
		return _comment;
	}

	/**
	 * Keeps the first maxLength characters and then adds "...", so the result can be three
	 * characters longer than maxLength: text of length 10 with maxLength 4 gives 7 characters. The
	 * comment must be set before this is called.
	 */
	public String getComment(int maxLength) {
		if(_comment.length() > maxLength) 
			return _comment.substring(0, maxLength) + "...";
		else
		    return _comment;
	}

	public void setPicture(byte[] picture) {
		this._picture = picture;
	}

	public void setComment(String comment) {
		this._comment = comment;
	}
}
