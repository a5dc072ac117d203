/*
 * Client entry point that, on client initialization, registers client networking, then key
 * bindings, then the morph visual manager.
 */
package com.example;

import com.example.morph.client.MorphClientNetworking;
import com.example.morph.client.MorphKeyBindings;
import com.example.morph.client.MorphVisualManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class MorphModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		MorphClientNetworking.register();
		MorphKeyBindings.register();
		MorphVisualManager.register();
	}
}
