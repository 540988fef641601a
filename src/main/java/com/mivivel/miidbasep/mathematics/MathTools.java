/*
 * Static helpers for a strict point-in-rectangle test, random integers, and picking distinct
 * numbers from 1..size.
 */
package com.mivivel.miidbasep.mathematics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MathTools {

	public static boolean inBounds(int x1,int y1,int x2,int y2,int width,int height) {
		// Edges are excluded: with x2 0 and width 10, only x1 from 1 to 8 passes.
		return x1 > x2  &&  x1 < x2+width-1  &&  y1 > y2  &&  y1 < y2+height-1;
	}
	
	public static int random(int start, int stop) {

	    Random rand = new Random();  
		// Both ends are included: start 1 and stop 6 give 1..6. If stop is below start, the bound
		// is 0 or less and nextInt throws.
		int randomNum = rand.nextInt((stop - start) + 1) + start;		    
	    return randomNum;	
	}
	
	public static int randomBillion() {
	    Random rand = new Random();  
		// Result lies in 100000000..999999999, always nine digits.
		int randomNum = rand.nextInt(9 * 100000000) + 100000000;		    
	    return randomNum;	
	}
		
	public static ArrayList< Integer> shuffleIntegerArray(int size, int returnListSize){
		ArrayList<Integer> array = new ArrayList<Integer>();
		for (int i  = 0; i < size; i++) {
			array.add(i+1);
		}
		
		// If fewer are asked for, a random subset of distinct values is taken; otherwise the full
		// ordered list is returned.
		if(returnListSize < size){
			Collections.shuffle(array);
			ArrayList<Integer> returnArray = new ArrayList<Integer>();
			for (int i  = 0; i < returnListSize; i++) {
				returnArray.add(array.get(i));
			}
			array = returnArray;
		}
		
		return array;
	}
	
	
}
