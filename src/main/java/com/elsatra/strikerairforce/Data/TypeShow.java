/*
 * Names four display phases: opening, showing, closing and ended.
 */
package com.elsatra.strikerairforce.Data;

public enum TypeShow {
	openning, show, closing, end
}
