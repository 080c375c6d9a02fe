/* Stand-in for Fabric Loader (not served here): Knot's class loader, which runs game and mod classes through Mixin. */
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class KnotClassLoader extends ClassLoader {
	private static final String[] OWN_PACKAGES = {"net.minecraft.", "carpet.", "pridetix."};

	IMixinTransformer transformer;

	KnotClassLoader(ClassLoader parent) {
		super("knot", parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!isOwn(name)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				c = findClass(name);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		byte[] bytes = isOwn(name) ? readParentClass(getParent(), name) : null;
		if (bytes != null) {
			bytes = transformer.transformClassBytes(name, name, bytes);
		} else {
			bytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
		}
		if (bytes == null) {
			throw new ClassNotFoundException(name);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}

	static boolean isOwn(String name) {
		for (String prefix : OWN_PACKAGES) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	static byte[] readParentClass(ClassLoader parent, String name) {
		try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
