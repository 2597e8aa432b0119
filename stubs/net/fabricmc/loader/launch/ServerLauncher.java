// Stand-in for the Fabric loader's server launch: boots Mixin, starts the mod's entrypoints, then the server.
package net.fabricmc.loader.launch;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import net.fabricmc.api.DedicatedServerModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class ServerLauncher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    record Key(String name) implements IPropertyKey {}
    static final Map<IPropertyKey, Object> properties = new HashMap<>();
    static final ClassLoader parent = ServerLauncher.class.getClassLoader();
    static IMixinTransformerFactory transformerFactory;
    static IMixinTransformer transformer;

    // The game's and the mod's classes pass through Mixin's transformer; libraries come from the parent.
    static final ClassLoader loader = new ClassLoader(parent) {
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Only names under these two prefixes pass through Mixin; every other class comes
            // unchanged from the parent loader.
            if (!name.startsWith("net.minecraft.") && !name.startsWith("com.zenvovia.")) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    };

    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        // Reads a single fabric.mod.json from the class path, so only this mod loads and only its
        // server entrypoints run; the Fabric loader also loads every mod it finds and runs their
        // main entrypoints.
        JsonObject mod = new Gson().fromJson(new InputStreamReader(parent.getResourceAsStream("fabric.mod.json")), JsonObject.class);
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = transformerFactory.createTransformer();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("server"))
            ((DedicatedServerModInitializer) loader.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeServer();
        loader.loadClass("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {return in.readAllBytes();}
        catch (Exception e) {throw new ClassNotFoundException(name);}
    }

    public String getName() {return "ServerLauncher";}
    public boolean isValid() {return true;}
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }
    public IClassProvider getClassProvider() {return this;}
    public IClassBytecodeProvider getBytecodeProvider() {return this;}
    public ITransformerProvider getTransformerProvider() {return null;}
    public IClassTracker getClassTracker() {return null;}
    public IMixinAuditTrail getAuditTrail() {return null;}
    public Collection<String> getPlatformAgents() {return List.of();}
    public IContainerHandle getPrimaryContainer() {return new ContainerHandleVirtual(getName());}
    public InputStream getResourceAsStream(String name) {return parent.getResourceAsStream(name);}

    public URL[] getClassPath() {return new URL[0];}
    public Class<?> findClass(String name) throws ClassNotFoundException {return findClass(name, true);}
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {return Class.forName(name, initialize, loader);}
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {return Class.forName(name, initialize, parent);}

    public ClassNode getClassNode(String name) throws ClassNotFoundException {return getClassNode(name, true, 0);}
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {return getClassNode(name, runTransformers, 0);}
    /**
     * runTransformers is ignored in this stub: the node is always read from the untransformed
     * bytes on the class path.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) {return new Key(name);}
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {return (T) properties.get(key);}
    public void setProperty(IPropertyKey key, Object value) {properties.put(key, value);}
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {return (T) properties.getOrDefault(key, defaultValue);}
    public String getPropertyString(IPropertyKey key, String defaultValue) {return String.valueOf(properties.getOrDefault(key, defaultValue));}
}
