package pridetix.test;

import net.fabricmc.loader.launch.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots Knot before JUnit discovers tests, so test classes load through the Knot class loader with mixins applied. */
public class KnotLauncherSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		Knot.boot();
	}
}
