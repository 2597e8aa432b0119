// Stand-in for the Fabric loader's FabricLoader: the config folder is under the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader instance = new FabricLoader();
    public static FabricLoader getInstance() {return instance;}
    public Path getConfigDir() {return Path.of("config");}
}
