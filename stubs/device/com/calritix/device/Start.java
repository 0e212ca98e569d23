package com.calritix.device;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.calritix.classiclink.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Stands in for a person holding the phone: starts MainActivity on the Device and reads commands,
 * one a line, from standard input or the file named on the command line, until the input ends.
 * After each command it prints one line to standard output: the libGDX screen and the text of any
 * open dialog (views and notifications print their list first). Frames keep running while it
 * waits for input. Everything else goes to standard error.
 *
 * <pre>
 * sh stubs/device/start [FILE]
 * </pre>
 *
 * The commands: tap X Y, drag X1 Y1 X2 Y2 (screen pixels, 480x800, origin top-left), back, shake,
 * wait SECONDS, views, click N, unlock, notifications. Lines that are empty or start with # are
 * skipped. It runs under Robolectric through JUnit, so main hands its argument on as a system
 * property.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private static final String END = new String("end of input");

	public static void main(String[] args) {
		System.setOut(System.err);
		if (args.length > 0)
			System.setProperty("device.input", args[0]);
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		ShadowLog.stream = System.err;
		String file = System.getProperty("device.input");
		BufferedReader in = file == null ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
				: Files.newBufferedReader(Paths.get(System.getProperty("device.cwd", "")).resolve(file),
						StandardCharsets.UTF_8);
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(END);
		}, "device input");
		reader.setDaemon(true);

		try {
			Device device = Device.start(MainActivity.class);
			reader.start();
			for (String line; (line = lines.poll()) != END;) {
				if (line == null) {
					device.frame();
					continue;
				}
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String error = command(device, line.split("\\s+"), out);
				if (error != null)
					System.err.println(line + ": " + error);
				out.println(device.status());
			}
		} catch (Throwable crash) {
			out.println("crashed: " + crash);
			throw crash;
		}
	}

	/** Runs one command; answers what is wrong with it, or null. */
	private static String command(Device device, String[] word, PrintStream out) {
		float[] n = new float[word.length - 1];
		try {
			for (int i = 1; i < word.length; i++)
				n[i - 1] = Float.parseFloat(word[i]);
		} catch (NumberFormatException e) {
			return "numbers expected";
		}
		String usage = word[0] + " " + n.length;
		switch (usage) {
		case "tap 2":
			device.tap(n[0], n[1]);
			return null;
		case "drag 4":
			device.drag(n[0], n[1], n[2], n[3]);
			return null;
		case "back 0":
			device.back();
			return null;
		case "shake 0":
			device.shake();
			return null;
		case "wait 1":
			device.run(n[0]);
			return null;
		case "views 0":
			for (String view : device.views())
				out.println(view);
			return null;
		case "click 1":
			if (n[0] != (int) n[0] || n[0] < 1 || n[0] > device.listed())
				return "no view " + word[1] + " in the last listing";
			device.click((int) n[0]);
			return null;
		case "unlock 0":
			device.unlock();
			return null;
		case "notifications 0":
			for (String notification : device.notifications())
				out.println(notification);
			return null;
		default:
			return "unknown command; commands: tap X Y, drag X1 Y1 X2 Y2, back, shake, wait SECONDS, views,"
					+ " click N, unlock, notifications";
		}
	}
}
