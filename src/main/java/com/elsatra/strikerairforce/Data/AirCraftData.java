/*
 * Holds an aircraft's gun index and its health and power levels as public, freely mutable fields.
 */
package com.elsatra.strikerairforce.Data;

public class AirCraftData {
	public int indexGun;

	public int lvHeath = 0;
	public int lvPower = 0; // active level bullet gun

	public AirCraftData() {
	}

	public void init(String jsonData) {
	}

	public static String ChangeData(String oldData, int lvHeath, int lvPower) {
		return oldData;
	}

}
