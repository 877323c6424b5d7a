/*
 * Checks the real start through startApp and the loop thread, then single frames. It confirms that
 * objects move in playFrame and not in paint, and that walking scrolls both drawing passes. pixel
 * reads one RGB value from an Image for these and the other tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The start, and walking the stage. */
public class StageTest {
	@Test
	public void startShowsStageOneAndAdvancesItsObjectsOncePerFrame() throws Exception {
		NewProject midlet = Emulator.midlet();
		midlet.startApp();
		GameCanvas game = midlet.game;
		// About five loop frames at 80 ms each; destroyApp then ends the loop after its current
		// frame.
		Thread.sleep(400);
		midlet.destroyApp(true);
		Thread.sleep(200);
		assertEquals(1, game.stageNumber);
		// The 600 at x 120 walks left while the loop runs.
		assertTrue(ObjectRenderer.objects[2][0] < 120);
		// This point lies inside the player's box, x 20..49 and y 72..107.
		assertEquals(0x2244CC, pixel(game.frameImage, 25, 80));

		short x = ObjectRenderer.objects[2][0];
		game.playFrame();
		assertEquals(x - 3, ObjectRenderer.objects[2][0]);
		game.paint(Image.createImage(128, 128).getGraphics());
		assertEquals(x - 3, ObjectRenderer.objects[2][0]);
	}

	@Test
	public void walkingScrollsTheStageIntoViewOfBothPasses() throws Exception {
		GameCanvas game = new GameCanvas(Emulator.midlet());
		game.keyPressed(game.getKeyCode(Canvas.LEFT));
		game.playFrame();
		assertEquals(4, game.scrollX);
		assertEquals(1, game.direction);
		game.keyReleased(game.getKeyCode(Canvas.LEFT));
		game.keyPressed(game.getKeyCode(Canvas.RIGHT));
		Emulator.play(game, 27);
		// One step left, then 27 right: 4 - 27 * 4 = -104.
		assertEquals(-104, game.scrollX);
		assertEquals(game.scrollX, game.offsetX);
		assertEquals(2, game.direction);
		// The bonus 501 at x 220 (paintSprites) has come into view, and the ball 25 at x 150
		// (paintObjects).
		assertEquals(0xFAD228, pixel(game.frameImage, 220 - 104 + 2, 100));
		assertEquals(0x1EA0A0, pixel(game.frameImage, 150 - 104 + 2, 60));
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}
}
