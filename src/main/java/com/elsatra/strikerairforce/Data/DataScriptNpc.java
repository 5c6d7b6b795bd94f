package com.elsatra.strikerairforce.Data;

import com.elsatra.strikerairforce.GameHelper.AssetLoader;

public class DataScriptNpc {
	private int indexCurrent = 0;// luc dau bat dau tu cai nay
	private int nLoop;
	private int[][] data;

	/**
	 * Must run before next or getIndexFighting. The rows are shared with AssetLoader, not copied.
	 */
	public void reload(int indexNpc) {
		indexCurrent = 0;
		nLoop = 0;
		data = AssetLoader.DATA_NPC[indexNpc].dataScripting;
	}

	/**
	 * Each row is {fighting index, call count}: a row {3,2} holds for two calls. After the last
	 * row it wraps to row 0. A count below 1 never matches, so that row holds for good.
	 */
	public void next() {

		if ((nLoop + 1) == data[indexCurrent][1]) { // qua vong update
			if ((indexCurrent + 1) == data.length) {// khong mang du lieu ma
													// lap lai lich trinh dau
				indexCurrent = 0;
			} else {
				indexCurrent++;
			}
			nLoop = 0;
		} else {
			nLoop++;
		}
	}

	public int getIndexFighting() {
		return data[indexCurrent][0];
	}
}
