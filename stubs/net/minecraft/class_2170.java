// Stand-in for Minecraft's CommandManager: builders for command nodes.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
	public static ArgumentBuilder<class_2168> method_9247(String literal) {
		return new ArgumentBuilder<>(literal, null);
	}

	public static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) {
		return new ArgumentBuilder<>(name, type);
	}

	/**
	 * Minecraft also has ALL and DEDICATED.
	 */
	public enum class_5364 {
		INTEGRATED
	}
}
