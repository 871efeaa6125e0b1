/*
 * Keeps the three text views of one score log row, so a recycled row does not look them up again.
 */
package com.lorrenex.home;

import android.widget.TextView;

public class ScoreLogHolder {
	final ScoreLogAdapter owner;

	public ScoreLogHolder(ScoreLogAdapter owner) {

		this.owner = owner;
	}

	TextView actionView; // 操作
	TextView timeView; // 时间
	TextView scoreView; // 积分
}
