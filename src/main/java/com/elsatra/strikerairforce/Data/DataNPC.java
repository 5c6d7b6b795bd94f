package com.elsatra.strikerairforce.Data;

import com.elsatra.strikerairforce.Utils.Util;

public class DataNPC {
	public float[] arrVertices;
	public float[][] arrPointNorLeft;
	public float[][] arrPointNorRight;
	public float[][] arrPointSuper;
	public int[] arrIndexBullet; // mảng loại đạn (~loại súng) stt từng loại súng
																// trong
									// BulletPoolData ra tức là cho bắn đạn hay
									// tạo súng
	public int[] arrIndexFireNorLeft; // mảng loại đầu bắn bên trái(getPosition
										// last đường)
	public int[] arrIndexFireNorRight;
	public int[] arrIndexFireSuper;
	public int numberGem1; // ngọc để nâng thanh nghiệt diện
	public int numberGem2; // ngọc để nâng súng cho npc
	public int numberGem3;

	public int[][] dataScripting; // dùng để làm lịch trình đánh

	public DataNPC(float[] pointNorLeft, float[] pointSuper, float[] arrVertices, int[] arrIndexBullet,
			int[] arrIndexFireNorLeft, int[] arrIndexFireNorRight, int[] arrIndexFireSuper, int[][] dataScripting,
			int numberGem1, int numberGem2, int numberGem3) {
		super();
		this.numberGem1 = numberGem1;
		this.numberGem2 = numberGem2;
		this.numberGem3 = numberGem3;
		// These arrays are stored without copying, so they stay shared with the caller.
		this.arrIndexBullet = arrIndexBullet;
		this.arrIndexFireNorLeft = arrIndexFireNorLeft;
		this.arrIndexFireNorRight = arrIndexFireNorRight;
		this.arrIndexFireSuper = arrIndexFireSuper;

		this.dataScripting = dataScripting;

		// pointNorLeft is flat x,y pairs, e.g. {1,2,3,4} becomes {{1,2},{3,4}}. It must have even
		// length: a trailing odd value throws ArrayIndexOutOfBoundsException.
		arrPointNorLeft = new float[pointNorLeft.length / 2][];
		int j = 0;
		for (int i = 0; i < pointNorLeft.length; i++) {
			if (i % 2 == 0) {
				arrPointNorLeft[j] = new float[2];
				arrPointNorLeft[j][0] = pointNorLeft[i];
			} else {
				arrPointNorLeft[j][1] = pointNorLeft[i];
				j++;
			}
		}

		// mirror the left points around the x axis
		arrPointNorRight = new float[arrPointNorLeft.length][];
		// Each right point is the left point with x negated and y kept, e.g. (30, 80) becomes
		// (-30, 80).
		for (int i = 0; i < arrPointNorLeft.length; i++) {
			arrPointNorRight[i] = new float[2];
			arrPointNorRight[i][0] = -arrPointNorLeft[i][0];
			arrPointNorRight[i][1] = arrPointNorLeft[i][1];
		}

		// Same pairing as the left points, so pointSuper also needs even length.
		arrPointSuper = new float[pointSuper.length / 2][];
		j = 0;
		for (int i = 0; i < pointSuper.length; i++) {
			if (i % 2 == 0) {
				arrPointSuper[j] = new float[2];
				arrPointSuper[j][0] = pointSuper[i];
			} else {
				arrPointSuper[j][1] = pointSuper[i];
				j++;
			}
		}

		this.arrVertices = arrVertices;
	}

	public int getRandPointNor() { // điểm đường fly npc
		// Returns an index valid for both the left and the right point arrays.
		return Util.getRandomIndex(0, arrPointNorLeft.length - 1);
	}

	public int getRandPointSuper() { // random vị trí chạy tới từ đầu màn hình
										// tới chổ & từ đầu màn hình chạy
		return Util.getRandomIndex(0, arrPointSuper.length - 1);
	}

	public int getRandIndexFireNor() { // đầu đạn (vị trí phát đạn)
		// Returns a position, not the stored value, unlike getRandBullet and getRandFireSuper,
		// which return the element itself.
		return Util.getRandomIndex(0, arrIndexFireNorLeft.length - 1);
	}

	public int getRandBullet() { // loại đạn
		return arrIndexBullet[Util.getRandomIndex(0, arrIndexBullet.length - 1)];
	}

	public int getRandFireSuper() { // đầu đạn (vị trí phát đạn) high lever
		return arrIndexFireSuper[Util.getRandomIndex(0, arrIndexFireSuper.length - 1)];
	}
}
