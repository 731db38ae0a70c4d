/*
 * Plays a track on the client when the server sends a PlayMusicPayload, and remembers it in
 * currentMusic for MusicCommand. A name is looked up first in VANILLA_TRACKS and then in
 * DynamicMusicLoader. Before the new track plays, background and category music is stopped, and a
 * polling thread clears currentMusic when playback ends.
 */
package net.briritia.musicinfo;

import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class MusicInfoClient implements ClientModInitializer {
	public static class_1113 currentMusic;
	private static boolean isTracking = false;

	/**
	 * Keys are lower-case so they match the lower-cased name taken from the payload.
	 */
	public static final Map<String, class_3414> VANILLA_TRACKS = Map.ofEntries(
			Map.entry("haggstrom", MusicInfo.HAGGSTROM),
			Map.entry("oxygene", MusicInfo.OXYGENE),
			Map.entry("danny", MusicInfo.DANNY),
			Map.entry("aria_math", MusicInfo.ARIA_MATH),
			Map.entry("dry_hands", MusicInfo.DRY_HANDS),
			Map.entry("key", MusicInfo.KEY),
			Map.entry("sweden", MusicInfo.SWEDEN),
			Map.entry("mice_on_venus", MusicInfo.MICE_ON_VENUS),
			Map.entry("moog_city_2", MusicInfo.MOOG_CITY_2),
			Map.entry("end", MusicInfo.END),
			Map.entry("nether", MusicInfo.NETHER)
	);

	@Override
	public void onInitializeClient() {

		ClientPlayNetworking.registerGlobalReceiver(PlayMusicPayload.ID, ((payload, context) -> {
			String trackName = payload.trackName().toLowerCase();

			// The receiver runs off the client thread, so all sound work is handed to the client
			// thread here.
			context.client().execute(() -> {

				class_3414 sound;
				if(VANILLA_TRACKS.containsKey(trackName)) {
					sound = VANILLA_TRACKS.get(trackName);
				}else{
					sound = DynamicMusicLoader.getTrack(trackName);
				}
				System.out.println(sound);
				// An unknown name leaves sound null and nothing changes, and any music already
				// playing keeps playing.
				if (sound != null) {
					class_310 client = class_310.method_1551();
					float musicVolume = client.field_1690.method_71978(class_3419.field_15253);
					stopCurrentMusic(client);

					currentMusic = class_1109.method_4758(sound, musicVolume);
					client.method_1483().method_4873(currentMusic);

					// isTracking stops a new poller from starting while one is tracking. A new
					// track only replaces currentMusic, which the running thread then watches.
					if(!isTracking){
						startPlaybackTracker(client);
					}
				}
			});
		}));
	}

	// Polls every half second and clears currentMusic once the sound has finished playing.
	private static void startPlaybackTracker(class_310 client) {
		isTracking = true;
		new Thread(() -> {
			while (isTracking && client.method_22108()) {
				try {
					Thread.sleep(500);

					client.execute(() -> {
						if (currentMusic != null &&
								!client.method_1483().method_4877(currentMusic)) {
							currentMusic = null;
						}
						// Setting isTracking to false ends the loop on its next check, at most one
						// sleep later.
						if (currentMusic == null) {
							isTracking = false;
						}
					});

				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}).start();
	}

	/**
	 * Stops the client's background music tracker and every sound in the music category, then the
	 * tracked instance, so the new track does not overlap other music.
	 */
	private static void stopCurrentMusic(class_310 client) {
		client.method_1538().method_4859();
		client.method_1483().method_4875(null, class_3419.field_15253);

		if (currentMusic != null) {
			client.method_1483().method_4870(currentMusic);
			currentMusic = null;
		}
	}

	public static boolean isPlaying() {
		return currentMusic != null;
	}
}
