/* Stand-in for Fabric Loader (not served here): Knot, which boots Mixin, applies the mods' mixins and runs their entry points. */
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.bawnorton.mixinsquared.MixinSquaredBootstrap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Knot {
	static KnotClassLoader loader;

	private Knot() {
	}

	public static synchronized ClassLoader boot() {
		if (loader != null) {
			return loader;
		}
		try {
			ClassLoader parent = Knot.class.getClassLoader();
			loader = new KnotClassLoader(parent);
			MixinBootstrap.init();
			MixinSquaredBootstrap.init();
			// Always SERVER; Fabric Loader takes the side from the launch environment.
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
			List<JsonObject> mods = new ArrayList<>();
			for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(new JsonParser().parse(reader).getAsJsonObject());
				}
			}
			for (JsonObject mod : mods) {
				for (JsonElement mixin : array(mod, "mixins")) {
					// Object entries give only their config; Fabric Loader also honors their
					// environment field.
					Mixins.addConfiguration(mixin.isJsonObject() ? mixin.getAsJsonObject().get("config").getAsString() : mixin.getAsString());
				}
			}
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			loader.transformer = KnotMixinService.transformerFactory.createTransformer();
			MixinExtrasBootstrap.init();
			Thread.currentThread().setContextClassLoader(loader);
			// Runs each main entry point here, before the game's main, and never the client or
			// server ones; Fabric Loader calls them from a hook in the game's startup.
			for (JsonObject mod : mods) {
				JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
				for (JsonElement entry : entrypoints == null ? List.<JsonElement>of() : array(entrypoints, "main")) {
					String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
					((ModInitializer) Class.forName(name, true, loader).getDeclaredConstructor().newInstance()).onInitialize();
				}
			}
			return loader;
		} catch (IOException | ReflectiveOperationException e) {
			throw new RuntimeException("Knot failed to boot", e);
		}
	}

	private static Iterable<JsonElement> array(JsonObject object, String key) {
		JsonElement element = object.get(key);
		return element == null ? List.of() : element.getAsJsonArray();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		ClassLoader knot = boot();
		Method main = Class.forName(args[0], true, knot).getMethod("main", String[].class);
		main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}
}
