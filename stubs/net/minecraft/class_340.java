// Stand-in for Minecraft's DebugHud: the F3 screen's left lines, passed through the loaded mixins.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;

public class class_340 {
	public List<String> getLeftText() {
		List<String> lines = new ArrayList<>(List.of("Minecraft 1.21.8 (stand-in)"));
		return FabricLoader.getInstance().applyReturnInjections(this, "getLeftText", lines);
	}
}
