/* Carpet stand-in: EntityPlayerMPFake, a server-side player with no client. */
package carpet.patches;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_2561;
import net.minecraft.class_2598;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_3222;

public class EntityPlayerMPFake extends class_3222 {
	private EntityPlayerMPFake(MinecraftServer server, class_3218 world, GameProfile profile) {
		super(server, world, profile);
	}

	public static EntityPlayerMPFake createFake(String name, MinecraftServer server, double x, double y, double z) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		EntityPlayerMPFake player = new EntityPlayerMPFake(server, server.method_30002(), new GameProfile(uuid, name));
		player.method_5641(x, y, z, 0.0F, 0.0F);
		FakeClientConnection connection = new FakeClientConnection(class_2598.field_11941);
		new NetHandlerPlayServerFake(server, connection, player);
		server.method_3760().method_14570(connection, player);
		return player;
	}

	// Logs the fake player out on the next tick
	public void kill(class_2561 reason) {
		field_13995.execute(() -> this.field_13987.method_10839(reason));
	}

	@Override
	public void method_6078(class_1282 source) {
		// On death, Carpet's fake player also restores its health and food before logging out;
		// this stub only logs out.
		super.method_6078(source);
		kill(method_6066().method_5548());
	}

	@Override
	public void method_5773() {
		super.method_5773();
		method_14226();
	}
}
