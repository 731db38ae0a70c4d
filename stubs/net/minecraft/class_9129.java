// Stand-in for Minecraft's RegistryByteBuf: strings are read back in the order they were written.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_9129 {
	private final Deque<String> written = new ArrayDeque<>();

	public void method_10814(String string) {
		written.add(string);
	}

	public String method_19772() {
		return written.remove();
	}
}
