/*
 * Plain holder for one photo's content string, with all other fields inherited from ObjectBase.
 */
package com.mivivel.gbsconcept.data;

import com.mivivel.miidbasep.ObjectBase;

public class Photo extends ObjectBase {

	private String _content;
		
	public String getContent() {
		return _content;
	}

	public void setContent(String content) {
		this._content = content;
	}
}
