/*
 * Client-side command that reports the name of the music currently playing. A track started by
 * MusicInfoClient takes priority; otherwise the name comes from the background music tracker
 * captured at registration. Either name is cut to the part after its last slash and has its
 * underscores turned into spaces.
 */
package net.briritia.musicinfo.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1142;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7157;
import net.briritia.musicinfo.MusicInfoClient;

public class MusicCommand {

    private static class_310 client;
    private static class_1142 musicTracker;

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // The client is captured when commands are registered, so the command is registered only
        // where a client instance exists.
        if(FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT){
            return;
        }
        client = class_310.method_1551();
        musicTracker = client.method_1538();

        dispatcher.register(class_2170.method_9247("getmusicplaying").executes(MusicCommand::run));
    }
    private static int run(CommandContext<class_2168> context) throws CommandSyntaxException {

        if(MusicInfoClient.isPlaying()){
            // Reads the path of the playing instance's identifier. isPlaying has just confirmed
            // that currentMusic is not null.
            String soundName = MusicInfoClient.currentMusic.method_4776().method_4767().method_12832();

            soundName = fixSongName(soundName).replaceAll("_", " ");

            String finalSoundName = soundName;
            context.getSource().method_9226(() -> class_2561.method_43470(finalSoundName), true);
            return 0;
        }


        // A null name from the tracker is the only case that prints the fallback message.
        if(musicTracker.method_71934() == null){
            context.getSource().method_9226(() -> class_2561.method_43470("No music Playing"), true);
            return 0;
        }


        // For example, fixSongName turns "music/aria_math" into "aria_math", and the replace then
        // gives "aria math".
        String songName = fixSongName(musicTracker.method_71934()).replaceAll("_", " ");

        context.getSource().method_9226(() -> class_2561.method_43470(songName), true);

        return 0;
    }

    // Returns the part after the last '/', or the whole name when there is none.
    private static String fixSongName(String rawName){
        // Scans from the end so the last slash wins. An empty name skips the loop and comes back
        // empty.
        for(int i = rawName.length() - 1; i >= 0; i--){
            char character = rawName.charAt(i);

            if(character == '/'){
                return rawName.substring(i+1);
            }
        }

        return rawName;
    }
}
