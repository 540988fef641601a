/*
 * Contract for turning one JSONObject into an ObjectBase.
 */
package com.mivivel.miidbasep;

import org.json.JSONObject;

public interface IFactory
{
	public ObjectBase createFromMysql(JSONObject jo);
}
