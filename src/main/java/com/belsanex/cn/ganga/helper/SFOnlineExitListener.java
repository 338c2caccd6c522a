/*
 * The callback an exiter uses to hand exit handling back to the game.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	/** The channel has no exit dialog of its own: the game shows its own. */
	void onNoExiterProvide();
}
