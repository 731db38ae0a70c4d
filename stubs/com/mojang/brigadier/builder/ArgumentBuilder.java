// Stand-in for Brigadier's literal and argument builders, which here are also the command nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.ArrayList;
import java.util.List;

public class ArgumentBuilder<S> {
	public final String name;
	public final StringArgumentType type;
	public Command<S> command;
	private final List<ArgumentBuilder<S>> children = new ArrayList<>();

	public ArgumentBuilder(String name, StringArgumentType type) {
		this.name = name;
		this.type = type;
	}

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
		children.add(child);
		return this;
	}

	public ArgumentBuilder<S> executes(Command<S> command) {
		this.command = command;
		return this;
	}

	// The literal named word, else the first argument node, else null.
	public ArgumentBuilder<S> child(String word) {
		// Brigadier tries every argument child, but this stub tries only the first.
		ArgumentBuilder<S> argument = null;
		for (ArgumentBuilder<S> child : children) {
			if (child.type == null && child.name.equals(word)) {
				return child;
			}
			if (child.type != null && argument == null) {
				argument = child;
			}
		}
		return argument;
	}
}
