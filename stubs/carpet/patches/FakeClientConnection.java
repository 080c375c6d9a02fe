/* Carpet stand-in: FakeClientConnection, a connection with no client behind it; what it is sent is dropped. */
package carpet.patches;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;

public class FakeClientConnection extends class_2535 {
	public FakeClientConnection(class_2598 side) {
		super(side);
	}

	@Override
	public void method_10752(class_2596<?> packet, GenericFutureListener<? extends Future<? super Void>> callback) {
	}
}
