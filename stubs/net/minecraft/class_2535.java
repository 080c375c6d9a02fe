/* Minecraft 1.18.2 stand-in: Connection (ClientConnection) of a player's client. No network: it
 * records what the client is sent, queues what the client sends, and answers pings the way a vanilla client does. */
package net.minecraft;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;
import io.netty.util.concurrent.ImmediateEventExecutor;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class class_2535 {
	public final List<class_2596<?>> sent = new ArrayList<>();
	private final Deque<class_2596<?>> received = new ArrayDeque<>();
	private final List<class_2596<?>> replies = new ArrayList<>();
	private class_2547 field_11652;
	private boolean open = true;
	private boolean disconnectHandled;
	public class_2561 disconnectReason;

	public class_2535(class_2598 side) {
	}

	public void method_10763(class_2547 listener) {
		this.field_11652 = listener;
	}

	public class_2547 method_10744() {
		return field_11652;
	}

	public SocketAddress method_10755() {
		return InetSocketAddress.createUnresolved("client", 25565);
	}

	public boolean method_10758() {
		return open;
	}

	public boolean method_10756() {
		return false;
	}

	public void method_10743(class_2596<?> packet) {
		method_10752(packet, null);
	}

	public void method_10752(class_2596<?> packet, GenericFutureListener<? extends Future<? super Void>> callback) {
		if (!open) {
			return;
		}
		sent.add(packet);
		if (packet instanceof class_6373 ping) {
			replies.add(new class_6374(ping.parameter()));
		}
		if (callback != null) {
			ImmediateEventExecutor.INSTANCE.<Void>newSucceededFuture(null).addListener(callback);
		}
	}

	public void method_10747(class_2561 reason) {
		if (open) {
			open = false;
			disconnectReason = reason;
		}
	}

	// What the client sends arrives here and is handled on the next tick
	public void receive(class_2596<?> packet) {
		received.add(packet);
	}

	public void method_10754() {
		while (open && !received.isEmpty()) {
			method_10759(received.poll(), field_11652);
		}
		// The client answers what it was sent during this tick in time for the next one
		received.addAll(replies);
		replies.clear();
		if (!open && !disconnectHandled) {
			disconnectHandled = true;
			field_11652.method_10839(disconnectReason);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends class_2547> void method_10759(class_2596<T> packet, class_2547 listener) {
		packet.method_11054((T) listener);
	}
}
