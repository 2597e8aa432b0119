// Stand-in for the Fabric loader's DedicatedServerModInitializer.
package net.fabricmc.api;

public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
