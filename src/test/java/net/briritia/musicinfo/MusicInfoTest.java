/*
 * Drives the mod through typed chat commands and F3 as a player would, checking the last printed
 * line, the music tracker's song and the sound manager's state. The game starts once for the
 * class, and each test clears MusicInfoClient.currentMusic and sets the tracker to sweden, because
 * both outlive a single test.
 */
package net.briritia.musicinfo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.class_1142;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The mod as the stand-in game's start loads it; the test thread is the client thread.
class MusicInfoTest {
	/**
	 * class_310 takes the thread that creates its instance as its client thread, so client.execute
	 * runs tasks inline here.
	 */
	private static final class_310 CLIENT = class_310.method_1551();
	private static final class_1142 GAME_MUSIC = CLIENT.method_1538();

	@BeforeAll
	static void start() throws Exception {
		// Loads the mods and registers their commands only once, because the sound registry
		// refuses a repeated id.
		Main.start(null);
	}

	@BeforeEach
	void onlyGameMusicPlays() {
		MusicInfoClient.currentMusic = null;
		GAME_MUSIC.play(class_2960.method_60654("minecraft:music/game/sweden"));
	}

	// The last line the input line prints.
	private static String run(String line) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Main.handle(line);
		} finally {
			System.setOut(console);
		}
		// \R matches any line break; empty output splits to one empty string, so "" comes back.
		String[] lines = out.toString().split("\\R");
		return lines[lines.length - 1];
	}

	private static String playingFile() {
		return MusicInfoClient.currentMusic.method_4776().method_4767().toString();
	}

	@Test
	void loadingRegistersBuiltInAndFolderTracks() {
		assertEquals(12, class_7923.field_41172.ids().size());
		assertTrue(class_7923.field_41172.ids().contains(class_2960.method_60655("music-info", "music.dynamictheme")));
	}

	@Test
	void setMusicPlayingPlaysTrackAndStopsGameMusic() {
		run("/setmusicplaying key");
		assertEquals("minecraft:music/game/key", playingFile());
		// The tracker's key is null only when its song has been cleared.
		assertNull(GAME_MUSIC.method_71934());
		run("/setmusicplaying theme");
		assertEquals("music-info:music/theme", playingFile());
		assertTrue(CLIENT.method_1483().method_4877(MusicInfoClient.currentMusic));
	}

	@Test
	void getMusicPlayingNamesModTrackElseGameMusic() {
		assertEquals("sweden", run("/getmusicplaying"));
		// Parses to path /dreiton in the minecraft namespace, so the expected name has the slash
		// dropped.
		GAME_MUSIC.play(class_2960.method_60654("minecraft:/dreiton"));
		assertEquals("dreiton", run("/getmusicplaying"));
		GAME_MUSIC.method_4859();
		assertEquals("No music Playing", run("/getmusicplaying"));
		run("/setmusicplaying Aria_Math");
		assertEquals("aria math", run("/getmusicplaying"));
	}

	@Test
	void debugScreenNamesSong() {
		assertEquals("Song name: sweden", run("F3"));
		GAME_MUSIC.play(class_2960.method_60654("dreiton"));
		assertEquals("Song name: dreiton", run("F3"));
		GAME_MUSIC.method_4859();
		assertEquals("No music playing", run("F3"));
		run("/setmusicplaying key");
		assertEquals("Song name: key", run("F3"));
	}

	@Test
	void trackerLetsGoOfFinishedTrack() throws InterruptedException {
		run("/setmusicplaying theme");
		// Pumps the client for three seconds, so the theme file's ogg length must end sooner for
		// isPlaying to be false.
		CLIENT.runTasks(3000);
		assertFalse(MusicInfoClient.isPlaying());
	}

	@Test
	void unknownTrackIsIgnoredAndMissingNameRefused() {
		run("/setmusicplaying key");
		run("/setmusicplaying nosuchsong");
		assertEquals("key", run("/getmusicplaying"));
		assertEquals("Unknown or incomplete command, see below for error", run("/setmusicplaying"));
	}
}
