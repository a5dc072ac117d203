// Stand-in for Fabric Loader: reads fabric.mod.json, runs the entrypoints and calls the mixin config's @Inject(at = @At("HEAD")) handlers.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class FabricLoaderImpl {
	private static final Logger LOGGER = LoggerFactory.getLogger("FabricLoader");
	private static final Map<String, List<Handler>> HEAD_HANDLERS = new HashMap<>();
	private static boolean loaded;

	private FabricLoaderImpl() {
	}

	/**
	 * Reads only the single fabric.mod.json on the classpath and accepts entrypoints only as plain
	 * class-name strings, while Fabric Loader discovers every mod and also takes entrypoint
	 * objects.
	 */
	public static synchronized void load() {
		if (loaded) {
			return;
		}
		loaded = true;
		try {
			JsonObject mod = readJson("fabric.mod.json");
			LOGGER.info("Loading mod {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				readMixinConfig(readJson(config.getAsString()));
			}
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
				((ModInitializer) create(Class.forName(entrypoint.getAsString()))).onInitialize();
			}
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
				((ClientModInitializer) create(Class.forName(entrypoint.getAsString()))).onInitializeClient();
			}
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Could not load the mod", e);
		}
	}

	private static JsonObject readJson(String resource) throws IOException {
		try (InputStream in = FabricLoaderImpl.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new IOException("Missing " + resource + " on the classpath");
			}
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private static void readMixinConfig(JsonObject config) throws ReflectiveOperationException, IOException {
		String pkg = config.get("package").getAsString();
		for (String side : List.of("mixins", "client")) {
			if (!config.has(side)) {
				continue;
			}
			for (JsonElement name : config.getAsJsonArray(side)) {
				String className = pkg + "." + name.getAsString();
				Class<?> mixin = Class.forName(className);
				Object instance = create(mixin);
				for (String target : mixinTargets(className)) {
					for (Method method : mixin.getDeclaredMethods()) {
						Inject inject = method.getAnnotation(Inject.class);
						// Only HEAD injections are kept: handlers at any other point, and other
						// mixin kinds such as @Redirect or @Overwrite, have no effect here, unlike
						// Mixin, which weaves them into the target.
						if (inject == null || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("HEAD"))) {
							continue;
						}
						method.setAccessible(true);
						for (String targetMethod : inject.method()) {
							HEAD_HANDLERS.computeIfAbsent(target + "." + targetMethod, k -> new ArrayList<>()).add(new Handler(instance, method, inject.cancellable()));
						}
					}
				}
			}
		}
	}

	// @Mixin is kept only in the class file, so its targets are read with ASM, as Mixin does.
	private static List<String> mixinTargets(String className) throws IOException {
		try (InputStream in = FabricLoaderImpl.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
			List<String> targets = new ArrayList<>();
			for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
				if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
					for (int i = 0; i < annotation.values.size(); i += 2) {
						if (annotation.values.get(i).equals("value")) {
							for (Object type : (List<?>) annotation.values.get(i + 1)) {
								targets.add(((Type) type).getClassName());
							}
						}
					}
				}
			}
			return targets;
		}
	}

	private static Object create(Class<?> type) throws ReflectiveOperationException {
		Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	/** Calls the HEAD handlers injected into the target method; true when one of them cancelled it. */
	public static boolean injectHead(Class<?> target, String method, Object self, Object... args) {
		for (Handler handler : HEAD_HANDLERS.getOrDefault(target.getName() + "." + method, List.of())) {
			CallbackInfo callback = new CallbackInfo(method, handler.cancellable());
			Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
			handlerArgs[args.length] = callback;
			try {
				handler.method().invoke(handler.instance(), handlerArgs);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Mixin handler " + handler.method() + " failed", e);
			}
			if (callback.isCancelled()) {
				return true;
			}
		}
		return false;
	}

	private record Handler(Object instance, Method method, boolean cancellable) {
	}
}
