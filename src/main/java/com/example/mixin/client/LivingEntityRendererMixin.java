/*
 * Hooks the start of class_922's method_4054 and stops it for class_10055 states whose field_53528
 * MorphVisualManager says to hide. This is how a morphed player's own model is kept from being
 * drawn.
 */
package com.example.mixin.client;

import com.example.morph.client.MorphVisualManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public class LivingEntityRendererMixin {
	@Inject(method = "method_4054", at = @At("HEAD"), cancellable = true)
	private void morphmod$hidePlayerModel(class_10042 state, class_4587 poseStack, class_11659 submitNodeCollector, class_12075 cameraRenderState, CallbackInfo ci) {
		// Cancelling at HEAD skips the whole method, so nothing of this model is drawn; states
		// that are not class_10055 are never affected.
		if (state instanceof class_10055 playerState && MorphVisualManager.shouldHidePlayer(playerState.field_53528)) {
			ci.cancel();
		}
	}
}
