/*
 * Stores a bullet's size and origin, along with half of its size for centring.
 */
package com.elsatra.strikerairforce.Data;

public class DataBullet {
	public float width; // dai, rong
	public float height;
	public float originY; // goc y
	public float originX;
	public float midWidth;
	public float midHeight;

	public DataBullet(float width, float height, float originX, float originY) {
		super();
		this.width = width;
		this.height = height;
		this.originY = originY;
		this.originX = originX;
		// The halves are computed once here, so width 20 gives midWidth 10. Assigning width or
		// height later leaves them stale.
		midWidth = width / 2;
		midHeight = height / 2;
	}

}
