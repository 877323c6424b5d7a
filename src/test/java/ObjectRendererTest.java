/*
 * Calls ObjectRenderer's collision, outline, sound-loading and sound-release methods directly on a
 * fresh canvas, with the player fixed at x 50, y 72. The collision tests pin each edge with
 * one-pixel moves, and the outline tests read pixels back through StageTest.pixel. The loading
 * tests compare against the raw resource bytes, once through a class loader whose streams hand out
 * one byte per read.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import com.nokia.mid.sound.Sound;

/** The renderer's own rules that need no game loop. */
public class ObjectRendererTest {
	private NewProject midlet;
	private GameCanvas game;
	private ObjectRenderer renderer;

	@Before
	public void setUp() throws Exception {
		midlet = Emulator.midlet();
		game = new GameCanvas(midlet);
		renderer = game.renderer;
		game.playerX = 50;
		game.playerY = 72;
	}

	@Test
	public void hitsPlayerCountsBothEdgesAndNeverHitsInAction991() {
		// The player's box is x 55..70 and y 72..103.
		assertTrue(renderer.hitsPlayer(70, 80, 1, 1));
		assertFalse(renderer.hitsPlayer(71, 80, 1, 1));
		// x 50 plus width 5 ends exactly at 55, the box's left edge, and still hits; width 4
		// misses, so touching edges count.
		assertTrue(renderer.hitsPlayer(50, 80, 5, 1));
		assertFalse(renderer.hitsPlayer(50, 80, 4, 1));
		// Likewise, y 62 plus height 10 meets the box's top at 72.
		assertTrue(renderer.hitsPlayer(60, 62, 1, 10));
		assertFalse(renderer.hitsPlayer(60, 61, 1, 10));
		assertTrue(renderer.hitsPlayer(60, 103, 1, 1));
		assertFalse(renderer.hitsPlayer(60, 104, 1, 1));
		game.action = 991;
		assertFalse(renderer.hitsPlayer(0, 0, 128, 128));
	}

	@Test
	public void hitsAxeIsTallerForWide0AndWiderOtherwise() {
		// hitsAxe takes a Graphics because it may draw outlines; on a fresh canvas showAxeBounds
		// is 0.
		Graphics g = Image.createImage(128, 128).getGraphics();
		ObjectRenderer.objects = new short[][] {{127, 100, 700, 0, 0, 0}};
		// The axe at x 127 lies 27 px right of the point and hits with wide 0; at 128 only wide 1
		// reaches, and at 138 neither does.
		assertEquals(1, renderer.hitsAxe(100, 100, (byte) 0, g));
		ObjectRenderer.objects[0][0] = 128;
		assertEquals(0, renderer.hitsAxe(100, 100, (byte) 0, g));
		assertEquals(1, renderer.hitsAxe(100, 100, (byte) 1, g));
		ObjectRenderer.objects[0][0] = 138;
		assertEquals(0, renderer.hitsAxe(100, 100, (byte) 1, g));
		ObjectRenderer.objects[0][0] = 100;
		ObjectRenderer.objects[0][1] = 123;
		// 23 px below the point still hits with wide 0 but not with wide 1.
		assertEquals(1, renderer.hitsAxe(100, 100, (byte) 0, g));
		assertEquals(0, renderer.hitsAxe(100, 100, (byte) 1, g));
	}

	@Test
	public void outlinesForTheCallerShowTheBenchZoneAndBothBoxes() {
		// The bench at x 2580 stands at the screen's left edge; its zone's top runs along y 95.
		game.scrollX = -2580;
		game.playFrame();
		assertEquals(0x88BBEE, StageTest.pixel(game.frameImage, 80, 95));
		game.showBounds = 1;
		game.playFrame();
		// With showBounds set, the frame outlines the bench zone in blue over the sky.
		assertEquals(0x0000FF, StageTest.pixel(game.frameImage, 80, 95));

		Image image = Image.createImage(128, 128);
		game.showAxeBounds = 1;
		ObjectRenderer.objects[0] = new short[] {10, 10, 700, 0, 0, 0};
		renderer.hitsAxe(60, 50, (byte) 0, image.getGraphics());
		assertEquals(0xFFFFFF, StageTest.pixel(image, 10, 10));
		// Red at 60,50 and at 87,73, that is 60 + 27 and 50 + 23: the same reach hitsAxe showed
		// above.
		assertEquals(0xFF0000, StageTest.pixel(image, 60, 50));
		assertEquals(0xFF0000, StageTest.pixel(image, 87, 73));
	}

	@Test
	public void loadSoundCopiesItsBytesOutOfTheSharedBuffer() throws Exception {
		byte[] buffer = new byte[50];
		Sound bonus = ObjectRenderer.loadSound(midlet, "/bonus.ott", buffer);
		// The second load reuses the same 50-byte buffer, and the first Sound's bytes must survive
		// it.
		ObjectRenderer.loadSound(midlet, "/hurt.ott", buffer);
		assertArrayEquals(resource("/bonus.ott"), bonus.data);
	}

	@Test
	public void loadSoundReadsAResourceThatArrivesInPieces() throws Exception {
		byte[] bytes = resource("/ObjectRendererTest$Piecewise.class");
		NewProject piecewise = (NewProject) new ClassLoader(NewProject.class.getClassLoader()) {
			{
				// Defined in the instance initializer so that the loadClass call below finds this
				// copy rather than the parent's; the instance's class, and so its resources, then
				// go through this loader.
				defineClass("ObjectRendererTest$Piecewise", bytes, 0, bytes.length);
			}

			public InputStream getResourceAsStream(String name) {
				// Each read gives one byte, as a stream from a jar may give fewer than it is asked.
				return new FilterInputStream(super.getResourceAsStream(name)) {
					public int read(byte[] b, int off, int len) throws IOException {
						// Hands back at most one byte per read, so loadSound has to keep reading
						// until the resource is complete.
						return super.read(b, off, Math.min(len, 1));
					}
				};
			}
		}.loadClass("ObjectRendererTest$Piecewise").newInstance();
		assertArrayEquals(resource("/bonus.ott"), ObjectRenderer.loadSound(piecewise, "/bonus.ott", new byte[50]).data);
	}

	@Test
	public void loadSoundThrowsOnAnEmptyResource() {
		try {
			ObjectRenderer.loadSound(midlet, "/empty.ott", new byte[50]);
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void stopSoundsKeepsDeathAndBonusButReleasesLiftAndMenu() {
		// Each sound gets a one-byte array so that stop has a length to print.
		ObjectRenderer.deathSound = new Sound(new byte[1], 1);
		ObjectRenderer.bonusSound = new Sound(new byte[1], 1);
		ObjectRenderer.liftSound = new Sound(new byte[1], 1);
		ObjectRenderer.menuSound = new Sound(new byte[1], 1);
		renderer.stopSounds();
		assertNotNull(ObjectRenderer.deathSound);
		assertNotNull(ObjectRenderer.bonusSound);
		assertNull(ObjectRenderer.liftSound);
		assertNull(ObjectRenderer.menuSound);
	}

	private static byte[] resource(String name) throws Exception {
		// The expected bytes, read straight from the resource that loadSound reads.
		DataInputStream in = new DataInputStream(NewProject.class.getResourceAsStream(name));
		byte[] data = new byte[in.available()];
		in.readFully(data);
		return data;
	}

	/** The MIDlet, loaded again by the loader of loadSoundReadsAResourceThatArrivesInPieces. */
	public static class Piecewise extends NewProject {
	}
}
