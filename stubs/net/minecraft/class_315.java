// Stand-in for Minecraft's GameOptions: every sound category is at full volume.
package net.minecraft;

public class class_315 {
	public float method_71978(class_3419 category) {
		return 1f;
	}
}
