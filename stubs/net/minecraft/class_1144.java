// Stand-in for Minecraft's SoundManager: plays no audio, but resolves each event through
// assets/<namespace>/sounds.json and keeps a sound playing for its file's length.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class class_1144 {
	private final Map<class_1113, Long> endTimes = new HashMap<>();

	public void method_4873(class_1113 instance) {
		class_2960 id = instance.event.method_14833();
		JsonObject entry = null;
		try (InputStream in = resource("assets/" + id.method_12836() + "/sounds.json")) {
			if (in != null) {
				entry = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonObject(id.method_12832());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		if (entry == null) {
			System.err.println("Unable to play unknown soundEvent: " + id);
			return;
		}
		// Minecraft picks a weighted random entry from this list, but this stub always takes the
		// first.
		class_2960 file = class_2960.method_60654(entry.getAsJsonArray("sounds").get(0).getAsString());
		instance.sound = new class_1111(file);
		endTimes.put(instance, System.currentTimeMillis() + lengthMillis(file));
	}

	public boolean method_4877(class_1113 instance) {
		Long end = endTimes.get(instance);
		return end != null && System.currentTimeMillis() < end;
	}

	public void method_4870(class_1113 instance) {
		endTimes.remove(instance);
	}

	public void method_4875(class_2960 id, class_3419 category) {
		endTimes.keySet().removeIf(i -> (id == null || i.event.method_14833().equals(id)) && i.category == category);
	}

	// An Ogg Vorbis file's last granule position over the sample rate in its first page; a file
	// that is not among the resources plays until stopped.
	private long lengthMillis(class_2960 file) {
		try (InputStream in = resource("assets/" + file.method_12836() + "/sounds/" + file.method_12832() + ".ogg")) {
			if (in == null) {
				return Long.MAX_VALUE / 2;
			}
			byte[] data = in.readAllBytes();
			ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
			int lastPage = new String(data, "ISO-8859-1").lastIndexOf("OggS");
			long samples = buf.getLong(lastPage + 6);
			int sampleRate = buf.getInt(27 + (data[26] & 0xFF) + 12);
			return samples * 1000 / sampleRate;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private InputStream resource(String path) {
		return getClass().getClassLoader().getResourceAsStream(path);
	}
}
