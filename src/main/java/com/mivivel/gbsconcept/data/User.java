/*
 * Holds one url string and, unlike its sibling data classes, does not extend ObjectBase.
 */
package com.mivivel.gbsconcept.data;

public class User {
	
	private String _url;

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		this._url = url;
	}
}
