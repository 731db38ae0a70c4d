/*
 * Server command that lets a player ask their own client to play a named track. It takes one
 * string argument and sends it unchanged in a PlayMusicPayload, and the client lower-cases and
 * resolves it.
 */
package net.briritia.musicinfo.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.briritia.musicinfo.PlayMusicPayload;

public class SetMusicCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("setmusicplaying")
                .then(class_2170.method_9244("track-name", StringArgumentType.string())
                        .executes(context -> run(context))));
    }

    private static int run(CommandContext<class_2168> context) throws CommandSyntaxException {
        String trackName = StringArgumentType.getString(context, "track-name");
        // Throws a command error when the command is run by a non-player source such as the console.
        class_3222 player = context.getSource().method_9207();

        // Only the executing player receives the payload. The name is not checked on the server,
        // so an unknown name reaches the client and is ignored there.
        ServerPlayNetworking.send(player, new PlayMusicPayload(trackName));
        return 0;
    }

}
