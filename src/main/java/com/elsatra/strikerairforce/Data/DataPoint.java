/*
 * A mutable point whose x and y start at zero.
 */
package com.elsatra.strikerairforce.Data;

public class DataPoint {
	public float x;
	public float y;
}
