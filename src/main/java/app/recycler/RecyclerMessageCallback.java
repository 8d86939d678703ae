/*
 * Handler callback that holds a handler and a set of pending messages.
 */
package app.recycler;

import android.os.Handler;
import android.os.Message;

import androidx.collection.ArraySet;

public final class RecyclerMessageCallback implements Handler.Callback {
	
	public Handler handler;
	public final ArraySet<Message> pendingMessages = new ArraySet<>();
	
	/**
	 * Returning true marks every message as consumed, so the Handler does not pass it on to its
	 * own handleMessage.
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		int what = msg.what;
		return true;
	}
}
