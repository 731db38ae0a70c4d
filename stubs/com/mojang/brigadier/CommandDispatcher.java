// Stand-in for Brigadier's CommandDispatcher: walks the registered nodes one word or quoted phrase at a time.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
	private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		ArgumentBuilder<S> node = root;
		Map<String, String> arguments = new HashMap<>();
		Matcher token = TOKEN.matcher(input);
		while (token.find()) {
			String word = token.group(1) != null ? token.group(1) : token.group(2);
			node = node.child(word);
			if (node == null) {
				break;
			}
			if (node.type != null) {
				arguments.put(node.name, word);
			}
		}
		if (node == null || node.command == null) {
			// Brigadier's own dispatcher reports an incomplete command as "Unknown command".
			throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
		}
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
