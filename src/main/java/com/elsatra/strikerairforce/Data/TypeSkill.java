/*
 * Skill types, each with a fixed index equal to its declaration position.
 */
package com.elsatra.strikerairforce.Data;

public enum TypeSkill {
	HEATH(0), POWER(1), SWIFT(2), SHIELD(3), LASER(4);

	private int index;

	TypeSkill(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
