// Stand-in for Minecraft's MinecraftClient: the one client, whose thread is the one that created it.
package net.minecraft;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public final class_315 field_1690 = new class_315();
	private final class_1142 musicTracker = new class_1142();
	private final class_1144 soundManager = new class_1144();
	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	private final Thread thread = Thread.currentThread();
	private volatile boolean running = true;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1142 method_1538() {
		return musicTracker;
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public boolean method_22108() {
		return running;
	}

	public void execute(Runnable task) {
		if (Thread.currentThread() == thread) {
			task.run();
		} else {
			tasks.add(task);
		}
	}

	// Runs queued tasks on the client thread until the game stops or the time is up.
	public void runTasks(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (running && System.currentTimeMillis() < end) {
			Runnable task = tasks.poll(50, TimeUnit.MILLISECONDS);
			if (task != null) {
				task.run();
			}
		}
	}

	public void stop() {
		running = false;
	}
}
