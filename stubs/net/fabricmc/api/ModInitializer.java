/* Stand-in for Fabric Loader (not served here): the main entry point interface of a mod. */
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
