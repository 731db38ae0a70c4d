// Stand-in for Minecraft's MusicTracker: the game's own background music.
package net.minecraft;

public class class_1142 {
	private class_2960 song;

	public void play(class_2960 soundFile) {
		song = soundFile;
	}

	public void method_4859() {
		song = null;
	}

	// The playing song's key: the file's path in the minecraft namespace, else namespace.path.
	public String method_71934() {
		if (song == null) {
			return null;
		}
		return song.method_12836().equals("minecraft") ? song.method_12832() : song.method_12836() + "." + song.method_12832();
	}
}
