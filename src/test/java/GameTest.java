/*
 * Plays whole frames on a fresh canvas and checks score, health, lives, stage changes and the
 * sound switch. Sound is judged by capturing System.out, where Sound prints one line on each play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Pickups, deaths and lives, the end of a stage, and the sound switch. */
public class GameTest {
	private GameCanvas game;
	/**
	 * Collects what Sound prints; the real System.out is kept so it can be put back after each
	 * test.
	 */
	private ByteArrayOutputStream console = new ByteArrayOutputStream();
	private PrintStream out = System.out;

	@Before
	public void setUp() throws Exception {
		// soundEnabled is static, so one test turning it off must not carry into the next.
		GameCanvas.soundEnabled = 1;
		game = new GameCanvas(Emulator.midlet());
		System.setOut(new PrintStream(console, true));
	}

	@After
	public void tearDown() {
		System.setOut(out);
	}

	@Test
	public void aBonusAdds10ScoreAnd1HealthCappedAt100() {
		// The bonuses 501 and 502 stand at x 220 and 250, the first under the player.
		game.scrollX = -195;
		game.health = 99;
		game.playFrame();
		assertEquals(10, game.score);
		assertEquals(100, game.health);
		assertTrue(console.toString().contains("Sound: play"));
		// Eight frames walking right at 4 px move scrollX from -195 to -227, bringing the 502 at x
		// 250 to screen x 23; health stays at the cap.
		game.keyPressed(game.getKeyCode(Canvas.RIGHT));
		Emulator.play(game, 8);
		assertEquals(20, game.score);
		assertEquals(100, game.health);
	}

	@Test
	public void aSpinnerReachingThePlayerCostsALifeAndTheStageIsLaidAgain() {
		// The spinner at x 520 rolls in from the right edge.
		game.scrollX = -400;
		game.score = 30;
		Emulator.play(game, 15);
		assertEquals(0, game.health);
		assertTrue(console.toString().contains("Sound: play"));
		// Still 3, because a death costs a life only on the 13th frame of its pause, when
		// actionStep passes 12.
		assertEquals(3, game.lives);
		Emulator.play(game, 13);
		assertEquals(2, game.lives);
		assertEquals(100, game.health);
		assertEquals(30, game.score);
		assertEquals(0, game.scrollX);
		// layStage copied row 9 afresh from STAGE, so the spinner is back at its stage x while the
		// score is kept.
		assertEquals(520, ObjectRenderer.objects[9][0]);
	}

	@Test
	public void healthRunDownByA600IsADeath() {
		// Standing still, the 600 at x 120 walks in and hurts 2 health every other frame.
		Emulator.play(game, 40);
		assertTrue(game.health < 100);
		// Bounded, so a 600 that never kills fails on the lives check instead of looping.
		for (int i = 0; i < 120 && game.lives == 3; ++i) {
			game.playFrame();
		}

		assertEquals(2, game.lives);
		assertEquals(100, game.health);
	}

	@Test
	public void theLastLifeEndsTheGame() {
		game.lives = 1;
		// Action 95 counts as a death whatever the health, so 13 frames spend the last life and
		// stop the loop; with nextState 0, no next stage is laid.
		game.action = 95;
		Emulator.play(game, 13);
		assertEquals(0, game.lives);
		assertEquals(0, game.running);
		assertEquals(1, game.stageNumber);
	}

	@Test
	public void theTunnelEndsStage1OnceFallYIsBackAt0AndStage2AtOnce() {
		// The tunnel at x 2860 is under the player.
		game.scrollX = -2850;
		game.score = 123;
		game.playFrame();
		assertEquals(1, game.effectMode);
		assertEquals(-128, game.fallY);
		// fallY climbs 8 per frame from -128 and reaches -8 after these 15 frames, so stage 1
		// still runs; the next frame brings it to 0.
		Emulator.play(game, 15);
		assertEquals(1, game.stageNumber);
		game.playFrame();
		assertEquals(2, game.stageNumber);
		assertEquals(0, game.scrollX);
		assertEquals(1, game.running);
		assertEquals(0, game.effectMode);
		assertEquals(123, game.score);
		assertEquals(3, game.lives);

		game.scrollX = -2850;
		game.playFrame();
		assertEquals(3, game.stageNumber);
	}

	@Test
	public void withSoundOffAPickupPlaysNothing() {
		game.keyPressed(Canvas.KEY_NUM0);
		assertEquals(0, GameCanvas.soundEnabled);
		game.scrollX = -195;
		game.playFrame();
		assertEquals(10, game.score);
		assertFalse(console.toString().contains("Sound: play"));
		game.keyPressed(Canvas.KEY_NUM0);
		assertEquals(1, GameCanvas.soundEnabled);
	}
}
