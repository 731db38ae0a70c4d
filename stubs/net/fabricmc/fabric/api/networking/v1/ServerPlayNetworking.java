// Stand-in for Fabric API's ServerPlayNetworking: the payload's bytes go to the one client of a single-player world.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Objects;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ServerPlayNetworking {
	public static void send(class_3222 player, class_8710 payload) {
		Objects.requireNonNull(player, "Server player entity cannot be null");
		class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
		}
		class_9129 buf = new class_9129();
		codec.encoder().accept(payload, buf);
		// Delivered at once on this thread, whereas real Fabric sends it over the connection for
		// later receipt.
		ClientPlayNetworking.receive(codec.decoder().apply(buf));
	}
}
