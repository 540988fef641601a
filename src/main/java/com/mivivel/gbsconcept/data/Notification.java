/*
 * Plain holder for a notification's message text and its page string, with the id and other shared
 * fields inherited from ObjectBase.
 */
package com.mivivel.gbsconcept.data;

import com.mivivel.miidbasep.ObjectBase;

public class Notification extends ObjectBase {

	private String _message;
	private String _page;
	
	public String getMessage() {
		return _message;
	}

	public String getPage() {
		return _page;
	}

	public void setMessage(String message) {
		this._message = message;
	}

	public void setPage(String page) {
		this._page = page;
	}
}
