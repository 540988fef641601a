package com.mivivel.miidbasep.view;

/**
 * ViewHolder contains the components of a row of the list
 * 
 */
public class ViewHolder {
}
