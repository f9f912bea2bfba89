// Stand-in for Fabric Loader's launcher: applies the mods' mixins with Mixin, then starts the game stand-in.
package net.fabricmc.loader;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

import com.google.gson.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/**
 * Unlike Fabric Loader, reads every fabric.mod.json on the class path without checking
 * dependencies, and transforms only classes under the four listed package prefixes.
 */
public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader PARENT = Launcher.class.getClassLoader();
    private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "net.fabricmc.api.", "net.fabricmc.fabric.", "telbeno.");
    private static IMixinTransformerFactory transformerFactory;
    private static ClassLoader gameLoader;

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        // Each mixins entry must be a string here; Fabric Loader also accepts objects with config
        // and environment keys and skips configs meant for the other side.
        for (JsonObject mod : mods()) if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = transformerFactory.createTransformer();
        gameLoader = new ClassLoader("game", PARENT) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
                Class<?> c = findLoadedClass(name);
                if (c != null) return c;
                byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        Thread.currentThread().setContextClassLoader(gameLoader);
        Class.forName("net.minecraft.client.main.Main", true, gameLoader).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    public static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(PARENT.getResources("fabric.mod.json"))) mods.add(readJson(url.openStream()));
        return mods;
    }

    public static JsonObject readJson(InputStream in) throws IOException {
        try (in) { return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject(); }
    }

    private static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public String getName() { return "Launcher"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(MixinPlatformAgentDefault.class.getName()); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, gameLoader != null ? gameLoader : PARENT); }
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, PARENT); }
    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes(name)).accept(node, 0);
        return node;
    }

    private record Key(String name) implements IPropertyKey {}
    private final Map<IPropertyKey, Object> properties = new HashMap<>();
    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { Object value = properties.get(key); return value == null ? defaultValue : value.toString(); }
}
