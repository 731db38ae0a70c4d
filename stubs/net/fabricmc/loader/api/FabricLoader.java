// Stand-in for Fabric Loader: finds each fabric.mod.json, runs its entry points and applies the
// @Inject(at = @At("RETURN")) handlers of its mixins when a target method returns.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final ClassLoader classLoader = FabricLoader.class.getClassLoader();
	private final Map<String, ModContainer> mods = new HashMap<>();
	private final List<Injection> returnInjections = new ArrayList<>();

	private record Injection(String target, String method, Object mixin, Method handler) {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	// The stand-in game is a client.
	public EnvType getEnvironmentType() {
		// Fixed here, whereas Fabric Loader reports the side actually running.
		return EnvType.CLIENT;
	}

	public Optional<ModContainer> getModContainer(String id) {
		return Optional.ofNullable(mods.get(id));
	}

	public void load() throws Exception {
		List<JsonObject> entrypoints = new ArrayList<>();
		for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
			JsonObject json = read(url.openStream());
			URI uri = url.toURI();
			if (uri.getScheme().equals("jar")) {
				try {
					FileSystems.newFileSystem(uri, Map.of());
				} catch (FileSystemAlreadyExistsException ignored) {
				}
			}
			mods.put(json.get("id").getAsString(), new ModContainer(Path.of(uri).getParent()));
			if (json.has("mixins")) {
				for (JsonElement config : json.getAsJsonArray("mixins")) {
					loadMixins(read(classLoader.getResourceAsStream(config.getAsString())));
				}
			}
			entrypoints.add(json.getAsJsonObject("entrypoints"));
		}
		for (Object entrypoint : create(entrypoints, "main")) {
			((ModInitializer) entrypoint).onInitialize();
		}
		for (Object entrypoint : create(entrypoints, "client")) {
			((ClientModInitializer) entrypoint).onInitializeClient();
		}
	}

	/**
	 * Fabric Loader has no such method: real mixins are woven into the target's bytecode, but here
	 * the target must call this before each return.
	 */
	public <R> R applyReturnInjections(Object target, String method, R value) {
		for (Injection injection : returnInjections) {
			if (injection.target.equals(target.getClass().getName()) && injection.method.equals(method)) {
				// Always cancellable here, regardless of the @Inject cancellable attribute.
				CallbackInfoReturnable<R> info = new CallbackInfoReturnable<>(method, true, value);
				try {
					injection.handler.invoke(injection.mixin, info);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e.getCause());
				}
				value = info.getReturnValue();
			}
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private void loadMixins(JsonObject config) throws Exception {
		// A config's "server" list is skipped.
		for (String side : List.of("mixins", "client")) {
			if (!config.has(side)) {
				continue;
			}
			for (JsonElement name : config.getAsJsonArray(side)) {
				String className = config.get("package").getAsString() + "." + name.getAsString();
				// @Mixin stays in the class file only, so its targets are read from there.
				ClassNode node = new ClassNode();
				new ClassReader(classLoader.getResourceAsStream(className.replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_CODE);
				List<Type> targets = new ArrayList<>();
				for (AnnotationNode annotation : node.invisibleAnnotations) {
					if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
						targets.addAll((List<Type>) annotation.values.get(1));
					}
				}
				Class<?> mixinClass = Class.forName(className, true, classLoader);
				for (Method handler : mixinClass.getDeclaredMethods()) {
					Inject inject = handler.getAnnotation(Inject.class);
					if (inject == null || !inject.at()[0].value().equals("RETURN")) {
						continue;
					}
					handler.setAccessible(true);
					// Each handler runs on its own mixin object, not on the target as a woven
					// mixin would.
					Object mixin = mixinClass.getDeclaredConstructor().newInstance();
					for (Type target : targets) {
						for (String method : inject.method()) {
							returnInjections.add(new Injection(target.getClassName(), method, mixin, handler));
						}
					}
				}
			}
		}
	}

	private List<Object> create(List<JsonObject> entrypoints, String kind) throws Exception {
		List<Object> created = new ArrayList<>();
		for (JsonObject mod : entrypoints) {
			if (mod.has(kind)) {
				for (JsonElement className : mod.getAsJsonArray(kind)) {
					created.add(Class.forName(className.getAsString(), true, classLoader).getDeclaredConstructor().newInstance());
				}
			}
		}
		return created;
	}

	private static JsonObject read(InputStream in) throws Exception {
		try (InputStreamReader reader = new InputStreamReader(in)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
