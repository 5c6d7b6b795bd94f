/*
 * Names the script states an NPC can be in, NOTSHOW through GONE.
 */
package com.elsatra.strikerairforce.Data;

public enum StatusScriptNPC {
	NOTSHOW, STARTING, FIGHTING, CRAZYING, GONE
}
