/* Carpet stand-in: NetHandlerPlayServerFake; disconnecting a fake player logs it out. */
package carpet.patches;

import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServerFake extends class_3244 {
	public NetHandlerPlayServerFake(MinecraftServer server, class_2535 connection, class_3222 player) {
		super(server, connection, player);
	}

	@Override
	public void method_14367(class_2561 reason) {
		((EntityPlayerMPFake) field_14140).kill(reason);
	}
}
