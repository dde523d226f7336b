// Stand-in for Fabric Loader (not served): the common entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
