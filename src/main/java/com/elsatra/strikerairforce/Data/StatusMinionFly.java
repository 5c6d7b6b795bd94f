/*
 * Seven entry directions for flying minions, each with a spawn position just off screen. Six of
 * them also carry the position of a paired opposite direction. Because the positions live in enum
 * constants, every user shares one copy, and any writes to the public fields are seen everywhere.
 */
package com.elsatra.strikerairforce.Data;

import com.elsatra.strikerairforce.Screens.GameScreen;

public enum StatusMinionFly {
	TOP_DOWN(0), LEFT_RIGHT(1), RIGHT_LEFT(2), LEFTTOP_RIGHTDOWN(3), RIGHTTOP_LEFTDOWN(
			4), LEFTDOWN_RIGHTTOP(5), RIGHTDOWN_LEFTTOP(6);

	private int index;
	public float posX;
	public float posY;
	public float posXElse = 0f;
	public float posYElse = 0f;
	/**
	 * Index of the paired direction. For indexes 1 to 6, posXElse and posYElse repeat that pair's
	 * posX and posY; for example, LEFT_RIGHT points to RIGHT_LEFT at gameWidth + 100.
	 */
	public int iElse = 0;

	/**
	 * Runs once per constant when the enum class is first initialized. GameScreen.gameWidth and
	 * gameHeight are read at that moment, so later changes to them do not move these positions.
	 */
	StatusMinionFly(int index) {
		this.index = index;
		switch (index) {
		case 1:
			posX = -100f;
			posY = 50f;
			posXElse = GameScreen.gameWidth + 100f;
			iElse = 2;
			break;

		case 2:
			posX = GameScreen.gameWidth + 100f;
			iElse = 1;
			posXElse = -100f;
			posYElse = 50f;
			break;

		case 3:
			posX = -100f;
			posY = -50f;
			posXElse = GameScreen.gameWidth + 100f;
			posYElse = -100f;
			iElse = 4;
			break;

		case 4:
			posX = GameScreen.gameWidth + 100f;
			posY = -100f;
			posXElse = -100f;
			posYElse = -50f;
			iElse = 3;
			break;

		case 5:
			posX = -100f;
			posY = GameScreen.gameHeight + 50f;
			posXElse = GameScreen.gameWidth + 100f;
			posYElse = GameScreen.gameHeight + 100f;
			iElse = 6;
			break;

		case 6:
			posX = GameScreen.gameWidth + 100f;
			posY = GameScreen.gameHeight + 100f;
			posXElse = -100f;
			posYElse = GameScreen.gameHeight + 50f;
			iElse = 5;
			break;

		case 0:
			posX = -100f;
			posY = -100f;
			break;

		default:
			break;
		}
	}

	public int getIndex() {
		return index;
	}

	public float getX() {
		return posX;
	}

	public float getY() {
		return posY;
	}
}
