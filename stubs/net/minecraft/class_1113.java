// Stand-in for Minecraft's SoundInstance: an event played in a category; the sound manager sets its sound.
package net.minecraft;

public class class_1113 {
	final class_3414 event;
	final class_3419 category;
	class_1111 sound;

	protected class_1113(class_3414 event, class_3419 category) {
		this.event = event;
		this.category = category;
	}

	public class_1111 method_4776() {
		return sound;
	}
}
