// Stand-in for Minecraft's PositionedSoundInstance: a music sound; no audio is played, so the volume is unused.
package net.minecraft;

public class class_1109 extends class_1113 {
	private class_1109(class_3414 event) {
		super(event, class_3419.field_15253);
	}

	public static class_1109 method_4758(class_3414 event, float volume) {
		return new class_1109(event);
	}
}
