/*
 * Registers the mod's fixed set of named music entries and sets up its shared pieces at startup.
 * The static fields register their sounds when the class is first initialized, which happens
 * before onInitialize runs and also when MusicInfoClient reads them. onInitialize then adds both
 * commands, declares the play-music payload and registers the dynamic tracks.
 */
package net.briritia.musicinfo;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.briritia.musicinfo.commands.MusicCommand;
import net.briritia.musicinfo.commands.SetMusicCommand;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MusicInfo implements ModInitializer {

	public static final String MOD_ID = "musicinfo";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final class_3414 HAGGSTROM = registerSound("music.haggstrom");
	public static final class_3414 OXYGENE = registerSound("music.oxygene");
	public static final class_3414 DANNY = registerSound("music.danny");
	public static final class_3414 ARIA_MATH = registerSound("music.aria_math");
	public static final class_3414 DRY_HANDS = registerSound("music.dry_hands");
	public static final class_3414 KEY = registerSound("music.key");
	public static final class_3414 SWEDEN = registerSound("music.sweden");
	public static final class_3414 MICE_ON_VENUS = registerSound("music.mice_on_venus");
	public static final class_3414 MOOG_CITY_2 = registerSound("music.moog_city_2");
	public static final class_3414 END = registerSound("music.end");
	public static final class_3414 NETHER = registerSound("music.nether");

	/**
	 * Builds the id under the "music-info" namespace, for example "music.oxygene". It returns
	 * whatever the registry call returns, which is what the fields and VANILLA_TRACKS hold.
	 */
	private static class_3414 registerSound(String name) {
		class_2960 id = class_2960.method_60655("music-info", name);

		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	@Override
	public void onInitialize() {
		CommandRegistrationCallback.EVENT.register(MusicCommand::register);
		CommandRegistrationCallback.EVENT.register(SetMusicCommand::register);

		// The payload type must be registered before SetMusicCommand can send it to a player.
		PayloadTypeRegistry.playS2C().register(PlayMusicPayload.ID, PlayMusicPayload.CODEC);

		DynamicMusicLoader.initialize();

	}
}
