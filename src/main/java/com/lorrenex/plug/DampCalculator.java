package com.lorrenex.plug;

/**
 * Damping of DampView's header stretch. The header bottom follows the finger less and less the
 * further it is pulled, and never passes the end point.
 */
class DampCalculator {

	final DampView view;
	final int startX;
	final int startY;
	final int endX;
	final int endY;

	DampCalculator(DampView view, int startX, int startY, int endX, int endY) {
		this.view = view;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	/**
	 * The damped header bottom for a finger travel of dy pixels: startY at 0, half-way to endY
	 * after a travel as long as the whole range, and close to endY for long pulls. An upward
	 * travel gives startY.
	 */
	int calculate(float dy) {
		if (dy <= 0) {
			return startY;
		}
		float range = endY - startY;
		return startY + (int) (range * dy / (dy + range));
	}
}
