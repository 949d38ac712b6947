package com.lorralix.gzcq;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start: runs the game under Robolectric and replays a script of what a player does, one
 * command a line, from the file named by -Dplay.script (screenshots go to -Dplay.out):
 * menu | wait MS | tap X Y | shot FILE | dialog yes|no | pause | resume. Without a script it
 * waits for the main menu and saves menu.png.
 */
@RunWith(MidpRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		String script = System.getProperty("play.script", "");
		File out = new File(System.getProperty("play.out", "target/play"));
		out.mkdirs();
		List<String> lines = script.isEmpty() ? Arrays.asList("menu", "shot menu.png")
				: Files.readAllLines(new File(script).toPath());
		Player player = new Player();
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			if (player.exited || w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "menu":
				player.waitUntil(player::menuShown, 60000);
				break;
			case "wait":
				player.waitMs(Integer.parseInt(w[1]));
				break;
			case "tap":
				player.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "shot":
				player.shot(new File(out, w[1]).getPath());
				break;
			case "dialog":
				player.dialog(w[1].equals("yes"));
				break;
			case "pause":
				player.pause();
				break;
			case "resume":
				player.resume();
				break;
			default:
				throw new IllegalArgumentException("unknown command: " + line);
			}
		}
		player.close();
	}
}
