// Stand-in for the game started with Fabric Loader: loads the mods, joins a single-player world,
// then takes chat commands and "F3" from standard input, a line at a time, on the client thread.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_340;
import net.minecraft.class_7157;

public class Main {
	private static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
	private static final class_2168 PLAYER = new class_2168(new class_3222());

	// The optional argument names the sound file of the game music playing when the world is joined.
	public static void main(String[] args) throws Exception {
		class_310 client = class_310.method_1551();
		start(args.length > 0 ? args[0] : null);
		new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> client.execute(() -> handle(line)));
			client.execute(client::stop);
		}).start();
		while (client.method_22108()) {
			client.runTasks(1000);
		}
	}

	public static void start(String gameMusic) throws Exception {
		class_310 client = class_310.method_1551();
		FabricLoader.getInstance().load();
		if (gameMusic != null) {
			client.method_1538().play(class_2960.method_60654(gameMusic));
		}
		CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new class_7157(), class_2170.class_5364.INTEGRATED);
	}

	// "/<command>" runs the command as the player; "F3" prints the debug screen's left lines.
	public static void handle(String line) {
		if (line.equals("F3")) {
			new class_340().getLeftText().forEach(System.out::println);
		} else if (line.startsWith("/")) {
			try {
				// Minecraft runs commands on the server thread, but here they run on the client
				// thread that called handle.
				DISPATCHER.execute(line.substring(1), PLAYER);
			} catch (CommandSyntaxException e) {
				System.out.println(e.getMessage());
			} catch (Exception e) {
				System.out.println("An unexpected error occurred trying to execute that command: " + e);
			}
		}
	}
}
