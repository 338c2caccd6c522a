/*
 * A Handler subclass that acts on no message type, so every message it receives is ignored.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import android.os.Handler;
import android.os.Message;

 final class MessageHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		}
	}
}
