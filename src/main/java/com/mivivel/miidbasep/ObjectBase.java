/*
 * Record with an id, a name and a date in Unix seconds, plus helpers that format that date and
 * shorten the name. A new instance starts with id -1, an empty name and the current time.
 */
package com.mivivel.miidbasep;

import com.mivivel.miidbasep.timetools.DateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ObjectBase
{
	public long id = -1;
	public String name = "";
	public long dte = DateTime.getUnixDateNow();
	
	protected void dispose()
	{
		name = null;
	}
	
	public Date getDateFormat()
	{
		// dte is in seconds while Date wants milliseconds, so 1000 becomes 1000000 ms. The same
		// conversion is used by both string formatters.
		return new Date(dte*1000L);
	}
	
	public String getDateStr()
	{
		final Date date = new Date(dte*1000L);
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy",Locale.FRANCE);
	    String strDate = df.format(date);
	    
	    return strDate;
	}
	
	public String getMonthStr()
	{
		final Date date = new Date(dte*1000L);
		DateFormat df = new SimpleDateFormat("MMMM yyyy",Locale.getDefault());
	    String strDate = df.format(date);
	    
	    return strDate;
	}

	public String getFirstLetterName()
	{
		return (name != null && name.length() > 0) ? name.substring(0, 1) : "";
	}

	/**
	 * A name longer than size is cut and suffixed, so "Paris" with size 3 gives "Par...". The name
	 * must be non-null here, since dispose sets it to null.
	 */
	public String getName(int size)
	{
		return (name.length() > size) ? name.substring(0, size)+"..." : name;
	}
}
