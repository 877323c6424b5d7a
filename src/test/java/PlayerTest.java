/*
 * Drives the player with held keys against a freshly laid stage. Each test places a given row a
 * known distance away by setting scrollX, then checks the stage rows, the score and the pose that
 * the frames leave.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** The player's moves against the stage's own rows. */
public class PlayerTest {
	private GameCanvas game;

	@Before
	public void setUp() throws Exception {
		game = new GameCanvas(Emulator.midlet());
	}

	@Test
	public void anAttackKnocksA600AwayAndScores5() {
		// FIRE stays held, so each time action 90 runs past frame 4, movePlayer drops to 1 and
		// enters 90 again in the same call, keeping attackState at 1.
		press(Canvas.FIRE);
		Emulator.play(game, 60);
		assertEquals(5, game.score);
		assertEquals(100, game.health);
		assertEquals(-100, ObjectRenderer.objects[2][0]);
	}

	@Test
	public void aThrownAxeKnocksA31Away() {
		// The 31 at x 700 stands 80 px ahead.
		game.scrollX = -620;
		game.axeCount = 1;
		// Row 0 is parked at -100, so the throw goes ahead: the row becomes the axe at stage x 20
		// + 620 = 640, y 72.
		press(Canvas.GAME_A);
		game.playFrame();
		assertEquals(0, game.axeCount);
		assertEquals(700, ObjectRenderer.objects[0][2]);
		Emulator.play(game, 40);
		assertEquals(-100, ObjectRenderer.objects[11][0]);
		assertEquals(50, game.score);
		assertEquals(1, game.action);
	}

	@Test
	public void aJumpOntoTheCartLandsAt40AndAJumpIntoItsSideIsPushedBack() {
		// The cart at x 2080 stands 40 px ahead.
		game.scrollX = -2020;
		press(Canvas.UP);
		press(Canvas.RIGHT);
		for (int i = 0; i < 20 && !(game.action == 1 && GameCanvas.jumpHeight == 40); ++i) {
			game.playFrame();
		}

		assertEquals(40, GameCanvas.jumpHeight);

		// Behind the cart, a jump back to the left comes down against its right side.
		game.layStage();
		// layStage resets the stage but not the held keys.
		game.keys = 0;
		game.scrollX = -2176;
		press(Canvas.UP);
		press(Canvas.LEFT);
		int step = 0;
		for (int i = 0; i < 25 && game.action != 4; ++i) {
			int before = game.scrollX;
			game.playFrame();
			step = game.scrollX - before;
		}

		assertEquals(4, game.action);
		// Walking left adds 4 to scrollX, and the push from the cart's side takes 3 back.
		assertEquals(4 - 3, step);
		assertEquals(GameCanvas.GROUND, GameCanvas.jumpHeight);
	}

	@Test
	public void touchingTheLadderStartsAClimbAndUpRaisesThePlayer() {
		// The ladder at x 2500 stands 30 px ahead.
		game.scrollX = -2450;
		press(Canvas.RIGHT);
		for (int i = 0; i < 10 && game.action != 83; ++i) {
			game.playFrame();
		}

		assertEquals(83, game.action);
		assertEquals(2500 + game.scrollX, game.playerX);
		game.keys = 0;
		press(Canvas.UP);
		game.playFrame();
		game.playFrame();
		assertEquals(83, game.action);
		// Two frames at 4 px each, up from 72.
		assertEquals(GameCanvas.GROUND - 8, GameCanvas.jumpHeight);
		game.keys = 0;
		press(Canvas.RIGHT);
		game.playFrame();
		assertEquals(3, game.action);
		// Stepping off moved the stage 30 px, the body's width, so the ladder's box no longer
		// meets the player.
		assertFalse(game.renderer.hitsPlayer(2500 + game.offsetX, 39, 15, 69));
	}

	private void press(int gameAction) {
		game.keyPressed(game.getKeyCode(gameAction));
	}
}
